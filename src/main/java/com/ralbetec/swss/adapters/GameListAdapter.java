/*
 * A CursorAdapter that shows one TitleDetailRow per game, filled from the cursor's named columns:
 * time, name, and a player summary. The row's view id is set to the game's id. getSummary turns
 * parallel comma-separated player and position lists into a player list ordered by finishing
 * position, and PlayerGameListAdapter uses it as well.
 */
package com.ralbetec.swss.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Times;
import com.ralbetec.swss.widgets.TitleDetailRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GameListAdapter extends CursorAdapter
{

  /**
   * The constructor that takes flags is used on Honeycomb and later, where CursorAdapter provides
   * it; older devices get the two-argument constructor.
   */
  public static GameListAdapter getAdapter(Context context, Cursor cursor, int flags)
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new GameListAdapter(context, cursor, flags):
                                         new GameListAdapter(context, cursor);
  }

  public GameListAdapter(Context context, Cursor c, int flags)
  {
    super(context, c, flags);
  }

  public GameListAdapter(Context context, Cursor c)
  {
    super(context, c);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    // Passing parent with attachToRoot false applies its layout params without adding the row;
    // CursorAdapter adds it itself.
    return LayoutInflater.from(context).inflate(R.layout.inflate_row_title_detail_row, parent, false);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor)
  {
    int gid = cursor.getInt(cursor.getColumnIndex("GAME_ID"));
    TitleDetailRow titleDetailRow = (TitleDetailRow)view;
    titleDetailRow.setTime(Times.getTimestamp(cursor.getLong(cursor.getColumnIndex("GAME_TIME")), context.getResources(), true));
    titleDetailRow.setDetail(getSummary(cursor.getString(cursor.getColumnIndex("PLAYER_LIST")),
                                        cursor.getString(cursor.getColumnIndex("POSITION_LIST"))));
    titleDetailRow.setTitle(cursor.getString(cursor.getColumnIndex("NAME")));
    // Storing the game id as the view id makes the game's id available from the row view itself.
    view.setId(gid);
  }

  public static String getSummary(String playerList, String positionList)
  {
    // The two lists are paired by index. For players "Ann,Bob,Cy" and positions "2,1,3" the result
    // is "Bob, Ann, Cy". Every position must parse as an int, and there must be at least as many
    // positions as players.
    List<String> players = Arrays.asList(playerList.split(","));
    List<String> positions = Arrays.asList(positionList.split(","));
    List<PlayerRank> rankedPlayers = new ArrayList<>(players.size());
    for (int i=0; i<players.size(); i++)
    {
      rankedPlayers.add(new PlayerRank(players.get(i), Integer.parseInt(positions.get(i))));
    }
    // Collections.sort is stable, so players with the same position keep their order from the
    // list.
    Collections.sort(rankedPlayers);
    StringBuilder sb = new StringBuilder();
    Iterator<PlayerRank> it = rankedPlayers.iterator();
    while (it.hasNext())
    {
      sb.append(it.next());
      // The separator is written only between names, never after the last one.
      if (it.hasNext())
      {
        sb.append(", ");
      }
    }
    return sb.toString();
  }

  private static class PlayerRank implements Comparable<PlayerRank>
  {
    final String name;
    final int position;

    private PlayerRank(String name, int position)
    {
      this.name = name;
      this.position = position;
    }

    @Override
    public int compareTo(PlayerRank another)
    {
      // Sorts ascending, so a lower position, such as 1st, comes earlier.
      return this.position - another.position;
    }

    @Override
    public String toString()
    {
      // Returns only the name, so appending a PlayerRank writes just the player's name.
      return name;
    }
  }
}
