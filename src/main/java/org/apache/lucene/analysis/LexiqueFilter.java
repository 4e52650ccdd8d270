package org.apache.lucene.analysis;

import java.io.File;
import java.io.IOException;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lemmas from a Lexique.org table (lexique: ortho, lemme) in SQLite, stacked
 * as HunspellFilter's default mode does. The connection stays open after
 * close(): Solr reuses the filter chain for the next document.
 */
public class LexiqueFilter extends HunspellFilter {

	private final PreparedStatement select;

	public LexiqueFilter(TokenStream input, File db) {
		super(input, null, 0);
		try {
			Class.forName("org.sqlite.JDBC");
			select = DriverManager.getConnection("jdbc:sqlite:" + db.getPath())
					.prepareStatement("SELECT DISTINCT lemme FROM lexique WHERE ortho = ?");
		} catch (Exception e) {
			throw new RuntimeException("LexiqueOrg unable to load SQLite db", e);
		}
	}

	protected String[] lemmas(String term) throws IOException {
		List<String> lemmas = new ArrayList<String>();
		try {
			select.setString(1, term);
			ResultSet rs = select.executeQuery();
			while (rs.next()) {
				lemmas.add(rs.getString(1));
			}
			rs.close();
		} catch (SQLException e) {
			throw new IOException(e);
		}
		return lemmas.toArray(new String[lemmas.size()]);
	}

}
