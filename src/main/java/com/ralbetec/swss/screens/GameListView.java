/*
 * Lists saved games from an injected Cursor and opens the game detail screen when a row is tapped.
 * The constructor injects, then inflates a layout holding the list and its empty placeholder. It
 * pads the list with blank header and footer views, then hands the cursor to setGameModels, which
 * builds the adapter and click listener.
 */
package com.ralbetec.swss.screens;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ralbetec.swss.App;
import com.ralbetec.swss.R;
import com.ralbetec.swss.adapters.GameListAdapter;
import com.ralbetec.swss.utils.FlowUtils;
import com.ralbetec.swss.widgets.PlaceholderRow;

import flow.Flow;

import javax.inject.Inject;

public class GameListView extends FrameLayout {
    @Inject @App Flow flow;
    @Inject Cursor games;
    ListView listView;
    View emptyViewStub;

    public GameListView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gameListViewStyle);
    }

    public GameListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FlowUtils.inject(context, this);

        inflate(context, R.layout.widgetinternal_empty_list_games, this);

        listView = (ListView) findViewById(R.id.listview);
        emptyViewStub = findViewById(R.id.empty);

        // margin at the bottom of the list
        View footer = new View(context);
        footer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.holo_gap_half));
        footer.setBackgroundResource(R.color.window_background);
        // Passing false for isSelectable keeps this spacer from being clicked, so only game rows
        // trigger navigation.
        listView.addFooterView(footer, null, false);

        // margin at the top of the list
        View header = new View(context);
        header.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.holo_gap_half));
        header.setBackgroundResource(R.color.window_background);
        // The header and footer are added before setGameModels sets the adapter, an order that
        // older ListView versions require.
        listView.addHeaderView(header, null, false);

        PlaceholderRow emptyView = new PlaceholderRow(context, R.string.no_games_played);
        emptyView.setMinimumHeight(100);

        listView.setEmptyView(emptyView);
        listView.setEmptyView(emptyViewStub);
        setGameModels(games);
    }

    /**
     * Each call builds a new adapter over the given cursor and resets the click listener, so the
     * list can be rebound to a fresh cursor.
     */
    public void setGameModels(Cursor cursor) {
        listView.setAdapter(GameListAdapter.getAdapter(getContext(), cursor, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position counts the header row as index 0. The handler instead reads the clicked
                // row view's id and passes it to App.GameDetail.
                flow.goTo(new App.GameDetail(view.getId()));
            }
        });
    }
}
