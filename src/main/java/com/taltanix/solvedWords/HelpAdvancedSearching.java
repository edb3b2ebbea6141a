/*
 * Help screen for advanced searching. It loads its help layout and sets up a back button that
 * calls finish(), which returns to the screen beneath it.
 */
package com.taltanix.solvedWords;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class HelpAdvancedSearching extends Activity {
	


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayuda_advanced_searching);
		
		Log.i("LogSolvedWords", "Cargando el ayuda de advanced searching");
		
		Button botonVolver = (Button)
		findViewById(R.id.volver);
		
		// Only this button is given a listener; the help content itself comes from the layout.
		botonVolver
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						finish(); //cerramos esta pantalla
					}
				});
		
	}

}
