package com.ralbetec.swss.roboto;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Text span that, during measuring and drawing, replaces the paint's typeface with a Roboto asset
 * chosen from a weight and a Typeface style bitmask. The sans-serif family given to the superclass
 * is never applied, because both overrides skip super.
 */
public class RobotoSpan extends TypefaceSpan {
    private static final String FONT_FAMILY = "sans-serif";

    private final Context context;
    private final RobotoFont.Weight weight;
    private final int typefaceStyle;

    RobotoSpan(Context context, RobotoFont.Weight weight, int typefaceStyle) {
        super(FONT_FAMILY);
        this.context = context;
        this.weight = weight;
        this.typefaceStyle = typefaceStyle;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeface(ds);
    }

    /**
     * Measuring must use the same typeface as drawing, or the widths used for layout would not
     * match the drawn glyphs.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeface(paint);
    }

    private void applyCustomTypeface(Paint paint) {

        // Typeface.BOLD_ITALIC sets both bits, so with REGULAR weight it loads
        // Roboto-BoldItalic.ttf, while NORMAL sets neither.
        final boolean isBold = (typefaceStyle & Typeface.BOLD) != 0;
        final boolean isItalic = (typefaceStyle & Typeface.ITALIC) != 0;

        // Style is fixed at REGULAR, so spans never use the Condensed or Slab files.
        final Typeface typeface = RobotoFont.getTypeface(context, weight, RobotoFont.Style.REGULAR, isBold, isItalic);

        paint.setTypeface(typeface);
        RobotoFont.configureRobotoPaintFlags(paint);
    }

    /**
     * The constructor is package-private, so code outside this package builds spans through these
     * factories, which fill in REGULAR weight or NORMAL style when omitted.
     */
    public static RobotoSpan of(Context context) {
        return new RobotoSpan(context, RobotoFont.Weight.REGULAR, Typeface.NORMAL);
    }

    public static RobotoSpan of(Context context, RobotoFont.Weight weight) {
        return new RobotoSpan(context, weight, Typeface.NORMAL);
    }

    public static RobotoSpan of(Context context, int typefaceStyle) {
        return new RobotoSpan(context, RobotoFont.Weight.REGULAR, typefaceStyle);
    }

    public static RobotoSpan of(Context context, RobotoFont.Weight weight, int typefaceStyle) {
        return new RobotoSpan(context, weight, typefaceStyle);
    }
}
