/*
 * Lists games from the playerGamesCursor of the injected PlayerDetailGameListModel; tapping a row
 * opens that game's detail screen. The constructor injects, inflates the shared list layout and
 * pads the list with blank header and footer views. It then binds the cursor through
 * setPlayerGames.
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
import com.ralbetec.swss.adapters.PlayerGameListAdapter;
import com.ralbetec.swss.models.PlayerDetailGameListModel;
import com.ralbetec.swss.utils.FlowUtils;

import flow.Flow;

import javax.inject.Inject;

public class PlayerDetailGamesListView extends FrameLayout {
    @Inject Flow flow;
    @Inject PlayerDetailGameListModel playerDetailGameListModel;
    ListView listView;
    View emptyViewStub;

    public PlayerDetailGamesListView(Context context, AttributeSet attrs) {
        // Uses R.attr.playerDetailViewStyle as the default style attribute for every instance.
        super(context, attrs, R.attr.playerDetailViewStyle);
        FlowUtils.inject(context, this);

        inflate(context, R.layout.widgetinternal_empty_list_games, this);

        listView = (ListView) findViewById(R.id.listview);
        emptyViewStub = findViewById(R.id.empty);

        // margin at the bottom of the list
        View footer = new View(context);
        footer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.holo_gap_half));
        footer.setBackgroundResource(R.color.window_background);
        listView.addFooterView(footer, null, false);

        // margin at the top of the list
        View header = new View(context);
        header.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.holo_gap_half));
        header.setBackgroundResource(R.color.window_background);
        // Both spacers are non-selectable and are added before setPlayerGames sets the adapter.
        listView.addHeaderView(header, null, false);

        listView.setEmptyView(emptyViewStub);
        // The model is dereferenced here, so the injection above must already have set it.
        setPlayerGames(playerDetailGameListModel.playerGamesCursor);
    }

    public void setPlayerGames(Cursor cursor) {
        listView.setAdapter(PlayerGameListAdapter.getAdapter(getContext(), cursor, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position includes the header row, so the handler passes the clicked view's id to
                // App.GameDetail instead.
                flow.goTo(new App.GameDetail(view.getId()));
            }
        });
    }
}
