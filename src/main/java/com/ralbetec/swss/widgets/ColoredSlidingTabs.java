package com.ralbetec.swss.widgets;

import android.graphics.drawable.Drawable;

/**
 * Implemented by a pager adapter whose tabs in PagerSlidingTabStrip get their own backgrounds.
 */
public interface ColoredSlidingTabs {
	/**
	 * A new background drawable for the tab at this position; each tab needs its own instance.
	 */
	Drawable getTabSelector(int position);
}
