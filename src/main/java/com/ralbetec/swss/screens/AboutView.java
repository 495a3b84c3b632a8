/*
 * Shows a settings screen of check rows, each bound to one flag in SettingsManager. The
 * constructor inflates the layout and gets injected. It then finds each row and attaches a
 * listener that writes the row's new state straight into settingsManager. Last, updateUi copies
 * the stored values back onto every row. settingsManager is shared by the listeners and updateUi,
 * so it must be injected before either runs. updateUi is public so the rows can be refreshed from
 * SettingsManager later.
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

public class AboutView extends LinearLayout {
  /**
   * Set by FlowUtils.inject in the constructor. It is read in updateUi and again whenever a row is
   * toggled.
   */
  @Inject SettingsManager settingsManager;
  @Inject Bus bus;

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

  /**
   * Order matters here. inflate must come before findViewById, which looks up rows inside the
   * layout just added. Injection must come before updateUi, which calls settingsManager.
   */
  public AboutView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setBackgroundResource(R.color.window_background);
    inflate(context, R.layout.screen_scoring_settings, this);
    // The listeners below dereference settingsManager only when a row is toggled, but updateUi at
    // the end of this constructor needs it at once.
    FlowUtils.inject(context, this);

    scoreScience = (CheckPreferenceRow) findViewById(R.id.score_science);
    // Each listener passes the new checked state to the matching SettingsManager setter and
    // touches no other row, so the rows stay independent of one another.
    scoreScience.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsManager.setScoreScience(isChecked);
      }
    });

    scoreMoney = (CheckPreferenceRow) findViewById(R.id.score_money);
    scoreMoney.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsManager.setScoreMoney(isChecked);
      }
    });

    expansionLeaders = (CheckPreferenceRow) findViewById(R.id.expansion_leaders);
    expansionLeaders.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            settingsManager.setExpansionLeaders(isChecked);
        }
    });

      expansionCities = (CheckPreferenceRow) findViewById(R.id.expansion_cities);
      expansionCities.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              settingsManager.setExpansionCities(isChecked);
          }
      });

      expansionBabel = (CheckPreferenceRow) findViewById(R.id.expansion_babel);
      expansionBabel.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              settingsManager.setExpansionBabel(isChecked);
          }
      });

      expansionProjects = (CheckPreferenceRow) findViewById(R.id.expansion_projects);
      expansionProjects.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              settingsManager.setExpansionProjects(isChecked);
          }
      });
      wonderPack = (CheckPreferenceRow) findViewById(R.id.wonder_pack);
      wonderPack.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              settingsManager.setWonderPack(isChecked);
          }
      });

   wonderCatan = (CheckPreferenceRow) findViewById(R.id.wonder_catan);
    wonderCatan.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            settingsManager.setWonderCatan(isChecked);
        }
    });

    wonderManneken = (CheckPreferenceRow) findViewById(R.id.wonder_manneken);
    wonderManneken.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsManager.setWonderManneken(isChecked);
      }
    });

    appExit = (CheckPreferenceRow) findViewById(R.id.app_confirm_exit);
    appExit.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsManager.setConfirmExitEnabled(isChecked);
      }
    });

    // Runs last, after every row field is assigned, because updateUi calls setChecked on each of
    // them and would hit null on any row not yet assigned.
    updateUi();
  }

  /**
   * Reads each flag from SettingsManager and sets the matching row. For example, if
   * isConfirmExitEnabled returns true, the appExit row ends up checked. The money and science rows
   * read useCalculatedMoneyScoring and useCalculatedScienceScoring, the getters paired with
   * setScoreMoney and setScoreScience.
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
