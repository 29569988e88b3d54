/*
 * Reads each flag in KEYS, defaulting to true, and collects the indexes of the set flags in
 * selectedItems. The adapter then takes that list as selectedPositions. On OK, each key is written
 * true exactly when its index is in the list. The row labels follow the order of KEYS, so adding a
 * flag needs both changed together.
 */
package app.ui;

import app.handlers.SelectionHandler;
import app.tv.adapters.ModalListAdapter;

import dialogbase.BaseListDialog;

import flix.pro.player.activities.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * General settings: on/off flags; a click toggles a check (SelectionHandler 6), OK saves every flag.
 */
public final class MultiSelectDialog extends BaseListDialog {
	/** The stored flags, in the order of the rows. */
	public static final String[] KEYS = {"visible_archive_icon", "marquee_title"};
	/**
	 * Holds boxed Integer row indexes.
	 */
	public ArrayList selectedItems = new ArrayList();
	public ModalListAdapter adapter;

	public MultiSelectDialog(SettingsActivity activity) {
		super(activity);
	}
	@Override
	public final void populate() {
		super.populate();
		titleView.setText(words.getGeneral_settings());
		for (int i = 0; i < KEYS.length; i++) {
			if (dataStore.prefs.getBoolean(KEYS[i], true)) {
				selectedItems.add(i);
			}
		}
		adapter = new ModalListAdapter(-1, getContext(), Arrays.asList(words.getShow_archive_icon(), words.getMarquee_title()), new SelectionHandler(this, 6));
		// The adapter gets this same list object, so saveAndDismiss reads whatever the list holds
		// at that time.
		adapter.selectedPositions = selectedItems;
		listView.setAdapter(adapter);
	}
	@Override
	public final void saveAndDismiss() {
		for (int i = 0; i < KEYS.length; i++) {
			// indexOf boxes i to an Integer and compares with equals, so it finds the indexes
			// added in populate.
			dataStore.putBoolean(KEYS[i], selectedItems.indexOf(i) > -1);
		}
		dismiss();
	}
}
