package com.ralbetec.swss.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.adapters.ColoredPagerAdapter;
import com.ralbetec.swss.enums.EntryType;
import com.ralbetec.swss.enums.Stage;

/**
 * Panel that manages a row entry for each player. Some stages require calculated entries,
 * and thus this panel must distinguish between those and normal entries
 *
 * Entry panels link their EditText components, so the user can click next (or done) and be sent to the next EditText
 */
public class PanelEntry extends Panel {

  final static int layoutId = R.layout.widgetinternal_score_panel_entry;

  final ScrollView scrollView;
  final ViewGroup  scrollContainer;
  private final ColoredPagerAdapter adapter;

  /**
   * These flags are set once from the settings at construction. setStage does not recompute them.
   */
  public boolean usesCalculatedScience;
  public boolean usesCalculatedMoney;

  public PanelEntry(Context context, ViewPager viewPager, ColoredPagerAdapter adapter, Stage stage) {
    super(context, layoutId, viewPager, stage);
    this.adapter = adapter;

    scrollView      = (ScrollView) findViewById(R.id.scrollview);
    scrollContainer = (ViewGroup) findViewById(R.id.scrollview_content);

    // The science header replaces headerLabel in the container. configureHeader still sets text on
    // the removed label, which is no longer shown.
    if (stage == Stage.SCIENCE && settingsManager.useCalculatedScienceScoring()) { //science
      usesCalculatedScience = true;

      // Add calculated science header label
      headerContainer.removeView(headerLabel);

      LayoutInflater inflater = LayoutInflater.from(context);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      headerContainer.addView(inflater.inflate(R.layout.merge_card_header_science, headerContainer, false), params);
    } else if (stage == Stage.MONEY && settingsManager.useCalculatedMoneyScoring()) { // money
      usesCalculatedMoney = true;
    }
  }

  private RowEntry getScoreEntryRow() {
    if (settingsManager.getEntryType() == EntryType.BUTTONS) {
      return new RowEntryButtons(getContext());
    } else {
      return new RowEntryPicker(getContext(), stage);
    }
  }

  @Override
  public void updateRows() {
    // Repeatedly removing at index playerCount drops the trailing rows. With 5 rows and 3 players,
    // index 3 is removed twice.
    if (scrollContainer.getChildCount() > scoreManager.getPlayerCount()) {
      // Remove rows if there are now too many
      int numViewsToRemove = scrollContainer.getChildCount() - scoreManager.getPlayerCount();
      for (int i = 0; i < numViewsToRemove; i++) {
        scrollContainer.removeViewAt(scoreManager.getPlayerCount());
      }
    }

    // Rows are reused by position, and getChildAt returns null past the end, so missing rows are
    // appended. An existing row keeps the entry type it was created with.
    for (int position = 0; position < scoreManager.getPlayerCount(); position++) {
      // Update contents
      RowEntry row = (RowEntry) scrollContainer.getChildAt(position);

      // If row needed and one does not exist, create it
      if (row == null) {
        row = getScoreEntryRow();
        scrollContainer.addView(row);
      }

      // Load player data into existing row
      row.attachPlayer(scoreManager.getPlayer(position), stage);
    }
  }

  @Override
  public void scrollToBottom() { scrollView.fullScroll(View.FOCUS_DOWN); }

  @Override
  public void scrollToTop() { scrollView.fullScroll(View.FOCUS_UP); }

  @Override
  public void setStage(Stage stage) {
    this.stage = stage;
    configureHeader();
    updateRows();
  }

  private RowEntry getRowEntry(int position) { return (RowEntry) scrollContainer.getChildAt(position); }

  /**
   * This requires at least one row, so updateRows must have run with players present.
   */
  public View getFirstInput() { return ((RowEntry) scrollContainer.getChildAt(0)).getFirstInput(); }

  public void linkPanel() {
    if (scoreManager.getPlayerCount() <= 0) return;

    // Tie all rows, except last, to the focus of the row below
    for (int position = 0; position < scoreManager.getPlayerCount()-1; position++) {
      RowEntry row = getRowEntry(position);
      row.setNextImeRow(getRowEntry(position+1));
    }

    // With 3 or more players this overrides the link the loop set for the second-to-last row. With
    // 2 players the plain link stays.
    if (scoreManager.getPlayerCount() >= 3) {
      int secondToLast = scoreManager.getPlayerCount()-2;
      RowEntry pickerRowBeforeLast = getRowEntry(secondToLast);
      pickerRowBeforeLast.setNextImeRow(getRowEntry(secondToLast+1), adapter.getPanel(stage));
    }

    // Tie last row focus to advance to next panel
    RowEntry pickerRow = getRowEntry(scoreManager.getPlayerCount() - 1);
    // The last row advances to the next pager page instead of another row.
    pickerRow.setNextImeRow(viewPager,adapter.getNextPanel(stage));
    scrollContainer.requestLayout();
  }
}
