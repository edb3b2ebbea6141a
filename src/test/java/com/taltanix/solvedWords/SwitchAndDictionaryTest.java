/*
 * Covers two parts. The first is a ButtonSwitch wired to a solution adapter, whose touch flips
 * which of the adapter's two lists is shown and notifies a listener. The second is
 * MyDictionarySpanish.iniatiate, which reads a word and its value from each line of a stream into
 * MyDictionary's static tables.
 */
package com.taltanix.solvedWords;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchAndDictionaryTest {

	/**
	 * Builds row 0 with no view to reuse and no parent, and reads its word.
	 */
	static String primeraPalabra(SimpleSolution.IconListViewAdapter adaptador) {
		return ((TextView) adaptador.getView(0, null, null).findViewById(R.id.listpalabra)).getText().toString();
	}

	@Test
	public void aTapFlipsTheListThatTheAdapterShowsAndTellsTheListener() {
		SimpleSolution solucion = Robolectric.buildActivity(SimpleSolution.class).setup().get();
		// An inner class, so it needs solucion as its enclosing instance; before any touch the
		// adapter shows the second list, two rows starting with "dos".
		SimpleSolution.IconListViewAdapter adaptador = solucion.new IconListViewAdapter(solucion, R.layout.advancedlist,
				new ArrayList<>(List.of(new Linea("uno", "1", ""))),
				new ArrayList<>(List.of(new Linea("dos", "2", ""), new Linea("tres", "3", ""))));
		ButtonSwitch boton = new ButtonSwitch(solucion);
		boton.setIconListViewAdapter(adaptador);
		AtomicInteger avisos = new AtomicInteger();
		boton.setOnSideSelectedListener(avisos::incrementAndGet);
		assertEquals("dos", primeraPalabra(adaptador));
		assertEquals(2, adaptador.getCount());

		// A press that moves one pixel before lifting; after it the adapter shows the first list,
		// one row long, and the listener has run once.
		boton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		boton.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 11, 10, 0));
		boton.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 11, 10, 0));
		assertEquals("uno", primeraPalabra(adaptador));
		assertEquals(1, adaptador.getCount());
		assertEquals(1, avisos.get());
	}

	@Test
	public void iniatiateReadsOneWordAndItsValueALine() throws Exception {
		// The three lines separate word from value with a space, a tab, and after leading blanks,
		// and all three must parse.
		MyDictionarySpanish.iniatiate(new ByteArrayInputStream("casa 6\nperro\t9\n  \u00f1u 9\n".getBytes(StandardCharsets.UTF_8)));
		// Indexes follow line order, and words maps each word to its index in valor.
		assertEquals("perro", MyDictionary.palabra[1]);
		assertEquals("6", MyDictionary.valor[MyDictionary.words.get("casa")]);
		assertEquals("9", MyDictionary.valor[MyDictionary.words.get("\u00f1u")]);
		assertEquals(3, MyDictionary.words.size());
	}
}
