/*
 * Shows the language picker, which the menu's configuration button opens. Each flag image gets a
 * click handler that does the same four steps. It stores a language code under the key "Language"
 * in the private preferences file "PreferenciasSolvedWorld". It makes the matching Locale both the
 * process default and the locale of the base context's resources. It then finishes, so the screen
 * that started the picker comes back. Handlers share no fields. Only the preferences file and the
 * locale settings carry a choice beyond this screen.
 */
package com.taltanix.solvedWords;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

/**
 * Declares no fields, so nothing survives a recreation of this screen. A pick leaves its effect
 * only in preferences and locale settings.
 */
public class Languages extends Activity{

	/**
	 * The content view has to be set before the handlers are wired, because
	 * configurarBotonesInterfaz looks its images up in that layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("LogSolvedWords","Loading Languages");
		// Inflating R.layout.languages first is what lets the later findViewById calls find the
		// flag images. Without it they return null and the first setOnClickListener fails, which
		// aborts onCreate.
		setContentView(R.layout.languages);
		configurarBotonesInterfaz();
	}
	
	/**
	 * En esta función configuramos la interfaz de usuario. Hacemos que los botones se adpaten a la pantalla del dispositivo
	 * que tengamos.
	 */
	public void configurarBotonesInterfaz() {
		// Each anonymous listener below calls getSharedPreferences, getBaseContext and finish on
		// the enclosing Languages instance. That is why they can change settings and close the
		// screen from a click.
		Log.i("LogSolvedWords","Configurar Botones Interfaz");
		Display display=getWindowManager().getDefaultDisplay();
		int width=display.getWidth();
		int height=display.getHeight();
		Log.i("LogSolvedWords","Pasa el display con los valores width:"+width+" Height:"+height);
		// Every id looked up here must exist in R.layout.languages and be an ImageView. A missing
		// id yields null and a crash at setOnClickListener, and a view of another type fails the
		// cast.
		ImageView buttonSpain = (ImageView) findViewById(R.id.languageSpain);

		
        // The nine handlers differ only in the stored code and the locale language. The pairs are
        // ESP/es, ENG/en, VAL/ca, FR/fr, GER/de, HOL/nl, IT/it, PT/pt and SWE/sv.
        buttonSpain.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonSpain");
            	// Every handler opens the same file in MODE_PRIVATE and writes the same key. Each
            	// pick overwrites the previous one, so only the last choice is kept.
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		editor.putString("Language", "ESP");
        		// commit writes synchronously, so the new code is stored before the locale change
        		// and finish. If a later step throws, the code stays saved even though the locale
        		// was not switched.
        		editor.commit();
        		// Cambia la localización cuando cargue el contenido
                Locale locale = new Locale("es");
        		// Locale.setDefault is process-wide. Locale-sensitive calls that take no explicit
        		// locale, such as String.format or toLowerCase(), follow this choice from here on.
        		Locale.setDefault(locale);
        		// A fresh Configuration whose only assigned field is locale.
        		Configuration config = new Configuration();
        		config.locale =locale;
        		// Passing the resources' current display metrics keeps screen measurements as they
        		// are while only the locale changes. Strings fetched afterwards through these
        		// resources use the new language's alternatives.
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        		// finish is the last step, so it runs only when every earlier step succeeded.
        		// Closing the picker returns to the activity below it, such as the menu.
        		finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de botonSpain");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        // adjustViewBounds lets the ImageView resize its bounds to keep the flag image's aspect
        // ratio. This is the only sizing the code applies to the images.
        buttonSpain.setAdjustViewBounds(true);
        
        ImageView buttonEnglish = (ImageView) findViewById(R.id.languageEnglish);
        buttonEnglish.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonEnglish");
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		editor.putString("Language", "ENG");
        		// Cambia la localización cuando cargue el contenido
        		Locale locale = new Locale("en");
        		// Here the commit comes after the Locale is built rather than before. Constructing
        		// a Locale has no side effects, so the outcome matches the other handlers.
        		editor.commit();
        		Locale.setDefault(locale);
        		Configuration config = new Configuration();
        		config.locale =locale;
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        		finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de botonEnglish");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        buttonEnglish.setAdjustViewBounds(true);
        
        ImageView buttonValencia = (ImageView) findViewById(R.id.languageValencia);
        buttonValencia.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonValencia");
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		editor.putString("Language", "VAL");
        		editor.commit();
               	// The stored code ("VAL") and the locale language ("ca") are separate values.
               	// Anything reading the preference sees the code, not the locale language.
               	Locale locale = new Locale("ca");
        		Locale.setDefault(locale);
        		Configuration config = new Configuration();
        		config.locale =locale;
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
               	finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de botonValencia");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        buttonValencia.setAdjustViewBounds(true);

        ImageView buttonFrance = (ImageView) findViewById(R.id.languageFrance);
        buttonFrance.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonFrance");
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		// Stored codes are not all the same length: "FR", "IT" and "PT" have two letters,
        		// while "ESP", "ENG" and others have three. A reader of the preference has to
        		// compare whole strings.
        		editor.putString("Language", "FR");
        		editor.commit();
        		Locale locale = new Locale("fr");
        		Locale.setDefault(locale);
        		Configuration config = new Configuration();
        		config.locale =locale;
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
               	finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de botonFrance");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        buttonFrance.setAdjustViewBounds(true);
        
        ImageView buttonGermany = (ImageView) findViewById(R.id.languageGermany);
        buttonGermany.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonGermany");  
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		editor.putString("Language", "GER");
        		editor.commit();
        		// Same steps as the other handlers, with code "GER" and language "de".
        		Locale locale = new Locale("de");
        		Locale.setDefault(locale);
        		Configuration config = new Configuration();
        		config.locale =locale;
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
               	finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de botonGermany");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        buttonGermany.setAdjustViewBounds(true);
        
        ImageView buttonHolland = (ImageView) findViewById(R.id.languageHolland);
        buttonHolland.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonHolland");
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		editor.putString("Language", "HOL");
        		editor.commit();
        		// Stored code "HOL", locale language "nl".
        		Locale locale = new Locale("nl");
        		Locale.setDefault(locale);
        		Configuration config = new Configuration();
        		config.locale =locale;
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
               	finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de buttonHolland");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        buttonHolland.setAdjustViewBounds(true);
        
        ImageView buttonItaly = (ImageView) findViewById(R.id.languageItaly);
        buttonItaly.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonItaly");
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		editor.putString("Language", "IT");
        		editor.commit();
        		// Stored code "IT", locale language "it".
        		Locale locale = new Locale("it");
        		Locale.setDefault(locale);
        		Configuration config = new Configuration();
        		config.locale =locale;
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
               	finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de buttonItaly");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        buttonItaly.setAdjustViewBounds(true);
        
        ImageView buttonPortugal = (ImageView) findViewById(R.id.languagePortugal);
        buttonPortugal.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonPortugal");
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		editor.putString("Language", "PT");
        		editor.commit();
        		// Stored code "PT", locale language "pt".
        		Locale locale = new Locale("pt");
        		Locale.setDefault(locale);
        		Configuration config = new Configuration();
        		config.locale =locale;
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
               	finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de buttonPortugal");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        buttonPortugal.setAdjustViewBounds(true);
        
        ImageView buttonSweden = (ImageView) findViewById(R.id.languageSweden);
        buttonSweden.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
            try{
            	Log.i("LogSolvedWords","Entra al click de buttonSweden");
            	SharedPreferences preferencias= getSharedPreferences("PreferenciasSolvedWorld", MODE_PRIVATE);
        		SharedPreferences.Editor editor=preferencias.edit();
        		editor.putString("Language", "SWE");
        		editor.commit();
        		// Stored code "SWE", locale language "sv". This is the last handler wired, after
        		// which the method returns and the screen waits for a tap.
        		Locale locale = new Locale("sv");
        		Locale.setDefault(locale);
        		Configuration config = new Configuration();
        		config.locale =locale;
        		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
               	finish();
            	}catch(Exception e){
        		Log.e("LogSolvedWords","Se ha producido un error en onclick de buttonSweden");
        		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
        	}
        	}
        });
        buttonSweden.setAdjustViewBounds(true);
        
	}
}
