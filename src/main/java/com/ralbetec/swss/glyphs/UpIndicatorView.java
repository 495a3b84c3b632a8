/*
 * Image view whose picture is a DrawerArrowDrawable created in the constructor; flipTo animates
 * that drawable toward a requested ActionbarTitleButton mode.
 */
package com.ralbetec.swss.glyphs;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralbetec.swss.enums.ActionbarTitleButton;

public class UpIndicatorView extends ImageView {
    private final boolean canUseAnimators = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    private final DrawerArrowDrawable drawerArrowDrawable;
    private ActionbarTitleButton mode;

    public UpIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawerArrowDrawable = new DrawerArrowDrawable(context);
        setImageDrawable(drawerArrowDrawable);
    }

    public void flipTo(ActionbarTitleButton mode) {
        // Mode starts null, so the first call with a non-null mode animates, and a repeat of the
        // stored mode is ignored rather than restarting the animation.
        if (this.mode != mode) {
            this.mode = mode;
            drawerArrowDrawable.animateTo(mode);
        }
    }
}
