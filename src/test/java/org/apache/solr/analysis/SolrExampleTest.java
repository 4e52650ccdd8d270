/*
 * Starts an embedded Solr on the example home, indexes three short texts after emptying the index,
 * and checks what queries on each analysed field return. The lexique database is rebuilt before
 * the core starts, and the container is shut down after all tests.
 */
package org.apache.solr.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.util.NamedList;
import org.apache.solr.core.CoreContainer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The plug-ins inside Solr 1.4.1, on the example Solr home */
public class SolrExampleTest {

	static CoreContainer container;
	static SolrServer server;

	@BeforeClass
	public static void startSolr() throws Exception {
		FilterFactoriesTest.createDb(new File("example/lexique.db"));
		System.setProperty("solr.solr.home", "example/solr");
		container = new CoreContainer.Initializer().initialize();
		server = new EmbeddedSolrServer(container, "");
		// Empties the index so the ids returned come only from the three documents below.
		server.deleteByQuery("*:*");
		String[] texts = { "Le chat chantait sous la table", "Les photos de l’arbre", "chat chat chat" };
		for (int i = 0; i < texts.length; i++) {
			SolrInputDocument doc = new SolrInputDocument();
			// Ids run from 1 to 3 in the order of texts.
			doc.addField("id", String.valueOf(i + 1));
			doc.addField("text", texts[i]);
			server.add(doc);
		}
		server.commit();
	}

	@AfterClass
	public static void stopSolr() {
		container.shutdown();
	}

	static String ids(SolrQuery query) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Concatenates the ids in result order, e.g. "31".
		for (SolrDocument doc : server.query(query).getResults()) sb.append(doc.get("id"));
		return sb.toString();
	}

	@Test
	public void eachFieldFindsAnotherForm() throws Exception {
		for (String field : new String[] { "text", "text_uniq", "text_phone", "text_lexique" }) {
			// "chantons" appears in no text, yet each field's analysis must match it to "chantait"
			// in document 1; "souris" must match nothing.
			assertEquals(field, "1", ids(new SolrQuery(field + ":chantons")));
			assertEquals(field, "", ids(new SolrQuery(field + ":souris")));
		}
	}

	@Test
	public void freqSimilarityScoresTheRawFrequency() throws Exception {
		SolrQuery query = new SolrQuery("text:chat");
		// Document 3 has "chat" three times and ranks before document 1; document 2 has no "chat".
		assertEquals("31", ids(query));
		query.set("debugQuery", "on");
		NamedList<?> explain = (NamedList<?>) server.query(query).getDebugMap().get("explain");
		// The explain must show tf as the raw count 3.0, where Lucene's default similarity would
		// take its square root.
		assertTrue(explain.get("3").toString().contains("3.0 = tf(termFreq(text:chat)=3)"));
	}
}
