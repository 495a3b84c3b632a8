package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ralbetec.swss.R;

/**
 * An IcsLinearLayout that draws its pressed selector over its children, since the opaque cells of
 * its rows would hide a selector drawn as the background.
 */
public class TopSelectorIcsLinearLayout extends IcsLinearLayout {
	private final Drawable selector;

	public TopSelectorIcsLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		selector = getResources().getDrawable(R.drawable.pale_pressed_selector);
		selector.setCallback(this);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		selector.setBounds(0, 0, getWidth(), getHeight());
		selector.draw(canvas);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// The View constructor can get here before the selector is assigned.
		if (selector != null && selector.setState(getDrawableState())) {
			invalidate();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return who == selector || super.verifyDrawable(who);
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		selector.jumpToCurrentState();
	}
}
