package app.ui;

import android.view.View;

/**
 * Index picks the row to highlight when its control gains focus; 3 and above all map to the
 * background row.
 */
public final class ActivatedFocusListener implements View.OnFocusChangeListener {
	public final int index;
	public final SubtitleSettingsDialog owner;

	public ActivatedFocusListener(SubtitleSettingsDialog subtitleSettingsDialog, int i) {
		this.index = i;
		this.owner = subtitleSettingsDialog;
	}
	@Override
	public final void onFocusChange(View view, boolean z) {
		int i = this.index;
		SubtitleSettingsDialog subtitleSettingsDialog = this.owner;
		switch (i) {
			case 0:
				subtitleSettingsDialog.sizeLayout.setActivated(z);
				return;
			case 1:
				subtitleSettingsDialog.enableLayout.setActivated(z);
				return;
			case 2:
				subtitleSettingsDialog.colorLayout.setActivated(z);
				return;
			default:
				subtitleSettingsDialog.backgroundColorLayout.setActivated(z);
				return;
		}
	}
}
