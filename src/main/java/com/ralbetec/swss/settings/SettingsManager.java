/*
 * Contract for reading and changing the game options. It covers which stages and wonders are
 * active, whether money and science use calculated scoring, labels for stages and players, the
 * player and results panel states, and exit confirmation. Setters and getters work on current
 * values. loadSettings and saveSettings are declared separately for moving values to and from
 * storage, so a setter alone does not imply persistence.
 */
package com.ralbetec.swss.settings;

import com.ralbetec.swss.enums.EntryType;
import com.ralbetec.swss.enums.PlayerScreen;
import com.ralbetec.swss.enums.ResultScreen;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;

import java.util.List;

public interface SettingsManager {
    List<Stage> getStagesInOrder();

    String getPlayerLabel();

    EntryType getEntryType();

    String getStageLabel(Stage stage);

    List<Wonder> getEnabledWonders();

    void setScoreScience(boolean enabled);

    void setScoreMoney(boolean enabled);

    void setExpansionLeaders(boolean enabled);

    void setExpansionCities(boolean enabled);

    void setExpansionBabel(boolean enabled);

    void setExpansionProjects(boolean enabled);

    void setWonderManneken(boolean enabled);

    void setWonderCatan(boolean enabled);

    void setWonderPack(boolean enabled);

    boolean isWonderCatanEnabled();

    boolean isWonderMannekenEnabled();

    boolean isWonderPackEnabled();

    boolean isExpansionLeadersEnabled();

    boolean isExpansionCitiesEnabled();

    boolean isExpansionBabelEnabled();

    boolean isExpansionProjectsEnabled();

    boolean useCalculatedMoneyScoring();

    boolean useCalculatedScienceScoring();

    void loadSettings();

    void saveSettings();

    void setPlayerPanelState(PlayerScreen state);

    PlayerScreen getPlayerPanelState();

    void setResultsPanelState(ResultScreen state);

    ResultScreen getResultsPanelState();

    boolean isConfirmExitEnabled();

    void setConfirmExitEnabled(boolean confirmExitEnabled);
}
