/*
 * Single-method callback; implementers react in onSideSelect, which takes and returns nothing.
 */
package com.taltanix.solvedWords;

public interface OnClickSwitchSelectedListener 
{ 
    public void onSideSelect(); 
    
}
