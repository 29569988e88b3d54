package app.ui;

import app.data.ContentRepository;
import app.handlers.SelectionHandler;
import app.tv.adapters.CategoryTabAdapter;

import dialogbase.BaseListDialog;

import flix.pro.player.activities.SettingsActivity;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The categories of one type (live_category, vod_category, series_category) with a check on the hidden ones;
 * a click hides or shows one at once (SelectionHandler 7).
 */
public final class HideCategoryDialog extends BaseListDialog {
	public final String categoryType;
	public Realm database;
	public RealmResults categories;
	public CategoryTabAdapter adapter;

	public HideCategoryDialog(SettingsActivity activity, String categoryType) {
		super(activity);
		this.categoryType = categoryType;
	}
	@Override
	public final void populate() {
		super.populate();
		// Any type other than live_category or vod_category gets the series title.
		titleView.setText(categoryType.equals("live_category") ? words.getHide_live_category() : categoryType.equals("vod_category") ? words.getHide_vod_category() : words.getHide_series_category());
		// The Realm is held in a field for as long as the adapter uses the results queried from
		// it.
		database = ContentRepository.getRealm(getContext());
		categories = ContentRepository.getCategories(database, categoryType);
		// HIDDEN mode shows the hidden check on each row; SelectionHandler kind 7 handles the
		// click.
		adapter = new CategoryTabAdapter(getContext(), CategoryTabAdapter.HIDDEN, categories, new SelectionHandler(this, 7));
		listView.setAdapter(adapter);
	}
}
