/*
 * Offers two focusable option rows, each with a radio button, labelled from the activity's words.
 * Each row gets a focus listener and a click listener built with this dialog and an index: 1 and 2
 * for focus, 0 and 1 for clicks. refreshValues reads is_hardware_decoder and checks one of the two
 * buttons. It runs once at the end of construction and needs both buttons to be assigned first.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import dialogbase.BaseDialog;

import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import storage.AppDataStore;

/**
 * Built-in player: hardware or software decoding, stored as is_hardware_decoder.
 */
public final class DecoderSettingsDialog extends BaseDialog {
	public final AppDataStore settings;
	public LinearLayout decoderLayout;
	public LinearLayout hardwareOptionLayout;
	public LinearLayout softwareOptionLayout;
	public RadioButton hardwareCheck;
	public RadioButton softwareCheck;

	public DecoderSettingsDialog(SettingsActivity activity) {
		super(activity);
		this.settings = activity.preferences;
		setContentView(R.layout.dlg_decoder);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		initViews();
		WordModels words = activity.labels;
		((TextView) findViewById(R.id.header_text)).setText(words.getBuilt_in_player());
		((TextView) findViewById(R.id.str_hardware)).setText(words.getHardware_decoder());
		((TextView) findViewById(R.id.str_software)).setText(words.getSoftware_decoder());
		decoderLayout = findViewById(R.id.decoder_layout);
		hardwareOptionLayout = findViewById(R.id.hardware_layout);
		hardwareOptionLayout.setOnFocusChangeListener(new SettingsFocusListener(this, 1));
		hardwareOptionLayout.setOnClickListener(new HardwareDecoderClickListener(this, 0));
		softwareOptionLayout = findViewById(R.id.software_layout);
		softwareOptionLayout.setOnFocusChangeListener(new SettingsFocusListener(this, 2));
		softwareOptionLayout.setOnClickListener(new HardwareDecoderClickListener(this, 1));
		hardwareCheck = findViewById(R.id.hardware_check);
		softwareCheck = findViewById(R.id.software_check);
		// Must stay after the two findViewById calls above, or the checks are set on null fields.
		refreshValues();
	}
	public final void refreshValues() {
		// With nothing stored, the default true checks the hardware option.
		boolean hardware = settings.prefs.getBoolean("is_hardware_decoder", true);
		hardwareCheck.setChecked(hardware);
		// The two buttons are set as opposites, so exactly one is checked.
		softwareCheck.setChecked(!hardware);
	}
}
