/*
 * Mirrors focus onto a row of the subtitle dialog by marking that row activated while it holds
 * focus, and picks the row by index.
 */
package app.ui;

import android.view.View;

public final class ActivatedFocusListener implements View.OnFocusChangeListener {
	public final int index;
	public final SubtitleSettingsDialog owner;

	public ActivatedFocusListener(SubtitleSettingsDialog subtitleSettingsDialog, int index) {
		this.index = index;
		this.owner = subtitleSettingsDialog;
	}
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		SubtitleSettingsDialog subtitleSettingsDialog = this.owner;
		// Indices 0 to 2 map to the size, enable and color rows; any other index targets the
		// background row.
		switch (index) {
			case 0:
				subtitleSettingsDialog.sizeLayout.setActivated(hasFocus);
				return;
			case 1:
				subtitleSettingsDialog.enableLayout.setActivated(hasFocus);
				return;
			case 2:
				subtitleSettingsDialog.colorLayout.setActivated(hasFocus);
				return;
			default:
				subtitleSettingsDialog.backgroundColorLayout.setActivated(hasFocus);
				return;
		}
	}
}
