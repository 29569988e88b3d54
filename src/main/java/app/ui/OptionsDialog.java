package app.ui;

import android.content.Context;

import app.handlers.SelectionHandler;
import app.tv.adapters.ModalListAdapter;
import app.utils.AppSettings;

import dialogbase.BaseListDialog;

/**
 * The sort order of the movies (kind 1) or series (kind 2) tab; OK or a TV click saves it for that
 * section and tells the listener.
 */
public final class OptionsDialog extends BaseListDialog {
	public final int kind;
	public ModalListAdapter adapter;
	public ValueSelectedListener listener;

	public OptionsDialog(Context context, int kind) {
		super(context);
		this.kind = kind;
	}

	@Override
	public final void populate() {
		super.populate();
		titleView.setText(words.getSort_by());
		// Any kind other than 1 reads and saves the series order.
		selectedPosition = kind == 1 ? AppSettings.getMovieSortOrder(getContext()) : AppSettings.getSeriesSortOrder(getContext());
		adapter = new ModalListAdapter(selectedPosition, getContext(), words.getSort_orders(), new SelectionHandler(this, 9));
		adapter.selectedPosition = selectedPosition;
		adapter.focusPending = true;
		listView.setAdapter(adapter);
	}

	@Override
	public final void saveAndDismiss() {
		// The keys are the ones AppSettings reads the orders back from.
		dataStore.putInt(selectedPosition, kind == 1 ? AppSettings.MOVIE_SORT : AppSettings.SERIES_SORT);
		dismiss();
		// The listener is optional; the order is saved and the dialog closed either way.
		if (listener != null) {
			listener.onValueSelected(selectedPosition);
		}
	}
}
