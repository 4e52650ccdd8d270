/*
 * Scores with raw term frequency and a smoothed logarithmic inverse document frequency.
 */
package org.apache.lucene.search;

public class FreqSimilarity extends DefaultSimilarity {

	public float idf(int docFreq, int numDocs) {
		// Example: 100 documents with docFreq 9 give ln(10) + 1, about 3.30.
		return (float) (Math.log(((double) numDocs) / (docFreq + 1)) + 1.0);
	}
	
	public float tf(float freq) {
		return freq;
	}

}
