/*
 * A base activity that has the application inject its fields during onCreate, so subclasses can
 * use those fields once super.onCreate returns.
 */
package com.ralbetec.swss;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class ScoreSheetBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScoreSheetApplication application = (ScoreSheetApplication) getApplication();
        application.inject(this);
    }
}
