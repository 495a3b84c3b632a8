/*
 * Draws one glyph character in its own font as a Drawable sized to the glyph's measured width and
 * height. The Builder fills in default color and text size, then calls the private constructor,
 * which sets up the paint and the initial bounds. When the color list is stateful, onStateChange
 * swaps the paint color and asks for a redraw. setIcon and setColor change the glyph or the color
 * in place.
 */
package com.ralbetec.swss.glyphs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ralbetec.swss.R;
import com.ralbetec.swss.glyphs.Symbol.Glyph;

public final class GlyphDrawable extends Drawable {
    private final Context context;
    private final ColorStateList colorStateList;
    private final TextPaint glyphPaint;

    private String text;
    private Glyph glyph;

    private GlyphDrawable(Context context, Glyph glyph, float textSize, ColorStateList colorStateList, boolean shadow) {
        this.context = context;

        this.glyph = glyph;
        this.text = glyph.getGlyphString();
        this.colorStateList = colorStateList;

        this.glyphPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG |
                Paint.SUBPIXEL_TEXT_FLAG);
        // Centered alignment makes the x passed to drawText the horizontal middle of the glyph,
        // which draw relies on.
        this.glyphPaint.setTextAlign(Paint.Align.CENTER);
        this.glyphPaint.setTextSize(textSize);
        this.glyphPaint.setColor(colorStateList.getDefaultColor());
        this.glyphPaint.setTypeface(glyph.getGlyphFont(context.getResources()));
        if (shadow) {
            // Shadow of radius 1 with no horizontal offset and a vertical offset from the dy
            // integer resource.
            glyphPaint.setShadowLayer(1f, 0f, context.getResources().getInteger(R.integer.dy), context.getResources().getColor(R.color.shadowtext_shadow_color));
        }

        // Bounds are set at once because a drawable passed to setCompoundDrawables, as
        // GlyphTextView does, is laid out with the bounds it already has.
        setBounds(0, 0, (int) glyph.getWidth(this.glyphPaint), (int) this.glyph.getHeight(this.glyphPaint));
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) this.glyph.getWidth(this.glyphPaint);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) this.glyph.getHeight(this.glyphPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        float x = bounds.left + bounds.width() / 2;
        // The baseline sits a quarter of the text size below the vertical middle. With bounds
        // 0,0,40,40 and text size 32, x is 20 and y is (40 + 16) / 2 = 28; width / 2 is integer
        // division, so a width of 41 also gives 20.
        float y = bounds.top + (bounds.height() + this.glyphPaint.getTextSize() / 2) / 2;
        canvas.drawText(this.text, x, y, this.glyphPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.glyphPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.glyphPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // The framework calls onStateChange only when this returns true, so a single-color list
        // never changes color through state.
        return this.colorStateList.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int oldColor = this.glyphPaint.getColor();
        // States with no matching entry fall back to the default color; the paint is changed and a
        // redraw requested only when the color actually differs.
        int newColor = this.colorStateList.getColorForState(state, this.colorStateList.getDefaultColor());
        if (newColor != oldColor) {
            this.glyphPaint.setColor(newColor);
            invalidateSelf();
            return true;
        }
        return false;
    }

    public boolean setIcon(Glyph glyph) {
        // Null or the current glyph is ignored and returns false. The typeface is swapped along
        // with the text because each glyph carries its own font.
        if (glyph != null && glyph != this.glyph) {
            this.glyphPaint.setTypeface(glyph.getGlyphFont(this.context.getResources()));
            this.glyph = glyph;
            this.text = glyph.getGlyphString();
            return true;
        }
        return false;
    }

    public Glyph getGlyph() {
        return glyph;
    }

    public boolean setColor(int color) {
        // Sets the paint directly and leaves the color list alone, so a later state change can
        // replace this color with one from the list. Returns true only when the color changed.
        if (this.glyphPaint.getColor() != color) {
            this.glyphPaint.setColor(color);
            return true;
        }
        return false;
    }

    public String getText() {
        return text;
    }

    /**
     * Defaults are black, no shadow, and size -1, which stands for the GLYPH_FONT_SIZE dimension.
     * A color state list, when given, takes precedence over color and colorId.
     */
    public static class Builder {
        private final Context context;
        private Glyph glyph;
        private int color = Color.BLACK;
        private int size = -1;
        private ColorStateList colorStateList;
        private boolean shadow;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder glyph(Glyph glyph) {
            this.glyph = glyph;
            return this;
        }

        public Builder colorId(int colorId) {
            this.color = this.context.getResources().getColor(colorId);
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder shadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder colorStateList(ColorStateList colorStateList) {
            this.colorStateList = colorStateList;
            return this;
        }


        public GlyphDrawable build() {
            // A glyph must be set before build, because the constructor reads it at once. The
            // resolved list and size are stored back in the builder, so a second build reuses them
            // even after a new color call.
            if (this.colorStateList == null) {
                this.colorStateList = ColorStateList.valueOf(this.color);
            }
            if (this.size == -1) {
                this.size = this.context.getResources().getDimensionPixelSize(R.dimen.GLYPH_FONT_SIZE);
            }
            return new GlyphDrawable(this.context, this.glyph, this.size, this.colorStateList, this.shadow);
        }
    }
}
