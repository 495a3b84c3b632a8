/*
 * Lays out one player row of the setup list: name label, wonder spinner, remove button and a
 * right-side flipper. The constructor inflates the layout, injects the settings, score and
 * event-bus services, and applies an optional label from XML; configureRow then binds the row to a
 * Player. Spinner positions map to indexes of settingsManager.getEnabledWonders() in both
 * directions, so that list must keep its order while the row is shown. The remove button only
 * posts an event on the bus.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralbetec.swss.R;
import com.ralbetec.swss.ScoreSheetActivity;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.FlowUtils;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RowPlayer extends RelativeLayout {

    final TextView playerLabel;
    final IcsSpinner wonderSpinner;
    final View removeButton;
    final ViewFlipper flipper;

    @Inject SettingsManager settingsManager;
    @Inject ScoreManager scoreManager;
    @Inject Bus bus;

    public RowPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.rowPlayerStyle);
    }

    public RowPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating first lets the findViewById calls below find the child views.
        inflate(context, R.layout.widgetinternal_row_player, this);

        FlowUtils.inject(context, this);

        // Retrieve attributes and recycle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RowPlayer);
        // This is null when the XML gives no playerLabel, and the final line sets the label only
        // when it is not.
        CharSequence playerText = typedArray.getText(R.styleable.RowPlayer_playerLabel);
        typedArray.recycle();

        // Set up player label
        playerLabel = (TextView) findViewById(R.id.player_label);

        // Load wonders spinner.
        wonderSpinner = (IcsSpinner) findViewById(R.id.wonder_spinner);

        // Load remove button.
        removeButton = findViewById(R.id.remove_button);

        // Load right-side flipper.
        flipper = (ViewFlipper) findViewById(R.id.right_side_flipper);

        // Configure text.
        if (playerText != null) setPlayerLabel(playerText.toString());
    }

    public void setPlayerLabel(CharSequence s) {
        // Set the player label.
        playerLabel.setText(s);
    }

    public void setWonder(Wonder wonder) {
        // Set the wonder spinner.
        wonderSpinner.setSelection(settingsManager.getEnabledWonders().indexOf(wonder));
    }

    public void configureRow(final Player player, Context context) {
        // Configure wonders spinner.
        PlayerRowWonderAdapter playerRowWonderAdapter = new PlayerRowWonderAdapter(context,
                settingsManager);
        // The adapter is set before setWonder below so that the selected position exists in it.
        wonderSpinner.setAdapter(playerRowWonderAdapter);
        wonderSpinner.setOnItemSelectedListener(new IcsAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IcsAdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position back to the wonder at the same index of the enabled
                // list.
                player.setWonder(settingsManager.getEnabledWonders().get(position));
            }

            @Override
            public void onNothingSelected(IcsAdapterView<?> parent) {
                // Nothing to do.
            }
        });

        // Set basic player attributes.
        setPlayerLabel(player.getName());
        setWonder(player.getWonder());
        // The panel state's enum ordinal is used as the child index, so the flipper's children
        // must follow that enum's order.
        flipper.setDisplayedChild(settingsManager.getPlayerPanelState().ordinal());

        // Add listener for remove button.
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row only announces the removal; a bus subscriber elsewhere has to act on it.
                bus.post(new ScoreSheetActivity.RemovePlayerClicked(player));
            }
        });
    }

    /**
     * Names are captured when the adapter is built, so changes to the enabled wonders show only
     * after configureRow builds a new adapter.
     */
    private static class PlayerRowWonderAdapter extends BaseAdapter implements SpinnerAdapter {

        private final Context context;
        private List<String> wonderList;

        private PlayerRowWonderAdapter(Context context, SettingsManager settingsManager) {
            this.context = context;
            wonderList = new ArrayList<String>();

            for (Wonder wonder : settingsManager.getEnabledWonders()) {
                wonderList.add(wonder.toString(context));
            }
        }

        @Override
        public long getItemId(int i) {
            // Ids are simply the positions, and items are the localized wonder names.
            return i;
        }

        @Override
        public Object getItem(int i) {
            return wonderList.get(i);
        }

        @Override
        public int getCount() {
            return wonderList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // A reused view gets its gravity and text set again on every call, so those two
                // never carry over from an earlier position.
                convertView = LayoutInflater.from(context).inflate(R.layout.spinner_display, null);
            }

            TextView v = ((TextView) convertView.findViewById(R.id.spinner_target));
            v.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            // Retrieve and set text.
            v.setText(wonderList.get(position));

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The drop-down layout has to hold a TextView with the platform id text1, which
                // receives the name.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.spinner_item_minheight, null);
            }

            // Retrieve and set text.
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(wonderList.get(position));

            return convertView;
        }
    }
}
