/*
 * Builds a player's statistics screen as a scrolling view. Once its fields are injected, it
 * inflates the layout and fills three StatHighlightsBlock sections: overall game results,
 * per-stage scoring and per-wonder results. Each section shows the no-games empty state instead
 * when its data is empty. Rows that show a best or worst score carry click listeners that move the
 * Flow to the game that scored it, and the footer links to the latest game or the full game list.
 */
package com.ralbetec.swss.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.ralbetec.swss.App;
import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.EmptyState;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.glyphs.Symbol;
import com.ralbetec.swss.models.GidInt;
import com.ralbetec.swss.models.PlayerDetailModel;
import com.ralbetec.swss.models.StagePerformance;
import com.ralbetec.swss.models.WonderPerformance;
import com.ralbetec.swss.screens.annotations.AverageScore;
import com.ralbetec.swss.screens.annotations.BestGame;
import com.ralbetec.swss.screens.annotations.GamesPlayed;
import com.ralbetec.swss.screens.annotations.GamesWon;
import com.ralbetec.swss.screens.annotations.LatestGame;
import com.ralbetec.swss.screens.annotations.WorstGame;
import com.ralbetec.swss.utils.FlowUtils;
import com.ralbetec.swss.widgets.StatHighlightsBlock;

import flow.Flow;

import java.text.DecimalFormat;
import java.util.Map;

import javax.inject.Inject;

public class PlayerDetailView extends ScrollView {
  @AverageScore @Inject Float averageScore;
  @BestGame @Inject GidInt bestGame;
  @Inject Flow flow;
  @GamesPlayed @Inject Integer gamesPlayed;
  @GamesWon @Inject Integer gamesWon;
  @LatestGame @Inject Integer latestGame;
  @Inject PlayerDetailModel playerDetailModel;
  @Inject Map<Stage, StagePerformance> stagePerformances;
  @Inject Map<Wonder, WonderPerformance> wonderPerformances;
  @WorstGame @Inject GidInt worstGame;

  public PlayerDetailView(final Context context, AttributeSet attrs) {
    super(context, attrs);
    // Every field read below is filled by this call, so it has to run before any of them is used.
    FlowUtils.inject(context, this);
    if (playerDetailModel == null) flow.goUp();

    inflate(context, R.layout.screen_player_detail, this);
    setBackgroundColor(getResources().getColor(R.color.window_background));

    // At most one fractional digit is kept: 12.36 formats as "12.4" and 7.0 as "7".
    final DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.setMaximumFractionDigits(1);

    // ********** game stats block
    StatHighlightsBlock gameStats = (StatHighlightsBlock) findViewById(R.id.game_block);
    // gamesPlayed is unboxed here, so a null value throws. A value of zero skips all game rows and
    // the footer and shows the empty state instead.
    if (gamesPlayed > 0) {
      gameStats.addHighlightRow(R.string.games_played, Integer.toString(gamesPlayed), null);
      gameStats.addHighlightRow(R.string.games_won, Integer.toString(gamesWon), null);
      gameStats.addHighlightRow(R.string.average_score, decimalFormat.format(averageScore), null);

      // The row shows the score held in theInt, but the click opens the game id held in gid, so
      // both halves of the pair must describe the same game.
      gameStats.addHighlightRow(R.string.best_game, Integer.toString(bestGame.theInt),
          new View.OnClickListener() {
            @Override public void onClick(View view) {
              flow.goTo(new App.GameDetail(bestGame.gid));
            }
          });

      gameStats.addHighlightRow(R.string.worst_game, Integer.toString(worstGame.theInt),
          new View.OnClickListener() {
            @Override public void onClick(View v) {
              flow.goTo(new App.GameDetail(worstGame.gid));
            }
          });

      gameStats.addFooter(
          R.string.uppercase_latest_game, Symbol.Glyph.GAME_GRID, new View.OnClickListener() {
            @Override public void onClick(View v) {
              // latestGame is an Integer passed straight to GameDetail, unlike the best and worst
              // rows, which unwrap a GidInt.
              flow.goTo(new App.GameDetail(latestGame));
            }
          }, R.string.uppercase_all_games, Symbol.Glyph.CLOCK, new View.OnClickListener() {
            @Override public void onClick(View v) {
              flow.goTo(new App.PlayerDetailGamesList(playerDetailModel.pid));
            }
          });
    } else {
      gameStats.displayEmptyState(EmptyState.NO_GAMES);
    }

    // ********** stage performance block
    StatHighlightsBlock stageStats = (StatHighlightsBlock) findViewById(R.id.stage_block);
    if (stagePerformances.size() != 0) {
      stageStats.setFullDividers(true);
      // Rows follow the order of Stage.SCORING_STAGES rather than the map's order, and stages
      // absent from the map are skipped. A non-empty map can therefore yield fewer rows than there
      // are stages.
      for (Stage stage : Stage.SCORING_STAGES) {
        final StagePerformance performance = stagePerformances.get(stage);
        if (performance != null) {
          // Each row shows the stage average to one decimal and the best score. The final flag is
          // true only for CITIES.
          stageStats.addTwoCellRow(stage.getDisplayText(getContext()),
              decimalFormat.format(performance.average), Integer.toString(performance.best),
              new View.OnClickListener() {
                @Override public void onClick(View view) {
                  // performance is final so the anonymous listener can capture it, and each row
                  // navigates to the game of its own best score.
                  flow.goTo(new App.GameDetail(performance.bestGid));
                }
              }, stage.getColor(getContext()), stage == Stage.CITIES);
        }
      }
    } else {
      stageStats.displayEmptyState(EmptyState.NO_GAMES);
    }

    // ********** wonder performance block
    StatHighlightsBlock wonderStats = (StatHighlightsBlock) findViewById(R.id.stage_wonders);
    if (wonderPerformances.size() != 0) {
      // Wonders appear in the enum's declaration order, and any wonder with no entry in the map is
      // skipped.
      for (Wonder wonder : Wonder.values()) {
        final WonderPerformance performance = wonderPerformances.get(wonder);
        if (performance != null) {
          // The localized pattern receives wins first, then losses: 3 wins and 2 losses fill its
          // two placeholders in that order.
          String winLoss = String.format(getResources().getString(R.string.pattern_w_l),
              performance.wins, performance.loss);
          wonderStats.addThreeCellRow(wonder.toString(getContext()), winLoss,
              decimalFormat.format(performance.average), Integer.toString(performance.best),
              new View.OnClickListener() {
                @Override public void onClick(View view) {
                  flow.goTo(new App.GameDetail(performance.bestGid));
                }
              });
        }
      }
    } else {
      wonderStats.displayEmptyState(EmptyState.NO_GAMES);
    }
  }
}
