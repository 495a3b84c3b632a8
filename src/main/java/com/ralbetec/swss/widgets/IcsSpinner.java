package com.ralbetec.swss.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * A spinner that wraps a platform Spinner. Its listener hears only selections made by the user:
 * the positions set through setAdapter and setSelection are not reported.
 */
public class IcsSpinner extends IcsAdapterView<SpinnerAdapter> {
	private final Spinner spinner;

	/**
	 * The position last set from code or reported to the listener. The platform Spinner reports
	 * every selection change on its next layout, including the ones made from code.
	 */
	private int shownPosition = AdapterView.INVALID_POSITION;

	public IcsSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

		spinner = new Spinner(context);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != shownPosition) {
					shownPosition = position;
					if (getOnItemSelectedListener() != null) {
						getOnItemSelectedListener().onItemSelected(IcsSpinner.this, view, position, id);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				shownPosition = AdapterView.INVALID_POSITION;
				if (getOnItemSelectedListener() != null) {
					getOnItemSelectedListener().onNothingSelected(IcsSpinner.this);
				}
			}
		});
		addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return spinner.getAdapter();
	}

	/**
	 * Like the platform Spinner, this selects position 0 (when there is one), also when the same
	 * adapter is set again to redraw it.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		spinner.setAdapter(adapter);
		shownPosition = spinner.getSelectedItemPosition();
	}

	/**
	 * A negative position (e.g. -1 from indexOf) leaves the selection as it is.
	 */
	@Override
	public void setSelection(int position) {
		if (position >= 0) {
			spinner.setSelection(position);
			shownPosition = position;
		}
	}
}
