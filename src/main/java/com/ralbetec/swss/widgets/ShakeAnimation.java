/*
 * Shakes a view sideways between -10 and +10 pixels, three sine cycles from the interpolator in
 * 400 ms, ending where it started.
 */
package com.ralbetec.swss.widgets;

import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * A short horizontal shake that flags an input error.
 */
public class ShakeAnimation extends TranslateAnimation {
	private static final float DISTANCE = 10f;
	private static final long DURATION = 400;
	private static final float CYCLES = 3;

	public ShakeAnimation() {
		super(0, DISTANCE, 0, 0);
		setDuration(DURATION);
		setInterpolator(new CycleInterpolator(CYCLES));
	}
}
