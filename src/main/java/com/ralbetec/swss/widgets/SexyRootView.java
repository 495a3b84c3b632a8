/*
 * A frame layout that takes over the top system inset on KitKat and later. It pads the action bar
 * backer and the drawer topper down by the top inset. It then passes the superclass insets with
 * the top set to zero, so only the other sides are fitted there. Earlier versions pass the insets
 * on unchanged.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Utils;

public class SexyRootView extends FrameLayout {
    public SexyRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (Utils.isAtLeastKitKat()) {
            // When the top inset is zero, the existing padding of both views is left as it is.
            if (insets.top != 0) {
                getActionbarColorBacker().setPadding(0, insets.top, 0, 0);
                getDrawerTopper().setPadding(0, insets.top, 0, 0);
            }

            // Create a new insets object that consumes the top, but not the bottom.
            final Rect topless = new Rect(insets);
            topless.top = 0;
            return super.fitSystemWindows(topless);
        } else {
            return super.fitSystemWindows(insets);
        }
    }

    private View getActionbarColorBacker() {
        return findViewById(R.id.action_bar_color_backer);
    }

    private View getDrawerTopper() {
        return findViewById(R.id.drawer_topper);
    }
}
