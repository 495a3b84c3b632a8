package com.ralbetec.swss.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralbetec.swss.ScoreSheetApplication;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small static helpers shared by views, adapters and managers.
 */
public final class Utils {
	/**
	 * Vibration length of the error buzz, in milliseconds.
	 */
	private static final long VIBRATE_MILLIS = 50;

	/**
	 * Starts at 1. The ids aapt hands out have the 0x7f package byte set, so the two never clash.
	 */
	private static final AtomicInteger nextViewId = new AtomicInteger(1);

	private Utils() {
	}

	/**
	 * The XML enum value is the Java enum's ordinal. An absent or out-of-range value gives def.
	 */
	public static <E extends Enum<E>> E getEnum(TypedArray a, int index, E[] values, E def) {
		int ordinal = a.getInt(index, -1);
		return ordinal >= 0 && ordinal < values.length ? values[ordinal] : def;
	}

	/**
	 * True for null, empty or whitespace-only strings.
	 */
	public static boolean isBlank(String string) {
		return string == null || string.trim().isEmpty();
	}

	/**
	 * Injects through the application graph, so it works before any activity or screen graph
	 * exists.
	 */
	public static void inject(Context context, Object object) {
		((ScoreSheetApplication) context.getApplicationContext()).inject(object);
	}

	/**
	 * A stand-in for View.generateViewId, which needs API 17.
	 */
	public static int generateViewId() {
		return nextViewId.getAndIncrement();
	}

	public static void hideSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Scales the HSV value by 0.8 and keeps the alpha.
	 */
	public static int darkenColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.8f;
		return Color.HSVToColor(Color.alpha(color), hsv);
	}

	/**
	 * Pressed and selected show the darkened colour, any other state the colour itself.
	 */
	public static Drawable getDarkenedSelector(int color) {
		Drawable darkened = new ColorDrawable(darkenColor(color));
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] {android.R.attr.state_pressed}, darkened);
		selector.addState(new int[] {android.R.attr.state_selected}, darkened);
		selector.addState(new int[0], new ColorDrawable(color));
		return selector;
	}

	public static boolean isAtLeastKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * Throws a NullPointerException naming the argument when it is null.
	 */
	public static <T> T nonNull(T object, String name) {
		if (object == null) {
			throw new NullPointerException(name + " must not be null");
		}
		return object;
	}

	/**
	 * The same RGB with alpha set to alpha × 255.
	 */
	public static int transparent(int color, float alpha) {
		return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * A short buzz; the manifest declares VIBRATE.
	 */
	public static void vibrate(Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MILLIS);
	}
}
