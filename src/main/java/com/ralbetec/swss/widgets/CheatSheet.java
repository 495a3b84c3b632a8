package com.ralbetec.swss.widgets;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a hint for icon-only buttons when they are long-pressed.
 */
public final class CheatSheet {

	private CheatSheet() {
	}

	/**
	 * Sets the view's long-click listener, so a later call replaces the earlier hint.
	 */
	public static void setup(View view, final int textResId) {
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(v.getContext(), textResId, Toast.LENGTH_SHORT).show();
				return true;
			}
		});
	}
}
