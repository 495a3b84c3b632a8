package com.ralbetec.swss.score;

import android.view.View;

import com.ralbetec.swss.enums.Stage;

/**
 * A score screen for a single stage.
 */
public interface StageScoreScreen {

    /**
     * @return The title for the tab.
     */
    CharSequence getTabTitle();

    /**
     * @return The label for the screen.
     */
    CharSequence getLabelText();

    /**
     * @return The background color.
     */
    int getColor();

    /**
     * @return The actual contents of the screen.
     */
    View getContents();

    /**
     * @param mode The content mode of the screen.
     */
    void setContentMode(int mode);

    /**
     * @return The stage representing this screen.
     */
    Stage getStage();

}
