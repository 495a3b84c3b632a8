package com.galmemex.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal number picker: a "−" button, a signed numeric text field and a "+" button. The value
 * stays in [min, max]. The buttons step it by one, wrapping around the range while wrapping is on;
 * a typed number is taken (clamped) on an IME action or when the field loses focus. Only these user
 * changes reach the OnValueChangeListener; setValue and the range setters do not call it.
 * <p>
 * The range can come from XML ({@code minValue}, {@code maxValue}, {@code initialValue}); without
 * it the picker holds 0 to 100.
 */
public class HorizontalNumberPicker extends LinearLayout {
	private static final int DEFAULT_MIN_VALUE = 0;
	private static final int DEFAULT_MAX_VALUE = 100;
	private static final int DEFAULT_DIVIDER_COLOR = 0xff33b5e5;

	/**
	 * Called on each change made through the buttons or the text field.
	 */
	public interface OnValueChangeListener {
		void onValueChange(HorizontalNumberPicker picker, int oldVal, int newVal);
	}

	private final Button decrementButton;
	private final EditText input;
	private final Button incrementButton;

	private final Paint dividerPaint;
	private final int dividerWidth;

	private int minValue;
	private int maxValue;
	private int value;
	// Like the platform NumberPicker, stepping wraps unless turned off.
	private boolean wrapSelectorWheel = true;

	private OnValueChangeListener onValueChangeListener;

	// What the field's IME action does, set by configureNextHorizontalNumberPicker.
	private HorizontalNumberPicker nextPicker;
	private Runnable nextRunnable;

	public HorizontalNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalNumberPicker);
		minValue = a.getInt(R.styleable.HorizontalNumberPicker_minValue, DEFAULT_MIN_VALUE);
		maxValue = a.getInt(R.styleable.HorizontalNumberPicker_maxValue, DEFAULT_MAX_VALUE);
		int initialValue = a.getInt(R.styleable.HorizontalNumberPicker_initialValue, minValue);
		a.recycle();

		decrementButton = createButton(context, "\u2212");
		decrementButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commitInput();
				changeValueBy(-1);
			}
		});

		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
		input.setImeOptions(EditorInfo.IME_ACTION_DONE);
		input.setGravity(Gravity.CENTER);
		input.setSelectAllOnFocus(true);
		// The underline comes from dispatchDraw, in the divider colour.
		input.setBackgroundDrawable(null);
		// No side padding, so the digits fit the narrow science pickers.
		input.setPadding(0, input.getPaddingTop(), 0, input.getPaddingBottom());
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				commitInput();
				if (nextRunnable != null) {
					nextRunnable.run();
				}
				if (nextPicker != null) {
					nextPicker.showSoftInput();
				}
				// Unconfigured, the platform's default action (e.g. closing the keyboard) runs.
				return nextRunnable != null || nextPicker != null;
			}
		});
		input.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					commitInput();
				}
			}
		});

		incrementButton = createButton(context, "+");
		incrementButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commitInput();
				changeValueBy(1);
			}
		});

		addView(decrementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		addView(input, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		addView(incrementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		dividerPaint = new Paint();
		dividerPaint.setColor(DEFAULT_DIVIDER_COLOR);
		dividerWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));

		setValueInternal(initialValue, false);
	}

	private static Button createButton(Context context, String text) {
		Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
		button.setText(text);
		// The button style's minimum sizes would not fit narrow pickers.
		button.setMinWidth(0);
		button.setMinimumWidth(0);
		button.setMinHeight(0);
		button.setMinimumHeight(0);
		return button;
	}

	/**
	 * Draws thin dividers between the buttons and the field, and an underline below the field.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		int inset = getHeight() / 4;
		canvas.drawRect(decrementButton.getRight(), inset,
				decrementButton.getRight() + dividerWidth, getHeight() - inset, dividerPaint);
		canvas.drawRect(incrementButton.getLeft() - dividerWidth, inset,
				incrementButton.getLeft(), getHeight() - inset, dividerPaint);
		canvas.drawRect(input.getLeft(), input.getBottom() - dividerWidth,
				input.getRight(), input.getBottom(), dividerPaint);
	}

	public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
		this.onValueChangeListener = onValueChangeListener;
	}

	/**
	 * Typeface of the value text.
	 */
	public void setTypeface(Typeface typeface) {
		input.setTypeface(typeface);
	}

	/**
	 * Solid background colour of the whole picker.
	 */
	public void setSolidColor(int color) {
		setBackgroundColor(color);
	}

	/**
	 * Colour of the dividers between the parts and of the field's underline.
	 */
	public void setDividerColor(int color) {
		dividerPaint.setColor(color);
		invalidate();
	}

	/**
	 * When on, stepping past max goes to min and stepping below min goes to max.
	 */
	public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
		this.wrapSelectorWheel = wrapSelectorWheel;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Sets the value, clamped to [min, max], without calling the listener.
	 */
	public void setValue(int value) {
		setValueInternal(value, false);
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
		setValueInternal(value, false);
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		setValueInternal(value, false);
	}

	public EditText getInputEditText() {
		return input;
	}

	/**
	 * Focuses the text field and raises the soft keyboard for it.
	 */
	public void showSoftInput() {
		input.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * The field's IME action becomes Next and moves focus and the keyboard to the given picker.
	 */
	public void configureNextHorizontalNumberPicker(HorizontalNumberPicker next) {
		configureNextHorizontalNumberPicker(next, null);
	}

	/**
	 * The field's IME action becomes Next and runs the given Runnable.
	 */
	public void configureNextHorizontalNumberPicker(Runnable runnable) {
		configureNextHorizontalNumberPicker(null, runnable);
	}

	/**
	 * The field's IME action becomes Next; it runs the Runnable, then moves focus and the keyboard
	 * to the given picker.
	 */
	public void configureNextHorizontalNumberPicker(HorizontalNumberPicker next, Runnable runnable) {
		input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		nextPicker = next;
		nextRunnable = runnable;
	}

	private void changeValueBy(int delta) {
		int newValue = value + delta;
		if (newValue > maxValue) {
			newValue = wrapSelectorWheel ? minValue : maxValue;
		} else if (newValue < minValue) {
			newValue = wrapSelectorWheel ? maxValue : minValue;
		}
		setValueInternal(newValue, true);
	}

	/**
	 * Takes the typed number as the value (clamped). Text that is not a number shows the current
	 * value again.
	 */
	private void commitInput() {
		try {
			setValueInternal(Integer.parseInt(input.getText().toString().trim()), true);
		} catch (NumberFormatException e) {
			input.setText(Integer.toString(value));
		}
	}

	private void setValueInternal(int newValue, boolean notify) {
		newValue = Math.max(minValue, Math.min(maxValue, newValue));
		int oldValue = value;
		value = newValue;
		input.setText(Integer.toString(newValue));
		if (notify && oldValue != newValue && onValueChangeListener != null) {
			onValueChangeListener.onValueChange(this, oldValue, newValue);
		}
	}
}
