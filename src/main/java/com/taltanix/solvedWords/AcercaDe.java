/*
 * Shows the about screen from the acerca layout and closes it, returning to the screen that opened
 * it, when the volver button is tapped.
 */
package com.taltanix.solvedWords;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class AcercaDe extends Activity  {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acerca);
        Log.i("LogSolvedWords","Cargando el acerca de");
        Button boton = (Button)findViewById(R.id.volver);
        // finish() only ends this activity, so the previous screen in the back stack is shown
        // again.
        boton.setOnClickListener(new View.OnClickListener() {
               
                public void onClick(View v) {
	                finish();
                 }
              });         
    }
}
