/*
 * Builds HunspellFilter streams from a Lexicon that is loaded once per aff/dic pair and cached in
 * a static map shared by every factory instance. inform must run before create, which passes on
 * the lexicon and mode set there.
 */
package org.apache.solr.analysis;

import fr.bravetec.lucene.hunspell.Lexicon;

import java.io.File;
import java.util.HashMap;

import org.apache.lucene.analysis.HunspellFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.solr.common.ResourceLoader;
import org.apache.solr.util.plugin.ResourceLoaderAware;

public class HunspellFilterFactory extends BaseTokenFilterFactory implements
		ResourceLoaderAware {

	/**
	 * Cache key is the aff string followed directly by the dic string.
	 */
	static HashMap<String, Lexicon> bib = new HashMap<String, Lexicon>();

	private Lexicon lexicon;
	private int mode;

	public void inform(final ResourceLoader loader) {
		final String aff = args.get("aff");
		final String dic = args.get("dic");
		// Any mode other than uniq or phone leaves this.mode at its default 0.
		final String mode = args.get("mode");
		// filter mode passed to HunspellFilter: 1 = uniq, 2 = phone
		if ("uniq".equals(mode)) { this.mode = 1; }
		else if ("phone".equals(mode)) { this.mode = 2; }
		final String key = aff + dic;
		if (bib.containsKey(key)) {
			lexicon = bib.get(key);
		} else {
			System.out.println("HUNSPELL load " + aff + " " + dic);
			try {
				// A readable filesystem path is opened directly; otherwise both names go through
				// the resource loader.
				if (new File(aff).canRead()) {
					lexicon = new Lexicon(new File(aff), new File(dic));
				} else {
					lexicon = new Lexicon(loader.openResource(aff), loader
							.openResource(dic));
				}
				bib.put(key, lexicon);
			} catch (final Exception e) {
				// A failed load caches nothing for the key, so a later inform retries it.
				throw new RuntimeException("HUNSPELL impossible to load [aff="
						+ aff + ", dic=" + dic + "]", e);
			}
		}
	}

	public TokenStream create(final TokenStream tokenStream) {
		return new HunspellFilter(tokenStream, lexicon, mode);
	}

}
