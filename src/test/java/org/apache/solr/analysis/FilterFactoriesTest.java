/*
 * Builds filter factories as Solr does, from argument pairs and a resource loader on example/solr,
 * runs them on whitespace tokens and compares the terms as one string. createDb makes the SQLite
 * lexique database that LexiqueFilterFactory needs, both here and in SolrExampleTest.
 */
package org.apache.solr.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.WhitespaceTokenizer;
import org.apache.solr.core.SolrResourceLoader;
import org.apache.solr.util.plugin.ResourceLoaderAware;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilterFactoriesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Makes an SQLite db from example/lexique.sql */
	public static void createDb(File db) throws Exception {
		// Starts from no file so the script runs on an empty database every time.
		db.delete();
		Connection connection = DriverManager.getConnection("jdbc:sqlite:" + db.getPath());
		Statement statement = connection.createStatement();
		// Statements are split on ";"; the blank piece after the last one is skipped below.
		for (String sql : new String(Files.readAllBytes(Paths.get("example/lexique.sql")), "UTF-8").split(";")) {
			if (sql.trim().length() > 0) statement.executeUpdate(sql);
		}
		connection.close();
	}

	/** The terms of a stream, a term stacked at the position of the previous one behind "|" */
	public static String read(TokenStream stream) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Token t = stream.next(new Token()); t != null; t = stream.next(new Token())) {
			// A position increment of 0 marks a stacked term, printed after "|", as in
			// "chats|chat"; the leading space is trimmed at the end.
			sb.append(t.getPositionIncrement() == 0 ? "|" : " ").append(t.term());
		}
		stream.close();
		return sb.toString().trim();
	}

	/** A factory as Solr makes it from schema.xml */
	static <T extends BaseTokenFilterFactory & ResourceLoaderAware> T init(T factory, String... args) {
		Map<String, String> map = new HashMap<String, String>();
		// Arguments alternate key and value, e.g. "aff", "fr.aff".
		for (int i = 0; i < args.length; i += 2) map.put(args[i], args[i + 1]);
		factory.init(map);
		// Relative file names such as "fr.aff" are looked up by this loader under example/solr.
		factory.inform(new SolrResourceLoader("example/solr"));
		return factory;
	}

	static String analyze(BaseTokenFilterFactory factory, String text) throws IOException {
		return read(factory.create(new WhitespaceTokenizer(new StringReader(text))));
	}

	@Test
	public void hunspellModes() throws Exception {
		String text = "les chats chantaient xyz";
		// Default mode stacks each lemma that differs from the term; unknown "xyz" passes as it
		// is.
		assertEquals("les chats|chat chantaient|chanter xyz",
				analyze(init(new HunspellFilterFactory(), "aff", "fr.aff", "dic", "fr.dic"), text));
		// uniq replaces each term by its first lemma in sorted order.
		assertEquals("les chat chanter xyz",
				analyze(init(new HunspellFilterFactory(), "aff", "fr.aff", "dic", "fr.dic", "mode", "uniq"), text));
		// phone replaces each term by its radical, so "les" becomes "le" and "chantaient" becomes
		// "chant".
		assertEquals("le chat chant xyz",
				analyze(init(new HunspellFilterFactory(), "aff", "fr.aff", "dic", "fr.dic", "mode", "phone"), text));
	}

	@Test
	public void hunspellFilesByPathOrNone() throws Exception {
		assertEquals("chats|chat", analyze(init(new HunspellFilterFactory(),
				"aff", "example/solr/conf/fr.aff", "dic", "example/solr/conf/fr.dic"), "chats"));
		try {
			init(new HunspellFilterFactory(), "aff", "none.aff", "dic", "none.dic");
			fail();
		} catch (RuntimeException e) {
			// The message names both parameters as given.
			assertEquals("HUNSPELL impossible to load [aff=none.aff, dic=none.dic]", e.getMessage());
		}
	}

	@Test
	public void lexiqueLemmas() throws Exception {
		File db = tmp.newFile("lexique.db");
		createDb(db);
		WhitespaceTokenizer tokenizer = new WhitespaceTokenizer(new StringReader("je suis chat xyz"));
		TokenStream stream = init(new LexiqueFilterFactory(), "db", db.getPath()).create(tokenizer);
		// "suis" has two lemmas, both stacked behind it.
		assertEquals("je suis|suivre|être chat xyz", read(stream));
		// Solr reuses the chain for the next document after close()
		tokenizer.reset(new StringReader("chats"));
		// The tokenizer gets new text and the stream is reset; the prepared statement still
		// answers after close().
		stream.reset();
		assertEquals("chats|chat", read(stream));
		try {
			init(new LexiqueFilterFactory(), "db", "none.db");
			fail();
		} catch (RuntimeException e) {
			assertEquals("LexiqueOrg unable to load SQLite db", e.getMessage());
		}
	}
}
