/*
 * Player page of the score sheet: a drag-sortable list of players. Footer buttons switch the panel
 * between its edit and wonder modes, add a player, shuffle the seating and randomise wonders.
 * ReorderAdapter reads scoreManager on every call instead of keeping a copy, so each change is
 * followed by a notify on it, and on the pager adapter when order changes. A drop in the list
 * reorders players in scoreManager and refreshes both adapters.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralbetec.swss.R;
import com.ralbetec.swss.ScoreSheetActivity;
import com.ralbetec.swss.adapters.ColoredPagerAdapter;
import com.ralbetec.swss.enums.PlayerScreen;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.glyphs.GlyphView;
import com.ralbetec.swss.glyphs.Symbol;
import com.ralbetec.swss.score.Player;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

public class PanelPlayers extends Panel {

    final static int layoutId = R.layout.widgetinternal_score_panel_players;

    final DragSortListView dragList;
    ReorderAdapter reorderAdapter;
    final ColoredPagerAdapter pagerAdapter;

    /**
     * These field initialisers run after the Panel constructor returns, so the layout is already
     * inflated and findViewById finds the footer views.
     */
    final ViewGroup footerContainer = (ViewGroup) findViewById(R.id.footer_container);

    final GlyphView minusPlayerView = (GlyphView) findViewById(R.id.person_minus);
    final GlyphView addPlayerView   = (GlyphView) findViewById(R.id.person_add);
    final GlyphView shufflePlayerView = (GlyphView) findViewById(R.id.person_shuffle);
    final GlyphView shuffleWonderView = (GlyphView) findViewById(R.id.wonder_shuffle);

    public PanelPlayers(Context context, ViewPager viewPager, ColoredPagerAdapter pagerAdapter) {
        super(context, layoutId, viewPager, Stage.PLAYERS);

        dragList = (DragSortListView) findViewById(R.id.draglist);

        // Dummy view to ensure last row falls above footer
        View footer = new View(getContext());
        int footerHeight = getResources().getDimensionPixelSize(R.dimen.footer_height);
        footer.setMinimumHeight(footerHeight);
        // Added with no data and not selectable, so it takes no clicks and ReorderAdapter's count
        // still covers only players.
        dragList.addFooterView(footer, null, false);

        this.pagerAdapter = pagerAdapter;
        reorderAdapter = new ReorderAdapter();

        // One controller both handles the touch gestures that start a drag and supplies the
        // floating row shown while dragging; the adapter receives drag and drop.
        DragSortController dragController = new DragController(dragList, getContext(), reorderAdapter);
        dragList.setAdapter(reorderAdapter);
        dragList.setDragListener(reorderAdapter);
        dragList.setDropListener(reorderAdapter);
        dragList.setOnTouchListener(dragController);
        dragList.setFloatViewManager(dragController);
        // Lets focusable views inside rows take focus instead of the list row itself.
        dragList.setItemsCanFocus(true);
        dragList.setClickable(false);

        initializeFooterButtons();
    }

    /**
     * Each button shows the action that leaves the current mode: in WONDER mode it offers removing
     * players, otherwise setting wonders. removePlayersModeClicked keeps this pairing when it
     * flips the mode.
     */
    private void initializeFooterButtons() {
        // Remove players
        if (settingsManager.getPlayerPanelState() == PlayerScreen.WONDER) {
            CheatSheet.setup(minusPlayerView, R.string.remove_players);
            minusPlayerView.setGlyph(Symbol.Glyph.XTRA_WIDE_PERSON_MINUS);
        } else {
            CheatSheet.setup(minusPlayerView, R.string.set_wonders);
            minusPlayerView.setGlyph(Symbol.Glyph.WONDER_OUTLINE);
        }
        minusPlayerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePlayersModeClicked();
            }
        });

        // Add players
        CheatSheet.setup(addPlayerView, R.string.add_player);
        addPlayerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is left to whatever subscribes to AddPlayerPressed on the bus; this panel
                // changes nothing itself.
                bus.post(new ScoreSheetActivity.AddPlayerPressed());
            }
        });

        // Shuffle player positions
        CheatSheet.setup(shufflePlayerView, R.string.shuffle_players);
        shufflePlayerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is refreshed only when shufflePlayers reports a change.
                if (scoreManager.shufflePlayers()) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });

        // Shuffle wonders
        CheatSheet.setup(shuffleWonderView, R.string.shuffle_wonders);
        shuffleWonderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreManager.randomizePlayerWonders();
                // Only this list is refreshed here, not the pager adapter.
                reorderAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void updateRows() {
        // A fresh adapter drops every recycled row. The first visible position is saved beforehand
        // and restored with setSelection, so the list does not jump back to the top.
        int position = dragList.getFirstVisiblePosition();

        // Force listview to redraw
        reorderAdapter = new ReorderAdapter();
        dragList.setAdapter(reorderAdapter);

        dragList.setSelection(position);
    }

    @Override
    public void setStage(Stage stage) {
    }

    @Override
    public void scrollToBottom() {
        // Index of the last player's row: with four players it is 3, and the spacer footer sits
        // after it.
        dragList.setSelection(reorderAdapter.getCount() - 1);
    }

    @Override
    public void scrollToTop() {
        dragList.setSelection(0);
    }

    private void removePlayersModeClicked() {
        if (settingsManager.getPlayerPanelState() == PlayerScreen.WONDER) {
            CheatSheet.setup(minusPlayerView, R.string.set_wonders);
            minusPlayerView.setGlyph(Symbol.Glyph.WONDER_OUTLINE);
            settingsManager.setPlayerPanelState(PlayerScreen.EDIT);
        } else {
            CheatSheet.setup(minusPlayerView, R.string.remove_players);
            minusPlayerView.setGlyph(Symbol.Glyph.XTRA_WIDE_PERSON_MINUS);
            settingsManager.setPlayerPanelState(PlayerScreen.WONDER);
        }
        // The header label is read again after the mode changes. The list is notified so every row
        // runs configureRow under the new mode.
        headerLabel.setText(settingsManager.getStageLabel(Stage.PLAYERS));
        reorderAdapter.notifyDataSetChanged();
    }

    private class ReorderAdapter extends BaseAdapter implements DragSortListView.DragListener, DragSortListView.DropListener {

        @Override
        public int getCount() {
            return scoreManager.getPlayerCount();
        }

        @Override
        public Player getItem(int position) {
            return scoreManager.getPlayer(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they follow the slot rather than the player across a reorder.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and the inflated layout's root must be a
            // RowPlayer for the cast to succeed.
            RowPlayer rowPlayer = (RowPlayer) (convertView == null? LayoutInflater.from(getContext()).inflate(R.layout.inflate_row_player,parent,false):convertView);
            rowPlayer.configureRow(getItem(position),getContext());
            return rowPlayer;
        }

        /**
         * Nothing moves while dragging; the order changes only on drop.
         */
        @Override
        public void drag(int from, int to) { }

        @Override
        public void drop(int from, int to) {
            scoreManager.reorderPlayer(from, to);

            notifyDataSetChanged();
            // The pager adapter is notified too, so the other pages see the new player order.
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
