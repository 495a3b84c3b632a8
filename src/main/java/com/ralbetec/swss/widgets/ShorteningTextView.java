package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralbetec.swss.R;
import com.ralbetec.swss.roboto.RobotoTextView;

/**
 * A TextView that visually reduces the amount of text it shows when it is short in horizontal space, switching to a
 * short text if one is set and ellipsizing the rest.
 */
public class ShorteningTextView extends RobotoTextView {
    private boolean isShortened;
    private CharSequence shortText;
    // The text last set from outside. onMeasure shortens from it, so more space brings it back.
    private CharSequence fullText;

    public ShorteningTextView(Context context) {
        this(context, null);
    }

    public ShorteningTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShorteningTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShorteningTextView, defStyle, 0);
        // The shortText attribute supplies the short text. It is null when the attribute is absent,
        // and then only ellipsizing applies.
        shortText = a.getText(R.styleable.ShorteningTextView_shortText);
        a.recycle();
    }

    public void setShortText(CharSequence text) {
        shortText = text;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // isShortened is set only while onMeasure puts a shortened text in place.
        if (!isShortened) {
            fullText = getText();
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // A new typeface changes text widths, so measuring again chooses between the full and the
        // short text anew.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compute the desired width of this view
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int width;

        if (modeWidth == MeasureSpec.EXACTLY) {
            // Measured dimensions are the desired dimensions.
            width = sizeWidth;
        }
        else {
            // For AT_MOST or UNSPECIFIED, the larger of the offered size and the minimum width is
            // used.
            width = Math.max(sizeWidth, getSuggestedMinimumWidth());
        }

        CharSequence t = fullText;
        // Clamped at 0 so padding wider than the view never gives a negative width; for example
        // 100 - 60 - 60 gives 0.
        int availableTextWidth = Math.max(0, width - paddingLeft - paddingRight);

        // A spec of 0 means UNSPECIFIED with size 0. In that case the text is left as it is.
        if (widthMeasureSpec != 0) {
            // If the available text space is not something crazy, update the text to match so the super method can make
            // the correct adjustment.

            if (shortText != null) {
                // Check whether the full text fits or not.
                float currentTextLength = getPaint().measureText(t.toString());
                // Only the full text is compared with the space. The short text may still be
                // ellipsized below.
                if (currentTextLength > availableTextWidth) {
                    // The text won't fit. Use the short text instead.
                    t = shortText;
                }
            }

            // Ellipsize the text.
            t = TextUtils.ellipsize(t, getPaint(), availableTextWidth, getEllipsize()).toString();
            // The shown text changes only when it differs, so a measure does not ask for another
            // layout. Later measures start again from the full text.
            if (!TextUtils.equals(t, getText())) {
                isShortened = true;
                setText(t);
                isShortened = false;
            }
        }

        // super measures the already shortened text, so the resulting size fits what is shown.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
