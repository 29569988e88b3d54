/*
 * Marks a decoder dialog row activated while it holds focus: kind 0 marks the decoder row, 1 the
 * hardware option, and any other kind the software option.
 */
package app.ui;

import android.view.View;

public final class SettingsFocusListener implements View.OnFocusChangeListener {
	public final int kind;
	public final DecoderSettingsDialog owner;

	public SettingsFocusListener(DecoderSettingsDialog dialog, int kind) {
		this.kind = kind;
		this.owner = dialog;
	}
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		DecoderSettingsDialog dialog = this.owner;
		switch (kind) {
			case 0:
				dialog.decoderLayout.setActivated(hasFocus);
				return;
			case 1:
				dialog.hardwareOptionLayout.setActivated(hasFocus);
				return;
			default:
				dialog.softwareOptionLayout.setActivated(hasFocus);
				return;
		}
	}
}
