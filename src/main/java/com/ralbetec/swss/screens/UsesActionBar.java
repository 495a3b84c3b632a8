/*
 * Contract for screens that drive the action bar: they add buttons to the given container, give a
 * title from resources and the database, and report a UI colour.
 */
package com.ralbetec.swss.screens;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.score.ScoreManager;
import com.squareup.otto.Bus;

public interface UsesActionBar {
    public void setActionbarButtons(Context context, ViewGroup actionbarTop, Bus bus);

    public String getActionbarTitle(Resources resources, DatabaseManager databaseManager);

    public int getUiColor(Context context, ScoreManager scoreManager);
}
