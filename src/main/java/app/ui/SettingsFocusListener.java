package app.ui;

import android.view.View;

public final class SettingsFocusListener implements View.OnFocusChangeListener {
	public final int kind;
	public final DecoderSettingsDialog owner;

	public SettingsFocusListener(DecoderSettingsDialog dialog, int i) {
		this.kind = i;
		this.owner = dialog;
	}
	@Override
	public final void onFocusChange(View view, boolean z) {
		int i = this.kind;
		DecoderSettingsDialog dialog = this.owner;
		// Kinds 2 and above all map to the software option row.
		switch (i) {
			case 0:
				dialog.decoderLayout.setActivated(z);
				return;
			case 1:
				dialog.hardwareOptionLayout.setActivated(z);
				return;
			default:
				dialog.softwareOptionLayout.setActivated(z);
				return;
		}
	}
}
