package com.ralbetec.swss.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ralbetec.swss.roboto.RobotoTextView;

/**
 * A {@link android.widget.TextView} that attempts to optimize the lengths of each line of text
 * to get them roughly the same lengths. We do this by repeatedly narrowing the view width
 * and report the best width found as the width of the text view.
 */
class EqualizingTextView extends RobotoTextView {
    /**
     * Caps how many extra layouts one measure pass may perform while narrowing.
     */
    private static final int MAX_LAYOUT_ATTEMPTS = 20;
    private static final int MIN_CHARACTER_COUNT = 4;
    private static final float MIN_LINE_WIDTH_PERCENTAGE = 0.75f;

    private final int maxAdditionalLines;
    private boolean equalizationDisabled;

    /**
     * {@link #maxAdditionalLines} is the maximum number of additional lines that we will create
     * if we can nicely balance the text.
     */
    public EqualizingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 10);
    }

    EqualizingTextView(Context context, AttributeSet attrs, int maxAdditionalLines) {
        super(context, attrs);
        this.maxAdditionalLines = maxAdditionalLines;
    }

    /**
     * Calculates the average deviation of the line widths from their mean, and the difference
     * between the widest and the narrowest line.
     */
    static LayoutDelta calculateLayoutDelta(Layout layout) {
        int numLines = layout.getLineCount();
        // A single line or empty text has nothing to balance; zero deltas make the narrowing loop
        // stop at once.
        if (numLines < 2) {
            return new LayoutDelta(0, 0);
        }
        float totalLineWidth = 0;
        float minLineWidth = layout.getLineMax(0);
        float maxLineWidth = minLineWidth;
        for (int i = 0; i < numLines; i++) {
            float lineWidth = layout.getLineMax(i);
            totalLineWidth += lineWidth;
            minLineWidth = Math.min(minLineWidth, lineWidth);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }
        // Example: lines of 100, 80 and 60 px give average 80 and deltas 20, 0 and 20, so average
        // delta is about 13.3 and max is 40.
        float average = totalLineWidth / numLines;

        // We calculate the average delta from the average line length.
        float totalDelta = 0;
        for (int i = 0; i < numLines; i++) {
            float delta = Math.abs(layout.getLineMax(i) - average);
            totalDelta += delta;
        }
        return new LayoutDelta(totalDelta / numLines, maxLineWidth - minLineWidth);
    }

    /**
     * Summed line widths divided by character count, or 0 for empty text. Example: 300 px over 30
     * chars gives 10 px, so each step narrows by 5 px and the floor is max(40 px, 75% of widest
     * line).
     */
    static float calculateAverageCharacterWidth(Layout layout) {
        int chars = layout.getText().length();
        if (chars == 0) {
            return 0;
        }
        float lineWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            lineWidth += layout.getLineMax(i);
        }
        return lineWidth / chars;
    }

    static float findMaximumLineWidth(Layout layout) {
        float maximumWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            maximumWidth = Math.max(layout.getLineMax(i), maximumWidth);
        }
        return maximumWidth;
    }

    public void setEqualizationDisabled(boolean disabled) {
        equalizationDisabled = disabled;
        // The width comes from onMeasure, so a new measure is needed, not only a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lay out with the given spec first.
        Layout layout = recalculateLayoutWithMeasureSpec(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an EXACTLY width the first layout already set the final measured size, and nothing
        // else runs.
        if (widthMode != MeasureSpec.EXACTLY) {
            // Try to find beautiful width.
            int newWidth = getMeasuredWidth();

            if (!equalizationDisabled && layout.getLineCount() > 1) {
                // Narrowing may add at most maxAdditionalLines lines (10 by default) to the
                // current count.
                int maxLineCount = layout.getLineCount() + maxAdditionalLines;

                // Get the width of an average character. We never allow it to be less than
                // 1 pixel.
                float averageCharacterWidth =
                        Math.max(1, calculateAverageCharacterWidth(layout));

                // On each iteration, we subtract half the character width.
                float deltaWidth = Math.max(1, averageCharacterWidth / 2f);

                // If the length of the average delta is in the order of magnitude of the
                // average character size, we truncate.
                float acceptableDigitMax = averageCharacterWidth * 2;

                // We do not allow the width to reduce below outputting 4 characters.
                float minAllowedWidth = averageCharacterWidth * MIN_CHARACTER_COUNT;

                float lastLineWidth = findMaximumLineWidth(layout);

                // Nor below 75% of the maximum line length.
                minAllowedWidth = Math.max(minAllowedWidth,
                        lastLineWidth * MIN_LINE_WIDTH_PERCENTAGE);

                // We look for the width that makes the text look best.
                // The text is best possible if:
                // 1) Line lengths are the closest to the average.
                // 2) We create the minimum number of lines.
                // 3) The difference between the longest and the shortest line is small.
                LayoutDelta lastLayoutDelta = calculateLayoutDelta(layout);
                int lastLineCount = layout.getLineCount();

                // To prevent us from looping infinitely and layouting this too many times.
                final int maxLayouts = MAX_LAYOUT_ATTEMPTS;
                int layouts;
                // Each attempt narrows from the last tried width, not the best one, so a rejected
                // layout still moves the search on.
                for (layouts = 0; layouts < maxLayouts; layouts++) {
                    // No more delta, we are as perfect as we can be.
                    if (lastLayoutDelta.average <= 0.0f) {
                        break;
                    }

                    // Try a slightly narrower width. Make sure the padding remains the same.
                    // Measure specs only take whole pixel values.
                    int targetWidth = (int) (getPaddingLeft() + lastLineWidth + getPaddingRight()
                            - deltaWidth);
                    // Very narrow text with large padding could give a zero or negative width;
                    // stop rather than measure it.
                    if (targetWidth <= 0) {
                        break;
                    }
                    // The caller's mode is kept, so under AT_MOST the trial width is an upper
                    // bound, not a forced size.
                    int targetWidthMeasuredSpec = MeasureSpec.makeMeasureSpec(targetWidth, widthMode);
                    layout = recalculateLayoutWithMeasureSpec(targetWidthMeasuredSpec, heightMeasureSpec);

                    // Stop checks:
                    // 1) Too many lines were created.
                    // 2) Max width remains the same, it means we are looping.
                    // 3) Line count increased while the text is already balanced enough
                    //    or the max width is too small.
                    int newLineCount = layout.getLineCount();
                    float newLineWidth = findMaximumLineWidth(layout);

                    // Too many lines.
                    if (newLineCount > maxLineCount) {
                        break;
                    }

                    // An unchanged widest line means this width wraps the same way; further
                    // attempts would repeat it.
                    if (newLineWidth == lastLineWidth) {
                        break;
                    }

                    // Line count has increased, we just stop if we are the minimum width,
                    // or if our delta is insignificant.
                    if (newLineCount > lastLineCount && (lastLayoutDelta.max <= acceptableDigitMax
                            || newLineWidth < minAllowedWidth)) {
                        break;
                    }

                    // Keep this width if it is better balanced.
                    LayoutDelta newLayoutDelta = calculateLayoutDelta(layout);
                    // Only a strictly smaller average deviation replaces the chosen width; ties
                    // keep the earlier, wider one.
                    if (newLayoutDelta.average < lastLayoutDelta.average) {
                        lastLayoutDelta = newLayoutDelta;
                        newWidth = targetWidth;
                        lastLineCount = newLineCount;
                    }

                    lastLineWidth = newLineWidth;
                }
            }

            // The chosen width never exceeds the parent's limit.
            if (widthMode == MeasureSpec.AT_MOST) {
                // At most no matter what.
                int max = MeasureSpec.getSize(widthMeasureSpec);
                newWidth = Math.min(max, newWidth);
            }

            // This must run last, because every trial layout overwrote the measured size and
            // TextView's layout with a trial width.
            int measuredWidth = MeasureSpec.makeMeasureSpec(newWidth, widthMode);
            applyFinalMeasureSpec(measuredWidth, heightMeasureSpec);
        }
    }

    @SuppressLint("WrongCall")
    Layout recalculateLayoutWithMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        // Calls TextView's measure directly, hence the lint suppression, to rebuild the layout at
        // a trial width. This also sets the measured dimension as a side effect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        return getLayout();
    }

    @SuppressLint("WrongCall")
    void applyFinalMeasureSpec(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // START also matches here, because this mask keeps LEFT's bits and drops the relative
        // flag.
        if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            // If left gravity, we calculate the maximum width of the line and make sure we
            // only take up this width in our measured dimensions. This allows wrapping inside
            // an outer LinearLayout to not push text to the right.
            Layout layout = getLayout();
            float lastLineWidth = findMaximumLineWidth(layout);
            // Rounded up so a fractional line width is never clipped.
            int measuredWidth = (int) Math.ceil(getPaddingLeft() + lastLineWidth + getPaddingRight());
            setMeasuredDimension(measuredWidth, getMeasuredHeight());
        }
    }

    /**
     * Data class holding measurements of the text layout.
     */
    static class LayoutDelta {
        public final float average;
        public final float max;

        public LayoutDelta(float average, float max) {
            this.average = average;
            this.max = max;
        }
    }
}
