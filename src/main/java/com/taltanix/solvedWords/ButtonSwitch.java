/*
 * Custom view drawn as two halves, where a tap flips which half is highlighted and flips the data
 * shown by a SimpleSolution.IconListViewAdapter. seleccionado, 0 or 1, picks the highlighted half
 * in onDraw. Each touch-down flips it, redraws, calls changeData and notifyDataSetChanged on the
 * adapter, then notifies the optional listener. setIconListViewAdapter must be called before the
 * first tap, since the adapter is used without a null check.
 */
package com.taltanix.solvedWords;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ButtonSwitch extends View {
	
	/**
	 * 0 highlights the left half (blue with white text) and 1 the right half; any tap moves
	 * between exactly these two values.
	 */
	private int seleccionado=0;
	
	private int elementos;
	private String[] palabras;
	
	public ButtonSwitch(Context context) {
		super(context);
		Log.i("LogSolvedWords","Constructor 1");
	}

	public ButtonSwitch(Context context, AttributeSet ats) {
		super(context, ats);
		Log.i("LogSolvedWords","Constructor 3");
	}

	public ButtonSwitch(Context context, AttributeSet ats, int defaultStyle) {
		super(context, ats, defaultStyle);
		Log.i("LogSolvedWords","Constructor 2");
	}
	
	private ArrayList<Linea> _datos1;
	private ArrayList<Linea> _datos2;
	private SimpleSolution.IconListViewAdapter m_adapter; 
	
	public void setIconListViewAdapter(SimpleSolution.IconListViewAdapter _m_adapter){
		m_adapter = _m_adapter;
	}
	
	public void anyadirArrayList1(ArrayList<Linea> datos1){
		_datos1=datos1;
	}
	
	public void anyadirArrayList2(ArrayList<Linea> datos2){
		_datos2=datos2;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	 int desiredWidth = calcularAncho(widthMeasureSpec);
	   
	 int desiredHeight = calcularAlto(heightMeasureSpec);
	    
	 setMeasuredDimension(desiredWidth, desiredHeight);
	}
	
	/**
	 * Takes the parent's limit for AT_MOST and EXACTLY, and falls back to 100 pixels only when the
	 * spec is UNSPECIFIED.
	 */
	private int calcularAlto(int limitesSpec) {
		int res = 100;	
		int modo = MeasureSpec.getMode(limitesSpec);
		int limite = MeasureSpec.getSize(limitesSpec);
		 
		if (modo == MeasureSpec.AT_MOST) {
			res =limite;
		}
		else if (modo == MeasureSpec.EXACTLY) {
			res = limite;
		}
		return res;
	}

	/**
	 * Same rule as the height, with a fallback of 200 pixels when the spec is UNSPECIFIED.
	 */
	private int calcularAncho(int limitesSpec) {
		int res = 200;
		
		int modo = MeasureSpec.getMode(limitesSpec);
		int limite = MeasureSpec.getSize(limitesSpec);
		 
		if (modo == MeasureSpec.AT_MOST) {
			res =limite;
		}
		else if (modo == MeasureSpec.EXACTLY) {
			res = limite;
		}
		return res;    
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int alto = getMeasuredHeight();
		int ancho = getMeasuredWidth();
	
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.BLUE);
		
		// Base fill, left blue and right yellow; both branches below paint over these same two
		// rectangles.
		canvas.drawRect(0, 0, ancho/2, alto, mPaint); 
		
		// rectángulo 2 (basta con que se pinte en el lado contrario)
		mPaint.setColor(Color.YELLOW);
		canvas.drawRect(ancho/2, 0, ancho, alto, mPaint); 
		
		if (seleccionado==0){
			mPaint.setColor(Color.BLUE);
			canvas.drawRect(0, 0, ancho/2, alto, mPaint); 
			mPaint.setColor(Color.WHITE);
			// Text x positions are offsets from the middle; with a width of 600 the middle is 300,
			// so Texto1 starts at 100 here and at 200 in the other branch, and Texto2 starts at
			// 400 in both.
			canvas.drawText("Texto1", (ancho/2)-200, (alto/2), mPaint);
			
			mPaint.setColor(Color.WHITE);
			canvas.drawRect(ancho/2,0 , ancho, alto, mPaint); 
			mPaint.setColor(Color.BLACK);
			canvas.drawText("Texto2",(ancho/2)+100, (alto/2), mPaint);
			Log.i("LogSolvedWords","Ondraw 1");
		}
		else{
			mPaint.setColor(Color.WHITE);
			canvas.drawRect(0, 0, (ancho/2), alto, mPaint); 
			mPaint.setColor(Color.BLACK);
			canvas.drawText("Texto1", (ancho/2)-100, (alto/2), mPaint);
			
			mPaint.setColor(Color.BLUE);
			canvas.drawRect(ancho/2,0 , ancho, alto, mPaint); 
			mPaint.setColor(Color.WHITE);
			canvas.drawText("Texto2",(ancho/2)+100, (alto/2), mPaint);
			Log.i("LogSolvedWords","Ondraw 2");
		}
	}
	
	private OnClickSwitchSelectedListener listener;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap brings down, move and up events; only the down flips the side.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			// Other actions are consumed without effect, so only the down event of a gesture
			// changes anything.
			return true;
		}
		if (seleccionado==0){
			seleccionado=1;
		}
		else{
			seleccionado=0;
		}
		
		
		// invalidate schedules a new onDraw that uses the updated seleccionado.
		invalidate();

		
		// changeData flips the adapter's source list and notifyDataSetChanged makes the list
		// redraw; both run on every tap.
		m_adapter.changeData();
		m_adapter.notifyDataSetChanged();
		
		// The listener is optional and runs only after the view and the adapter are updated.
		if (listener != null) {
			listener.onSideSelect();
		}
		
		return true;
	}
	
	/**
	 * Only one listener is kept; a new call replaces the previous one, and null removes it.
	 */
	public void setOnSideSelectedListener(OnClickSwitchSelectedListener l) {
		listener = l;
	}
}
