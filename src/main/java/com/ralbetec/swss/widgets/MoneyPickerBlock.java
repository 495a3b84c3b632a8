/*
 * Wraps a coin number picker with an overlay that shows the player's money score over it, and
 * hides that overlay while the user touches or types. Touches and input focus clear displayOverlay
 * and restart a one-second timer on handler. When the timer fires, overlayCallback sets the flag
 * again and repaints. dispatchDraw paints the overlay only after attachPlayer has supplied a
 * player whose money-stage coin count is non-zero, so nothing shows until attachPlayer has run.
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

public class MoneyPickerBlock extends LinearLayout {
    /**
     * Time between a touch of any part of this view,
     * and the time when this view shows its overlay
     */
    private static final long TOUCH_DELAY_OVERLAY = 1000L;

    /**
     * Picker inflated from the layout's coin_picker view; attachPlayer seeds it with the coin
     * count and dispatchDraw checks its focus.
     */
    final private HorizontalNumberPicker coinPicker;

    private final Paint overlayPaint;
    private final TextPaint textPaint;

    private final int overlayPadding;
    private final int overlayRadius;
    private final int overlayPaddingHorizontal;
    /**
     * Whether the overlay may be drawn; starts true, is cleared by any touch or by the input
     * gaining focus, and is set again by overlayCallback.
     */
    private boolean displayOverlay;

    private Player player;

    private final Handler handler;
    private final Runnable overlayCallback;

    public MoneyPickerBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.widgetinternal_money_picker_block, this);

        overlayPadding = getResources().getDimensionPixelSize(R.dimen.holo_gap);
        overlayRadius = getResources().getDimensionPixelSize(R.dimen.overlay_radius);
        overlayPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.holo_gap_half);

        overlayPaint = new Paint(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(Stage.MONEY.getColor(getContext()));
        // Alpha 210 of 255 leaves the overlay mostly opaque, so the picker shows only faintly
        // through it.
        overlayPaint.setAlpha(210);

        textPaint = new TextPaint(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.shadowtext_text_color));
        textPaint.setShadowLayer(1, 0, getResources().getInteger(R.integer.dy), getResources().getColor(R.color.shadowtext_shadow_color));

        textPaint.setTypeface(RobotoFont.getTypeface(getContext(), RobotoFont.Weight.MEDIUM, RobotoFont.Style.REGULAR, false, false));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_medium));
        textPaint.setTextAlign(Paint.Align.CENTER);

        coinPicker = (HorizontalNumberPicker) findViewById(R.id.coin_picker);

        initPicker(coinPicker, context);

        handler = new Handler();
        overlayCallback = new Runnable() {
            @Override
            public void run() {
                displayOverlay = true;
                invalidate();
            }
        };

        // Starts visible so the score shows before the first touch, as long as a player is
        // attached.
        displayOverlay = true;
    }

    public void initPicker(HorizontalNumberPicker picker, Context context) {
        picker.setTypeface(RobotoFont.getTypeface(context, RobotoFont.Weight.REGULAR, RobotoFont.Style.REGULAR, false, false));
        picker.setSolidColor(Color.WHITE);

        // Wrap the existing focus listener so the overlay hides while the input has focus
        final View.OnFocusChangeListener existingListener = picker.getInputEditText().getOnFocusChangeListener();
        picker.getInputEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Any earlier listener still runs first, so the picker keeps its own focus
                // handling.
                if (existingListener != null) {
                    existingListener.onFocusChange(view, hasFocus);
                }
                if (hasFocus) {
                    displayOverlay = false;
                    invalidate();
                } else {
                    // Losing focus does not bring the overlay back at once; it returns
                    // TOUCH_DELAY_OVERLAY after the last reissueCallback.
                    reissueCallback();
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        float width  = getRight() - getLeft();
        float height = getBottom() - getTop();

        // Drawn after super.dispatchDraw so it sits above the picker; with no player or zero coins
        // nothing extra is drawn.
        if (displayOverlay && player!=null && player.getStageScore(Stage.MONEY).coinCount!=0) {
            // While the picker or its text field has focus the overlay is not drawn, and each
            // draw postpones the reveal by another TOUCH_DELAY_OVERLAY.
            if (!coinPicker.hasFocus()) {

                RectF boundsF = new RectF();
                boundsF.left = overlayPaddingHorizontal;
                boundsF.top = overlayPadding;
                boundsF.bottom = height - overlayPadding;
                boundsF.right = width - overlayPaddingHorizontal;

                canvas.drawRoundRect(boundsF, overlayRadius, overlayRadius, overlayPaint);

                // The baseline is (height + textSize/1.5)/2: for height 120 and text size 30 that
                // is (120 + 20)/2 = 70, ten pixels below the centre, which roughly centres the
                // digits vertically.
                canvas.drawText(Integer.toString(player.getScore(Stage.MONEY)),
                                0f + width / 2f,
                                0f + (height + textPaint.getTextSize() / 1.5f) / 2f,
                                textPaint);
            } else {
                reissueCallback();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch anywhere in the block hides the overlay and moves its return to one second after
        // this event. The repaint that hides it comes from onInterceptTouchEvent, reached through
        // super.dispatchTouchEvent.
        displayOverlay = false;
        reissueCallback();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Repaints so dispatchDraw sees that displayOverlay was just cleared.
        invalidate();
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Restart the timer that will cause this view to issue a callback to reveal the overlay
     */
    public void reissueCallback() {
        // Removing first keeps at most one pending reveal, so repeated touches only push the
        // deadline later.
        handler.removeCallbacks(overlayCallback);
        handler.postDelayed(overlayCallback, TOUCH_DELAY_OVERLAY);
    }

    public void attachPlayer(Player player) {
        this.player = player;
        // The picker gets the raw coinCount, while the overlay text comes from
        // getScore(Stage.MONEY).
        coinPicker.setValue(player.getStageScore(Stage.MONEY).coinCount);
    }

    public HorizontalNumberPicker getCoinPicker() {
        return coinPicker;
    }
}
