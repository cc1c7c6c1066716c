/*
 * Builds small WordLookup instances over a to z for tests: lookup packs each word with a throwaway
 * lookup and hands the sorted values to a second one, and abWords feeds it every a/b string.
 */
package com.evtador.client.words;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small word lookups over a..z built from word lists.
 */
public class TestSupport {
	static final char[] ALPHABET = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	/** Letter points a..z. */
	static final int[] POINTS = {1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10};

	/** A lookup holding the given words; random letters are a and b with equal chances. */
	public static WordLookup lookup(String... words) {
		double[] chances = {0.5, 0.5};
		// This first lookup holds no words and serves only for packChunk; the values are sorted
		// ascending before the real lookup is built.
		WordLookup packer = new WordLookup(ALPHABET, new long[0], 1, new long[0], chances, POINTS);
		long[] packed = new long[words.length];
		for (int i = 0; i < words.length; i++) {
			packed[i] = packer.packChunk(words[i], 0);
		}
		Arrays.sort(packed);
		return new WordLookup(ALPHABET, packed, 1, new long[0], chances, POINTS);
	}

	/** Every word of the letters a and b with 3 to 9 letters. */
	public static WordLookup abWords() {
		List<String> words = new ArrayList<String>();
		for (int length = 3; length <= 9; length++) {
			// Bit i of the counter picks the letter at position i, with 0 for a: length 3 and bits
			// 6 give abb. Lengths 3 to 9 make 1016 words in all.
			for (int bits = 0; bits < (1 << length); bits++) {
				StringBuilder b = new StringBuilder();
				for (int i = 0; i < length; i++) {
					b.append((bits >> i & 1) == 0 ? 'a' : 'b');
				}
				words.add(b.toString());
			}
		}
		return lookup(words.toArray(new String[0]));
	}
}
