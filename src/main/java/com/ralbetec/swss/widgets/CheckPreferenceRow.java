package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Utils;

/**
 * Settings row with a title, a help text that hides itself when blank, and a check box. Tapping
 * anywhere on the row toggles the box.
 */
public class CheckPreferenceRow extends FrameLayout {
	private final CheckBox check;

	public CheckPreferenceRow(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.checkPreferenceRowStyle);
	}

	public CheckPreferenceRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflate(context, R.layout.widgetinternal_check_preference_row, this);

		TextView title = (TextView) findViewById(R.id.title);
		TextView detail = (TextView) findViewById(R.id.detail);
		check = (CheckBox) findViewById(R.id.check);
		// Every row's box has the same id, so saved states would all come back as one. The owner
		// sets the state from the settings instead.
		check.setSaveEnabled(false);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckPreferenceRow, defStyle, 0);

		title.setText(a.getText(R.styleable.CheckPreferenceRow_android_text));

		String help = a.getString(R.styleable.CheckPreferenceRow_help);
		if (!Utils.isBlank(help)) {
			detail.setText(help);
		} else {
			detail.setVisibility(View.GONE);
		}

		check.setChecked(a.getBoolean(R.styleable.CheckPreferenceRow_checked, false));

		a.recycle();

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				check.toggle();
			}
		});
	}

	/**
	 * The listener hears every change of the box, from a tap or from setChecked.
	 */
	public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
		check.setOnCheckedChangeListener(listener);
	}

	public void setChecked(boolean checked) {
		check.setChecked(checked);
	}
}
