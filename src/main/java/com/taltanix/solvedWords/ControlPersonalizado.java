/*
 * Activity whose onCreate only runs the base implementation and sets no content view of its own.
 */
package com.taltanix.solvedWords;

import android.app.Activity;
import android.os.Bundle;

public class ControlPersonalizado extends Activity {

    private ButtonSwitch ctlColor;    
 
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
        }
