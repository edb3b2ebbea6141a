package com.taltanix.solvedWords;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Esta clase contiene el logo que se muestra en pantalla.
 * Esta implementado con AsyncTask para poder incluir información durante la presentación del logo. 
 * 
 *
 */
public class Logo extends Activity{
	/**
	 * Splash screen with an ad banner that moves on to Menu after a fixed wait.
	 */
	private AdView adView;
	private AsyncTask<String, Float, Integer> tarea;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		// If building the banner fails, the error is logged and the splash still goes ahead.
		try{
			// Añadimos el banner
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID"); // construimos la salida
		RelativeLayout layout=(RelativeLayout) findViewById(R.id.layoutFondo);
		layout.addView(adView);
		adView.loadAd(new AdRequest()); // solicitamos una actualizacion
		}catch(Exception e2){
			Log.e("LogSolvedWords","Error en el admob. Mensaje:"+e2.getMessage());
			e2.printStackTrace();
		}
		// The timer starts after the layout is set, so the logo is visible while it waits.
		tarea = new MiTarea().execute();
	}

	// Leaving the logo before the wait ends opens no menu, and the banner is released.
	@Override
	protected void onDestroy() {
		tarea.cancel(true);
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	  
	/**
	 *Clase que hereda de AsyncTask que permite realizar tareas asíncronas. En este caso hemos que esperar unos segundos a que se cargue
	 * el logo en la pantalla.  
	 * 
	 *
	 */
	private class MiTarea extends AsyncTask<String, Float,Integer>
	{ 
		@Override
		protected Integer doInBackground(String... params) {
			try{
			    // doInBackground runs off the UI thread, so the 6000 ms (6 second) sleep does not
			    // freeze the logo.
			    Thread.sleep(6000);
			    RelativeLayout fondo=(RelativeLayout) findViewById(R.id.layoutFondo);
			    // After the wait, a tap on the background also opens Menu, on top of the automatic
			    // launch below.
			    fondo.setOnClickListener(new View.OnClickListener() {
	            	public void onClick(View v) {
	                try{
	                	Log.i("LogSolvedWords","Entra al click del layout de fondo");     	
	            		//Lanzamos la segunda pantalla
	            			Intent i = new Intent(v.getContext(), Menu.class);
	    	    			startActivity(i);
	                	}catch(Exception e){
	            		Log.e("LogSolvedWords","Se ha producido un error click del layout de fondo");
	            		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
	            	}
	            	}
	            });
				Log.i("LogSolvedWords","Cargado el logo");
				//Lanzamos la siguiente pantalla
				View v=((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
				Intent i = new Intent(v.getContext(), Menu.class);
				startActivity(i);
			}catch( InterruptedException e ) {
				Log.e("LogSolvedWords","Se ha producido un error en el Thread Sleep de Logo");
				Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
			}
			// The Integer result is never read; both paths return null.
			return null;
		}
	}
}
