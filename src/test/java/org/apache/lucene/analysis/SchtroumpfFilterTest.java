/*
 * Runs SchtroumpfFilter on whitespace tokens: by default each token gets "truc" and "schtroumpf"
 * stacked at its position.
 */
package org.apache.lucene.analysis;

import static org.apache.solr.analysis.FilterFactoriesTest.read;
import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

public class SchtroumpfFilterTest {

	@Test
	public void indexStacksQueryReplaces() throws Exception {
		assertEquals("le|truc|schtroumpf chat|truc|schtroumpf",
				read(new SchtroumpfFilter(new WhitespaceTokenizer(new StringReader("le chat")))));
		// With false the tokens are replaced instead of stacked.
		assertEquals("schtroumpf le truc", read(new SchtroumpfFilter(
				new WhitespaceTokenizer(new StringReader("schtroumpfons le truquage")), false)));
	}
}
