/*
 * Shows a titled list of strings with one row checked, built from fields that create fills before
 * the dialog is shown. A row click goes to a SelectionHandler made with this dialog, which carries
 * the result to the listener.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

import app.handlers.SelectionHandler;
import flix.pro.tv.R;

/**
 * A titled one-choice list; a click closes it and tells the listener the index and the key it was
 * opened with.
 */
public final class ItemPickerDialogFragment extends DialogFragment {
    public interface Listener {
        void onItemSelected(int position, int key);
    }

    public Listener listener;
    public int selectionKey;
    public String title;
    public List<String> items;
    public int selectedPosition;

    /**
     * Fields must be set before onCreateView reads them; key is returned unchanged to identify
     * which caller's menu answered.
     */
    public static ItemPickerDialogFragment create(String title, List<String> items, int selected, int key, Listener listener) {
        ItemPickerDialogFragment picker = new ItemPickerDialogFragment();
        picker.title = title;
        picker.items = items;
        picker.selectedPosition = selected;
        picker.selectionKey = key;
        picker.listener = listener;
        return picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_item_picker, container, false);
        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, items));
        // Checks and scrolls to the preselected row; the live tab passes -1 for no preselection.
        list.setItemChecked(selectedPosition, true);
        list.setSelection(selectedPosition);
        SelectionHandler handler = new SelectionHandler(this, 13);
        // Passes the row's text, its index and true to the handler.
        list.setOnItemClickListener((parent, row, position, id) -> handler.onItemSelected(items.get(position), position, true));
        return view;
    }

    /** The window takes the layout's width, or the rows wrap at the window's minimum width. */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.picker_width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
