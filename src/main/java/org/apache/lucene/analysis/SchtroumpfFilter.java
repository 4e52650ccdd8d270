package org.apache.lucene.analysis;

import java.io.IOException;
import java.util.Stack;

public class SchtroumpfFilter extends TokenFilter {

	/**
	 * Holds synonyms of the word being analyzed (@TODO : find a better
	 * explanation -_-)
	 */
	private final Stack<Token> synStack = new Stack<Token>();

	public static final String TOKEN_TYPE_SCHTROUMPF = "schtroumpf";

	/**
	 * Determines the way this Filter will be used. As an indexer
	 * (indexation=true) or as a query analyzer (indexation=false). Default to
	 * true.
	 */
	public boolean indexation = true;

	protected SchtroumpfFilter(TokenStream input) {
		super(input);
	}

	protected SchtroumpfFilter(TokenStream input, boolean indexation) {
		super(input);
		this.indexation = indexation;
	}

	/**
	 * Indexing mode returns each input token, then the two stacked synonyms at the same position
	 * ("truc" pops before "schtroumpf"). Query mode instead swaps a matching term for one synonym
	 * and stacks nothing.
	 */
	public final Token next(Token result) throws IOException {
		/*
		 * if synonyms are stacked, returning the top element.
		 */
		if (synStack.size() > 0) {
			return synStack.pop();
		}

		result = input.next(result);
		if (result == null) {
			return null;
		}

		Token schtroumpf = new Token("schtroumpf", result.startOffset(), result
				.endOffset(), TOKEN_TYPE_SCHTROUMPF);

		Token truc = new Token("truc", result.startOffset(), result
				.endOffset(), TOKEN_TYPE_SCHTROUMPF);

		if (!indexation) {
			// Prefixes are matched on the lowercased term, so "Schtroumpfs" also maps;
			// "schtroumpf" is checked before "truc" and "truqu".
			if (new String(result.termBuffer(), 0, result.termLength()).toLowerCase().startsWith(
					"schtroumpf")) {
				return schtroumpf;
			} else if (new String(result.termBuffer(), 0, result.termLength()).toLowerCase()
					.startsWith("truc")
					|| new String(result.termBuffer(), 0, result.termLength()).toLowerCase()
							.startsWith("truqu")) {
				return truc;
			} else {
				return result;
			}
		}
		// Stacks both synonyms at the position of the current token
		schtroumpf.setPositionIncrement(0);
		synStack.push(schtroumpf);
		truc.setPositionIncrement(0);
		synStack.push(truc);
		return result;
	}

}
