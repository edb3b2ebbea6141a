/*
 * Contact screen that sends a message and the sender's e-mail address to a web service as query
 * parameters of a GET request, then shows the result. onCreate loads the layout and sets up the
 * buttons through cargarBotones. If that throws, a dismissible error dialog is shown instead. The
 * send handler reads both text fields and calls contactarEmail, which waits for the reply. It then
 * shows the instruction text, first replacing it with an error line when the reply lacks "OK".
 * Exceptions in the handler are logged and reported through the same dialog.
 */
package com.taltanix.solvedWords;

import android.app.Activity;
import android.app.Dialog;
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

public class Contacto extends Activity{
	
    
	

        
        
        @Override
        public void onCreate(Bundle savedInstanceState) {
        Log.i("LogSolvedWords", "Ha entrado en Contacto");
            super.onCreate(savedInstanceState);
            setContentView(R.layout.contacto);

    		// Guarded because a missing view id makes findViewById return null and the next
    		// listener call throw; the dialog is then shown instead of the screen closing.
    		try{
    			cargarBotones();
    		}catch(Exception e){
	    		Log.e("LogSolvedWords", "Error en cargarBotones de Contacto. Mensaje:"+e.getMessage());
	    		e.printStackTrace();
	    		// A failure while building the dialog is only logged, leaving the screen open with
	    		// no message.
	    		try{
	    			Log.i("LogSolvedWords", "Iniciando el custom dialog");
	    			final Dialog dialog = new Dialog(this);
	    			dialog.setContentView(R.layout.custom_dialog);
	    			dialog.setTitle(getString(R.string.custom_dialog_title));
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
    	
    	

        }// Cierre oncreate
    	
        public  void cargarBotones(){
        	Button botonVolver = (Button)
        			findViewById(R.id.volver);

        			botonVolver
        					.setOnClickListener(new Button.OnClickListener() {
        						public void onClick(View v) {
        							// finish() closes this activity and returns to the screen
        							// beneath it.
        							finish(); //cerramos esta pantalla
        						}
        					});
        			
        			Button buttonContacto = (Button)
        			findViewById(R.id.buttonContact);

        			buttonContacto
    					.setOnClickListener(new Button.OnClickListener() {
    						public void onClick(View v) {
    							
    							try{
	    							EditText mensajeCuadro = (EditText)
	    			        			findViewById(R.id.editText1);
	    							EditText emailCuadro = (EditText)
	    				        		findViewById(R.id.editText2);
    						
    							// Neither field is trimmed or checked, so an empty message or
    							// address is still sent, as an empty parameter.
    							String mensajeString = mensajeCuadro.getText().toString();
    							String emailString = emailCuadro.getText().toString();
    							
    							
    							// contactarEmail handles its own network errors and returns
    							// whatever text it had read, usually "", so a failed request lands
    							// in the "ERROR:" branch below rather than in this method's catch.
    							String resultado = contactarEmail(mensajeString,emailString);
    							
        			    		TextView textoInstruccion = (TextView)
            			        		findViewById(R.id.textView3);
        			    		// Any reply without "OK", including the empty one, replaces the
        			    		// instruction with "ERROR:" plus the message; on success the
        			    		// layout's own text is kept.
        			    		if(!resultado.contains("OK")){
        			    			textoInstruccion.setText("ERROR:"+mensajeString);
        			    		}
        			    		// The instruction view is shown whether or not the send succeeded.
        			    		textoInstruccion.setVisibility(View.VISIBLE);
    							}catch(Exception e){
    					    		Log.e("LogSolvedWords", "Error ocultando el texto cuando se envia email. Mensaje:"+e.getMessage());
    					    		e.printStackTrace();
    					    		try{
    					    			Log.i("LogSolvedWords", "Iniciando el custom dialog");
    					    			// Contacto.this is needed because a plain this here is the
    					    			// click listener, which is not a Context.
    					    			final Dialog dialog = new Dialog(Contacto.this);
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
    						}
    					});
 
        }


		
	    private String contactarEmail(String mensajeString, String emailString)
	    {
	        // A new client is made on each call; the finally block shuts its connection manager
	        // down on every path.
	        HttpClient httpClient = new DefaultHttpClient();

	        HttpGet httpGet = new HttpGet("http://www.wordservice.example/emailApalabrados.php" +"?mensaje="+Uri.encode(mensajeString)+"&email="+Uri.encode(emailString) );
	        StringBuilder builder = new StringBuilder();

	        try {
	            HttpResponse response = httpClient.execute(httpGet);
	            StatusLine statusLine = response.getStatusLine();
	            int statusCode = statusLine.getStatusCode();
	            // Only a 200 reply is read; any other status leaves the builder empty.
	            if (statusCode == 200) {
	                HttpEntity entity = response.getEntity();
	                InputStream content = entity.getContent();
	                BufferedReader reader = 
	                  new BufferedReader(new InputStreamReader(content));

	                String line;
	                while ((line = reader.readLine()) != null) {
	                        // Line ends are dropped and lines are joined directly, so a reply
	                        // "OK\nsent" becomes "OKsent" and still passes the caller's "OK" test.
	                        builder.append(line);
	                        
	                }
	            } else {
	            	
	                Log.e("LogSolvedWords", "Failed to send email");

	            }

	        } catch (ClientProtocolException e) {
	    		Log.e("LogSolvedWords", "Error en conectar con servicio. Mensaje:"+e.getMessage());
	    		e.printStackTrace();
	        } catch (IOException e) {
	    		Log.e("LogSolvedWords", "Error en conectar con servicio. Mensaje:"+e.getMessage());
	    		e.printStackTrace();
	        } finally {
	        	httpClient.getConnectionManager().shutdown();
	        }


	        return builder.toString();

	    }

	    
       
}
