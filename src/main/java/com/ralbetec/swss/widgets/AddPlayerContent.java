package com.ralbetec.swss.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import com.ralbetec.swss.R;
import com.ralbetec.swss.adapters.WonderHintAdapter;
import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.Utils;

import javax.inject.Inject;

/**
 * Content of the add-player popup: a name field that suggests known player names, and a wonder
 * spinner whose first entry is a placeholder.
 */
public class AddPlayerContent extends FrameLayout {
	// Injected by reflection (there is no generated adapter), so these must not be private.
	@Inject SettingsManager settingsManager;
	@Inject DatabaseManager databaseManager;

	private final AutoCompleteTextView nameField;
	private final ViewGroup spinnerContainer;
	private final WonderHintAdapter wonderAdapter;

	/**
	 * Null while the placeholder is selected.
	 */
	private Wonder wonder;

	private ShakeAnimation nameShake;
	private ShakeAnimation wonderShake;

	/**
	 * What the user entered: the trimmed name and the chosen wonder, null when none is chosen.
	 */
	public static class PlayerSetup {
		public final String name;
		public final Wonder wonder;

		PlayerSetup(String name, Wonder wonder) {
			this.name = name;
			this.wonder = wonder;
		}
	}

	public AddPlayerContent(Context context) {
		super(context);
		Utils.inject(context, this);
		inflate(context, R.layout.popupinternal_add_player, this);

		nameField = (AutoCompleteTextView) findViewById(R.id.autocomplete_player_name);
		nameField.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_dropdown_item_1line,
				databaseManager.getAutocompletePlayerNames()));

		spinnerContainer = (ViewGroup) findViewById(R.id.spinner_container);
		IcsSpinner wonderSpinner = (IcsSpinner) findViewById(R.id.wonder_spinner);
		wonderAdapter = new WonderHintAdapter(context, settingsManager);
		wonderSpinner.setAdapter(wonderAdapter);
		wonderSpinner.setOnItemSelectedListener(new IcsAdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(IcsAdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the placeholder; enabled wonder k sits at k+1.
				wonder = position > 0 ? settingsManager.getEnabledWonders().get(position - 1) : null;
				wonderAdapter.setSelected(position > 0);
				// The closed spinner was drawn before the adapter knew; draw it again.
				wonderAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(IcsAdapterView<?> parent) {
				// The placeholder is always there, so this does not happen.
			}
		});
	}

	/**
	 * Focuses the name field and raises the keyboard on a later pass of the UI thread.
	 */
	public void popKeyboard() {
		nameField.post(new Runnable() {
			@Override
			public void run() {
				nameField.requestFocus();
				Utils.showSoftKeyboard(nameField);
			}
		});
	}

	public PlayerSetup getPlayerSetup() {
		return new PlayerSetup(nameField.getText().toString().trim(), wonder);
	}

	public void indicateNameError() {
		if (nameShake == null) {
			nameShake = new ShakeAnimation();
			nameShake.setAnimationListener(new ShakeAnimationListener(nameField));
		}
		nameField.startAnimation(nameShake);
	}

	public void indicateWonderError() {
		if (wonderShake == null) {
			wonderShake = new ShakeAnimation();
			wonderShake.setAnimationListener(new ShakeAnimationSpinnerListener(spinnerContainer));
		}
		spinnerContainer.startAnimation(wonderShake);
	}
}
