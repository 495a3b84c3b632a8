/*
 * A ViewPager adapter that shows one page per stage in the order ScoreManager reports. Page 0 is a
 * players panel, the last page is a results panel, and every page in between is an entry panel
 * kept in a map keyed by stage. All panels are built once, when the adapter is constructed, and
 * then reused: pages are only added to and removed from the container. notifyDataSetChanged
 * refreshes the rows of every panel and then links the entry panels.
 */
package com.ralbetec.swss.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.score.ResultRenderer;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.FlowUtils;
import com.ralbetec.swss.utils.Utils;
import com.ralbetec.swss.widgets.ColoredSlidingTabs;
import com.ralbetec.swss.widgets.Panel;
import com.ralbetec.swss.widgets.PanelEntry;
import com.ralbetec.swss.widgets.PanelPlayers;
import com.ralbetec.swss.widgets.PanelResults;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ColoredPagerAdapter extends PagerAdapter implements ColoredSlidingTabs
{
  /**
   * These fields are null until FlowUtils.inject runs in the constructor, and they are
   * package-private so the injection adapter can assign them.
   */
  @Inject ScoreManager scoreManager;
  @Inject SettingsManager settingsManager;
  @Inject DatabaseManager databaseManager;
  @Inject ResultRenderer resultRenderer;

  private final Context context;
  private final ViewPager viewPager;
  /**
   * Holds only the stages between PLAYERS and RESULTS; those two stages have their own panel
   * fields.
   */
  private Map<Stage,PanelEntry> entryPanels;
  private Panel playerPanel;
  private Panel resultPanel;

  public ColoredPagerAdapter(Context context, ViewPager viewPager)
  {
    this.context = context;
    this.viewPager = viewPager;
    // Injection has to run before initializePanels, because buildPanels reads scoreManager and
    // resultRenderer.
    FlowUtils.inject(context, this);
    initializePanels();
  }

  @Override
  public int getCount()
  {
    // The count includes the PLAYERS and RESULTS stages, because each of them is also a page.
    return scoreManager.getStagesInOrder().size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // instantiateItem returns the panel view itself as the page key, so a plain identity check is
    // enough.
    return view == object;
  }

  @Override
  public void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
    playerPanel.updateRows();
    for (Stage stage : entryPanels.keySet())
    {
      entryPanels.get(stage).updateRows();
    }
    notifyResultsChanged();
    // Linking runs only after every panel has updated its rows.
    linkPanels();
  }

  public void notifyResultsChanged()
  {
    resultPanel.updateRows();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object view)
  {
    // This only detaches the view; the panel object stays in its field, so the same instance is
    // added again when the page comes back.
    container.removeView((View)view);
  }


  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    Panel panel;
    // The panel is chosen by position alone: with five stages, position 0 is the players panel, 4
    // is the results panel, and 1 to 3 look up their stage through scoreManager.getStage.
    if (position == 0)
    {
      container.addView(playerPanel);
      panel = playerPanel;
    }
    else if (position == getCount() - 1)
    {
      container.addView(resultPanel);
      panel = resultPanel;
    }
    else
    {
      Stage stage = scoreManager.getStage(position);
      panel = entryPanels.get(stage);
      container.addView(panel);
    }
    return panel;
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    // The title and the tab selector are both taken from the stage at the same position, so each
    // tab matches its page.
    return scoreManager.getStage(position).getDisplayText(context);
  }

  @Override
  public Drawable getTabSelector(int position)
  {
    return Utils.getDarkenedSelector(scoreManager.getStage(position).getColor(context));
  }

  private void initializePanels()
  {
    buildPanels();
    // notifyDataSetChanged touches playerPanel and resultPanel, so the stage order must include
    // PLAYERS and RESULTS for buildPanels to create both.
    notifyDataSetChanged();
  }

  public void buildPanels()
  {
    // Each call replaces the map and creates new panel instances, dropping the previous ones.
    entryPanels = new HashMap<>();
    for (Stage stage : scoreManager.getStagesInOrder())
    {
      if (stage == Stage.PLAYERS)
      {
        playerPanel = new PanelPlayers(context, viewPager, this);
        continue;
      }
      if (stage == Stage.RESULTS)
      {
        resultPanel = new PanelResults(context, viewPager, this, resultRenderer);
        continue;
      }
      entryPanels.put(stage, new PanelEntry(context, viewPager, this, stage));
    }
  }

  public void linkPanels()
  {
    for (Stage stage : scoreManager.getStagesInOrder())
    {
      if (stage == Stage.PLAYERS || stage == Stage.RESULTS)
      {
        continue;
      }
      entryPanels.get(stage).linkPanel();
    }
  }

  /**
   * Returns null for any stage that has no entry in the map.
   */
  public Panel getPanel(Stage stage)
  {
    return stage==Stage.PLAYERS ? playerPanel :
           stage==Stage.RESULTS ? resultPanel :
           entryPanels.get(stage);
  }

  public Panel getNextPanel(Stage stageToGetNextFrom)
  {
    return getPanel(scoreManager.getNextStage(stageToGetNextFrom));
  }

}
