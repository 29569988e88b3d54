/*
 * Builds a search field and a result list for one category and mode. Typing goes through a
 * ContentSearchTextWatcher tied to this dialog, and the SearchResultsAdapter reports clicks back
 * here. category, mode and listener must be set before the view is created.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ContentSearchTextWatcher;
import app.tv.adapters.SearchResultsAdapter;
import callbacks.SelectionListener;
import flix.pro.player.models.CategoryModel;
import flix.pro.tv.R;
import storage.AppDataStore;

/**
 * Searches one category (mode 0 channels, 1 movies, 2 series) as the user types; a clicked result
 * closes the dialog and goes to the listener.
 */
public final class SearchDialog extends DialogFragment implements SelectionListener {
    public CategoryModel category;
    public int mode;
    public SelectionListener listener;
    public EditText searchInput;
    /**
     * Starts empty, the value before any typing.
     */
    public String query = "";
    public SearchResultsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_search, container, false);
        searchInput = view.findViewById(R.id.search_input);
        // Only the hint comes from the localized words; the field starts blank.
        searchInput.setHint(new AppDataStore(requireContext()).getWords().getSearch());
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new SearchResultsAdapter(requireContext(), category, mode, this);
        list.setAdapter(adapter);
        // Added after the adapter exists, so any text change has a list to update.
        searchInput.addTextChangedListener(new ContentSearchTextWatcher(1, this));
        return view;
    }

    @Override
    public Object onItemSelected(Object item, Object position, Object clicked) {
        // Dismissed first, then the same three arguments are forwarded; the listener's return
        // value is returned.
        dismiss();
        return listener.onItemSelected(item, position, clicked);
    }
}
