/*
 * Base for the score sheet's pager pages. It injects its managers and bus, inflates the subclass's
 * layout into itself and pads it. It then styles a header tinted with the stage colour and
 * labelled from the settings. Subclasses supply rows, scrolling and stage switching, and their
 * setStage can call configureHeader again to restyle the header.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.FlowUtils;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public abstract class Panel extends FrameLayout {

  final TextView headerLabel;
  final TextView headerPlayer;
  final ViewGroup headerContainer;
  final ViewPager viewPager;
  /**
   * Not final because subclasses replace it in setStage.
   */
  Stage stage;

  @Inject ScoreManager scoreManager;
  @Inject SettingsManager settingsManager;
  @Inject Bus bus;

  public Panel(Context context, int layout, ViewPager viewPager, Stage stage) {
    super(context);
    // Injection comes first because configureHeader, called at the end of this constructor, reads
    // settingsManager.
    FlowUtils.inject(context, this);

    this.viewPager = viewPager;
    this.stage = stage;
    inflate(context, layout, this);

    int paddingSide = getResources().getDimensionPixelSize(R.dimen.list_side_padding);
    int paddingVert = getResources().getDimensionPixelSize(R.dimen.holo_gap);
    setPadding(paddingSide, paddingVert, paddingSide, paddingVert);

    headerLabel     = (TextView) findViewById(R.id.header_label);
    headerPlayer    = (TextView) findViewById(R.id.header_player);
    headerContainer = (ViewGroup) findViewById(R.id.header_container);

    configureHeader();
  }

  public void configureHeader() {
    // MULTIPLY tints the existing background drawable with the stage colour while keeping its
    // light and dark shading.
    headerContainer.getBackground().setColorFilter(new PorterDuffColorFilter(stage.getColor(getContext()), PorterDuff.Mode.MULTIPLY));

    headerPlayer.setText(settingsManager.getPlayerLabel());

    headerLabel.setText(settingsManager.getStageLabel(stage));
  }

  public abstract void setStage(Stage stage);

  public Stage getStage() { return stage; }

  public abstract void updateRows();

  public abstract void scrollToBottom();
  public abstract void scrollToTop();
}
