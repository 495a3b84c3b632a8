package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ralbetec.swss.R;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.roboto.RobotoTextView;

/**
 * A view that automatically scales the size of text to fit within the bounds
 * of the view.
 */
public class ScalingTextView extends RobotoTextView {

	// Minimum text size for this text view
	private float minTextSize;

	// Text size that is set initially via styling
	private float maxTextSize;

	// Available view width, adjusted for padding
	private int availableWidth;
	// Text will be drawn with its top at this point.
	private float yOffset;
	// Layout used for drawing, rebuilt when dirty.
	private Layout layout;
	// whether or not the layout has been altered
	private boolean dirty = true;

	// Paint used to measure and draw the text.
	private TextPaint textPaint = getTextPaint();
	
	/**
	 * Passed to every BoringLayout this view builds.
	 */
	private boolean includeFontPadding;

	public ScalingTextView(Context context) {
		this(context, null);
	}

	public ScalingTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public ScalingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
			R.styleable.ScalingTextView, defStyle, 0);
		
		// The styled text size becomes the upper bound; autoFit shrinks down from it.
		maxTextSize = getTextSize();
		textPaint.setTextSize(maxTextSize);
		textPaint.setTypeface(getTypeface());
		
		// Falls back to a minimum of 16 px when the attribute is not set.
		minTextSize = a.getDimension(R.styleable.ScalingTextView_minTextSize, 16f);
		includeFontPadding = a.getBoolean(R.styleable.ScalingTextView_android_includeFontPadding, true);
		
		// Apply the styled shadow to the drawing paint.
		getTextPaint().setShadowLayer(
			a.getFloat(R.styleable.ScalingTextView_android_shadowRadius, 0f),
			a.getFloat(R.styleable.ScalingTextView_android_shadowDx, 0f),
			a.getFloat(R.styleable.ScalingTextView_android_shadowDy, 0f),
			a.getColor(R.styleable.ScalingTextView_android_shadowColor, Color.TRANSPARENT));

		// Recycle only after every attribute has been read.
		a.recycle();
	}
	
	@Override
	public void setShadowLayer(float radius, float dx, float dy, int color) {
		super.setShadowLayer(radius, dx, dy, color);
		
		// Keep the drawing paint's shadow in sync
		getTextPaint().setShadowLayer(radius, dx, dy, color);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Any measure pass may change the width, so the text is refitted on the next draw.
		dirty = true;

		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int width;
		int height;

		// Compute the padding, since we have to account for it in order to
		// inform the Layout of the correct wrapping width.
		int left = getPaddingLeft();
		int right = getPaddingRight();
		int top = getPaddingTop();
		int bottom = getPaddingBottom();

		if (widthMode == View.MeasureSpec.EXACTLY) {
			// Parent specified exact size. So we have to fit in that exact size
			width = widthSize;
		} else {
			// Take at least the width offered by the parent
			width = Math.max(widthSize, getSuggestedMinimumWidth());
		}

		if (heightMode == View.MeasureSpec.EXACTLY) {
			// Parent specified exact size
			height = heightSize;
		} else {
			// Let the text flow naturally to determine the text height.
			Layout layout = createLayout(getText().toString(),
				widthSize - left - right);
			// Height comes from laying out the text at the paint's current size, plus vertical
			// padding.
			height = layout.getHeight() + top + bottom;

			// Never go below the suggested minimum height.
			height = Math.max(height, getSuggestedMinimumHeight());
		}

		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
			resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (dirty) {
			autoFit();
		}

		// The drawing paint is separate from TextView's own paint, so the current text colour is
		// copied in before every draw.
		getTextPaint().setColor(getCurrentTextColor());
		
		int saveCount = canvas.save();
		// yOffset already includes the top padding; only the left padding is added here.
		canvas.translate(getPaddingLeft(), yOffset);
		layout.draw(canvas);
		canvas.restoreToCount(saveCount);
	}

	/**
	 * Automatically fit the text. Make it as big as possible and add ellipsis
	 */
	private void autoFit() {
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		availableWidth = getWidth() - paddingLeft - paddingRight;

		// Make it as big as possible.
		float candidateSize = maxTextSize;
		getTextPaint().setTextSize(maxTextSize);

		// Shrinks 1 px at a time and stops at minTextSize even if the text still overflows. With
		// max 24 and min 16, that is at most 8 steps. If max is at or below min, no shrinking
		// happens.
		while (candidateSize > minTextSize && !fits()) {
			candidateSize -= 1;
			getTextPaint().setTextSize(candidateSize);
		}

		// Whatever still overflows at the final size is cut off with an ellipsis.
		String text = TextUtils.ellipsize(getText(), getTextPaint(), availableWidth,
			getEllipsize()).toString();

		layout = createLayout(text, availableWidth);

		int padTop = getPaddingTop();
		int padBottom = getPaddingBottom();
		int actualHeight = getHeight();
		int usableHeight = actualHeight - padTop - padBottom;
		int contentHeight = layout.getHeight();

		// We manually take care of vertical alignment.
		// Only handles up to 1 vertical gravity though.
		switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.CENTER_VERTICAL:
				// The shift binds more loosely than the subtraction, so this halves the free
				// space. Usable 40 and content 20 give 10 + padTop.
				yOffset = (usableHeight - contentHeight >> 1) + padTop;
				break;
			case Gravity.BOTTOM:
				yOffset = actualHeight - padBottom - contentHeight;
				break;
			default:
				yOffset = padTop;
				break;
		}

		dirty = false;
	}

	/** Determines whether the text fits the available width at the current size. */
	private boolean fits() {
		// Measures the whole text as one line against availableWidth.
		return (getTextPaint().measureText(getText().toString()) <= availableWidth);
	}

	/**
	 * Creates a {@link BoringLayout} using the default line spacing multiplier
	 * and addition and taking on the desired alignment and width.
	 */
	private Layout createLayout(String text, int workingWidth) {
		// Make sure there isn't any negative widths
		int availableWidth = Math.max(0, workingWidth);
		Layout.Alignment alignment;

		// Only handles up to 1 horizontal gravity though.
		switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.CENTER_HORIZONTAL:
				alignment = Layout.Alignment.ALIGN_CENTER;
				break;
			case Gravity.RIGHT:
				alignment = Layout.Alignment.ALIGN_OPPOSITE;
				break;
			default:
				alignment = Layout.Alignment.ALIGN_NORMAL;
				break;
		}

		// Use the boring metrics if possible, otherwise the font metrics.
		BoringLayout.Metrics metrics = BoringLayout.isBoring(text, getTextPaint());
		// isBoring returns null for text it cannot lay out simply. Font metrics are then used so
		// make still has line metrics.
		if (metrics == null) {
			metrics = new BoringLayout.Metrics();
			getTextPaint().getFontMetricsInt(metrics);
		}
		
		return BoringLayout.make(text, getTextPaint(), availableWidth,
			alignment, 1.0f, 0.0f, metrics, includeFontPadding);
	}

	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		// requestLayout leads to onMeasure, which marks the layout dirty, so the alignment and
		// yOffset are recomputed.
		requestLayout();
		invalidate();
	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);
		getTextPaint().setTypeface(tf);
		requestLayout();
		invalidate();
	}

	@Override
	public void setTextSize(int unit, float size) {
		// setTextSize(float) comes here too. The size in pixels becomes the new upper bound.
		super.setTextSize(unit, size);
		maxTextSize = getTextSize();
		getTextPaint().setTextSize(maxTextSize);
		dirty = true;
		requestLayout();
		invalidate();
	}

	/** Sets the lower text size limit. */
	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
		// The paint is reset to the maximum so the next autoFit starts shrinking from the upper
		// bound.
		getTextPaint().setTextSize(maxTextSize);
		dirty = true;
		requestLayout();
		invalidate();
	}

	/**
	 * Returns a {@link TextPaint} for calculating which size of text best fits
	 * the view.
	 */
	private TextPaint getTextPaint() {
		// The TextView constructor can call the overridden setters before this class's field
		// initializers run. The paint is therefore created on first use, and the field initializer
		// keeps that same instance.
		if (textPaint == null) {
			textPaint = new TextPaint();
			RobotoFont.configureRobotoPaintFlags(textPaint);
		}
		return textPaint;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Text changes go through a measure pass, which marks the layout dirty for a refit.
		requestLayout();
		invalidate();
	}
}
