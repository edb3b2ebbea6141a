/*
 * Screen that asks a web service whether a typed word exists and shows the answer in the chosen
 * language. onCreate loads the layout and sets up the buttons through cargarBotones. If that
 * throws, a dismissible error dialog is shown instead. The search handler trims the input, reads
 * the language code from the shared preferences file and calls conectarConServicioWeb, which waits
 * for the reply. It then writes the result text in blue or red. Any exception inside the handler
 * is logged and reported through the same error dialog.
 */
package com.taltanix.solvedWords;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ComprobarPalabra extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.existepalabra);
		
		// Setting up the buttons is guarded because findViewById returns null for an id that is
		// not in the layout, and the next setOnClickListener would then throw; the dialog is shown
		// instead of the screen closing.
		try{
			
			cargarBotones();

		}catch(Exception e){
			// The dialog setup has its own guard, so a failure here is only logged and the screen
			// stays open with no message.
			try{
				Log.i("LogSolvedWords", "Iniciando el custom dialog");
				final Dialog dialog = new Dialog(this);
				dialog.setContentView(R.layout.custom_dialog);
				dialog.setTitle(getString(R.string.custom_dialog_title));
				// Cancelable means the back key closes the dialog as well as its button.
				dialog.setCancelable(true);
				//set up button
				Button button = (Button) dialog.findViewById(R.id.boton);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				//now that the dialog is set up, it's time to show it    
				dialog.show();
				Log.i("LogSolvedWords", "Cargado el custom dialog");
			}catch(Exception e2){
				Log.e("LogSolvedWords", "Error en el custom dialog. Mensaje:"+e2.getMessage());
				e2.printStackTrace();
			}
		}
	}
	
	
	public  void cargarBotones(){

		
		//////////////////////////
		//volverMenu
		//////////////////////////
		Button botonVolver = (Button)
				findViewById(R.id.volver);

		botonVolver
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						// finish() closes this activity and returns to the screen beneath it.
						finish(); //cerramos esta pantalla
						
					}
				});
		
	//////////////////////////
	//BuscarPalabra
	//////////////////////////
		Button buttonSearch = (Button)
	findViewById(R.id.button1);

		buttonSearch
			.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					try{
					//Recogemos el texto de entrada
					EditText textoIntroduccion = (EditText) findViewById(R.id.editText1);
					String textoString  = textoIntroduccion.getText().toString();
					// Trimming turns input made only of spaces into an empty string, so the length
					// check below skips the request.
					textoString = textoString.trim();
					
					SharedPreferences pref = getSharedPreferences(
							"PreferenciasSolvedWorld", MODE_PRIVATE);
					// The code falls back to "ENG" when none was saved; the same value is sent to
					// the service and picks the message text below.
					String idioma = pref.getString("Language", "ENG");
					

					if(textoString.length()>0){//Verificar que se haya escrito una palabra
						String resultado;
						// The call waits until the whole reply is read; if it throws, control
						// jumps to the catch below and textView2 keeps its previous text.
						resultado = conectarConServicioWeb(textoString,idioma);
						// Any reply without "OK" counts as a missing word. This includes the empty
						// string returned after a non-200 status.
						if(!resultado.contains("OK")){
							TextView textoInformacion = (TextView) findViewById(R.id.textView2);
							// Each language check is independent; a code that matches none of
							// them, for example "DE", leaves the previous text in place but still
							// turns it red.
							if(idioma.equals("ESP")){
								textoInformacion.setText("NO Existe la palabra "+textoString);
							}
							if(idioma.equals("ENG")){
								textoInformacion.setText("The word "+textoString+" doesn't exist");							
							}
							if(idioma.equals("VAL")){
								textoInformacion.setText("NO Existeix la paraula "+textoString);
							}
							if(idioma.equals("IT")){
								textoInformacion.setText("NON vi è alcuna parola "+textoString);
							}
							if(idioma.equals("PT")){
								textoInformacion.setText("Não há nenhum "+textoString+" palavra ");
							}
							if(idioma.equals("FR")){
								textoInformacion.setText("Il n'ya pas de mot  "+textoString);
							}
							if(idioma.equals("GER")){
								textoInformacion.setText("Gibt es kein Wort "+textoString);
							}
							if(idioma.equals("HOL")){
								textoInformacion.setText("Er is geen woord "+textoString);
							}
							if(idioma.equals("SWE")){
								textoInformacion.setText("Det finns inga ord "+textoString);
							}							
							textoInformacion.setTextColor(Color.RED);
						} else{//Escribir en la palabra el resultado
								TextView textoInformacion = (TextView) findViewById(R.id.textView2);
								// Same codes as the missing-word branch; here the text turns blue
								// even when no code matched.
								if(idioma.equals("ESP")){
									textoInformacion.setText("Existe la palabra "+textoString);
								}
								if(idioma.equals("ENG")){
									textoInformacion.setText("The word "+textoString+" exists");							
								}
								if(idioma.equals("VAL")){
									textoInformacion.setText("Existeix la paraula "+textoString);
								}
								if(idioma.equals("IT")){
									textoInformacion.setText("Vi è la parola "+textoString);
								}
								if(idioma.equals("PT")){
									textoInformacion.setText("Existe a palavra "+textoString);
								}
								if(idioma.equals("FR")){
									textoInformacion.setText("Il ya le mot "+textoString);
								}
								if(idioma.equals("GER")){
									textoInformacion.setText("Es ist das Wort "+textoString);
								}
								if(idioma.equals("HOL")){
									textoInformacion.setText("Is er het woord "+textoString);
								}
								if(idioma.equals("SWE")){
									textoInformacion.setText("Det är ordet "+textoString);
								}
								textoInformacion.setTextColor(Color.BLUE);
							}
							
						}
					}catch(Exception e){
						// Reached for network failures rethrown by conectarConServicioWeb as well
						// as for missing views.
						Log.e("LogSolvedWords", "Error onClick de ComprobarPalabra. Mensaje:"+e.getMessage());
						e.printStackTrace();
						try{
							Log.i("LogSolvedWords", "Iniciando el custom dialog");
							// ComprobarPalabra.this is needed because a plain this here is the
							// click listener, which is not a Context.
							final Dialog dialog = new Dialog(ComprobarPalabra.this);
							dialog.setContentView(R.layout.custom_dialog);
							// Unlike the dialog in onCreate, this one gets no title.
							dialog.setCancelable(true);
							//set up button
							Button button = (Button) dialog.findViewById(R.id.boton);
							button.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							//now that the dialog is set up, it's time to show it    
							dialog.show();
							Log.i("LogSolvedWords", "Cargado el custom dialog");
						}catch(Exception e2){
							Log.e("LogSolvedWords", "Error en el custom dialog. Mensaje:"+e2.getMessage());
							e2.printStackTrace();
						}
					}
					
				}//Fin del onClick
			}
				);
		
	}
	
	
	
	
	
	
	
	
	
	
    /**
     * Runs the request synchronously and returns the body with line breaks removed, so "OK\n"
     * becomes "OK". Returns "" for any status other than 200; a protocol or I/O failure is thrown,
     * so the caller shows the error dialog.
     */
    public String conectarConServicioWeb(String palabra, String idioma) throws IOException {

        // A new client is made on each call; the finally block shuts its connection manager down
        // whether the request succeeds or throws.
        HttpClient httpClient = new DefaultHttpClient();
        // Uri.encode escapes both values so spaces and accented letters fit in the query, e.g.
        // "año" is sent as "a%C3%B1o".
        HttpGet httpGet = new HttpGet("http://www.wordservice.example/apalabrados/palabra.php" +"?palabra="+Uri.encode(palabra)+"&idioma="+Uri.encode(idioma) );
        StringBuilder builder = new StringBuilder();

        try {
            HttpResponse response = httpClient.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Only a 200 reply is read; any other status leaves the builder empty.
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                // InputStreamReader without a charset decodes the body with the platform's default
                // encoding.
                BufferedReader reader = 
                  new BufferedReader(new InputStreamReader(content));

                String line;
                while ((line = reader.readLine()) != null) {
                        // readLine drops the line ends and the lines are joined with nothing
                        // between them, so a reply "OK\nextra" becomes "OKextra", which still
                        // passes the caller's contains("OK") test.
                        builder.append(line);
                        
                }
            } else {
            	
                Log.e("LogSolvedWords", "Failed to download file");

            }

        } catch (ClientProtocolException e) {
			Log.e("LogSolvedWords", "Error en conectar con servicio. Mensaje:"+e.getMessage());
			e.printStackTrace();
			// Rethrown after logging so the click handler's catch shows the error dialog; the
			// finally block still runs first.
			throw e;
        } catch (IOException e) {
			Log.e("LogSolvedWords", "Error en conectar con servicio. Mensaje:"+e.getMessage());
			e.printStackTrace();
			throw e;
        } finally {
        	httpClient.getConnectionManager().shutdown();
        }


        return builder.toString();

    }
	


	
}
