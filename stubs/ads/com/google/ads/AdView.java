// Stand-in for the old ad SDK's banner (not served by any registry): an empty, grey area of the
// banner's size. It loads no ads and makes no network call.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float densidad = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.ancho * densidad));
		setMinimumHeight((int) (size.alto * densidad));
		setBackgroundColor(Color.LTGRAY);
	}

	// A banner measures to its ad size, within what the parent allows.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
	}

	// The stand-in holds no ad, so there is nothing to release.
	public void destroy() {
	}
}
