package org.apache.lucene.analysis;

import fr.bravetec.lucene.hunspell.Lexicon;

import java.io.IOException;
import java.util.Arrays;
import java.util.Stack;

public class HunspellFilter extends TokenFilter {

	/** Holds the lemmas of the current token, stacked at its position */
	private final Stack<Token> synStack = new Stack<Token>();

	private final Lexicon lexicon;

	/** 0 = the token and its lemmas, 1 = uniq (first lemma), 2 = phone (radical) */
	private final int mode;

	public HunspellFilter(TokenStream input, Lexicon lexicon, int mode) {
		super(input);
		this.lexicon = lexicon;
		this.mode = mode;
	}

	/** Lemmas of a term */
	protected String[] lemmas(String term) throws IOException {
		return lexicon.lemmas(term);
	}

	public final Token next(Token result) throws IOException {
		if (synStack.size() > 0) {
			return synStack.pop();
		}
		result = input.next(result);
		if (result == null) {
			return null;
		}
		String term = new String(result.termBuffer(), 0, result.termLength());
		if (mode == 2) {
			result.setTermBuffer(lexicon.stem(term));
			return result;
		}
		String[] lemmas = lemmas(term);
		if (mode == 1) {
			if (lemmas.length > 0) {
				Arrays.sort(lemmas);
				result.setTermBuffer(lemmas[0]);
			}
			return result;
		}
		// Stacks the other lemmas at the position of the current token
		for (String lemma : lemmas) {
			if (lemma.equals(term)) continue;
			Token token = new Token(lemma, result.startOffset(), result.endOffset());
			token.setPositionIncrement(0);
			synStack.push(token);
		}
		return result;
	}

}
