/*
 * Downloads advanced-search results as JSON from a web service and lists them in one of two
 * orders, by points or by length, switched with two buttons. onCreate calls metodoPrincipal, which
 * reads the caracteres, comodines and patron extras and the Language preference. It fetches the
 * response with conectarConServicioWeb and parses it into datosPuntos and datosLongitud. Both
 * lists are built once; recargar then swaps which one the IconListViewAdapter shows, following
 * bSwitchButton. Parse errors become rows reading Error, and any exception escaping
 * metodoPrincipal shows an error dialog instead.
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
import java.io.UnsupportedEncodingException;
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

// Clase interfaz con el botón Puntos/Longitud.
public class AdvancedSolution extends ListActivity{	
	
	/**
	 * True while the length list is shown, which is the starting state; each of the two buttons
	 * only acts when it would change this value.
	 */
	private boolean bSwitchButton=true; //Estado del botón Puntos/Longitud
	
	//Adaptadores y datos
	private AdvancedSolution.IconListViewAdapter m_adapter; 	
	/**
	 * Rows parsed from resultadoPuntos; filled once in metodoPrincipal and reused by every
	 * recargar.
	 */
	private ArrayList<Linea> datosPuntos;
	/**
	 * Rows parsed from resultadoLongitud, where header entries carry only the cabecera text with
	 * empty word and points.
	 */
	private ArrayList<Linea> datosLongitud;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.simplesolution);
	    // Anything thrown by metodoPrincipal ends here and is shown through the error dialog,
	    // including I/O failures from the request and a null extras bundle.
	    try{
    		metodoPrincipal();
    	}
    	catch (Exception e) {
    		Log.e("LogSolvedWords","Error en metodoPrincipal de AdvancedSolution. Mensaje:"+e.getMessage());
    		e.printStackTrace();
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
	
	//Método principal (llamado en onCreate)
	public void metodoPrincipal() throws ClientProtocolException, IOException{
    	
    	//Boton de volver para cerrar y volver a la ventana anterior
        Button botonVolver = (Button)findViewById(R.id.volver);
        // The back button is wired before any step that can throw, so it still closes the screen
        // if the request or the parsing later fails.
        botonVolver.setOnClickListener(new View.OnClickListener() {         
            public void onClick(View v) {  
            	Log.i("LogSolvedWords","Entra a cerrar boton");
	            finish();
            }
        });
        
        //Se recoge el mensaje con los datos a través de los Extras
        Bundle extras = getIntent().getExtras();
    	String caracteres = extras.getString("caracteres");
    	// getInt gives 0 when the comodines extra is absent.
    	int comodines = extras.getInt("comodines");                
        
        //Se recoge el idioma de las preferencias
        SharedPreferences preferencias = getSharedPreferences("PreferenciasSolvedWorld",Context.MODE_PRIVATE); 
        String language = preferencias.getString("Language", "ENG"); //Por defecto "ENG"
        
        String patron = extras.getString("patron");
        
        // An empty string comes back when the server answers with a status other than 200, which
        // leaves both lists empty below.
        String mensaje = conectarConServicioWeb(caracteres,Integer.toString(comodines), patron,language);
        Log.i("LogSolvedWords","Mensaje obtenido:"+mensaje);
        
        datosPuntos = new ArrayList<Linea>();
	    datosLongitud = new ArrayList<Linea>();
	    
	    Button buttonLongitud = (Button)findViewById(R.id.buttonLongitud);
        buttonLongitud.setOnClickListener(new View.OnClickListener() {         
            public void onClick(View v) {  
            	// Shows the length list; the pressed background moves to this button and the
            	// points button gets the normal one.
            	if (!bSwitchButton){  
            		bSwitchButton=true;
            		
            		Button buttonPuntos = (Button)findViewById(R.id.buttonPuntos);
            		buttonPuntos.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_redondo_boton));
            		Button buttonLongitud = (Button)findViewById(R.id.buttonLongitud);
            		buttonLongitud.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_redondo_boton_apretado));
            		recargar();
            	}
            }
        });
        
        Button buttonPuntos = (Button)findViewById(R.id.buttonPuntos);
        buttonPuntos.setOnClickListener(new View.OnClickListener() {         
            public void onClick(View v) {  
            	// Shows the points list and marks the points button pressed; a tap while it is
            	// already selected does nothing.
            	if (bSwitchButton){  
            		bSwitchButton=false;
            		
            		Button buttonPuntos = (Button)findViewById(R.id.buttonPuntos);
            		buttonPuntos.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_redondo_boton_apretado));
            		Button buttonLongitud = (Button)findViewById(R.id.buttonLongitud);
            		buttonLongitud.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_redondo_boton));
            	
            		recargar();
            	}
            }
        });
        
        
   
	    try {
	    	// An empty or blank response skips parsing, so both lists stay empty and the list
	    	// shows no rows.
	    	if (mensaje.trim().length()>0){
		    	
		    	// Expected shape: an array whose first element has a respuesta object holding
		    	// mensaje, resultadoPuntos and resultadoLongitud; a missing key throws and is
		    	// caught by the outer handlers below.
		    	JSONArray json = new JSONArray(mensaje);
		    	JSONObject jsonCabecera = json.getJSONObject(0).getJSONObject("respuesta");
		    	String mensajeRespuesta = jsonCabecera.getString("mensaje");
		    	Log.i("LogSolvedWords","Mensaje:"+mensajeRespuesta);
		    	
		    	JSONObject jsonResultadoPuntos = jsonCabecera.getJSONObject("resultadoPuntos");		    	
		    	// cuantos is only logged; the number of rows comes from the elementos array.
		    	String cuantos = jsonResultadoPuntos.getString("cuantos");
		    	Log.i("LogSolvedWords","Cuantos:"+cuantos);
		    	
		    	JSONObject jsonResultadoLongitud = jsonCabecera.getJSONObject("resultadoLongitud");		    	
		    	Log.i("LogSolvedWords","Llega");
		    	
		    	// Each result list has its own try, so a failure in the points list still lets the
		    	// length list load, with an Error row appended to the one that failed.
		    	try{
			    	JSONArray jsonPuntos = jsonResultadoPuntos.getJSONArray("elementos");
			    	
			    	//Se sacan las palabras del JSON
		            for (int i = 0; i < jsonPuntos.length(); i++) {
		                String palabra = jsonPuntos.getJSONObject(i).getString("palabra");
		                String puntos = jsonPuntos.getJSONObject(i).getString("puntos");
		                // Points entries have no header, so the third field is left empty.
		                datosPuntos.add(new Linea(palabra,puntos,""));     
		            }
		    	}
		    	catch (JSONException e){
		    		datosPuntos.add(new Linea("Error",e.getMessage(),""));
		    		Log.e("LogSolvedWords","ErrorJSONExcepion:"+e.getMessage());
		    	}
		    	catch (Exception e) {
		    		datosPuntos.add(new Linea("Error",e.getMessage(),""));
		            Log.e("LogSolvedWords","Error:"+e.getMessage());
		    	}
		    	
		    	try{
			    	JSONArray jsonLongitud = jsonResultadoLongitud.getJSONArray("elementos");
			    	
			    	//Se sacan las palabras del JSON
		            for (int i = 0; i < jsonLongitud.length(); i++) {
		            	String palabra="";
		            	String puntos="";
		            	String cabecera="";
		                // isNull is true when palabra is absent or JSON null, which marks a header
		                // entry: its cabecera text is kept and word and points stay empty.
		                if (jsonLongitud.getJSONObject(i).isNull("palabra")==false){		                	
		                    palabra = jsonLongitud.getJSONObject(i).getString("palabra");
		                    puntos = jsonLongitud.getJSONObject(i).getString("puntos");
		                }
		                else{
		                	cabecera = jsonLongitud.getJSONObject(i).getString("cabecera");                	
		                }
		            	datosLongitud.add(new Linea(palabra,puntos,cabecera));     
		            }
		    	}
		    	catch (JSONException e){
		    		datosLongitud.add(new Linea("Error",e.getMessage(),""));
		    		Log.e("LogSolvedWords","ErrorJSONExcepion:"+e.getMessage());
		    	}
		    	catch (Exception e) {
		    		datosLongitud.add(new Linea("Error",e.getMessage(),""));
		            Log.e("LogSolvedWords","Error:"+e.getMessage());
		    	}
		    }
	    }
	    catch (JSONException e){
		    datosPuntos.add(new Linea("Error",e.getMessage(),""));
		    datosLongitud.add(new Linea("Error",e.getMessage(),""));
		    Log.e("LogSolvedWords","ErrorJSONExcepion:"+e.getMessage());
		}
	    catch (Exception e) {
	    	datosPuntos.add(new Linea("Error",e.getMessage(),""));
	    	datosLongitud.add(new Linea("Error",e.getMessage(),""));
	        Log.e("LogSolvedWords","Error:"+e.getMessage());
		}

		// The adapter starts with changeDatas false and therefore displays its second list, here
		// datosLongitud, matching bSwitchButton being true.
		m_adapter = new AdvancedSolution.IconListViewAdapter(this,R.layout.advancedlist,datosPuntos,datosLongitud);
	    setListAdapter(m_adapter);   
	}
	
	/**
	 * Builds a fresh adapter on each switch instead of toggling the old one. A new adapter always
	 * shows its second list, so the points view passes datosPuntos as both lists and the length
	 * view passes datosLongitud second.
	 */
	public void recargar(){
		if (bSwitchButton){
			m_adapter = new AdvancedSolution.IconListViewAdapter(this,R.layout.advancedlist,datosPuntos,datosLongitud);
			setListAdapter(m_adapter);
			Log.i("LogSolvedWords","Cambia a lista por puntos");
		}
		else{
			m_adapter = new AdvancedSolution.IconListViewAdapter(this,R.layout.advancedlist,datosPuntos,datosPuntos);
			setListAdapter(m_adapter);
			Log.i("LogSolvedWords","Cambia a lista por longitud");
		}
	}
	
	// Cargar la lista
    public class IconListViewAdapter extends ArrayAdapter<Linea> 
    {
	   private ArrayList<Linea> items;
	   private ArrayList<Linea> items2;
	   /**
	    * Starts false, so a new adapter reads and counts rows from items2 until changeData flips
	    * it.
	    */
	   private boolean changeDatas;
	
	   /**
	    * With this constructor items2 stays null, so rows can only be counted and drawn after
	    * changeData() sets changeDatas true.
	    */
	   public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<Linea> items) {
	            super(context, textViewResourceId, items);
	            this.items = items;
	    }
	   
	   public IconListViewAdapter(Context context, int textViewResourceId, ArrayList<Linea> items, ArrayList<Linea> items2) {
           super(context, textViewResourceId, items);
           this.items = items;
           this.items2 = items2;
	   }
	   
	   // Cambiar de izq a derecha
	   public void changeData(){
		   // Each call flips the source list; the caller must then call notifyDataSetChanged for
		   // the list to redraw.
		   changeDatas=!changeDatas;
	   }
	
	   // Cuenta la lista de la que getView lee las filas
	   @Override
	   public int getCount() {
		   // Overridden because the ArrayAdapter superclass only knows items; without it the row
		   // count would not follow the list chosen by changeDatas.
		   return changeDatas ? items.size() : items2.size();
	   }
	
	   @Override
	   public View getView(int position, View convertView, ViewGroup parent) {
	            View v = convertView;
	            // Rows are recycled: a null convertView means no old row is available, so a new
	            // one is inflated from advancedlist without attaching it to parent.
	            if (v == null){ 
	                    LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    v = vi.inflate(R.layout.advancedlist, null);
	            }
	            
	            Linea o;
	            
	            if (changeDatas){
	            	o= items.get(position);
	            }
	            else{
	            //PUNTOS o LONGITUD
	            	o= items2.get(position);
	            }
	            
	            if (o != null) {
	                    TextView palabra = (TextView) v.findViewById(R.id.listpalabra);
	                    TextView puntuacion = (TextView) v.findViewById(R.id.listpuntuacion);
	                    RelativeLayout cabeceraFila = (RelativeLayout)v.findViewById(R.id.cabeceraFila);
	                     
	                    // Headers paint the row blue and hide the score, while normal rows reset
	                    // to white with the score visible; the reset is needed because a recycled
	                    // view may last have shown a header.
	                    if (o.isCabecera()){
	                    	if (palabra != null) {
		                    	palabra.setText(o.getCabecera());
		                    	puntuacion.setVisibility(View.GONE);
		                    	puntuacion.setText("      ");
		                    	cabeceraFila.setBackgroundColor(Color.BLUE);
	                    	}
	                    }
	                    else{
	                    	cabeceraFila.setBackgroundColor(Color.WHITE);
		                    if (palabra != null) {
	                    		palabra.setText(o.getPalabra());                            
	                    	}
		                    if(puntuacion != null){
		                            puntuacion.setText(o.getPuntos());
		                            puntuacion.setVisibility(View.VISIBLE);
		                    }
	                    }
	            }
	            return v;
	   }
    }
    
    /**
     * Sends one GET with all four values URL-encoded as query parameters and returns the body with
     * its lines joined without separators. Exceptions from execute or reading propagate to the
     * caller after the finally block shuts down the connection manager.
     */
    public String conectarConServicioWeb(String caracteres, String comodines, String patron,String language) throws ClientProtocolException, IOException{
    	StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet("http://www.solver-host.example/apalabrados/index.php?caracteres="+codificar(caracteres)+"&comodines="+codificar(comodines)+"&idioma="+codificar(language)+"&patron="+codificar(patron));
		
		try {
			HttpResponse response = client.execute(get);
		
			StatusLine status = response.getStatusLine();
		
			if(status.getStatusCode() == 200){
			    HttpEntity entity = response.getEntity();
			    InputStream content = entity.getContent();
		    
			    // InputStreamReader without a charset decodes the body with the platform default
			    // charset.
			    BufferedReader reader = new BufferedReader(new InputStreamReader(content));
			    String line;
		    
			    while((line = reader.readLine()) != null){
			        builder.append(line);
			    }
			} else{
			   Log.e("LogSolvedWords", "Failed to download file");
			}
		} finally {
			client.getConnectionManager().shutdown();
		}
		return builder.toString();
    }
    
    // Codifica un parámetro para la URL de consulta
    private static String codificar(String valor) throws UnsupportedEncodingException {
    	// A null value is sent as the text null rather than omitted; other values are
    	// form-encoded, so for example "a b" becomes "a+b".
    	return valor == null ? "null" : URLEncoder.encode(valor, "UTF-8");
    }
}
