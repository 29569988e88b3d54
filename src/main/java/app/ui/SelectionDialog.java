/*
 * One list dialog serves three settings chosen by mode: 0 is the automatic update interval, 1 the
 * app language, and any other mode the clock format. populate fills items and the starting
 * selection from stored preferences, hands them to an adapter with a SelectionHandler, and scrolls
 * to that selection. saveAndDismiss writes selectedPosition back under the matching key. The saved
 * values are list indexes, so the order in which items are added must match what the stored values
 * mean.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.handlers.SelectionHandler;
import app.tv.adapters.ModalListAdapter;

import dialogbase.BaseListDialog;

import flix.pro.player.activities.SettingsActivity;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.models.LanguageModel;
import flix.pro.player.models.WordModels;

import storage.AppDataStore;

import utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public final class SelectionDialog extends BaseListDialog {
	public final int mode;
	/**
	 * populate replaces this list in every mode.
	 */
	public ArrayList items = new ArrayList();
	public ModalListAdapter adapter;
	public static final int DEFAULT_POSITION = 0;

	public SelectionDialog(SettingsActivity settingsActivity, int i) {
		super(settingsActivity);
		this.mode = i;
		if (i != 1) {
			this.items = new ArrayList();
		}
	}
	@Override
	public final void populate() {
		int position = 1;
		switch (this.mode) {
			case 0: {
				super.populate();
				this.titleView.setText(this.words.getAutomatic());
				ArrayList updateOptions = new ArrayList();
				WordModels models = this.dataStore.getWords();
				updateOptions.add(models.getAuto_update_everytime());
				updateOptions.add(models.getAuto_update_everyday());
				updateOptions.add(models.getAuto_update_2day());
				this.items = updateOptions;
				// Stored interval index, which defaults to 1, the every-day entry, when absent; a
				// value stored under another type is caught and the default is kept.
				int savedPosition = 1;
				try {
					savedPosition = this.dataStore.prefs.getInt("automatic_pos", 1);
				} catch (Exception ignored) {
				}
				this.selectedPosition = savedPosition;
				Context context = getContext();
				try {
					// The adapter's highlighted row is read again from the same key, so it matches
					// selectedPosition.
					position = this.dataStore.prefs.getInt("automatic_pos", 1);
				} catch (Exception ignored) {
				}
				this.adapter = new ModalListAdapter(position, context, this.items, new SelectionHandler(this, 4));
				this.listView.setAdapter(this.adapter);
				this.listView.scrollToPosition(this.selectedPosition);
				this.footerView.setVisibility(View.GONE);
				// On TV devices the back button is hidden; elsewhere it stays as the base dialog
				// set it.
				if (LocaleHelper.isTv(getContext())) {
					this.backButton.setVisibility(View.GONE);
					return;
				}
				return;
			}
			case 1: {
				super.populate();
				setupExtraViews();
				this.titleView.setText(this.words.getChange_language());
				Context context = getContext();
				// reads the static entries so LocaleHelper is initialised first
				String[] strArr = LocaleHelper.ENTRIES;
				ArrayList arrayList = new ArrayList();
				List languages = new AppDataStore(context).getLanguages();
				int i = 0;
				// Language names are listed in stored order, so a list index is also an index into
				// getLanguages.
				for (int i2 = 0; i2 < languages.size(); i2++) {
					arrayList.add(((LanguageModel) languages.get(i2)).getName());
				}
				this.items = arrayList;
				String currentLanguage = this.dataStore.prefs.getString("current_language_code", "en");
				List allLanguages = this.dataStore.getLanguages();
				int selected = 0;
				// The loop keeps the last language whose code equals the saved one, which defaults
				// to en; with no match, index 0 stays selected.
				for (; i < allLanguages.size(); i++) {
					if (((LanguageModel) allLanguages.get(i)).getCode().equals(currentLanguage)) {
						selected = i;
					}
				}
				this.selectedPosition = selected;
				this.adapter = new ModalListAdapter(this.selectedPosition, getContext(), this.items, new SelectionHandler(this, 5));
				this.listView.setAdapter(this.adapter);
				this.listView.scrollToPosition(this.selectedPosition);
				this.footerView.setVisibility(View.GONE);
				if (LocaleHelper.isTv(getContext())) {
					this.backButton.setVisibility(View.GONE);
					return;
				}
				return;
			}
			default: {
				super.populate();
				this.titleView.setText(this.words.getTime_format());
				ArrayList formats = new ArrayList();
				WordModels models = this.dataStore.getWords();
				formats.add(models.get_12_hour_format());
				formats.add(models.get_24_hour_format());
				this.items = formats;
				try {
					// The default of 1 selects the 24-hour entry, the second of the two formats.
					position = this.dataStore.prefs.getInt("current_time_format", 1);
				} catch (Exception ignored) {
				}
				this.selectedPosition = position;
				Context context = getContext();
				this.adapter = new ModalListAdapter(this.selectedPosition, context, this.items, new SelectionHandler(this, 11));
				this.listView.setAdapter(this.adapter);
				this.listView.scrollToPosition(this.selectedPosition);
				this.footerView.setVisibility(View.GONE);
				if (LocaleHelper.isTv(getContext())) {
					this.backButton.setVisibility(View.GONE);
					return;
				}
				return;
			}
		}
	}
	@Override
	public final void saveAndDismiss() {
		switch (this.mode) {
			case 0:
				this.dataStore.putInt(this.selectedPosition, "automatic_pos");
				dismiss();
				return;
			case 1:
				// The selected index maps back to a language code through the stored list, and the
				// cached language model is removed afterwards.
				this.dataStore.putString("current_language_code", ((LanguageModel) this.dataStore.getLanguages().get(this.selectedPosition)).getCode());
				SharedPreferences.Editor editor = this.dataStore.prefs.edit();
				editor.remove("current_language_model");
				editor.apply();
				editor.commit();
				dismiss();
				return;
			default:
				AppDataStore store = this.dataStore;
				int i = this.selectedPosition;
				String[] strArr = LocaleHelper.ENTRIES;
				// Index 0 selects the 12-hour pattern hh:mm a and anything else selects HH:mm; the
				// global format is set at once and the index is then stored.
				XtreamPlayerAPP.timeFormat = i == 0 ? "hh:mm a" : "HH:mm";
				store.putInt(i, "current_time_format");
				dismiss();
				return;
		}
	}
}
