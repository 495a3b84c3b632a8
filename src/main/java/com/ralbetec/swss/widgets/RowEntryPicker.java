/*
 * Builds one player's score-entry row for one stage, and the constructor picks one of three
 * layouts: four science pickers, a money picker block, or a single number picker. Each layout gets
 * a value-change listener that writes the picked value into the Player set by attachPlayer, so
 * attachPlayer must run before the user changes a value. The three setNextImeRow overloads chain
 * the IME Next action through this row's pickers. From the last picker, Next goes to the next row,
 * to a scroll of the current panel, or to the next stage's page. Every branch tests the same
 * stage-and-settings condition, so layout, listeners and chaining stay in step.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.StageScore;
import com.ralbetec.swss.utils.FlowUtils;
import com.galmemex.widgets.HorizontalNumberPicker;

public class RowEntryPicker extends RowEntry {

    private final TextView label;
    /**
     * valuePicker is null in the science layout, where the four science pickers are used instead,
     * and in the money layout it is the block's coin picker; the four science pickers are null
     * outside the science layout.
     */
    private HorizontalNumberPicker valuePicker, cogPicker, tabletPicker, compassPicker, wildPicker;
    private MoneyPickerBlock moneyPickerBlock;
    private SciencePickerBlock sciencePickerBlock;
    /**
     * Set by the constructor to choose the layout and replaced by attachPlayer; the listeners read
     * this field when they fire, so they write to whatever stage is current then.
     */
    private Stage stage;
    private Player player;

    public RowEntryPicker(Context context, Stage stage) {
        super(context, null, R.attr.rowEntryStyle);

        this.stage = stage;
        // Injection has to come before the branch below, which reads settingsManager.
        FlowUtils.inject(context, this);

        if (stage == Stage.SCIENCE && settingsManager.useCalculatedScienceScoring()) {
            inflate(context, R.layout.widgetinternal_row_picker_science, this);
            label = (TextView) findViewById(R.id.player_label);

            // Set up calculated science picker.
            sciencePickerBlock = (SciencePickerBlock) findViewById(R.id.science_picker);
            cogPicker = sciencePickerBlock.getCogPicker();
            tabletPicker = sciencePickerBlock.getTabletPicker();
            compassPicker = sciencePickerBlock.getCompassPicker();
            wildPicker = sciencePickerBlock.getWildPicker();

            setCalculatedScienceScoreUpdatedListener();
        } else if (stage == Stage.MONEY && settingsManager.useCalculatedMoneyScoring()) {
            inflate(context, R.layout.widgetinternal_row_picker_money, this);
            label = (TextView) findViewById(R.id.player_label);

            moneyPickerBlock = (MoneyPickerBlock) findViewById(R.id.money_picker);
            // The coin picker doubles as valuePicker, so getFirstInput and the IME chaining treat
            // the money layout like the plain one.
            valuePicker = moneyPickerBlock.getCoinPicker();

            setCalculatedMoneyScoreUpdateListener();
        } else {
            inflate(context, R.layout.widgetinternal_row_picker, this);
            label = (TextView) findViewById(R.id.player_label);

            // Set up rich picker.
            valuePicker = (HorizontalNumberPicker) findViewById(R.id.score_picker);
            // Plain layout only: the single picker gets the regular Roboto face, a white
            // background and no wrap-around at its ends.
            valuePicker.setTypeface(RobotoFont.getTypeface(context, RobotoFont.Weight.REGULAR,
                    RobotoFont.Style.REGULAR, false, false));
            valuePicker.setSolidColor(Color.WHITE);
            valuePicker.setWrapSelectorWheel(false);

            setScoreUpdatedListener();
        }
    }

    private void setCalculatedMoneyScoreUpdateListener() {
        HorizontalNumberPicker.OnValueChangeListener onValueChangeListener
                = new HorizontalNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(HorizontalNumberPicker picker, int oldVal, int newVal) {
                // Ignores newVal and reads valuePicker directly, wrapping the coin count in a
                // StageScore rather than passing a plain int.
                player.setScore(stage, new StageScore(valuePicker.getValue()));
            }
        };
        valuePicker.setOnValueChangedListener(onValueChangeListener);


        // Allows the label to be focused and will remove focus from other fields.
        label.setFocusable(true);
        label.setFocusableInTouchMode(true);

        // Allows the label to focus when user clicks on the numberpicker layout.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label.requestFocus();
            }
        });
    }

    private void setCalculatedScienceScoreUpdatedListener() {
        HorizontalNumberPicker.OnValueChangeListener onValueChangeListener
                = new HorizontalNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(HorizontalNumberPicker picker, int oldVal, int newVal) {
                // Whichever of the four pickers changed, the score is rebuilt from all four
                // current values; the arguments go cog, compass, tablet, wild, which is not the
                // IME order.
                player.setScore(stage, new StageScore(stage, cogPicker.getValue(),
                        compassPicker.getValue(), tabletPicker.getValue(), wildPicker.getValue()));
            }
        };
        cogPicker.setOnValueChangedListener(onValueChangeListener);
        compassPicker.setOnValueChangedListener(onValueChangeListener);
        tabletPicker.setOnValueChangedListener(onValueChangeListener);
        wildPicker.setOnValueChangedListener(onValueChangeListener);

        // Allows the label to be focused and will remove focus from other fields.
        label.setFocusable(true);
        label.setFocusableInTouchMode(true);

        // Allows the label to focus when user clicks on the numberpicker layout.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label.requestFocus();
            }
        });
    }

    private void setScoreUpdatedListener() {
        valuePicker.setOnValueChangedListener(new HorizontalNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(HorizontalNumberPicker picker, int oldVal, int newVal) {
                // The plain layout stores the picked int directly as the stage score.
                player.setScore(stage, newVal);
            }
        });
    }

    @Override
    public void attachPlayer(Player player, Stage stage) {
        // The listeners and the IME runnables read these fields when they fire, not when they were
        // created.
        this.player = player;
        this.stage = stage;
        label.setText(player.getName());

        // The branches mirror the constructor's layout choice; only the plain picker gets its
        // range and current value here, while the blocks bind their own pickers through their
        // attachPlayer.
        if (stage == Stage.SCIENCE && settingsManager.useCalculatedScienceScoring()) {
            sciencePickerBlock.attachPlayer(player);
        } else if (stage == Stage.MONEY && settingsManager.useCalculatedMoneyScoring()) {
            moneyPickerBlock.attachPlayer(player);
            valuePicker.setDividerColor(stage.getColor(getContext()));
        } else {
            valuePicker.setDividerColor(stage.getColor(getContext()));
            // The range is set before setValue so the player's stored score falls inside it, and
            // wrapping is switched off again once the range is in place.
            valuePicker.setMinValue(Stage.getMinValue(stage, getResources()));
            valuePicker.setMaxValue(Stage.getMaxValue(stage, getResources()));
            valuePicker.setWrapSelectorWheel(false);
            valuePicker.setValue(player.getScore(stage));
        }
    }

    @Override
    public View getFirstInput() {
        // A previous row chains to this value, so in science mode it is the cog picker, the head
        // of this row's chain.
        return (stage == Stage.SCIENCE && settingsManager.useCalculatedScienceScoring()) ?
                cogPicker : valuePicker;
    }

    /**
     * Chains IME Next actions through this row's pickers and on to the next row's first input.
     */
    @Override
    void setNextImeRow(RowEntry nextRow) {
        if (stage == Stage.SCIENCE && settingsManager.useCalculatedScienceScoring()) {
            // Within the row the order is cog, tablet, compass, wild, and the last picker hands
            // off to the next row, whose first input must be a HorizontalNumberPicker or the cast
            // fails.
            cogPicker.configureNextHorizontalNumberPicker(tabletPicker);
            tabletPicker.configureNextHorizontalNumberPicker(compassPicker);
            compassPicker.configureNextHorizontalNumberPicker(wildPicker);
            wildPicker.configureNextHorizontalNumberPicker(
                    (HorizontalNumberPicker) nextRow.getFirstInput());
        } else {
            valuePicker.configureNextHorizontalNumberPicker(
                    (HorizontalNumberPicker) nextRow.getFirstInput());
        }
    }

    @Override
    void setNextImeRow(final RowEntry nextRow, final Panel currentPanel) {
        // Used when this row is the last on its panel: Next scrolls the panel and raises the
        // keyboard on nextRow, where it would otherwise move to another picker.
        Runnable nextPanelRunnable = new Runnable() {
            @Override
            public void run() {
                // Post to this view's message queue.
                RowEntryPicker.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the UI thread, after the handler that fired Next has
                        // returned.
                        currentPanel.scrollToBottom();
                        ((HorizontalNumberPicker) nextRow.getFirstInput()).showSoftInput();
                    }
                });
            }
        };

        if (stage == Stage.SCIENCE && settingsManager.useCalculatedScienceScoring()) {
            cogPicker.configureNextHorizontalNumberPicker(tabletPicker);
            tabletPicker.configureNextHorizontalNumberPicker(compassPicker);
            compassPicker.configureNextHorizontalNumberPicker(wildPicker);
        }

        // Configure last picker in row to scroll to bottom and show soft input on the next row.
        HorizontalNumberPicker lastPicker = ( (stage == Stage.SCIENCE)
                && settingsManager.useCalculatedScienceScoring() ) ? wildPicker : valuePicker;
        // lastPicker is wildPicker in science mode and valuePicker otherwise, and it gets the
        // runnable where it would otherwise get a next picker.
        lastPicker.configureNextHorizontalNumberPicker(nextPanelRunnable);
    }

    @Override
    void setNextImeRow(final ViewPager viewPager, final Panel nextPanel) {
        // Used when this row is the last of its stage, so Next leaves the current page of the
        // ViewPager.
        HorizontalNumberPicker lastViewablePicker = ( (stage == Stage.SCIENCE)
                && settingsManager.useCalculatedScienceScoring() ) ? wildPicker : valuePicker;

        // The following runnable will advance stages and scroll the next panel to the top.
        final Runnable nextPanelRunnable = new Runnable() {
            @Override
            public void run() {
                // getNextStageIndex gives the page of the stage after this one, and then the next
                // panel is scrolled back to its top.
                viewPager.setCurrentItem(scoreManager.getNextStageIndex(stage));
                nextPanel.scrollToTop();
            }
        };

        if (stage == Stage.SCIENCE && settingsManager.useCalculatedScienceScoring()) {
            cogPicker.configureNextHorizontalNumberPicker(tabletPicker);
            tabletPicker.configureNextHorizontalNumberPicker(compassPicker);
            compassPicker.configureNextHorizontalNumberPicker(wildPicker);
        }

        // Next stage is Results: only advance the pager.
        if (scoreManager.getNextStage(stage) == Stage.RESULTS) {
            lastViewablePicker.configureNextHorizontalNumberPicker(nextPanelRunnable);
        } else {
            // Otherwise the last picker also targets the next panel's first input, which needs
            // nextPanel to be a PanelEntry whose first input is a HorizontalNumberPicker.
            lastViewablePicker.configureNextHorizontalNumberPicker(
                    (HorizontalNumberPicker) ( (PanelEntry) nextPanel ).getFirstInput(), nextPanelRunnable);
        }
    }
}
