/*
 * Shows and edits the subtitle settings held in an AppDataStore: size through a seek bar, on or
 * off through a switch, and text and background colors through a picker dialog. initViews wires
 * each control to an ActivatedFocusListener or a SettingsClickListener by index. Each change made
 * in this dialog is written to the store before refreshValues redraws the controls from it. The
 * store holds the state and the views only mirror it.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.handlers.DismissListener;

import dialogbase.BaseDialog;

import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import storage.AppDataStore;

public final class SubtitleSettingsDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener {
	public WordModels strings;
	public LinearLayout sizeLayout;
	public LinearLayout enableLayout;
	public LinearLayout colorLayout;
	public LinearLayout backgroundColorLayout;
	public SeekBar sizeSeekBar;
	public TextView sizeLabel;
	public Switch enableSwitch;
	public ImageButton colorButton;
	public ImageButton backgroundButton;
	/**
	 * Created in initViews; it must exist before refreshValues or any listener runs.
	 */
	public AppDataStore settings;
	public static final int DEFAULT_VALUE = 0;

	public SubtitleSettingsDialog(SettingsActivity settingsActivity) {
		super(settingsActivity);
		// The content view is set before initViews, because initViews looks up views in this
		// layout.
		this.setContentView(R.layout.dlg_subtitle_settings);

		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.initViews();
	}
	@Override
	public final void initViews() {
		// The base class initialises first, then the store and word strings are loaded before any
		// label is filled.
		super.initViews();
		this.settings = new AppDataStore(this.getContext());
		this.strings = this.settings.getWords();

		TextView textView = (TextView) this.findViewById(R.id.header_text);
		textView.setText(this.strings.getSubtitle_settings());
		TextView strEnable = findViewById(R.id.str_enable_subtitle);
		this.sizeLabel = this.findViewById(R.id.txt_subtitle_size);
		TextView size_tv = findViewById(R.id.str_subtitle_size);
		TextView colour_tv = findViewById(R.id.str_subtitle_color);
		TextView background_tv = findViewById(R.id.str_subtitle_background);
		this.sizeLayout = this.findViewById(R.id.size_layout);
		this.colorLayout = this.findViewById(R.id.color_layout);
		this.backgroundColorLayout = this.findViewById(R.id.background_color_layout);
		this.sizeSeekBar = this.findViewById(R.id.subtitle_size_seek_bar);
		this.sizeSeekBar.setOnSeekBarChangeListener(this);
		// Focus indices 0 to 3 and click kinds 0 to 4 are the values the listener switches expect;
		// changing one needs the matching change there.
		this.sizeSeekBar.setOnFocusChangeListener(new ActivatedFocusListener(this, 0));
		this.enableLayout = this.findViewById(R.id.subtitle_enable_layout);
		this.enableSwitch = this.findViewById(R.id.subtitle_enable_switch);
		this.enableSwitch.setOnFocusChangeListener(new ActivatedFocusListener(this, 1));
		this.enableSwitch.setOnClickListener(new SettingsClickListener(this, 0));
		this.colorButton = findViewById(R.id.subtitle_color_button);
		this.colorButton.setOnClickListener(new SettingsClickListener(this, 1));
		this.colorLayout.setOnClickListener(new SettingsClickListener(this, 2));
		this.colorButton.setOnFocusChangeListener(new ActivatedFocusListener(this, 2));
		this.backgroundButton = this.findViewById(R.id.subtitle_background_button);
		this.backgroundButton.setOnClickListener(new SettingsClickListener(this, 3));
		this.backgroundColorLayout.setOnClickListener(new SettingsClickListener(this, 4));
		this.backgroundButton.setOnFocusChangeListener(new ActivatedFocusListener(this, 3));
		// Views are filled from the store only after every listener and field is in place.
		this.refreshValues();
	}
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only user moves are saved; refreshValues calls setProgress, which reports fromUser as
		// false, so skipping that case prevents a save-and-refresh loop.
		if (fromUser) {
			this.settings.putInt(progress, "subtitle_size");
			this.refreshValues();
		}
	}
	public final void refreshValues() {
		this.enableSwitch.setChecked(this.settings.prefs.getBoolean("enable_subtitle", false));
		this.sizeLabel.setText(this.settings.getSubtitleSize() + "pt");
		this.sizeSeekBar.setProgress(this.settings.getSubtitleSize());
		// Color.parseColor throws IllegalArgumentException for a stored string it cannot parse.
		this.colorButton.setColorFilter(Color.parseColor(this.settings.getSubtitleColor()));
		ImageView imageView2 = this.backgroundButton;

		AppDataStore store = this.settings;
		String q = store.getSubtitleBackgroundColor();
		int r = store.getSubtitleBackgroundAlpha();
		int parseColor = Color.parseColor(q);
		// The saved alpha replaces the parsed color's own alpha; for example, #000000 with alpha
		// 128 gives a half-transparent black filter.
		imageView2.setColorFilter(Color.argb(r, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
	}
	public final void showColorPicker(int mode) {
		SubtitleColorDialog colorPickerDialog = new SubtitleColorDialog(this.getContext(), mode);
		// The listener is attached before show, so it is in place when the picker closes.
		colorPickerDialog.setOnDismissListener(new DismissListener(1, this));
		colorPickerDialog.show();
	}
}
