/*
 * Maps animation progress onto a cosine ease curve: cos((t+1)π)/2 + 0.5 gives 0 at 0, 0.5 at 0.5
 * and 1 at 1, moving slowest near both ends.
 */
package com.ralbetec.swss.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class AccelDecelInterpolator implements Interpolator {

    public AccelDecelInterpolator() {

    }

    //Constructor required to inflate custom interpolator from XML
    public AccelDecelInterpolator(Context context, AttributeSet attrs) {

    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
