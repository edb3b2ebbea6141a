/*
 * Startup screen that either applies a saved language and shows a logo before opening the menu, or
 * shows flag images so the user can pick a language. onCreate reads the "Language" key from the
 * private "PreferenciasSolvedWorld" preferences. When a code is stored, it turns the code into a
 * Locale and applies it to the process default and the resources. It then shows the logo layout
 * and starts MiTarea, which waits two seconds and then starts Menu. When no code is stored, each
 * flag's listener saves its code, applies the matching locale and starts Logo. The running task is
 * kept in a field so onDestroy can cancel it.
 */
package com.taltanix.solvedWords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Locale;

public class SolverWordsActivity extends Activity {
	
	/**
	 * Handle to the logo task; only configurarLogo sets it, so on the language-picker path it
	 * stays null and onDestroy must check for that.
	 */
	private AsyncTask<String, Float, Integer> tarea;
	
 @Override
 public void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   
 	// The file name and key here must match what the flag listeners below write, or a saved choice
 	// will never be found and every start shows the picker.
 	SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
 	
 	 // "nulo" is the default returned when the key is absent, which is the first-launch case.
 	 String idioma=preferencias.getString("Language", "nulo");
 	 
 	if (idioma!=null && !idioma.equals("nulo")){
		Log.i("LogSolvedWords", "Send it to the menu");
 		// For example, a stored "VAL" gives "ca", and an unknown code falls back to "en".
 		String nombreLocale=getLocale(idioma);
     	Locale locale = new Locale(nombreLocale);
     	// Setting the default changes Locale-sensitive formatting for the whole process, while
     	// updateConfiguration makes string and layout lookups pick the localized resources.
     	Locale.setDefault(locale);
     	Configuration config = new Configuration();
     	config.locale = locale;
     	// This must run before setContentView so the logo layout is inflated with resources in the
     	// chosen language.
     	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
 		
    // The logo layout must contain the layoutFondo view, which MiTarea looks up by id.
    setContentView(R.layout.logo);
 		
    // Started only after the content view is set, because the task finds views in it.
    configurarLogo();
 	} else{
    Log.i("LogSolvedWords", "Send it to Languages");
    // The languages layout must contain every flag ImageView that configurarBotonesInterfaz looks
    // up.
    setContentView(R.layout.languages);
    configurarBotonesInterfaz();
 	}
  }
 
	// Maps the stored language code to a locale name, English by default
	private String getLocale(String idioma){
 		// Starts at "en" so any code not listed below still yields a locale; callers must pass a
 		// non-null code, which onCreate ensures. Each code matches at most one check, so using
 		// separate ifs rather than else-if gives the same result.
 		String retorno="en";
 		if (idioma.equals("ESP"))		retorno="es";
 		if (idioma.equals("ENG"))		retorno="en";
 		if (idioma.equals("VAL"))		retorno="ca";
 		if (idioma.equals("FR"))		  retorno="fr";
 		if (idioma.equals("GER"))		retorno="de";
 		if (idioma.equals("HOL"))		retorno="nl";
 		if (idioma.equals("IT"))			retorno="it";
 		if (idioma.equals("PT"))			retorno="pt";
 		if (idioma.equals("SWE"))		retorno="sv";
 		return retorno;
 	}
 
	private void configurarLogo() {
    // Runs with no parameters; the returned task is kept so it can be cancelled later.
    tarea = new MiTarea().execute();
	}

	// Leaving the logo before the wait ends opens no menu.
	@Override
	protected void onDestroy() {
		if (tarea != null) {
			// With true, a thread blocked in Thread.sleep is interrupted, so doInBackground
			// reaches its InterruptedException handler and skips starting Menu.
			tarea.cancel(true);
		}
		super.onDestroy();
	}

	// Shows the logo for a while and then opens the menu
	private class MiTarea extends AsyncTask <String,Float,Integer>{

 		@Override
 		protected Integer doInBackground(String... params) {
 			// The params are ignored, and the method returns null on both the normal path and the
 			// interrupted path.
 			try {
 				// A 2000 ms wait, so the logo stays on screen for two seconds before anything else
 				// happens.
 				Thread.sleep(2000);
  
       // After the wait, a tap anywhere on the logo background also opens Menu; each tap starts
       // another Menu activity.
       RelativeLayout fondo = (RelativeLayout) findViewById(R.id.layoutFondo);
       fondo.setOnClickListener(new View.OnClickListener() {                         
         public void onClick(View vista) {
           try {
             Log.i("LogSolvedWords", "Entra al click del layout de fondo");
             Intent intentAccess = new Intent(vista.getContext(), Menu.class);
             startActivity(intentAccess);
             
           } catch (Exception e) {
             Log.e("LogSolvedWords", "Se ha producido un error click del layout de fondo");
             Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
             } 
         }
       });
 
       // Reached only when the sleep was not interrupted.
       Log.i("LogSolvedWords", "Cargado el logo");
 
       // The first child of the content frame is the root of the inflated logo layout; its context
       // is used to build the intent.
       View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
       Intent intent = new Intent(rootView.getContext(), Menu.class);
       // Opens the menu on its own once the wait ends, with no tap needed.
       startActivity(intent);
 
 			} catch (InterruptedException e) {
 				// Logged instead of rethrown, so a cancelled task ends quietly and no Menu is
 				// started.
 				Log.e("LogSolvedWords", "Se ha producido un error en el Thread Sleep de Logo");
 				Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
 			}
 			return null;
 		}
	}
 
	public void configurarBotonesInterfaz() {
 		// Wires nine flag images. Each listener follows the same steps: store a code, commit it,
 		// apply the matching locale, then start Logo.
 		Log.i("LogSolvedWords", "Configurar Botones Interfaz");
 		
 		// The width and height are read only for the log line below; nothing else here uses them.
 		final Display pantalla=getWindowManager().getDefaultDisplay();
     		final int width=pantalla.getWidth(); 
     		final int height=pantalla.getHeight(); 
 		Log.i("LogSolvedWords", "Pasa el display con los valores width:" + width + " Height:" + height);

     ImageView botonSpain = (ImageView) findViewById(R.id.languageSpain);
     botonSpain.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonSpain");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           // This code must be one that getLocale maps, here to "es", so the next launch restores
           // the same language.
           editor.putString("Language", "ESP");
           // commit writes synchronously, so the choice is saved before the next activity reads
           // the preferences; its boolean result is not checked.
           editor.commit();
           
           Locale locale = new Locale("es");
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           // The locale is applied right away, so Logo starts with Spanish resources without
           // waiting for the next launch.
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           // The Logo activity is started directly; this activity calls no finish, so it stays
           // below Logo.
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           // Any failure in the steps above is only logged, and no activity is started.
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de botonSpain");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     // Lets the image view resize its bounds to keep the flag's aspect ratio.
     botonSpain.setAdjustViewBounds(true);
     
     ImageView botonEnglish = (ImageView) findViewById(R.id.languageEnglish);
     botonEnglish.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonEnglish");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           editor.putString("Language", "ENG");
           // Here the locale is built before commit; the two steps do not depend on each other, so
           // the order differs harmlessly from the other flags.
           Locale locale = new Locale("en");
           editor.commit();
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de botonEnglish");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     botonEnglish.setAdjustViewBounds(true);
     
     ImageView botonValencia = (ImageView) findViewById(R.id.languageValencia);
     botonValencia.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonValencia");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           // "VAL" maps to "ca" in getLocale, the same tag used a few lines below.
           editor.putString("Language", "VAL");
           editor.commit();
           Locale locale = new Locale("ca");
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de botonValencia");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     botonValencia.setAdjustViewBounds(true);
     
     ImageView botonFrance = (ImageView) findViewById(R.id.languageFrance);
     botonFrance.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonFrance");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           // "FR" maps to "fr"; it is a two-letter code, unlike most other stored codes.
           editor.putString("Language", "FR");
           editor.commit();
           Locale locale = new Locale("fr");
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de botonFrance");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     botonFrance.setAdjustViewBounds(true);
     
     ImageView botonGermany = (ImageView) findViewById(R.id.languageGermany);
     botonGermany.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonGermany");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           // "GER" maps to "de" in getLocale.
           editor.putString("Language", "GER");
           editor.commit();
           Locale locale = new Locale("de");
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de botonGermany");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     botonGermany.setAdjustViewBounds(true);
     
     ImageView botonHolland = (ImageView) findViewById(R.id.languageHolland);
     botonHolland.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonHolland");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           // "HOL" maps to "nl" in getLocale.
           editor.putString("Language", "HOL");
           editor.commit();
           Locale locale = new Locale("nl");
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de buttonHolland");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     botonHolland.setAdjustViewBounds(true);
     
     ImageView botonItaly = (ImageView) findViewById(R.id.languageItaly);
     botonItaly.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonItaly");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           // "IT" maps to "it" in getLocale.
           editor.putString("Language", "IT");
           editor.commit();
           Locale locale = new Locale("it");
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de buttonItaly");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     botonItaly.setAdjustViewBounds(true);
     
     ImageView botonPortugal = (ImageView) findViewById(R.id.languagePortugal);
     botonPortugal.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonPortugal");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           // "PT" maps to "pt" in getLocale.
           editor.putString("Language", "PT");
           editor.commit();
           Locale locale = new Locale("pt");
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de buttonPortugal");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     botonPortugal.setAdjustViewBounds(true);
     
     ImageView botonSweden = (ImageView) findViewById(R.id.languageSweden);
     botonSweden.setOnClickListener(new View.OnClickListener() {                         
       public void onClick(View vista) {
         try {
           Log.i("LogSolvedWords", "Entra al click de buttonSweden");
           SharedPreferences preferencias=getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = preferencias.edit();
           // "SWE" maps to "sv" in getLocale. Any new flag needs a matching entry there, or the
           // next launch falls back to English.
           editor.putString("Language", "SWE");
           editor.commit();
           Locale locale = new Locale("sv");
           Locale.setDefault(locale);
           Configuration config = new Configuration();
           config.locale = locale;
           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
           
           Intent i = new Intent(vista.getContext(), Logo.class);
           startActivity(i);
         } catch (Exception e) {
           Log.e("LogSolvedWords", "Se ha producido un error en onclick de butonSweden");
           Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
         } 
       }
     }); 
     // Same bounds setting as the other flags, so all nine images scale the same way within the
     // layout.
     botonSweden.setAdjustViewBounds(true);
	}
}
