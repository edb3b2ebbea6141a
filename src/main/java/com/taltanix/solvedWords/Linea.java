package com.taltanix.solvedWords;

import android.util.Log;

/**
 * Clase para representar una linea de información. Contienen cada una de ellas una palabra, los puntos y además una cabecera. 
 * La cabecera representa el tamaño de la palabra.
 *
 */
public class Linea{
	/**
	 * Any of these three fields may be null; the getters call trim() and throw
	 * NullPointerException on null.
	 */
	private String palabra;
	private String puntos;
	private String cabecera;
	
	
	public Linea(String iPalabra, String iPuntos, String iCabecera){
	
		    this.palabra = iPalabra;
		    this.puntos = iPuntos;
		    this.setCabecera(iCabecera);
	}
	
	/**
	 * @return the palabra
	 */
	public String getPalabra() {
		return palabra.trim();
	}
	
	/**
	 * @param iPalabra the palabra to set
	 */
	public void setPalabra(String iPalabra) {
		this.palabra = iPalabra;
	}
		
	/**
	 * @return the puntos
	 */
	public String getPuntos() {
		// Example: puntos " 12 " gives "12 puntos".
		return this.puntos.trim()+ " puntos";
	}
	
	/**
	 * @param iPuntos the puntos to set
	 */
	public void setPuntos(String iPuntos) {
		this.puntos = iPuntos;
	}
	
	/**
	 * @return the cabecera
	 */
	public String getCabecera() {
		// Example: cabecera "5" gives "Longitud 5".
		return ("Longitud " + this.cabecera.trim());
	}
	
	/**
	 * @param cabecera the cabecera to set
	 */
	public void setCabecera(String cabecera) {
		this.cabecera = cabecera;
	}	
	
	/**
	 * True only when cabecera has non-blank text; null, "" or "   " give false.
	 */
	public boolean isCabecera()
	{
		boolean resultado=false;
		try{
			if (this.cabecera!=null&&this.cabecera.trim().length()>0)
				resultado=true;
		}catch(Exception e){
			Log.e("LogSolvedWords","Error en vez cabecera. e:"+e.getMessage());
			resultado=false;
		}
		return resultado;
	}
}
