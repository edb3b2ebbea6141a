/*
 * Loads the dictionary into MyDictionary's static fields and replaces whatever was there. Line i
 * of the stream becomes palabra[i] and valor[i], and words maps that word back to i.
 */
package com.taltanix.solvedWords;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class MyDictionarySpanish {
	public static void iniatiate(InputStream is) throws Exception {
	
    	MyDictionary.words = new HashMap<>();
    	
    	// Fixed capacity: the stream may hold at most 68513 lines, each with at least two tokens.
    	MyDictionary.palabra= new String[68513];
    	MyDictionary.valor= new String[68513];
    	
    	// One entry a line: the word and its value, separated by white space.
    	BufferedReader lector = new BufferedReader(new InputStreamReader(is, "UTF-8"));
    	String linea;
    	int i = 0;
    	while ((linea = lector.readLine()) != null) {
    		String[] partes = linea.trim().split("\\s+");
    		MyDictionary.palabra[i] = partes[0];
    		MyDictionary.valor[i] = partes[1];
    		// A repeated word keeps the index of its last line.
    		MyDictionary.words.put(partes[0], i);
    		i++;
    	}
	}
}
