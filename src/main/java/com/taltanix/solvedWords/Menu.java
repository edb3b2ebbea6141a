package com.taltanix.solvedWords;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

/**
 * Main menu. Each button opens one screen on top of this one, so Back returns here.
 */
public class Menu extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		Log.i("LogSolvedWords","Cargando la interfaz");
		// Must follow setContentView so the button IDs resolve in R.layout.menu.
		configurarBotones();	
	}
	
	/**
	 * Esta función configura los botones del menú y dirige el comportamiento en función de los botones que pulse el usuario.
	 */
	public void configurarBotones()
	{
	        // If an ID is missing from the layout, findViewById gives null. setOnClickListener
	        // then throws outside the try blocks and onCreate fails.
	        Button botonBusquedaSimple = (Button) findViewById(R.id.buttonSimple);
	        //Añadimos el listener para cuando pulsen sobre el botón
	        botonBusquedaSimple.setOnClickListener(new View.OnClickListener() {
	        	
	        // If the screen cannot be started, the error is logged and the menu stays as it is.
	        public void onClick(View v) {
	            try{
	            	Log.i("LogSolvedWords","Entra al click de buttonSimple");     	
	            //Lanzamos la segunda pantalla
	            Intent i = new Intent(v.getContext(), SimpleSearching.class);
	    			startActivity(i);
	            	}catch(Exception e){
	            		Log.e("LogSolvedWords","Se ha producido un error en onclick de botonBusquedaSimple");
	            		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
	            	}
	           }
	          });
	        
	        Button botonAdvanced = (Button) findViewById(R.id.buttonAvanzada);
	        //Añadimos el listener para cuando pulsen sobre el botón
	        botonAdvanced.setOnClickListener(new View.OnClickListener() {
	        	
	        public void onClick(View v) {
	            try{
	            	Log.i("LogSolvedWords","Entra al click de buttonAvanzada");     	
	            //Lanzamos la segunda pantalla
	            Intent i = new Intent(v.getContext(), AdvancedSearching.class);
	    			startActivity(i);
	            	}catch(Exception e){
	            		Log.e("LogSolvedWords","Se ha producido un error en onclick de botonBusquedaAvanzada");
	            		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
	            	}
	           }
	          });
	        
	        Button botonPalabra = (Button) findViewById(R.id.buttonPalabra);
	        //Añadimos el listener para cuando pulsen sobre el botón
	        botonPalabra.setOnClickListener(new View.OnClickListener() {
	        	
	        public void onClick(View v) {
	            try{
	            	Log.i("LogSolvedWords","Entra al click de buttonPalabra");     	
	            //Lanzamos la segunda pantalla
	            Intent i = new Intent(v.getContext(), ComprobarPalabra.class);
	    			startActivity(i);
	            	}catch(Exception e){
	            		Log.e("LogSolvedWords","Se ha producido un error en onclick de buttonPalabra");
	            		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
	            	}
	           }
	          });
	        
	        
	        
	        // The configuration button opens the language picker. That screen calls finish() after
	        // a choice, which brings the user back here.
	        Button botonConfiguracion = (Button) findViewById(R.id.buttonConfiguracion);
	        //Añadimos el listener para cuando pulsen sobre el botón
	        botonConfiguracion.setOnClickListener(new View.OnClickListener() {
	        	
	        public void onClick(View v) {
	            try{
	            	Log.i("LogSolvedWords","Entra al click de buttonLanguages");     	
	            //Lanzamos la segunda pantalla
	            Intent i = new Intent(v.getContext(), Languages.class);
	    			startActivity(i);
	            	}catch(Exception e){
	            		Log.e("LogSolvedWords","Se ha producido un error en onclick de buttonConfiguracion");
	            		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
	            	}
	           }
	          });
	        
	        // Opens AcercaDe.
	        Button botonAcerca = (Button) findViewById(R.id.buttonAcercaDe);
	        //Añadimos el listener para cuando pulsen sobre el botón
	        botonAcerca.setOnClickListener(new View.OnClickListener() {
	        	
	        public void onClick(View v) {
	            try{
	            	Log.i("LogSolvedWords","Entra al click de buttonAcerca");     	
	            //Lanzamos la segunda pantalla
	            Intent i = new Intent(v.getContext(), AcercaDe.class);
	    			startActivity(i);
	            	}catch(Exception e){
	            		Log.e("LogSolvedWords","Se ha producido un error en onclick de buttonAcerca");
	            		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
	            	}
	           }
	          });
	        
	        // Opens Contacto.
	        Button botonContacto = (Button) findViewById(R.id.buttonContact);
	        //Añadimos el listener para cuando pulsen sobre el botón
	        botonContacto.setOnClickListener(new View.OnClickListener() {
	        	
	        public void onClick(View v) {
	            try{
	            	Log.i("LogSolvedWords","Entra al click de buttonContact");     	
	            //Lanzamos la segunda pantalla
	            Intent i = new Intent(v.getContext(), Contacto.class);
	    			startActivity(i);
	            	}catch(Exception e){
	            		Log.e("LogSolvedWords","Se ha producido un error en onclick de buttonContact");
	            		Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
	            	}
	           }
	          });
	}
}
