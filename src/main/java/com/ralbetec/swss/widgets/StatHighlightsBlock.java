/*
 * Builds a vertical card from three parts: a header chosen from styled attributes, a content area
 * of rows, and an optional footer with two glyph buttons. The constructor inflates the base
 * layout, reads the title and the three label attributes, and inflates a header with no labels,
 * two labels or three. Label fields and the title stay null when their header is not inflated, so
 * their setters work only with a matching header. Rows are inflated into content and appended in
 * call order. displayEmptyState replaces all the rows with one placeholder row.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.EmptyState;
import com.ralbetec.swss.glyphs.GlyphTextView;
import com.ralbetec.swss.glyphs.Symbol;

public class StatHighlightsBlock extends LinearLayout {
    LayoutInflater inflater;
    /**
     * content holds every row. It is the block_content view from the inflated layout.
     */
    IcsLinearLayout content;

    GlyphTextView title;
    TextView leftLabel;
    TextView middleLabel;
    TextView rightLabel;

    public StatHighlightsBlock(Context context) {
        this(context, null);
    }

    public StatHighlightsBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.card_background_clear);

        // Inflating first adds block_content to this view, which the findViewById call below
        // needs.
        inflate(context, R.layout.widgetinternal_stat_highlights_block, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatHighlightsBlock);
        CharSequence titleText = a.getText(R.styleable.StatHighlightsBlock_android_text);
        CharSequence leftLabelText = a.getText(R.styleable.StatHighlightsBlock_label_left);
        CharSequence middleLabelText = a.getText(R.styleable.StatHighlightsBlock_label_middle);
        CharSequence rightLabelText = a.getText(R.styleable.StatHighlightsBlock_label_right);
        // The array is recycled only after all four texts have been read from it.
        a.recycle();

        inflater = LayoutInflater.from(context);
        content = (IcsLinearLayout) findViewById(R.id.block_content);

        // Inflate the appropriate header based on whether or not there are labels for the stat cells.
        View header = null;

        // The right label decides which header is used. With no right label, only a title gives a
        // header: the no-labels one, or none at all. With a right label but no left label, the
        // two-label header is used. With both, the three-label header is used. Example: label_left
        // absent and label_right "Wins" select the two-label header.
        if (rightLabelText == null) {
            if (titleText != null) {
                header = inflater.inflate(R.layout.merge_block_header_no_labels, this, false);
                // Index 0 puts the header above the content that was inflated before it.
                addView(header, 0);
            }
        } else if (leftLabelText == null) {
            header = inflater.inflate(R.layout.merge_block_header_two_labels, this, false);
            addView(header, 0);

            middleLabel = (TextView) header.findViewById(R.id.middle_label);
            rightLabel = (TextView) header.findViewById(R.id.right_label);

            // middleLabelText may be null; setMiddleLabel then hides that label.
            setMiddleLabel(middleLabelText);
            setRightLabel(rightLabelText);
        } else {
            header = inflater.inflate(R.layout.merge_block_header_three_labels, this, false);
            addView(header, 0);

            leftLabel = (TextView) header.findViewById(R.id.left_label);
            middleLabel = (TextView) header.findViewById(R.id.middle_label);
            rightLabel = (TextView) header.findViewById(R.id.right_label);

            setLeftLabel(leftLabelText);
            setMiddleLabel(middleLabelText);
            setRightLabel(rightLabelText);
        }

        // header is null only when both the title and the right label are absent. Then title stays
        // null and no dividers are set here.
        if (header != null) {
            title = (GlyphTextView) header.findViewById(R.id.block_title);
            title.setText(titleText);
            // Dividers appear before the first row and between rows, which separates the rows from
            // the header.
            content.setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE);
        }
    }

    /**
     * A null text sets the label to GONE so it takes no space. leftLabel exists only with the
     * three-label header.
     */
    public void setLeftLabel(CharSequence labelText) {
        if (labelText != null) {
            leftLabel.setText(labelText);
            leftLabel.setVisibility(VISIBLE);
        } else {
            leftLabel.setText(labelText);
            leftLabel.setVisibility(GONE);
        }
        // Requests a new layout so the header is measured again after the text or visibility
        // changes.
        leftLabel.requestLayout();
    }

    /**
     * A null text sets the label to GONE. middleLabel exists only with the two-label or
     * three-label header.
     */
    public void setMiddleLabel(CharSequence labelText) {
        if (labelText != null) {
            middleLabel.setText(labelText);
            middleLabel.setVisibility(VISIBLE);
        } else {
            middleLabel.setText(labelText);
            middleLabel.setVisibility(GONE);
        }
        middleLabel.requestLayout();
    }

    /**
     * A null text sets the label to GONE. rightLabel exists only with the two-label or three-label
     * header.
     */
    public void setRightLabel(CharSequence labelText) {
        if (labelText != null) {
            rightLabel.setText(labelText);
            rightLabel.setVisibility(VISIBLE);
        } else {
            rightLabel.setText(labelText);
            rightLabel.setVisibility(GONE);
        }
        rightLabel.requestLayout();
    }

    /**
     * true selects the full-width divider between rows; false selects the inset one.
     */
    public void setFullDividers(boolean value) {
        content.setDividerDrawable(getResources().getDrawable(value
                ? R.drawable.divider_horizontal
                : R.drawable.divider_horizontal_inset));
    }

    /**
     * title is null when the constructor inflated no header.
     */
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitle(CharSequence text, Symbol.Glyph glyph) {
        title.setText(text);
        title.addLeftGlyph(glyph);
    }

    public void setTitle(CharSequence text, int color) {
        title.setText(text);
        title.setTextColor(color);
    }

    /**
     * Resolves the string resource, then builds the row through the CharSequence overload.
     */
    public void addHighlightRow(int resId, CharSequence value, OnClickListener onClickListener) {
        addHighlightRow(getResources().getString(resId), value, onClickListener);
    }

    public void addHighlightRow(CharSequence titleString, CharSequence value, OnClickListener onClickListener) {
        // content is passed only for layout params. The row is not attached here but appended last
        // by addView.
        TitleValueRow entry = (TitleValueRow) inflater.inflate(R.layout.inflate_title_value_row, content, false);
        entry.setTitle(titleString);
        entry.setValue(value);

        // If set, add management of onClick effects to the row.
        if (onClickListener != null) {
            entry.setOnClickListener(onClickListener);
            // Only rows with a listener get the pressed background and become focusable and
            // clickable, so rows without a listener give no touch feedback.
            entry.setBackgroundResource(R.drawable.pale_pressed_selector);
            entry.setFocusable(true);
            entry.setClickable(true);
        }
        content.addView(entry);
    }

    public void addTwoCellRow(int resId, CharSequence middleCell, CharSequence rightCell, OnClickListener rightClickListener) {
        addTwoCellRow(getResources().getString(resId), middleCell, rightCell, rightClickListener);
    }

    public void addTwoCellRow(CharSequence titleString, CharSequence middleCell, CharSequence rightCell, OnClickListener rightClickListener) {
        // A bar colour of -1 means no bar, and isLast is then unused.
        addTwoCellRow(titleString, middleCell, rightCell, rightClickListener, -1, false);
    }

    public void addTwoCellRow(CharSequence titleString, CharSequence middleCell, CharSequence rightCell, OnClickListener rightClickListener, int barColor, boolean isLast) {
        TitleTwoCellRow entry = (TitleTwoCellRow) inflater.inflate(R.layout.inflate_title_two_cell_row, content, false);
        entry.setTitle(titleString);
        entry.setMiddleCell(middleCell);
        entry.setRightCell(rightCell);

        if (rightClickListener != null) {
            entry.setRightClickListener(rightClickListener);
        }

        // -1 marks "no bar". As a colour int, that value is opaque white, so white also takes this
        // branch.
        if (barColor != -1) {
            entry.setBarColor(barColor, isLast);
            if (rightClickListener != null) {
                // With a colour bar, the right cell uses the dark selector; without one, it uses
                // the pale selector.
                entry.setRightClickSelector(R.drawable.dark_drawer_selector);
            }
        }
        else {
            if (rightClickListener != null) {
                entry.setRightClickSelector(R.drawable.pale_pressed_selector);
            }
        }

        content.addView(entry);
    }

    /**
     * Only the right cell is made clickable; the title and the other cells take no listener.
     */
    public void addThreeCellRow(CharSequence titleString, CharSequence leftCell, CharSequence middleCell, CharSequence rightCell, OnClickListener rightClickListener) {
        TitleThreeCellRow entry = (TitleThreeCellRow) inflater.inflate(R.layout.inflate_title_three_cell_row, content, false);
        entry.setTitle(titleString);
        entry.setLeftCell(leftCell);
        entry.setMiddleCell(middleCell);
        entry.setRightCell(rightCell);

        // If set, add management of onClick effects to the row.
        if (rightClickListener != null) {
            entry.setRightClickListener(rightClickListener);
            entry.setRightClickSelector(R.drawable.pale_pressed_selector);
        }

        content.addView(entry);
    }

    public void addFooter(int leftTextResId, Symbol.Glyph leftGlyph, OnClickListener leftClickListener, int rightTextResId, Symbol.Glyph rightGlyph, OnClickListener rightClickListener) {
        // The footer is appended to this view, below content. The lookups below return the first
        // view found with each id.
        inflate(getContext(), R.layout.merge_card_footer, this);

        // Add the left button.
        GlyphTextView leftFooterText = (GlyphTextView) findViewById(R.id.footer_left_text);
        leftFooterText.setText(leftTextResId);
        leftFooterText.addLeftGlyph(leftGlyph);

        ViewGroup leftFooter = (ViewGroup) findViewById(R.id.footer_left);
        // The listener goes on the whole left footer group, not only on its text, so the group's
        // full area responds to taps.
        leftFooter.setOnClickListener(leftClickListener);

        // Add the right button
        GlyphTextView rightFooterText = (GlyphTextView) findViewById(R.id.footer_right_text);
        rightFooterText.setText(rightTextResId);
        rightFooterText.addLeftGlyph(rightGlyph);

        ViewGroup rightFooter = (ViewGroup) findViewById(R.id.footer_right);
        rightFooter.setOnClickListener(rightClickListener);
    }

    public void displayEmptyState(EmptyState emptyState) {
        // Any state other than NO_GAMES shows the no-players text.
        int stringResId = emptyState == EmptyState.NO_GAMES ? R.string.no_games_played : R.string.no_players;
        // Only the rows are removed; the header and footer are children of this view, not of
        // content.
        content.removeAllViews();
        content.addView(new PlaceholderRow(getContext(), stringResId));
    }
}
