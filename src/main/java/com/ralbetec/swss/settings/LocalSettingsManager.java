/*
 * Keeps the game options in memory and mirrors them to SharedPreferences. The options are
 * expansion and wonder-pack switches, calculated money and science scoring, exit confirmation and
 * the shown results panel. The constructor loads the stored values, the setters change only the
 * fields, and storage changes only when saveSettings runs. loadSettings overwrites any unsaved
 * changes. Stage lists, wonder lists and stage labels are derived on each call from the current
 * flags, so a setter takes effect at once. The player panel state is never stored and starts at
 * WONDER for each instance.
 */
package com.ralbetec.swss.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.swss.ForApplication;
import com.ralbetec.swss.R;
import com.ralbetec.swss.dialogs.PopUpManager;
import com.ralbetec.swss.enums.EntryType;
import com.ralbetec.swss.enums.PlayerScreen;
import com.ralbetec.swss.enums.ResultScreen;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalSettingsManager implements SettingsManager {
    /**
     * Reads and writes must use the same constant, so changing a key's value here orphans the
     * value already stored under the old key.
     */
    private static final String RESULT_PANEL_STATE_KEY = "result_panel_state";
    private static final String EXPANSION_LEADERS_ENABLED_KEY = "settings_leaders";
    private static final String EXPANSION_CITIES_ENABLED_KEY = "settings_cities";
    private static final String EXPANSION_BABEL_ENABLED_KEY = "settings_babel";
    private static final String EXPANSION_PROJECTS_ENABLED_KEY = "settings_projects";
    private static final String WONDER_CATAN_ENABLED_KEY = "setting_catan";
    private static final String WONDER_MANNEKEN_ENABLED_KEY = "setting_manneken";
    private static final String WONDER_PACK_ENABLED_KEY = "setting_pack";
    private static final String SCORE_SCIENCE_ENABLED_KEY = "settings_science";
    private static final String SCORE_MONEY_ENABLED_KEY = "setting_money";
    private static final String CONFIRM_EXIT_KEY = "confirm_exit";

    final Context context;
    final SharedPreferences prefs;
    private final PopUpManager popUpManager;

    /**
     * These are initial values: loadSettings in the constructor overwrites resultPanelState but
     * leaves playerPanelState alone.
     */
    private PlayerScreen playerPanelState = PlayerScreen.WONDER;
    private ResultScreen resultPanelState = ResultScreen.MEDALS;
    private boolean wonderCatanEnabled;
    private boolean wonderMannekenEnabled;
    private boolean wonderPackEnabled;
    private boolean expansionLeadersEnabled;
    private boolean expansionCitiesEnabled;
    private boolean expansionBabelEnabled;
    private boolean expansionProjectsEnabled;
    private boolean scoreScienceEnabled;
    private boolean scoreMoneyEnabled;
    private boolean confirmExitEnabled;

    /**
     * Settings are loaded here so that every getter reflects stored preferences as soon as the
     * object is injected.
     */
    @Inject public LocalSettingsManager(@ForApplication Context context, @ForApplication SharedPreferences prefs,
            PopUpManager popUpManager) {
        this.context = context;
        this.prefs = prefs;
        this.popUpManager = popUpManager;
        loadSettings();
    }

    @Override public EntryType getEntryType() {
        // Always the picker entry type; no setting or stored value affects it.
        return EntryType.PICKER;
    }

    /**
     * For example, PLAYERS uses uppercase_wonder while the player panel state is WONDER and
     * uppercase_remove otherwise, and MONEY uses uppercase_money only when calculated money
     * scoring is on, otherwise uppercase_points.
     */
    @Override public String getStageLabel(Stage stage) {
        final String result;
        switch (stage) {
            case PLAYERS:
                result = playerPanelState == PlayerScreen.WONDER ? context.getString(R.string.uppercase_wonder)
                        : context.getString(R.string.uppercase_remove);
                break;
            case MONEY:
                result = useCalculatedMoneyScoring() ? context.getString(R.string.uppercase_money) : context.getString(
                        R.string.uppercase_points);
                break;
            case RESULTS:
                result = context.getString(R.string.uppercase_total);
                break;
            case MILITARY:
            case DEBT:
            case WONDER:
            case CIVIC:
            case COMMERCE:
            case SCIENCE:
            case GUILDS:
            case LEADERS:
            case CITIES:
            case BABEL:
            case PROJECTS:
                result = context.getResources().getString(R.string.uppercase_points);
                break;
            // A stage missing from the cases above fails here, so adding a Stage constant needs a
            // matching case.
            default:
                throw new IllegalArgumentException("Forgot to add a Stage enum to Stages.getColorStatic");
        }
        return result;
    }

    @Override public List<Stage> getStagesInOrder() {
        // Built from the four expansion flags on each call, so an expansion setter changes the
        // stage list immediately, even before saving.
        return Stage.getStages(isExpansionLeadersEnabled(), isExpansionCitiesEnabled(), isExpansionBabelEnabled(),
                isExpansionProjectsEnabled());
    }

    @Override public String getPlayerLabel() {
        return context.getResources().getString(R.string.uppercase_player);
    }

    @Override public List<Wonder> getEnabledWonders() {
        // Combines the leaders and cities expansion flags with the three wonder-pack flags, in
        // that argument order.
        return Wonder.getWonders(isExpansionLeadersEnabled(), isExpansionCitiesEnabled(), isWonderPackEnabled(),
                isWonderCatanEnabled(), isWonderMannekenEnabled());
    }

    /**
     * Like the other setters, this changes only memory, so saveSettings must run for the value to
     * survive in preferences.
     */
    @Override public void setScoreScience(boolean enabled) {
        this.scoreScienceEnabled = enabled;
    }

    @Override public void setScoreMoney(boolean enabled) {
        this.scoreMoneyEnabled = enabled;
    }

    @Override public void setExpansionLeaders(boolean enabled) {
        this.expansionLeadersEnabled = enabled;
    }

    @Override public void setExpansionCities(boolean enabled) {
        this.expansionCitiesEnabled = enabled;
    }

    @Override public void setExpansionBabel(boolean enabled) {
        this.expansionBabelEnabled = enabled;
    }

    @Override public void setExpansionProjects(boolean enabled) {
        this.expansionProjectsEnabled = enabled;
    }

    @Override public void setWonderManneken(boolean enabled) {
        this.wonderMannekenEnabled = enabled;
    }

    @Override public void setWonderCatan(boolean enabled) {
        this.wonderCatanEnabled = enabled;
    }

    @Override public void setWonderPack(boolean enabled) {
        this.wonderPackEnabled = enabled;
    }

    @Override public boolean isWonderCatanEnabled() {
        return wonderCatanEnabled;
    }

    @Override public boolean isWonderMannekenEnabled() {
        return wonderMannekenEnabled;
    }

    @Override public boolean isWonderPackEnabled() {
        return wonderPackEnabled;
    }

    @Override public boolean isExpansionLeadersEnabled() {
        return expansionLeadersEnabled;
    }

    @Override public boolean isExpansionCitiesEnabled() {
        return expansionCitiesEnabled;
    }

    @Override public boolean isExpansionBabelEnabled() {
        return expansionBabelEnabled;
    }

    @Override public boolean isExpansionProjectsEnabled() {
        return expansionProjectsEnabled;
    }

    @Override public boolean useCalculatedMoneyScoring() {
        return scoreMoneyEnabled;
    }

    @Override public boolean useCalculatedScienceScoring() {
        return scoreScienceEnabled;
    }

    @Override public void loadSettings() {
        // Defaults apply when a key is missing: every expansion and wonder pack off, calculated
        // science and money scoring on, exit confirmation on and result panel ordinal 0.
        wonderCatanEnabled = prefs.getBoolean(WONDER_CATAN_ENABLED_KEY, false);
        wonderMannekenEnabled = prefs.getBoolean(WONDER_MANNEKEN_ENABLED_KEY, false);
        wonderPackEnabled = prefs.getBoolean(WONDER_PACK_ENABLED_KEY, false);
        expansionLeadersEnabled = prefs.getBoolean(EXPANSION_LEADERS_ENABLED_KEY, false);
        expansionCitiesEnabled = prefs.getBoolean(EXPANSION_CITIES_ENABLED_KEY, false);
        expansionBabelEnabled = prefs.getBoolean(EXPANSION_BABEL_ENABLED_KEY, false);
        expansionProjectsEnabled = prefs.getBoolean(EXPANSION_PROJECTS_ENABLED_KEY, false);

        scoreScienceEnabled = prefs.getBoolean(SCORE_SCIENCE_ENABLED_KEY, true);
        scoreMoneyEnabled = prefs.getBoolean(SCORE_MONEY_ENABLED_KEY, true);
        confirmExitEnabled = prefs.getBoolean(CONFIRM_EXIT_KEY, true);
        // The panel is stored by ordinal, so reordering the ResultScreen constants changes which
        // panel a saved value selects.
        resultPanelState = ResultScreen.fromOrdinal(prefs.getInt(RESULT_PANEL_STATE_KEY, 0));
    }

    @Override public void saveSettings() {
        // Writes every stored field through one editor; playerPanelState is left out, so it is
        // never persisted.
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(WONDER_CATAN_ENABLED_KEY, wonderCatanEnabled);
        editor.putBoolean(WONDER_MANNEKEN_ENABLED_KEY, wonderMannekenEnabled);
        editor.putBoolean(WONDER_PACK_ENABLED_KEY, wonderPackEnabled);
        editor.putBoolean(SCORE_MONEY_ENABLED_KEY, scoreMoneyEnabled);
        editor.putBoolean(EXPANSION_LEADERS_ENABLED_KEY, expansionLeadersEnabled);
        editor.putBoolean(EXPANSION_CITIES_ENABLED_KEY, expansionCitiesEnabled);
        editor.putBoolean(EXPANSION_BABEL_ENABLED_KEY, expansionBabelEnabled);
        editor.putBoolean(EXPANSION_PROJECTS_ENABLED_KEY, expansionProjectsEnabled);
        editor.putBoolean(SCORE_SCIENCE_ENABLED_KEY, scoreScienceEnabled);
        editor.putBoolean(CONFIRM_EXIT_KEY, confirmExitEnabled);
        editor.putInt(RESULT_PANEL_STATE_KEY, resultPanelState.ordinal());
        // commit writes synchronously on the calling thread before returning, unlike apply.
        editor.commit();
    }

    @Override public void setPlayerPanelState(PlayerScreen state) {
        this.playerPanelState = state;
    }

    @Override public PlayerScreen getPlayerPanelState() {
        return playerPanelState;
    }

    /**
     * Kept in memory until the next saveSettings, which stores its ordinal.
     */
    @Override public void setResultsPanelState(ResultScreen state) {
        this.resultPanelState = state;
    }

    @Override public ResultScreen getResultsPanelState() {
        return resultPanelState;
    }

    @Override public boolean isConfirmExitEnabled() {
        return confirmExitEnabled;
    }

    /**
     * Takes effect in memory at once and is stored under confirm_exit on the next save.
     */
    @Override public void setConfirmExitEnabled(boolean confirmExitEnabled) {
        this.confirmExitEnabled = confirmExitEnabled;
    }
}
