/*
 * Checks that the saved language code picks the strings each screen shows. A code saved before
 * launch gives German text on the first screen and on the menu it leads to. A flag tapped on the
 * languages screen changes the text of any menu built after it.
 */
package com.taltanix.solvedWords;

import static com.taltanix.solvedWords.NavigationTest.abrir;
import static com.taltanix.solvedWords.NavigationTest.preferencias;
import static com.taltanix.solvedWords.NavigationTest.esperarSiguiente;
import static com.taltanix.solvedWords.NavigationTest.lanzador;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	/**
	 * The cast means the id must name a Button on that screen.
	 */
	static String textoDe(Activity pantalla, int id) {
		return ((Button) pantalla.findViewById(id)).getText().toString();
	}

	@Test
	public void aStartWithASavedCodeShowsTheLogoThenMenuInThatLanguage() throws Exception {
		preferencias().edit().putString("Language", "GER").commit();
		Activity inicio = lanzador();
		RelativeLayout fondo = inicio.findViewById(R.id.layoutFondo);
		assertEquals("Finde alle Wörter, die deine Buchstaben bilden", ((TextView) fondo.getChildAt(1)).getText().toString());
		// The first screen starts the menu on its own timer, so this allows up to 5 s for it;
		// abrir then builds the menu from the started intent.
		Menu menu = abrir(esperarSiguiente(inicio, 5000));
		assertEquals("Einfache Suche", textoDe(menu, R.id.buttonSimple));
	}

	@Test
	public void aLanguagesFlagSwitchesTheStringsOfTheScreensBuiltAfterIt() {
		// With no code saved, the menu shows English.
		assertEquals("Simple search", textoDe(Robolectric.buildActivity(Menu.class).setup().get(), R.id.buttonSimple));
		Robolectric.buildActivity(Languages.class).setup().get().findViewById(R.id.languageItaly).performClick();
		assertEquals("Ricerca semplice", textoDe(Robolectric.buildActivity(Menu.class).setup().get(), R.id.buttonSimple));
	}
}
