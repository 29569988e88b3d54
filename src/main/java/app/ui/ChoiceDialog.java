/*
 * Lists the resolutions from AppSettings with the check on the saved index, which defaults to 0.
 * The adapter gets a SelectionHandler pointing back at this dialog. On save, the name at
 * selectedPosition goes to resolution and the index to resolution_index, so both keys change
 * together.
 */
package app.ui;

import app.handlers.SelectionHandler;
import app.tv.adapters.ModalListAdapter;
import app.utils.AppSettings;

import dialogbase.BaseListDialog;

import flix.pro.player.activities.SettingsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Live settings: the picture resolution the players start with; a click moves the check, OK saves it.
 */
public final class ChoiceDialog extends BaseListDialog {
	public List items;
	public ModalListAdapter adapter;

	public ChoiceDialog(SettingsActivity activity) {
		super(activity);
	}
	@Override
	public final void populate() {
		super.populate();
		titleView.setText(words.getLive_settings());
		items = Arrays.asList(AppSettings.getResolutions());
		selectedPosition = dataStore.prefs.getInt("resolution_index", 0);
		adapter = new ModalListAdapter(selectedPosition, getContext(), items, new SelectionHandler(this, 8));
		adapter.selectedPosition = selectedPosition;
		listView.setAdapter(adapter);
	}
	@Override
	public final void saveAndDismiss() {
		// selectedPosition must lie within items, or get throws.
		dataStore.putString("resolution", (String) items.get(selectedPosition));
		// putInt takes the value before the key, unlike putString.
		dataStore.putInt(selectedPosition, "resolution_index");
		dismiss();
	}
}
