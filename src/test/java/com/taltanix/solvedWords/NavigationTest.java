/*
 * Drives the app's screens under Robolectric and checks where each tap or timer leads, with
 * helpers the other tests share. preferencias and idiomaGuardado reach the preference file that
 * holds the Language code. pulsar clicks a view and takes the intent it started, and
 * esperarSiguiente polls for an intent that a timer starts. abrir builds the activity an intent
 * names, so pulsar or esperarSiguiente followed by abrir walks from one screen to the next.
 */
package com.taltanix.solvedWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	static Context contexto() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The language tests save a code here and then expect screens to follow it, so this name and
	 * mode must match what the app reads.
	 */
	static SharedPreferences preferencias() {
		return contexto().getSharedPreferences("PreferenciasSolvedWorld", Context.MODE_PRIVATE);
	}

	/**
	 * Null when no code has been saved, as on a first start.
	 */
	static String idiomaGuardado() {
		return preferencias().getString("Language", null);
	}

	/** Starts the activity that the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T abrir(Intent intent) throws Exception {
		// T comes from the caller's assignment, so a class that doesn't match fails only there,
		// with ClassCastException; an intent with no component throws NullPointerException.
		Class<T> clase = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/**
	 * Builds whichever activity the manifest marks as the launcher.
	 */
	static Activity lanzador() throws Exception {
		return abrir(contexto().getPackageManager().getLaunchIntentForPackage(contexto().getPackageName()));
	}

	/** Waits for the screen's own timer to start the next activity. */
	static Intent esperarSiguiente(Activity actividad, long milisegundos) throws InterruptedException {
		// Polls every 50 ms until an intent appears or the deadline passes, and returns null on
		// timeout. getNextStartedActivity also removes the intent it returns, so a later wait sees
		// only later starts.
		long fin = System.currentTimeMillis() + milisegundos;
		Intent siguiente;
		while ((siguiente = shadowOf(actividad).getNextStartedActivity()) == null && System.currentTimeMillis() < fin) {
			Thread.sleep(50);
		}
		return siguiente;
	}

	static Intent pulsar(Activity actividad, int id) {
		// performClick returns true only when the view has a click listener, so a view the screen
		// never wired fails here.
		assertTrue(actividad.findViewById(id).performClick());
		return shadowOf(actividad).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsTheFlagsAndAFlagSavesItsCodeAndOpensLogo() throws Exception {
		Activity inicio = lanzador();
		assertTrue(inicio instanceof SolverWordsActivity);
		int[] banderas = {R.id.languageSpain, R.id.languageEnglish, R.id.languageValencia, R.id.languageFrance,
				R.id.languageGermany, R.id.languageHolland, R.id.languageItaly, R.id.languagePortugal, R.id.languageSweden};
		for (int bandera : banderas) {
			assertEquals(View.VISIBLE, inicio.findViewById(bandera).getVisibility());
		}
		// The French flag saves "FR" and starts Logo.
		Intent logo = pulsar(inicio, R.id.languageFrance);
		assertEquals("FR", idiomaGuardado());
		assertEquals(Logo.class.getName(), logo.getComponent().getClassName());
	}

	@Test
	public void logoShowsTheBannerOpensMenuAfterItsWaitAndThenOnATap() throws Exception {
		Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
		ViewGroup fondo = logo.findViewById(R.id.layoutFondo);
		assertTrue(fondo.getChildAt(fondo.getChildCount() - 1) instanceof AdView);
		// Together these put the menu's start between 4 and 10 s after setup; the tap afterwards
		// starts another one.
		assertNull(esperarSiguiente(logo, 4000));
		assertEquals(Menu.class.getName(), esperarSiguiente(logo, 6000).getComponent().getClassName());
		assertEquals(Menu.class.getName(), pulsar(logo, R.id.layoutFondo).getComponent().getClassName());
	}

	@Test
	public void leavingTheLogoBeforeItsWaitOpensNoMenu() throws Exception {
		// With a saved code the launcher screen runs its own timer too, so both screens are
		// destroyed before either wait could end.
		preferencias().edit().putString("Language", "ENG").commit();
		ActivityController<SolverWordsActivity> inicio = Robolectric.buildActivity(SolverWordsActivity.class).setup();
		ActivityController<Logo> logo = Robolectric.buildActivity(Logo.class).setup();
		inicio.pause().stop().destroy();
		logo.pause().stop().destroy();
		// Either screen's timer would show here, as the started activities are the application's.
		assertNull(esperarSiguiente(logo.get(), 6500));
	}

	@Test
	public void eachMenuButtonOpensItsScreen() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		int[] botones = {R.id.buttonSimple, R.id.buttonAvanzada, R.id.buttonPalabra, R.id.buttonConfiguracion,
				R.id.buttonAcercaDe, R.id.buttonContact};
		Class<?>[] pantallas = {SimpleSearching.class, AdvancedSearching.class, ComprobarPalabra.class, Languages.class,
				AcercaDe.class, Contacto.class};
		// One menu serves every button; each pulsar takes only the intent its own click started,
		// keeping button i paired with screen i.
		for (int i = 0; i < botones.length; i++) {
			Activity pantalla = abrir(pulsar(menu, botones[i]));
			assertEquals(pantallas[i], pantalla.getClass());
		}
	}

	@Test
	public void aLanguagesFlagSavesItsCodeAndCloses() {
		Languages idiomas = Robolectric.buildActivity(Languages.class).setup().get();
		// Here a flag saves the code and finishes the screen.
		idiomas.findViewById(R.id.languageSweden).performClick();
		assertEquals("SWE", idiomaGuardado());
		assertTrue(idiomas.isFinishing());
	}

	@Test
	public void aboutAndHelpCloseOnVolver() {
		for (Class<? extends Activity> clase : java.util.List.of(AcercaDe.class, HelpSimpleSearching.class, HelpAdvancedSearching.class)) {
			Activity pantalla = Robolectric.buildActivity(clase).setup().get();
			assertFalse(pantalla.isFinishing());
			pantalla.findViewById(R.id.volver).performClick();
			assertTrue(pantalla.isFinishing());
		}
	}

	@Test
	public void aSolutionScreenWithNoExtrasShowsTheErrorDialogThatItsButtonDismisses() {
		for (Class<? extends Activity> clase : java.util.List.of(SimpleSolution.class, AdvancedSolution.class)) {
			// Built with no intent, the screen has no extras to read and shows its error dialog.
			Robolectric.buildActivity(clase).setup();
			Dialog dialogo = ShadowDialog.getLatestDialog();
			assertNotNull(dialogo);
			assertTrue(dialogo.isShowing());
			dialogo.findViewById(R.id.boton).performClick();
			assertFalse(dialogo.isShowing());
			// Clears the latest dialog so the next class can't pass on the one left by the
			// previous class.
			ShadowDialog.reset();
		}
	}
}
