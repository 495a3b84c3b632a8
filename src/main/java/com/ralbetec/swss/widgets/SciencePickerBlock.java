/*
 * Holds four HorizontalNumberPicker views for the science symbol counts. It draws vertical
 * dividers between them and can draw a translucent rounded box with the player's science score
 * over them. The displayOverlay flag is shared by the picker focus listeners, the touch dispatch,
 * the draw pass and a Handler callback. A touch or a picker gaining focus hides the box.
 * reissueCallback then schedules it to reappear one delay later and triggers a redraw.
 * attachPlayer must be called before the box can show, and it also loads the picker values from
 * the player's science score.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.score.Player;
import com.galmemex.widgets.HorizontalNumberPicker;

/**
 * A convenience view that combines Holo picker views and draws
 * dividers between the four science pickers. It is also used as a "box" to draw
 * the science score overlay.
 */
public class SciencePickerBlock extends LinearLayout {
	/**
	 * Delay in milliseconds, passed to postDelayed, before the overlay comes back after the last
	 * touch or focus loss.
	 */
	private static final long TOUCH_DELAY_OVERLAY = 1000;

	private Player player;

	// Picker width info stored for drawing.
	private final int sciencePickerWidth;
	private final int linePadding;
	private final int overlayPadding;
	private final int overlayPaddingHorizontal;
	private final int overlayRadius;

	private final Paint dividerPaint;

	private final Paint overlayPaint;
	private final TextPaint textPaint;

	private final HorizontalNumberPicker wildPicker;
	private final HorizontalNumberPicker compassPicker;
	private final HorizontalNumberPicker tabletPicker;
	private final HorizontalNumberPicker cogPicker;

	private final Handler handler;
	private final Runnable overlayCallback;
	// Whether the overlay should be drawn, bypassed if pickers are focused.
	private boolean displayOverlay;

	public SciencePickerBlock(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(getContext(), R.layout.widgetinternal_science_container, this);

		sciencePickerWidth = getResources().getDimensionPixelSize(
			R.dimen.science_picker_width);
		// Vertical inset at the top and bottom of each divider line.
		linePadding = getResources().getDimensionPixelSize(R.dimen.picker_vertical_padding);
		// Top and bottom inset of the overlay box, while overlayPaddingHorizontal insets its left
		// and right edges.
		overlayPadding = getResources().getDimensionPixelSize(R.dimen.holo_gap);
		overlayPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.holo_gap_half);
		overlayRadius = getResources().getDimensionPixelSize(R.dimen.overlay_radius);

		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		dividerPaint.setColor(Stage.SCIENCE.getColor(getContext()));
		dividerPaint.setStrokeWidth(getResources().getDimensionPixelSize(
			R.dimen.picker_divider_width));

		overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		overlayPaint.setColor(Stage.SCIENCE.getColor(getContext()));
		// An alpha of 210 out of 255 leaves the pickers faintly visible under the box.
		overlayPaint.setAlpha(210);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		textPaint.setColor(getResources().getColor(R.color.shadowtext_text_color));
		textPaint.setShadowLayer(1f, 0f, getResources().getInteger(R.integer.dy),
			getResources().getColor(R.color.shadowtext_shadow_color));
		textPaint.setTypeface(RobotoFont.getTypeface(getContext(),
			RobotoFont.Weight.MEDIUM, RobotoFont.Style.REGULAR, false, false));
		textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_medium));
		// Centre alignment makes the x passed to drawText the middle of the score text.
		textPaint.setTextAlign(Paint.Align.CENTER);

		wildPicker = (HorizontalNumberPicker) findViewById(R.id.wild_picker);
		compassPicker = (HorizontalNumberPicker) findViewById(R.id.compass_picker);
		tabletPicker = (HorizontalNumberPicker) findViewById(R.id.tablet_picker);
		cogPicker = (HorizontalNumberPicker) findViewById(R.id.cog_picker);

		initPicker(getWildPicker(), context);
		initPicker(getCompassPicker(), context);
		initPicker(getTabletPicker(), context);
		initPicker(getCogPicker(), context);

		// Show the overlay if not in focus for a bit
		handler = new Handler();
		// The Handler was created on the constructing thread, so this runs there, shows the
		// overlay again and requests a redraw.
		overlayCallback = new Runnable() {
			@Override
			public void run() {
				displayOverlay = true;
				invalidate();
			}
		};
		// The overlay starts enabled, but it is only drawn once a player with a nonzero science
		// score is attached.
		displayOverlay = true;
	}

	/**
	 * Wraps any focus listener already on the picker's text field, so that behaviour still runs
	 * before the overlay is toggled.
	 */
	public void initPicker(HorizontalNumberPicker numberPicker, Context context) {
		numberPicker.setTypeface(RobotoFont.getTypeface(context, RobotoFont.Weight.REGULAR, RobotoFont.Style.REGULAR,
			false, false));
		numberPicker.setSolidColor(Color.WHITE);

		// Keep any existing focus listener and toggle the overlay with focus.
		final OnFocusChangeListener existingListener = numberPicker.getInputEditText()
				.getOnFocusChangeListener();

		numberPicker.getInputEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (existingListener != null) {
					existingListener.onFocusChange(view, hasFocus);
				}

				// Allow the overlay to show when not being manipulated.
				if (hasFocus) {
					displayOverlay = false;
					invalidate();
				} else {
					// Losing focus does not show the overlay at once. It only reschedules the
					// delayed callback.
					reissueCallback();
				}
			}
		});
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Draw children.
		super.dispatchDraw(canvas);

		float width = getRight() - getLeft();
		float height = getBottom() - getTop();

		// Draw dividers to split up the four science pickers.
		for (int line = 1; line < 4; line++)
			canvas.drawLine(sciencePickerWidth * line,
				linePadding,
				sciencePickerWidth * line,
				height - linePadding,
				dividerPaint);

		// Drawing boxed science score overlay, hidden while the pickers have focus.
		if (displayOverlay && player != null && player.getScore(Stage.SCIENCE) != 0) {
			// If a picker still has focus when the overlay would draw, nothing is drawn and the
			// callback is posted again. This check repeats once per delay until focus leaves.
			if (!pickersHaveFocus()) {
				RectF boundsF = new RectF();
				boundsF.left = overlayPaddingHorizontal;
				boundsF.top = overlayPadding;
				boundsF.bottom = height - overlayPadding;
				boundsF.right = width - overlayPaddingHorizontal;
				canvas.drawRoundRect(boundsF, overlayRadius,
					overlayRadius, overlayPaint);
				// The baseline is at (textSize / 1.5 + height) / 2. For a height of 90 px and a
				// text size of 30 px that gives (20 + 90) / 2 = 55, so the text sits about centred
				// vertically.
				canvas.drawText(
					Integer.toString(player.getScore(Stage.SCIENCE)), (width / 2),
					(((textPaint.getTextSize() / 1.5f) + height) / 2), textPaint);
			} else {
				reissueCallback();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Another option is to disable this when a child has focus
		displayOverlay = false;
		reissueCallback();

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Invalidating here redraws the block without the overlay once a touch has hidden it.
		invalidate();
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Remove any other callback that might exist, and place a callback to
	 * display the overlay after the timeout.
	 */
	public void reissueCallback() {
		// Removing the pending callback first keeps at most one callback queued, so each call
		// restarts the full delay.
		handler.removeCallbacks(overlayCallback);
		handler.postDelayed(overlayCallback, TOUCH_DELAY_OVERLAY);
	}

	public void attachPlayer(Player player) {
		this.player = player;
		// Loads each picker from the player's science StageScore counts. The player reference is
		// also kept for the score drawn in the overlay.
		cogPicker.setValue(player.getStageScore(Stage.SCIENCE).cogCount);
		compassPicker.setValue(player.getStageScore(Stage.SCIENCE).compassCount);
		tabletPicker.setValue(player.getStageScore(Stage.SCIENCE).tabletCount);
		wildPicker.setValue(player.getStageScore(Stage.SCIENCE).wildCount);
	}
	
	/**
	 * True if any of the four pickers, or a child inside one, holds focus.
	 */
	private boolean pickersHaveFocus() {
		return getWildPicker().hasFocus()
				|| getCompassPicker().hasFocus()
				|| getTabletPicker().hasFocus()
				|| getCogPicker().hasFocus();
	}
	
	public HorizontalNumberPicker getWildPicker() {
		return wildPicker;
	}

	public HorizontalNumberPicker getCompassPicker() {
		return compassPicker;
	}

	public HorizontalNumberPicker getTabletPicker() {
		return tabletPicker;
	}

	public HorizontalNumberPicker getCogPicker() {
		return cogPicker;
	}
}
