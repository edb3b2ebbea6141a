/*
 * Runs the search, word-check and contact screens against WordService on this machine. Before each
 * test it writes an English and a Spanish word list into a temporary folder and starts the service
 * on a free port. It also points the JVM's HTTP proxy at the service, so the app's requests reach
 * it whatever host they name. After each test both steps are undone, and filas turns a list
 * screen's rows into strings for comparison.
 */
package com.taltanix.solvedWords;

import static com.taltanix.solvedWords.NavigationTest.abrir;
import static com.taltanix.solvedWords.NavigationTest.preferencias;
import static com.taltanix.solvedWords.NavigationTest.pulsar;
import static org.junit.Assert.assertEquals;

import android.app.ListActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wordservice.WordService;

/** The screens that call the word service, with the stand-in answering from small word lists. */
@RunWith(RobolectricTestRunner.class)
public class WordServiceScreensTest {
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	private HttpServer servicio;

	@Before
	public void arrancarServicio() throws Exception {
		// These file names are the ones WordService reads for ENG and ESP.
		Path listas = carpeta.getRoot().toPath();
		Files.write(listas.resolve("american-english"), List.of("at", "act", "cat", "cats", "dog"));
		Files.write(listas.resolve("spanish"), List.of("casa", "perro"));
		servicio = WordService.start(0, listas);
		// The DefaultHttpClient shadow routes through ProxySelector.getDefault, which reads these
		// properties, so they must be set before a screen sends its request.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servicio.getAddress().getPort()));
	}

	@After
	public void pararServicio() {
		servicio.stop(0);
		// Cleared so a later test sends nothing to the stopped port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The rows that the list shows: a header's text, or a word and its points. */
	static List<String> filas(ListActivity pantalla) {
		ListView lista = pantalla.getListView();
		ListAdapter adaptador = lista.getAdapter();
		List<String> filas = new ArrayList<>();
		for (int i = 0; i < adaptador.getCount(); i++) {
			View fila = adaptador.getView(i, null, lista);
			TextView puntos = fila.findViewById(R.id.listpuntuacion);
			String palabra = ((TextView) fila.findViewById(R.id.listpalabra)).getText().toString();
			// A header row hides its points, giving "Longitud 4"; a word row gives "cats 5
			// puntos".
			filas.add(puntos.getVisibility() == View.VISIBLE ? palabra + " " + puntos.getText() : palabra);
		}
		return filas;
	}

	static void escribir(android.app.Activity pantalla, int id, String texto) {
		((EditText) pantalla.findViewById(id)).setText(texto);
	}

	@Test
	public void simpleSearchListsTheWordsByLengthAndTheButtonsSwitchToPointsAndBack() throws Exception {
		SimpleSearching busqueda = Robolectric.buildActivity(SimpleSearching.class).setup().get();
		// The results fit a rack of c, a, t and one wildcard. For cats: c3 + a1 + t1 + s1 = 6,
		// minus the s laid by the wildcard, gives 5. dog needs more letters than the rack and
		// wildcard hold.
		escribir(busqueda, R.id.editText1, " ca*t ");
		SimpleSolution solucion = abrir(pulsar(busqueda, R.id.buttonPalabra));
		List<String> porLongitud = List.of("Longitud 4", "cats 5 puntos", "Longitud 3", "act 5 puntos", "cat 5 puntos",
				"Longitud 2", "at 2 puntos");
		assertEquals(porLongitud, filas(solucion));
		solucion.findViewById(R.id.buttonPuntos).performClick();
		// All the 5-point words come first, alphabetically, then at with 2.
		assertEquals(List.of("act 5 puntos", "cat 5 puntos", "cats 5 puntos", "at 2 puntos"), filas(solucion));
		solucion.findViewById(R.id.buttonLongitud).performClick();
		assertEquals(porLongitud, filas(solucion));
	}

	@Test
	public void advancedSearchSendsThePatternAndListsOnlyWordsThatHoldIt() throws Exception {
		AdvancedSearching busqueda = Robolectric.buildActivity(AdvancedSearching.class).setup().get();
		escribir(busqueda, R.id.editTextLetras, "c*");
		escribir(busqueda, R.id.editTextPatron, "at");
		// Only words holding "at" qualify, and at itself is skipped, having nothing left to lay.
		// cats lays c from the rack and s by wildcard for 5; act holds no "at".
		AdvancedSolution solucion = abrir(pulsar(busqueda, R.id.buttonPalabra));
		assertEquals(List.of("Longitud 4", "cats 5 puntos", "Longitud 3", "cat 5 puntos"), filas(solucion));
	}

	@Test
	public void checkAWordAnswersInTheSavedLanguageInBlueOrRedAndAnEmptyFieldSendsNothing() {
		// ESP selects the Spanish list, where casa is found and cat is not.
		preferencias().edit().putString("Language", "ESP").commit();
		ComprobarPalabra pantalla = Robolectric.buildActivity(ComprobarPalabra.class).setup().get();
		TextView respuesta = pantalla.findViewById(R.id.textView2);
		escribir(pantalla, R.id.editText1, "casa");
		pantalla.findViewById(R.id.button1).performClick();
		assertEquals("Existe la palabra casa", respuesta.getText().toString());
		assertEquals(Color.BLUE, respuesta.getCurrentTextColor());
		escribir(pantalla, R.id.editText1, "cat");
		pantalla.findViewById(R.id.button1).performClick();
		assertEquals("NO Existe la palabra cat", respuesta.getText().toString());
		assertEquals(Color.RED, respuesta.getCurrentTextColor());
		escribir(pantalla, R.id.editText1, "  ");
		pantalla.findViewById(R.id.button1).performClick();
		// A blank field sends nothing, so the last answer stays.
		assertEquals("NO Existe la palabra cat", respuesta.getText().toString());
	}

	@Test
	public void contactKeepsTheInstructionTextAndAReplyWithoutOkShowsTheError() {
		Contacto pantalla = Robolectric.buildActivity(Contacto.class).setup().get();
		TextView instruccion = pantalla.findViewById(R.id.textView3);
		escribir(pantalla, R.id.editText1, "Hola & adios");
		escribir(pantalla, R.id.editText2, "yo@example.com");
		pantalla.findViewById(R.id.buttonContact).performClick();
		assertEquals(View.VISIBLE, instruccion.getVisibility());
		assertEquals(pantalla.getString(R.string.contact_resultado), instruccion.getText().toString());
		// An empty email makes the service answer ERROR, and the screen shows ERROR: followed by
		// the message.
		escribir(pantalla, R.id.editText2, "");
		pantalla.findViewById(R.id.buttonContact).performClick();
		assertEquals("ERROR:Hola & adios", instruccion.getText().toString());
	}
}
