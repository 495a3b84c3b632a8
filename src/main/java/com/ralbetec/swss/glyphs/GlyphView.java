/*
 * Image view that shows one glyph as a GlyphDrawable and can animate a change of glyph as a card
 * flip around the vertical axis. The constructor reads the glyph, shadow and text color
 * attributes, then setGlyph builds the drawable and installs it. flipTo turns the view out to
 * edge-on, swaps the glyph and turns it back in; below Honeycomb it swaps at once. Setting any
 * other drawable clears the tracked glyph drawable.
 */
package com.ralbetec.swss.glyphs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.glyphs.Symbol.Glyph;
import com.ralbetec.swss.utils.Utils;

public class GlyphView extends ImageView {
    private static final String ROTATION_AXIS = "rotationY";
    /**
     * Length of each half of the flip, so a full flip takes 300 ms.
     */
    private static final int ANIMATION_DURATION = 150; // ms
    private ColorStateList colorStateList;
    private GlyphDrawable glyphDrawable;
    /**
     * Created on the first flip and reused for every later one.
     */
    private AnimatorSet flipSet;
    private Animator flipOut;
    private boolean canUseAnimators;
    private boolean shadowed;

    public GlyphView(Context context, Glyph glyph) {
        // With no attributes the chained constructor first installs the WARNING glyph, which
        // setGlyph then replaces if the glyph differs.
        this(context, (AttributeSet) null);
        setGlyph(glyph);
    }

    public GlyphView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.glyphViewStyle);
    }

    public GlyphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlyphView, defStyle, 0);
        Glyph glyph = Utils.getEnum(typedArray, R.styleable.GlyphView_glyph, Glyph.values(), Glyph.WARNING);

        shadowed = typedArray.getBoolean(R.styleable.GlyphView_shadowed, false);

        this.colorStateList = typedArray.getColorStateList(R.styleable.GlyphView_android_textColor);
        typedArray.recycle();

        // CENTER draws the glyph at its intrinsic size instead of scaling it to the view.
        setScaleType(ScaleType.CENTER);

        if (colorStateList == null) {
            colorStateList = getResources().getColorStateList(R.color.text_color_primary);
        }

        canUseAnimators = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

        setGlyph(glyph, shadowed);
    }

    public boolean setGlyph(Glyph glyph) {
        return setGlyph(glyph, shadowed);
    }

    public boolean setGlyph(Glyph glyph, boolean shadow) {
        // A new drawable is built only when none is tracked or the glyph differs, so a new shadow
        // value for the same glyph returns false and keeps the old drawable.
        if (this.glyphDrawable == null || this.glyphDrawable.getGlyph() != glyph) {
            this.glyphDrawable = new GlyphDrawable.Builder(getContext())
                    .glyph(glyph)
                    .colorStateList(this.colorStateList)
                    .shadow(shadow)
                    .build();
            // Calls super to skip this class's override, which would null the field just set.
            super.setImageDrawable(this.glyphDrawable);
            return true;
        }
        return false;
    }

    public void setGlyphColor(int color) {
        // A glyph drawable must be present. The color replaces the whole color list, so glyphs
        // built later keep it and have no state colors.
        if (this.glyphDrawable.setColor(color)) {
            this.colorStateList = ColorStateList.valueOf(color);
            invalidate();
        }
    }

    public Glyph getGlyph() {
        return this.glyphDrawable != null ? this.glyphDrawable.getGlyph() : null;
    }

    public void setGlyphColorRes(int id) {
        setGlyphColor(getContext().getResources().getColor(id));
    }

    public String getGlyphCharacterAsString() {
        return this.glyphDrawable.getText();
    }

    public void flipTo(final Glyph afterGlyph) {
        if (canUseAnimators) {
            startAnimatorFlip(afterGlyph);
        } else {
            setGlyph(afterGlyph);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A drawable set from outside ends glyph tracking: getGlyph then returns null and the next
        // setGlyph always rebuilds.
        this.glyphDrawable = null;
    }

    private void startAnimatorFlip(final Glyph afterGlyph) {
        if (flipSet == null) {
            // The second half starts edge-on from the opposite side at 90 degrees and decelerates
            // to flat, while flipOut accelerates from flat to -90.
            ObjectAnimator flipIn = ObjectAnimator.ofFloat(this, ROTATION_AXIS, 90f, 0f);
            flipIn.setInterpolator(new DecelerateInterpolator());
            flipIn.setDuration(ANIMATION_DURATION);

            flipOut = ObjectAnimator.ofFloat(this, ROTATION_AXIS, 0f, -90f);
            flipOut.setInterpolator(new AccelerateInterpolator());
            flipOut.setDuration(ANIMATION_DURATION);

            flipSet = new AnimatorSet();
            flipSet.playSequentially(flipOut, flipIn);
        }

        // The glyph is swapped while the view is edge-on, between the two halves of the flip. The
        // listener of an earlier flip is dropped first.
        flipOut.removeAllListeners();
        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                setGlyph(afterGlyph);
            }
        });
        flipSet.start();
    }

}
