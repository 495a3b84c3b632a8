/*
 * Marks an IcsSpinner as in error during an animation. It sets the error flag on its
 * WonderHintAdapter when the animation starts and clears it when it ends.
 */
package com.ralbetec.swss.widgets;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralbetec.swss.adapters.WonderHintAdapter;
import com.ralbetec.swss.utils.Utils;

public class ShakeAnimationSpinnerListener extends EmptyAnimationListener {
    private final IcsSpinner spinner;

    public ShakeAnimationSpinnerListener(ViewGroup viewGroup) {
        // The group's second child, at index 1, must be an IcsSpinner, or this cast fails.
        this.spinner = (IcsSpinner) viewGroup.getChildAt(1);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Utils.vibrate(spinner.getContext());
        ((WonderHintAdapter) spinner.getAdapter()).setError(true);
        // Setting the same adapter again makes the spinner rebuild its views, so the flag change
        // is shown.
        spinner.setAdapter(spinner.getAdapter());
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ((WonderHintAdapter) spinner.getAdapter()).setError(false);
        spinner.setAdapter(spinner.getAdapter());
    }
}
