/*
 * Shows the words a remote solver returns for the letters and wildcard count sent by
 * SimpleSearching, ordered either by length or by points. metodoPrincipal reads the intent extras
 * and the saved language, fetches the response over HTTP, parses it into two row lists and shows
 * one of them through IconListViewAdapter. The two toggle buttons share the bSwitchButton flag
 * with recargar, which replaces the adapter with one pointing at the chosen list. Any exception
 * that escapes metodoPrincipal, including network failures, is logged and reported in a
 * dismissible dialog.
 */
package com.taltanix.solvedWords;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleSolution extends ListActivity {
	private IconListViewAdapter m_adapter;
	/**
	 * Rows for the length view, in response order: header rows carry only the cabecera text, and
	 * word rows carry only palabra and puntos.
	 */
	private ArrayList<Linea> datosLongitud;
	/**
	 * Rows for the points view, each a word with its points and an empty header.
	 */
	private ArrayList<Linea> datosPuntos;
	/**
	 * Tracks which toggle button is pressed; it starts true to match the first adapter, which
	 * shows datosLongitud.
	 */
	private boolean bSwitchButton = true; //true=longitud, false= puntos
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.simplesolution);
		
		try {
			metodoPrincipal();
		} catch (Exception e) {
			Log.e("LogSolvedWords", "Error en metodoPrincipal de SimpleSolution. Mensaje:" + e.getMessage());
			e.printStackTrace();
			//To show on screen a dialog if any error
			try {
				Log.i("LogSolvedWords", "Iniciando el custom dialog");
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
	
	/**
	 * Needs the "caracteres" string and "comodines" int extras; getExtras returns null when no
	 * extras were sent. patron is always empty here, and the language defaults to "ENG" when the
	 * preference was never saved.
	 */
	public void metodoPrincipal() throws ClientProtocolException, IOException {
		//boton volver
		Button botonVolver =(Button)findViewById(R.id.volver);
		botonVolver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				SimpleSolution.this.finish();
			}
		});
		String caracteres = "";
		int comodines = 0;
		String patron = "";
		String idioma = "ENG";
		
		
		Bundle bundle = getIntent().getExtras();
		caracteres = bundle.getString("caracteres");
		comodines = bundle.getInt("comodines");
		
		SharedPreferences settings = getSharedPreferences("PreferenciasSolvedWorld", Context.MODE_PRIVATE);
		

		idioma = settings.getString("Language", "ENG");
		
		// Runs synchronously on the calling thread. An empty string comes back for a non-200 reply
		// or an empty body, and an I/O failure propagates out to onCreate.
		String mensajeObtenido = conectarConServicioWeb(caracteres, Integer.toString(comodines), patron, idioma);
		
		Log.i("LogSolvedWords", "Mensaje obtenido:" + mensajeObtenido);
		
		// Both lists are created before the JSON is read so that parse failures can still append
		// an Error row to them.
		datosLongitud = new ArrayList<Linea>();
		datosPuntos = new ArrayList<Linea>();
		
		Button buttonLongitud =(Button)findViewById(R.id.buttonLongitud);
		// Does nothing if length is already selected; otherwise it swaps the two button
		// backgrounds and rebuilds the adapter over datosLongitud.
		buttonLongitud.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(bSwitchButton==false){ //Si es falso (si esta con puntos) cambia a longitud
					SimpleSolution.this.bSwitchButton=true;
					Button buttonPuntos =(Button)findViewById(R.id.buttonPuntos);
					buttonPuntos.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_redondo_boton));
					Button buttonLongitud =(Button)findViewById(R.id.buttonLongitud);
					buttonLongitud.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_redondo_boton_apretado));
					recargar();
				}
			}
		});
		Button buttonPuntos =(Button)findViewById(R.id.buttonPuntos);
		// Mirrors the length button: it acts only when length is selected, then shows datosPuntos.
		buttonPuntos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(bSwitchButton==true){ //Si esta en true (esta con longitud) cambia a puntos
					SimpleSolution.this.bSwitchButton=false;
					Button buttonPuntos =(Button)findViewById(R.id.buttonPuntos);
					buttonPuntos.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_redondo_boton_apretado));
					Button buttonLongitud =(Button)findViewById(R.id.buttonLongitud);
					buttonLongitud.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_redondo_boton));
					recargar();
				}
			}
		});
		
		
		try {
			// The expected shape is a JSON array whose first element holds "respuesta" with
			// "mensaje", "resultadoPuntos" ("cuantos" and "elementos") and "resultadoLongitud"
			// ("elementos"). An empty response leaves both lists empty, so the list shows no rows.
			// mensaje and cuantos are only logged.
			if(mensajeObtenido.trim().length()>0){ //Solo si el servicio ha devuelto algo
				JSONArray jArray = new JSONArray(mensajeObtenido);
				JSONObject jElemento = jArray.getJSONObject(0);
				
				
				JSONObject jRespuesta = jElemento.getJSONObject("respuesta");
				String mensajePrin = jRespuesta.getString("mensaje");
				Log.i("LogSolvedWords", "Mensaje:" + mensajePrin);
				
				JSONObject jPuntos = jRespuesta.getJSONObject("resultadoPuntos");
				String cuantosPuntos = jPuntos.getString("cuantos");
				Log.i("LogSolvedWords", "Cuantos:" + cuantosPuntos);
				
				JSONObject jLongitud = jRespuesta.getJSONObject("resultadoLongitud");
				
				Log.i("LogSolvedWords", "Llega");			
		
				try{
					// A failure part way through keeps the rows already added and appends one
					// Error row whose points column holds the exception message. For example, if
					// the third element lacks "puntos", two word rows are followed by the Error
					// row.
					JSONArray jArrayPuntos = jPuntos.getJSONArray("elementos"); //Datos de puntos
					
					int tamanyoPuntos = jArrayPuntos.length();
					for(int i=0;i<tamanyoPuntos;i++){
						String palabraPuntos = jArrayPuntos.getJSONObject(i).getString("palabra");
						String puntos = jArrayPuntos.getJSONObject(i).getString("puntos");
						datosPuntos.add(new Linea(palabraPuntos, puntos, ""));
					}
				}catch (JSONException e) {
					datosPuntos.add(new Linea("Error", e.getMessage(), ""));
					Log.e("LogSolvedWords", "ErrorJSONExcepion:" + e.getMessage());
				}catch (Exception e) {
					datosPuntos.add(new Linea("Error", e.getMessage(), ""));
					Log.e("LogSolvedWords", "Error:" + e.getMessage());
				}
				try{
					JSONArray jArrayLongitud = jLongitud.getJSONArray("elementos"); //Datos de longitud
					
		
					int tamanyoLongitud = jArrayLongitud.length();
					for(int i=0;i<tamanyoLongitud;i++){
						String puntosLongitud="";
						String palabraLongitud="";
						String cabecera="";
						// isNull is true for a missing or JSON-null "palabra", so such an element
						// becomes a header row holding only "cabecera"; other elements become word
						// rows with an empty header.
						if(jArrayLongitud.getJSONObject(i).isNull("palabra")){ //Es cabecera
							cabecera = jArrayLongitud.getJSONObject(i).getString("cabecera");
							
						}else{ //es información
							palabraLongitud = jArrayLongitud.getJSONObject(i).getString("palabra");
							puntosLongitud = jArrayLongitud.getJSONObject(i).getString("puntos");
						}
						
						datosLongitud.add(new Linea(palabraLongitud, puntosLongitud, cabecera));
						
					}
				}catch (JSONException e) {
					datosLongitud.add(new Linea("Error", e.getMessage(), ""));
					Log.e("LogSolvedWords", "ErrorJSONExcepion:" + e.getMessage());
				}catch (Exception e) {
					datosLongitud.add(new Linea("Error", e.getMessage(), ""));
					Log.e("LogSolvedWords", "Error:" + e.getMessage());
				}		
			}
		} catch (JSONException e) {
			datosPuntos.add(new Linea("Error", e.getMessage(), ""));
			datosLongitud.add(new Linea("Error", e.getMessage(), ""));
			Log.e("LogSolvedWords", "ErrorJSONExcepion:" + e.getMessage());
		}catch (Exception e) {
			datosPuntos.add(new Linea("Error", e.getMessage(), ""));
			datosLongitud.add(new Linea("Error", e.getMessage(), ""));
			Log.e("LogSolvedWords", "Error:" + e.getMessage());
		}
		
		
		// Rows, and the row count, come from the second list while changeDatas is false, its
		// initial value.
		m_adapter = new IconListViewAdapter(this, R.layout.advancedlist, datosPuntos, datosLongitud);
	    setListAdapter(m_adapter);
	}
	
	/**
	 * Replaces the adapter instead of flipping changeDatas. With changeDatas left false the
	 * adapter reads its second list, so passing datosLongitud or datosPuntos there picks the view.
	 * The first list is read only when changeDatas is true.
	 */
	public void recargar(){	
		
		if(bSwitchButton==true){ //longitud
			m_adapter = new IconListViewAdapter(this, R.layout.advancedlist, datosPuntos, datosLongitud);
			setListAdapter(m_adapter);
			Log.i("LogSolvedWords", "Llega");
		}else{ //puntos
			m_adapter = new IconListViewAdapter(this, R.layout.advancedlist, datosPuntos, datosPuntos);
			setListAdapter(m_adapter);
			Log.i("LogSolvedWords", "Llega");	
			
		}
		
		
	}
	
	/**
	 * Builds a GET query from the four URL-encoded parameters and returns the body for status 200,
	 * or an empty string for any other status. For example, "abc", "2", "ENG" and "" give
	 * caracteres=abc&comodines=2&idioma=ENG&patron=. String.valueOf turns a null argument into the
	 * text "null".
	 */
	public String conectarConServicioWeb(String caracteres, String comodines, String patron, String idioma) throws ClientProtocolException, IOException{
		
		StringBuilder sb = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet("http://www.wordsolver.example/apalabrados/index.php?caracteres=" + URLEncoder.encode(String.valueOf(caracteres), "UTF-8")
				+ "&comodines=" + URLEncoder.encode(String.valueOf(comodines), "UTF-8")
				+ "&idioma=" + URLEncoder.encode(String.valueOf(idioma), "UTF-8")
				+ "&patron=" + URLEncoder.encode(String.valueOf(patron), "UTF-8"));
		try {
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String linea;
				// readLine drops line breaks, so a multi-line body is joined into one line. JSON
				// parsing is unaffected, since breaks between tokens are only whitespace.
				while ((linea = reader.readLine()) != null) {
					sb.append(linea);
				}
			} else {
				Log.e("LogSolvedWords","Failed to download file");
			}
		} finally {
			// Shutting down the connection manager in finally releases connections whether the
			// request succeeds, gets another status or throws.
			client.getConnectionManager().shutdown();
		}
		return sb.toString();
	}
	
	/**
	 * Shows one of two row lists chosen by changeDatas, for both the count and each row: false,
	 * the initial value, reads items2, and true reads items.
	 */
	public class IconListViewAdapter extends ArrayAdapter<Linea> {

        private ArrayList<Linea> items;
        private ArrayList<Linea> items2;
        private boolean changeDatas;

        public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<Linea> items) {
                super(context, textViewResourceId, items);
                this.items = items;
        }

        public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<Linea> items, ArrayList<Linea> items2) {
            super(context, textViewResourceId, items);
            this.items = items;
            this.items2 = items2;
    	}
        
        public void changeData(){
        	this.changeDatas = !this.changeDatas; 
        }
        
        /**
         * Counts the list that getView reads rows from.
         */
        @Override
        public int getCount() {
        	return this.changeDatas ? items.size() : items2.size();
        }
        
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                // Reuses a recycled row view when the list offers one, and inflates advancedlist
                // only otherwise.
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    
                    v = vi.inflate(R.layout.advancedlist, null);
                    
                }
                Linea o;
                if(this.changeDatas){
                	o = items.get(position);
                }else{
                	o = items2.get(position);
                }
                if (o != null) {
                		TextView palabra = (TextView) v.findViewById(R.id.listpalabra);
                		TextView puntuacion = (TextView) v.findViewById(R.id.listpuntuacion);
                        RelativeLayout cabeceraFila = (RelativeLayout) v.findViewById(R.id.cabeceraFila);
                        
                        // A recycled view may come from either kind of row, so each branch sets
                        // the background and points visibility it needs: blue with points hidden
                        // for headers, white with points shown for words.
                        boolean cabecera = o.isCabecera();
                        if(cabecera){
                        	if (palabra != null) {
                        		 palabra.setText(o.getCabecera());
                        		 puntuacion.setVisibility(View.GONE);
                        		 puntuacion.setText("      ");
                                 cabeceraFila.setBackgroundColor(Color.BLUE);
                        	}
                        }else{
                        	cabeceraFila.setBackgroundColor(Color.WHITE);
                        	if (palabra != null) {
                       		 palabra.setText(o.getPalabra());
                       	 
                    		 }
                        	
                        	if (puntuacion != null) {
                                puntuacion.setText(o.getPuntos());
                                puntuacion.setVisibility(View.VISIBLE);
                        	}
                        }
                        
                }
                return v;
        }
	}
	
}
