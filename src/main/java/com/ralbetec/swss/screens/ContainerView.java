package com.ralbetec.swss.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ralbetec.swss.R;

import flow.Flow;

/**
 * Hosts the current screen's view. Showing a new screen removes the old view at once, so views
 * that register on the bus when attached unregister when detached.
 */
public class ContainerView extends FrameLayout {

	public ContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the current view with the given one. When a view was already shown, the new one
	 * slides in from the right going forward and from the left going back. The slide is a view
	 * animation only, so the layout is final whether or not it runs.
	 */
	public void displayView(View view, Flow.Direction direction) {
		boolean hadView = getChildCount() > 0;
		removeAllViews();
		addView(view);
		if (hadView) {
			view.startAnimation(AnimationUtils.loadAnimation(getContext(),
					direction == Flow.Direction.FORWARD ? R.anim.slide_in_from_right : R.anim.slide_in_from_left));
		}
	}
}
