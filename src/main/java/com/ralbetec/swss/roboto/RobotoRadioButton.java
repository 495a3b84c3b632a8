/*
 * RadioButton that replaces its typeface with a Roboto asset selected by the weight and style XML
 * attributes, using REGULAR when either is absent, and turns on anti-aliased, subpixel text.
 */
package com.ralbetec.swss.roboto;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Utils;

public class RobotoRadioButton extends RadioButton {

    public RobotoRadioButton(Context context) {
        super(context);
        // The first two constructors pass the platform radioButtonStyle as the default style
        // attribute, so a theme's radio button style can supply weight and style.
        init(context, null, android.R.attr.radioButtonStyle);
    }

    public RobotoRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, android.R.attr.radioButtonStyle);
    }

    public RobotoRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoRadioButton, defStyle, 0);

        RobotoFont.Weight weight = Utils.getEnum(a, R.styleable.RobotoRadioButton_weight, RobotoFont.Weight.values(), RobotoFont.Weight.REGULAR);

        RobotoFont.Style style = Utils.getEnum(a, R.styleable.RobotoRadioButton_style, RobotoFont.Style.values(), RobotoFont.Style.REGULAR);

        // The typeface set by the superclass is read first, so its bold and italic flags carry
        // over into the chosen file.
        setTypeface(RobotoFont.getTypeface(context, weight, style, getTypeface()));
        RobotoFont.configureRobotoPaintFlags(getPaint());

        a.recycle();
    }

}
