package com.ralbetec.swss.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The library's tab strip; when the pager's adapter implements ColoredSlidingTabs, each tab gets
 * the adapter's background for its position.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {
	private ViewPager pager;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		// Set first: the library's setViewPager calls notifyDataSetChanged.
		this.pager = pager;
		super.setViewPager(pager);
	}

	/**
	 * The library rebuilds and styles the tabs here, so the coloured backgrounds go on afterwards.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		PagerAdapter adapter = pager.getAdapter();
		if (adapter instanceof ColoredSlidingTabs) {
			// The library's only child is the LinearLayout that holds one view per tab.
			ViewGroup tabsContainer = (ViewGroup) getChildAt(0);
			for (int i = 0; i < tabsContainer.getChildCount(); i++) {
				tabsContainer.getChildAt(i).setBackgroundDrawable(
						((ColoredSlidingTabs) adapter).getTabSelector(i));
			}
		}
	}
}
