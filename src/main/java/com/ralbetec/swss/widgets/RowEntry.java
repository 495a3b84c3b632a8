/*
 * Base class for a score-entry row bound to one player and stage, holding injected settings and
 * score managers. Its abstract hooks handle keyboard navigation: getFirstInput gives the field to
 * focus, and the setNextImeRow variants decide whether the IME Next action goes to another row or
 * to another pager page.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;

import javax.inject.Inject;

public abstract class RowEntry extends RelativeLayout {
	public interface onScoreUpdatedListener {
		public void onScoreUpdate(int newScore);
	}

	@Inject SettingsManager settingsManager;
	@Inject ScoreManager scoreManager;
	
	abstract void attachPlayer(Player player, Stage stage);

	abstract View getFirstInput();

	abstract void setNextImeRow(RowEntry nextRow);

	abstract void setNextImeRow(ViewPager pager, Panel currentPanel);

	abstract void setNextImeRow(RowEntry nextRow, Panel panel);
	
	public RowEntry(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

	public RowEntry(Context context, AttributeSet attrs) { super(context, attrs); }

	public RowEntry(Context context) { super(context); }

}
