/*
 * Stores the hardware decoder choice for the owning dialog: kind 0 saves true and any other kind
 * saves false.
 */
package app.ui;

import android.view.View;

public final class HardwareDecoderClickListener implements View.OnClickListener {
	public final int kind;
	public final DecoderSettingsDialog owner;

	public HardwareDecoderClickListener(DecoderSettingsDialog dialog, int kind) {
		this.kind = kind;
		this.owner = dialog;
	}
	@Override
	public final void onClick(View view) {
		DecoderSettingsDialog dialog = this.owner;
		switch (kind) {
			case 0:
				// The dialog refreshes right after the write, so its views show the new choice.
				dialog.settings.putBoolean("is_hardware_decoder", true);
				dialog.refreshValues();
				return;
			default:
				dialog.settings.putBoolean("is_hardware_decoder", false);
				dialog.refreshValues();
		}
	}
}
