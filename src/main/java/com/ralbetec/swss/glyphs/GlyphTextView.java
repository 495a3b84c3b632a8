/*
 * Text view that shows glyph drawables in its compound drawable slots, one for each side. The
 * constructor reads an optional glyph, its side, a text color list and a shadow flag from XML
 * attributes. The addGlyph overloads all lead to the four-argument form, which builds a
 * GlyphDrawable and writes it into the chosen slot.
 */
package com.ralbetec.swss.glyphs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ralbetec.swss.R;
import com.ralbetec.swss.glyphs.Symbol.Glyph;
import com.ralbetec.swss.roboto.RobotoTextView;
import com.ralbetec.swss.utils.Utils;

public class GlyphTextView extends RobotoTextView {
    private ColorStateList textColorStateList;
    private boolean shadowed;

    public GlyphTextView(final Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.glyphTextViewStyle);
    }

    public GlyphTextView(final Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GlyphTextView, defStyle, 0);
        Glyph glyph = Utils.getEnum(typedArray, R.styleable.GlyphTextView_glyph, Glyph.values(), null);
        GlyphPosition glyphPosition = Utils.getEnum(typedArray, R.styleable.GlyphTextView_glyphPosition, GlyphPosition.values(), GlyphPosition.LEFT);
        // All attribute values are read before recycle; a missing textColor falls back to
        // text_color_primary just below.
        this.textColorStateList = typedArray.getColorStateList(R.styleable.GlyphTextView_android_textColor);
        this.shadowed = typedArray.getBoolean(R.styleable.GlyphTextView_shadowed, false);
        typedArray.recycle();
        if (this.textColorStateList == null) {
            this.textColorStateList = getResources().getColorStateList(R.color.text_color_primary);
        }
        if (glyph != null) {
            addGlyph(glyph, glyphPosition, this.shadowed);
        }
    }

    /**
     * Uses the view's text colors, so the glyph follows the same states as the text. It is never
     * shadowed, whatever the shadowed attribute says.
     */
    public void addGlyph(Glyph glyph, GlyphPosition glyphPosition) {
        addGlyph(glyph, glyphPosition, this.textColorStateList, false);
    }

    public void addGlyph(Glyph glyph, GlyphPosition glyphPosition, boolean shadow) {
        addGlyph(glyph, glyphPosition, this.textColorStateList, shadow);
    }


    public void addGlyph(Glyph glyph, GlyphPosition glyphPosition, ColorStateList colorStateList, boolean shadow) {
        Drawable drawable = null;
        if (glyph != null) {
            drawable = new GlyphDrawable.Builder(getContext())
                    .glyph(glyph)
                    .shadow(shadow)
                    .colorStateList(colorStateList)
                    .build();
        }
        Drawable[] drawables = getCompoundDrawables();
        // The slot index is the GlyphPosition ordinal, which relies on LEFT, TOP, RIGHT, BOTTOM
        // matching the left, top, right, bottom order of getCompoundDrawables. A null glyph
        // empties that slot and the other three are kept.
        drawables[glyphPosition.ordinal()] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Returns null when the slot is empty or holds a drawable that is not a GlyphDrawable.
     */
    public GlyphDrawable getGlyphDrawable(GlyphPosition glyphPosition) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = drawables[glyphPosition.ordinal()];
        if (drawable instanceof GlyphDrawable) {
            return (GlyphDrawable) drawable;
        }
        return null;
    }

    public void removeGlyph(GlyphPosition glyphPosition) {
        addGlyph(null, glyphPosition);
    }

    public void removeAllGlyphs() {
        // Clears all four slots, including drawables not added through addGlyph.
        setCompoundDrawables(null, null, null, null);
    }

    public void addLeftGlyph(Glyph glyph) {
        addGlyph(glyph, GlyphPosition.LEFT);
    }

    public static enum GlyphPosition {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
