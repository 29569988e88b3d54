/*
 * Handles clicks in the subtitle dialog: kind 0 flips the stored subtitle switch, kinds 1 and 2
 * open the color picker in mode 0, and other kinds open it in mode 1.
 */
package app.ui;

import android.view.View;

import storage.AppDataStore;

public final class SettingsClickListener implements View.OnClickListener {
	public final int kind;
	public final SubtitleSettingsDialog owner;

	public SettingsClickListener(SubtitleSettingsDialog subtitleSettingsDialog, int kind) {
		this.kind = kind;
		this.owner = subtitleSettingsDialog;
	}
	@Override
	public final void onClick(View view) {
		SubtitleSettingsDialog subtitleSettingsDialog = this.owner;
		switch (kind) {
			case 0:
				AppDataStore store = subtitleSettingsDialog.settings;
				// The flip reads the saved value, which defaults to false, so the new state
				// follows the store and not the switch view.
				store.putBoolean("enable_subtitle", !store.prefs.getBoolean("enable_subtitle", false));
				return;
			case 1:
				subtitleSettingsDialog.showColorPicker(0);
				return;
			case 2:
				subtitleSettingsDialog.showColorPicker(0);
				return;
			case 3:
				subtitleSettingsDialog.showColorPicker(1);
				return;
			default:
				subtitleSettingsDialog.showColorPicker(1);
				return;
		}
	}
}
