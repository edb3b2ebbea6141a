/*
 * Screen where the user types letters and a pattern for an advanced word search, then starts
 * AdvancedSolution with them. onCreate inflates the layout and wires three buttons through
 * cargarBotones; if that wiring throws, a dismissable error dialog is shown instead. The search
 * button turns the letters into a string without asterisks plus a count of those asterisks as
 * wildcards. It passes both, with the pattern as typed, as intent extras named caracteres,
 * comodines and patron.
 */
package com.taltanix.solvedWords;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class AdvancedSearching extends Activity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		Log.i("LogSolvedWords","Ha entrado a Advanced Searching");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advancesearching);
    	// An exception while wiring the buttons, such as a view id not present in the layout, is
    	// caught here so the activity still opens and shows the error dialog.
    	try{
    		cargarBotones();
    	}
    	catch (Exception e) {
    		Log.e("LogSolvedWords","Error en cargarBotones de AdvancedSearching. Mensaje:"+e.getMessage());
    		e.printStackTrace();
    		// The dialog code has its own try, so a failure while building the dialog is only
    		// logged and the screen stays open without it.
    		try {
    			Log.i("LogSolvedWords","Iniciando el custom dialog");
    			final Dialog dialog = new Dialog(this);
    			dialog.setContentView(R.layout.custom_dialog);
    			dialog.setTitle(getString(R.string.custom_dialog_title));
    			dialog.setCancelable(true);
    			//Boton de OK
    			Button boton = (Button)dialog.findViewById(R.id.boton);
    			boton.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					dialog.dismiss();
    				}
    			});
    			dialog.show();
    			Log.i("LogSolvedWords","Cargado el custom dialog");
    		} 
    		catch(Exception e2){
    			Log.e("LogSolvedWords","Error en el custom dialog. Mensaje:"+e2.getMessage());
    			e2.printStackTrace();
    		}
		}
    }
    
    public void cargarBotones(){
		//Boton de búsqueda avanzada
        Button botonBusquedaAvanzada = (Button)findViewById(R.id.buttonPalabra);
        botonBusquedaAvanzada.setOnClickListener(new View.OnClickListener() {    	
            public void onClick(View v) {
            	try{
            		Log.i("LogSolvedWords","Entra al click de buttonPalabra");
            	
            		EditText editTextLetras = (EditText)findViewById(R.id.editTextLetras);
	                Intent intent = new Intent(v.getContext(), AdvancedSolution.class);
	                
	                //Se hace la lógica de la búsqueda, quitando los asteriscos y contándolos como comodines
	                
	                String palabra ="";
	                int comodines=0;

	                String textoLetras = editTextLetras.getText().toString().trim();    
	                // Each '*' counts as one wildcard and is dropped from the letters; for example
	                // "ab*c*" gives palabra "abc" and comodines 2, and an empty field gives "" and
	                // 0.
	                for(int i=0; i< textoLetras.length();i++){
	                	if (textoLetras.charAt(i)!='*'){
	                		palabra=palabra+textoLetras.charAt(i);
	                	}
	                	else{
	                		comodines++;
	                	}
	                } 
	                
	                EditText editTextPatron = (EditText)findViewById(R.id.editTextPatron);
	                // The pattern is sent as typed, without the trim applied to the letters.
	                String patron = editTextPatron.getText().toString();                
	               
	                intent.putExtra("caracteres", palabra);
	                intent.putExtra("comodines", comodines);
	                intent.putExtra("patron",patron);
	                
	                startActivity(intent);
            	}
                catch (Exception e) {
                    Log.e("LogSolvedWords","Se ha producido un error en onclick de botonBusquedaAvanzada");
                    Log.e("LogSolvedWords","Mensaje:"+e.getMessage());
            	}
            }        	
        });
        
        //Boton de salir
        Button botonVolver = (Button)findViewById(R.id.volver);
        botonVolver.setOnClickListener(new View.OnClickListener() {         
            public void onClick(View v) {  
            	finish();
            }
         });
        
      //Boton de información
        Button botonHelp = (Button)findViewById(R.id.help);
        // Opens the help screen for this search on top of this one; back returns here.
        botonHelp.setOnClickListener(new View.OnClickListener() {     
            public void onClick(View v) {		
            	Log.i("LogSolvedWords","Entra al click de help de advanced searching");
            	Intent intent = new Intent(v.getContext(), HelpAdvancedSearching.class);
            	startActivity(intent);
            }
        });
    }
}
