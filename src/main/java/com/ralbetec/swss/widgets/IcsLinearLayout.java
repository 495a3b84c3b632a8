package com.ralbetec.swss.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base class of the app's divided rows. The platform LinearLayout draws the dividers
 * (setDividerDrawable, setShowDividers) on every supported API level.
 */
public class IcsLinearLayout extends LinearLayout {

	public IcsLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
