package app.ui;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.handlers.SelectionHandler;
import app.tv.adapters.ModalListAdapter;
import dialogbase.BaseListDialog;
import utils.LocaleHelper;

/**
 * A titled one-choice list; on TV a click applies at once, on touch a click checks the row and OK
 * applies. Applying tells the listener the chosen index.
 */
public final class PickerDialog extends BaseListDialog {
    public final String title;
    public final List items;
    public final ValueSelectedListener listener;
    public ModalListAdapter adapter;

    public PickerDialog(Context context, String title, List items, int selected, ValueSelectedListener listener) {
        super(context);
        this.title = title;
        this.items = items;
        this.selectedPosition = selected;
        this.listener = listener;
    }

    @Override
    public void populate() {
        super.populate();
        titleView.setText(title);
        adapter = new ModalListAdapter(selectedPosition, getContext(), items, new SelectionHandler(this, 12));
        listView.setAdapter(adapter);
        // Brings the current choice into view in long lists.
        listView.scrollToPosition(selectedPosition);
        // The footer is hidden on every device.
        footerView.setVisibility(View.GONE);
        // On TV a click applies at once, so the back button is hidden as well.
        if (LocaleHelper.isTv(getContext())) {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveAndDismiss() {
        // The listener must be non-null; it is told before the dialog closes.
        listener.onValueSelected(selectedPosition);
        dismiss();
    }
}
