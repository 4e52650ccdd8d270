/*
 * Creates LexiqueFilter streams over the SQLite database file named by the db argument, which
 * inform checks before create passes it on.
 */
package org.apache.solr.analysis;

import java.io.File;

import org.apache.lucene.analysis.LexiqueFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.solr.common.ResourceLoader;
import org.apache.solr.util.plugin.ResourceLoaderAware;

public class LexiqueFilterFactory extends BaseTokenFilterFactory implements ResourceLoaderAware {

	private File dbFile;
	
	
	@Override
	public void inform(ResourceLoader loader) {
		String db = args.get("db");
		dbFile = new File(db);
		// Fails at configuration time rather than when the first stream is built.
		if (! dbFile.canRead()) {
			throw new RuntimeException("LexiqueOrg unable to load SQLite db");
		}
	}

	@Override
	public TokenStream create(TokenStream tokenStream) {
		return new LexiqueFilter(tokenStream, dbFile);
	}
}
