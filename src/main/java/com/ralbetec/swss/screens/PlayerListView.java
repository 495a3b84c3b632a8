/*
 * Shows the players from an injected Cursor as a list and opens a player's detail screen on tap.
 * The constructor injects fields, inflates the list, adds non-selectable spacer header and footer
 * views, hooks up the empty view and binds the cursor through a CursorAdapter. While the view is
 * attached to a window it is registered on the Bus, so an UpdatePlayerListCursor event swaps in a
 * new cursor by building a fresh adapter.
 */
package com.ralbetec.swss.screens;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralbetec.swss.App;
import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.FlowUtils;
import com.ralbetec.swss.utils.Times;
import com.ralbetec.swss.widgets.TitleDetailRow;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import flow.Flow;

import javax.inject.Inject;

public class PlayerListView extends FrameLayout {
  @Inject Cursor players;
  @Inject @App Flow flow;
  @Inject Bus bus;
  ListView listView;
  View emptyViewStub;

  public PlayerListView(Context context, AttributeSet attrs) {
    // Chains to the three-argument constructor, using the playerListViewStyle theme attribute as
    // the default style.
    this(context, attrs, R.attr.playerListViewStyle);
  }

  public PlayerListView(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    FlowUtils.inject(context, this);
    inflate(context, R.layout.widgetinternal_empty_list_players, this);
    listView = (ListView) findViewById(R.id.listview);
    emptyViewStub = findViewById(R.id.empty);

    View footer = new View(context);
    footer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.holo_gap_half));
    footer.setBackgroundResource(R.color.window_background);
    // The false argument makes the spacer unselectable, so taps on it never reach the item click
    // listener.
    listView.addFooterView(footer, null, false);
    View header = new View(context);
    header.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.holo_gap_half));
    header.setBackgroundResource(R.color.window_background);
    listView.addHeaderView(header, null, false);

    // The ListView shows this view whenever the wrapped adapter has no rows; the header and footer
    // spacers do not count as rows.
    listView.setEmptyView(emptyViewStub);
    setPlayers(players);
  }

  /**
   * Bus event that carries a replacement player cursor to onUpdatePlayerListCursor.
   */
  public static class UpdatePlayerListCursor {
    Cursor cursor;

    public UpdatePlayerListCursor(Cursor c) {
      cursor = c;
    }
  }

  public void setPlayers(Cursor playerCursor) {
    PlayerListAdapter adapter;
    // The flags constructor exists from Honeycomb on, and passing 0 sets none of the adapter
    // flags. Older devices fall back to the two-argument constructor.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      adapter = new PlayerListAdapter(this.getContext(), playerCursor, 0);
    } else {
      adapter = new PlayerListAdapter(this.getContext(), playerCursor);
    }
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // bindView set each row's view id to PLAYER_ID, so the id identifies the player here. The
        // list position would not, because the header shifts every position by one.
        flow.goTo(new App.PlayerDetail(view.getId()));
      }
    });
  }

  private class PlayerListAdapter extends CursorAdapter {
    public PlayerListAdapter(Context context, Cursor c, int flags) {
      super(context, c, flags);
    }

    public PlayerListAdapter(Context context, Cursor c) {
      super(context, c);
    }

    @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
      // attachToRoot is false because the ListView itself adds the returned row to the parent.
      return LayoutInflater.from(getContext())
          .inflate(R.layout.inflate_row_title_detail_row, parent, false);
    }

    @Override public void bindView(View view, Context context, Cursor cursor) {
      int pid = cursor.getInt(cursor.getColumnIndex("PLAYER_ID"));
      String name = cursor.getString(cursor.getColumnIndex("PLAYER_NAME"));
      TitleDetailRow row = (TitleDetailRow) view;

      long time = cursor.getLong(cursor.getColumnIndex("RESULT_TIME"));
      // Times of 10000 or less show the never-played text. Larger times are formatted by
      // Times.getDate into the last-played pattern.
      if (time > 10000) {
        row.setTime(String.format(context.getResources().getString(R.string.pattern_last_played_date),
            Times.getDate(time)));
      } else {
        row.setTime(context.getResources().getString(R.string.never_played));
      }

      row.setTitle(name);

      // Storing the player id as the view id is what lets the item click listener know which
      // player was tapped. Rows are recycled, so the id is rewritten on every bind.
      view.setId(pid);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registering on attach and unregistering on detach limits event delivery to the time the view
    // is on a window.
    bus.register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    bus.unregister(this);
  }

  @Subscribe public void onUpdatePlayerListCursor(UpdatePlayerListCursor bundle) {
    // Each event builds a new adapter and click listener around the new cursor rather than
    // swapping the cursor inside the existing adapter.
    setPlayers(bundle.cursor);
  }
}
