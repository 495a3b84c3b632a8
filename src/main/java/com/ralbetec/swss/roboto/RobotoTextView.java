/*
 * Renders the text in a Roboto weight and style chosen in XML. The two-argument constructor passes
 * the platform's default text view style on, then init reads both enum attributes, falling back to
 * REGULAR, and applies the matching typeface and Roboto paint flags.
 */
package com.ralbetec.swss.roboto;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Utils;

/**
 * A TextView drawn in the Roboto weight and style given by its XML attributes.
 */
public class RobotoTextView extends TextView {

	public RobotoTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView, defStyle, 0);

		// An attribute value is an enum ordinal; an absent or out-of-range value gives REGULAR,
		// for weight and style alike.
		RobotoFont.Weight weight = Utils.getEnum(a, R.styleable.RobotoTextView_weight, RobotoFont.Weight.values(), RobotoFont.Weight.REGULAR);
		RobotoFont.Style style = Utils.getEnum(a, R.styleable.RobotoTextView_style, RobotoFont.Style.values(), RobotoFont.Style.REGULAR);
		a.recycle();

		// The current typeface, as the superclass constructor left it, goes along with the chosen
		// weight and style.
		setTypeface(RobotoFont.getTypeface(context, weight, style, getTypeface()));
		RobotoFont.configureRobotoPaintFlags(getPaint());
	}
}
