/*
 * Gives spanned text a drop shadow whose radius, offsets and colour are fixed at construction.
 */
package com.ralbetec.swss.utils;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws the spanned text with a drop shadow.
 */
public class ShadowSpan extends CharacterStyle {
	private final float radius;
	private final float dx;
	private final float dy;
	private final int color;

	public ShadowSpan(float radius, float dx, float dy, int color) {
		this.radius = radius;
		this.dx = dx;
		this.dy = dy;
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		// On the platform's Paint, a radius of 0 removes the shadow layer.
		tp.setShadowLayer(radius, dx, dy, color);
	}
}
