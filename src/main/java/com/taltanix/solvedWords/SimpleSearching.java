/*
 * Lets the user type letters, with '*' standing for each wildcard, and opens SimpleSolution with
 * the plain letters and the wildcard count; it also offers back and help buttons. onCreate
 * inflates the layout and then wires the buttons through cargarBotones. Any exception there is
 * logged and reported in a dismissible dialog instead of ending the activity.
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

public class SimpleSearching extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		Log.i("LogSolvedWords", "Ha entrado a Simple Searching");
		
		super.onCreate(savedInstanceState);
		// The layout must be set before cargarBotones runs, because its findViewById lookups would
		// otherwise return null and the listener setup would throw.
		setContentView(R.layout.simplesearching);
		
		try {
			cargarBotones();
		} catch (Exception e) {
			Log.e("LogSolvedWords", "Error en cargarBotones de SimpleSearching. Mensaje:" + e.getMessage());
			e.printStackTrace();
			//To show on screen a dialog if any error
			try {
				Log.i("LogSolvedWords", "Iniciando el custom dialog");
				// The fallback dialog's only control is the button that dismisses it; the activity
				// stays open behind it.
				final Dialog dialog = new Dialog(this);

				dialog.setContentView(R.layout.custom_dialog);
				dialog.setTitle(getString(R.string.custom_dialog_title));
				dialog.setCancelable(true);
				Button boton=(Button) dialog.findViewById(R.id.boton);
				boton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				Log.i("LogSolvedWords", "Cargado el custom dialog");
			} catch (Exception e2) {
				Log.e("LogSolvedWords", "Error en el custom dialog. Mensaje:" + e2.getMessage());
				e2.printStackTrace();
			}
		}
	}
	
	public void cargarBotones() {
		
		//Boton atrás o volver
		Button botonVolver =(Button)findViewById(R.id.volver);
		botonVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				SimpleSearching.this.finish();
			}
		});
		
		//Boton busqueda simple
		Button botonBusquedaSimple =(Button)findViewById(R.id.buttonPalabra);
		botonBusquedaSimple.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					Log.i("LogSolvedWords", "Entra al click de buttonPalabra");
					EditText editText1 = (EditText) findViewById(R.id.editText1);
					Intent i = new Intent(view.getContext(), SimpleSolution.class);
					// Splits the trimmed input into plain letters and a wildcard count: for
					// example "  ab*c* " becomes "ab*c*", which gives cadena "abc" and comodines
					// 2. Empty input sends an empty string and 0.
					String caract = editText1.getText().toString().trim();
					int longi = caract.length();
					String cadena = "";
					int comodines = 0;
					//Los '*' cuentan como comodines, el resto son letras normales
					for(int jj=0; jj< longi;jj++){
						if(caract.charAt(jj)=='*'){
							comodines = comodines +1;
						}else{	
							cadena = cadena + caract.charAt(jj);
						}
					}
					i.putExtra("caracteres", cadena);//Cadena de letras normales
					i.putExtra("comodines", comodines);//Numero de comodines
					startActivity(i);
				} catch (Exception e) {
					// Failures, such as a missing text field, are only logged, so the click does
					// nothing visible.
					Log.e("LogSolvedWords", "Se ha producido un error en onclick de botonBusquedaSimple");
					Log.e("LogSolvedWords", "Mensaje:" + e.getMessage());
				}
			}
		});
		
		//Boton Ayuda
		Button botonHelp =(Button)findViewById(R.id.help);
		botonHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Log.i("LogSolvedWords", "Entra al click de help de simple searching");
				Intent i = new Intent(view.getContext(), HelpSimpleSearching.class);
				startActivity(i);
			}
		});
	}
}
