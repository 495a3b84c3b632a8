/*
 * Marks a TextView as in error for the length of an animation. When the animation starts, it
 * vibrates and sets both text and hint colours to the error colour list. When it ends, it restores
 * the colour lists taken in the constructor.
 */
package com.ralbetec.swss.widgets;

import android.content.res.ColorStateList;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Utils;

public class ShakeAnimationListener extends EmptyAnimationListener {
    private final TextView view;
    private final ColorStateList originalTextColorStateList;
    private final ColorStateList originalHintColorStateList;

    public ShakeAnimationListener(TextView view) {
        this.view = view;
        // Both colour lists are taken when the listener is built. Any colour change made to the
        // view after that is overwritten when the animation ends.
        this.originalTextColorStateList = view.getTextColors();
        this.originalHintColorStateList = view.getHintTextColors();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Utils.vibrate(view.getContext());
        view.setTextColor(view.getResources().getColorStateList(R.color.text_color_error));
        view.setHintTextColor(view.getResources().getColorStateList(R.color.text_color_error));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setTextColor(originalTextColorStateList);
        view.setHintTextColor(originalHintColorStateList);
    }
}
