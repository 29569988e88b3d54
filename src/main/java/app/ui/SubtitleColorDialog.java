/*
 * Lets the user pick a subtitle text or background colour from a fixed row of swatches. The
 * constructor reads the stored colours and alpha from AppDataStore and styles a preview line with
 * them. It then hands the swatches and the target's current value to StringListAdapter, whose
 * clicks go through SelectionHandler kind 10. OK only dismisses the dialog.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.SelectionHandler;
import app.tv.adapters.StringListAdapter;

import dialogbase.BaseDialog;

import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import storage.AppDataStore;

import java.util.Arrays;

/**
 * Colour swatches for the subtitle text (colorTarget 0) or background (other values); a click saves the colour
 * at once (SelectionHandler 10) and the preview follows.
 */
public final class SubtitleColorDialog extends BaseDialog {
	/**
	 * Swatch values in #RRGGBB form, the same form the stored colours are read back in.
	 */
	public static final String[] COLORS = {"#FFFFFF", "#000000", "#FFFF00", "#FF0000", "#00FF00", "#0000FF", "#00FFFF", "#FF00FF"};
	public final int colorTarget;
	public final AppDataStore preferences;
	/**
	 * Read once at construction; only the preview background uses it.
	 */
	public final int backgroundAlpha;
	public TextView previewText;

	public SubtitleColorDialog(Context context, int colorTarget) {
		super(context);
		this.colorTarget = colorTarget;
		this.preferences = new AppDataStore(context);
		this.backgroundAlpha = preferences.getSubtitleBackgroundAlpha();
		setContentView(R.layout.dlg_subtitle_color);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		initViews();
		WordModels words = preferences.getWords();
		((TextView) findViewById(R.id.header_text)).setText(colorTarget == 0 ? words.getSubtitle_color() : words.getSubtitle_background());
		previewText = findViewById(R.id.txt_preview);
		previewText.setText(words.getSubtitle_settings());
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
		// stored colours must stay in a form it accepts.
		previewText.setTextColor(Color.parseColor(preferences.getSubtitleColor()));
		int background = Color.parseColor(preferences.getSubtitleBackgroundColor());
		// Only the RGB channels of the stored background are kept, and its alpha is replaced by
		// backgroundAlpha. For example, stored "#0000FF" with alpha 128 gives a half-transparent
		// preview background.
		previewText.setBackground(new ColorDrawable(Color.argb(backgroundAlpha, Color.red(background), Color.green(background), Color.blue(background))));
		RecyclerView colorList = findViewById(R.id.color_list);
		colorList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		// The value of the colour being edited, given to the adapter as its starting choice.
		String current = colorTarget == 0 ? preferences.getSubtitleColor() : preferences.getSubtitleBackgroundColor();
		colorList.setAdapter(new StringListAdapter(Arrays.asList(COLORS), current, new SelectionHandler(this, 10)));
		View ok = findViewById(R.id.btn_ok);
		((TextView) ok).setText(words.getOk());
		ok.setOnClickListener(v -> dismiss());
	}
}
