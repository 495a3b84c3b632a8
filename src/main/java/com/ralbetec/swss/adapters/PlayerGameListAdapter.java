/*
 * A CursorAdapter that shows one MedaledTitleDetailRow per game, filled from "THE_"-prefixed game
 * columns, and also passes a single POSITION value to the row. The constructors are private, so
 * getAdapter is the only way to create it. The player summary is built by
 * GameListAdapter.getSummary, so the same paired-list rules apply.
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
import com.ralbetec.swss.widgets.MedaledTitleDetailRow;

public class PlayerGameListAdapter extends CursorAdapter
{

  public static PlayerGameListAdapter getAdapter(Context context, Cursor cursor, int flags)
  {
    // Chooses a constructor by API level in the same way as GameListAdapter.getAdapter.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new PlayerGameListAdapter(context, cursor, flags):
                                         new PlayerGameListAdapter(context, cursor);
  }

  private PlayerGameListAdapter(Context context, Cursor c, int flags)
  {
    super(context, c, flags);
  }

  private PlayerGameListAdapter(Context context, Cursor c)
  {
    super(context, c);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    return LayoutInflater.from(context).inflate(R.layout.inflate_row_medaled_title_detail_row, parent, false);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor)
  {
    int gid = cursor.getInt(cursor.getColumnIndex("THE_GAME_ID"));
    MedaledTitleDetailRow medaledTitleDetailRow = (MedaledTitleDetailRow)view;
    // Shows a date from Times.getDate rather than the timestamp used in GameListAdapter.
    medaledTitleDetailRow.setTime(Times.getDate(cursor.getLong(cursor.getColumnIndex("THE_GAME_TIME"))));

    String playerList = cursor.getString(cursor.getColumnIndex("PLAYER_LIST"));
    String positionList = cursor.getString(cursor.getColumnIndex("POSITION_LIST"));
    medaledTitleDetailRow.setDetail(GameListAdapter.getSummary(playerList, positionList));

    view.setId(gid);
    medaledTitleDetailRow.setTitle(cursor.getString(cursor.getColumnIndex("THE_GAME_NAME")));
    // POSITION is one integer per row, separate from the comma-separated POSITION_LIST used for
    // the summary.
    medaledTitleDetailRow.setPosition(cursor.getInt(cursor.getColumnIndex("POSITION")));
  }
}
