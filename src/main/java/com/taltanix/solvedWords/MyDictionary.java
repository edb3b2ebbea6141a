/*
 * Static dictionary storage shared process-wide: word-to-index map plus parallel word and value
 * arrays.
 */
package com.taltanix.solvedWords;

import java.util.Map;

public class MyDictionary {
	public static Map<String,Integer> words;
	public static String palabra[];
	public static String valor[];
}
