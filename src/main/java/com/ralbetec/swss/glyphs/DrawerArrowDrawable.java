package com.ralbetec.swss.glyphs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.ActionbarTitleButton;

/**
 * The action bar's title indicator: three bars for MENU, a left arrow for UP. Each bar's ends move
 * in a straight line between the two shapes as the progress runs from 0 (menu) to 1 (arrow).
 */
public class DrawerArrowDrawable extends Drawable {
	private static final long ANIMATION_DURATION = 300;
	private static final float SIN_45 = (float) Math.sin(Math.PI / 4);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float barSize;
	private final float gapBetweenBars;
	private final float thickness;
	private final float middleBarArrowSize;
	private final float topBottomBarArrowSize;
	private final int size;

	private float progress;
	private ValueAnimator animator;

	public DrawerArrowDrawable(Context context) {
		Resources res = context.getResources();
		barSize = res.getDimension(R.dimen.barSize);
		gapBetweenBars = res.getDimension(R.dimen.gapBetweenBars);
		thickness = res.getDimension(R.dimen.thickness);
		middleBarArrowSize = res.getDimension(R.dimen.middleBarArrowSize);
		topBottomBarArrowSize = res.getDimension(R.dimen.topBottomBarArrowSize);
		size = res.getDimensionPixelSize(R.dimen.drawableSize);

		// White reads on the coloured action bar.
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(thickness);
	}

	/**
	 * Animates to the arrow for UP and to the bars for anything else.
	 */
	public void animateTo(ActionbarTitleButton mode) {
		float target = mode == ActionbarTitleButton.UP ? 1f : 0f;
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(progress, target);
		animator.setDuration(ANIMATION_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (Float) animation.getAnimatedValue();
				invalidateSelf();
			}
		});
		animator.start();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float cx = bounds.exactCenterX();
		float cy = bounds.exactCenterY();
		float p = progress;

		float barOffset = gapBetweenBars + thickness;
		float tipX = cx - middleBarArrowSize / 2;
		float headX = tipX + topBottomBarArrowSize * SIN_45;
		float headY = topBottomBarArrowSize * SIN_45;

		// Middle bar: a full-width bar becomes the arrow's shaft.
		canvas.drawLine(
				lerp(cx - barSize / 2, tipX, p), cy,
				lerp(cx + barSize / 2, cx + middleBarArrowSize / 2, p), cy,
				paint);
		// Top and bottom bars become the arrow's two heads, meeting at the tip.
		canvas.drawLine(
				lerp(cx - barSize / 2, tipX, p), lerp(cy - barOffset, cy, p),
				lerp(cx + barSize / 2, headX, p), lerp(cy - barOffset, cy - headY, p),
				paint);
		canvas.drawLine(
				lerp(cx - barSize / 2, tipX, p), lerp(cy + barOffset, cy, p),
				lerp(cx + barSize / 2, headX, p), lerp(cy + barOffset, cy + headY, p),
				paint);
	}

	private static float lerp(float from, float to, float fraction) {
		return from + (to - from) * fraction;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}
}
