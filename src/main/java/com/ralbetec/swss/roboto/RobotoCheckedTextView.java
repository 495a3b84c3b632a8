/*
 * CheckedTextView that swaps in a Roboto asset typeface chosen from the weight and style XML
 * attributes, each falling back to REGULAR, and turns on anti-aliased, subpixel text. All three
 * constructors route to init.
 */
package com.ralbetec.swss.roboto;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Utils;

public class RobotoCheckedTextView extends CheckedTextView {

    public RobotoCheckedTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RobotoCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RobotoCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is 0 from the first two constructors, so no default style attribute is
        // consulted for weight or style.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoCheckedTextView, defStyle, 0);

        RobotoFont.Weight weight = Utils.getEnum(a, R.styleable.RobotoCheckedTextView_weight, RobotoFont.Weight.values(), RobotoFont.Weight.REGULAR);

        RobotoFont.Style style = Utils.getEnum(a, R.styleable.RobotoCheckedTextView_style, RobotoFont.Style.values(), RobotoFont.Style.REGULAR);

        // Passing the current typeface keeps its bold and italic flags, and a bold original
        // selects the Bold file whatever the weight attribute says.
        setTypeface(RobotoFont.getTypeface(context, weight, style, getTypeface()));
        RobotoFont.configureRobotoPaintFlags(getPaint());

        // Recycled only after both enums are read; the TypedArray must not be used afterwards.
        a.recycle();
    }
}
