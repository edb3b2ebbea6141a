package com.taltanix.solvedWords;

import java.io.InputStream;
import java.util.HashMap;

public class MyDictionarySpanish {
	public static void iniatiate(InputStream is) throws Exception {
	
    	MyDictionary.words = new HashMap<>();
    	
    	// Both arrays get 68513 slots, so the same index can pair a palabra entry with its valor.
    	MyDictionary.palabra= new String[68513];
    	MyDictionary.valor= new String[68513];
	}
}
