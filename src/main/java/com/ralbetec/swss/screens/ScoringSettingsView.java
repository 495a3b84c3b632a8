/*
 * Presents scoring, expansion, wonder and exit-confirmation options as checkable rows and keeps
 * them in step with SettingsManager. The constructor inflates the layout, injects fields, finds
 * each row and attaches a listener that passes the row's new checked state to the matching
 * SettingsManager setter. It then calls updateUi, which reads every setting back into the rows.
 * Because updateUi is public, it can also refresh the rows later from the stored settings.
 */
package com.ralbetec.swss.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ralbetec.swss.R;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.FlowUtils;
import com.ralbetec.swss.widgets.CheckPreferenceRow;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ScoringSettingsView extends LinearLayout {
  @Inject Bus bus;
  @Inject SettingsManager settingsManager;

  /**
   * These rows are assigned once in the constructor, and updateUi depends on all ten being set.
   */
  private final CheckPreferenceRow scoreScience;
  private final CheckPreferenceRow scoreMoney;
  private final CheckPreferenceRow expansionLeaders;
  private final CheckPreferenceRow expansionCities;
  private final CheckPreferenceRow expansionBabel;
  private final CheckPreferenceRow expansionProjects;
  private final CheckPreferenceRow wonderPack;
  private final CheckPreferenceRow wonderCatan;
  private final CheckPreferenceRow wonderManneken;
  private final CheckPreferenceRow appExit;

  public ScoringSettingsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
    setBackgroundResource(R.color.window_background);
    // The rows looked up below exist only after this inflate, so it must come before every
    // findViewById.
    inflate(context, R.layout.screen_scoring_settings, this);

    // The listeners and updateUi both use settingsManager, so injection must happen before
    // updateUi runs at the end of the constructor.
    FlowUtils.inject(context, this);

    scoreScience = (CheckPreferenceRow) findViewById(R.id.score_science);
    // Each toggle is passed straight to its setter as it happens; there is no separate save step
    // on this screen.
    scoreScience.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsManager.setScoreScience(isChecked);
      }
    });

    // The money row writes through setScoreMoney but is read back through
    // useCalculatedMoneyScoring. The science row pairs setScoreScience with
    // useCalculatedScienceScoring in the same way.
    scoreMoney = (CheckPreferenceRow) findViewById(R.id.score_money);
    scoreMoney.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsManager.setScoreMoney(isChecked);
      }
    });

    expansionLeaders = (CheckPreferenceRow) findViewById(R.id.expansion_leaders);
    expansionLeaders.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        settingsManager.setExpansionLeaders(checked);
      }
    });

    expansionCities = (CheckPreferenceRow) findViewById(R.id.expansion_cities);
    expansionCities.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        settingsManager.setExpansionCities(checked);
      }
    });

    expansionBabel = (CheckPreferenceRow) findViewById(R.id.expansion_babel);
    expansionBabel.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        settingsManager.setExpansionBabel(checked);
      }
    });

    expansionProjects = (CheckPreferenceRow) findViewById(R.id.expansion_projects);
    expansionProjects.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        settingsManager.setExpansionProjects(checked);
      }
    });

    wonderPack = (CheckPreferenceRow) findViewById(R.id.wonder_pack);
    wonderPack.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        settingsManager.setWonderPack(checked);
      }
    });

    wonderCatan = (CheckPreferenceRow) findViewById(R.id.wonder_catan);
    wonderCatan.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        settingsManager.setWonderCatan(checked);
      }
    });

    wonderManneken = (CheckPreferenceRow) findViewById(R.id.wonder_manneken);
    wonderManneken.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        settingsManager.setWonderManneken(checked);
      }
    });

    // The field appExit is bound to the app_confirm_exit row and stored through
    // setConfirmExitEnabled.
    appExit = (CheckPreferenceRow) findViewById(R.id.app_confirm_exit);
    appExit.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton v, boolean checked) {
        settingsManager.setConfirmExitEnabled(checked);
      }
    });

    // This runs after all listeners are attached. If setChecked notifies a row's listener, the
    // value just read is written straight back to the same setting.
    updateUi();
  }

  /**
   * Pulls every stored setting into its row, overwriting whatever state the rows currently show.
   * Call it after settings change elsewhere to refresh the screen.
   */
  public void updateUi() {
    appExit.setChecked(settingsManager.isConfirmExitEnabled());

    wonderManneken.setChecked(settingsManager.isWonderMannekenEnabled());
    wonderCatan.setChecked(settingsManager.isWonderCatanEnabled());

    scoreMoney.setChecked(settingsManager.useCalculatedMoneyScoring());
    scoreScience.setChecked(settingsManager.useCalculatedScienceScoring());

    expansionLeaders.setChecked(settingsManager.isExpansionLeadersEnabled());
    expansionCities.setChecked(settingsManager.isExpansionCitiesEnabled());
    expansionBabel.setChecked(settingsManager.isExpansionBabelEnabled());
    expansionProjects.setChecked(settingsManager.isExpansionProjectsEnabled());
    wonderPack.setChecked(settingsManager.isWonderPackEnabled());
  }
}
