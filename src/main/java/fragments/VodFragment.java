package fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import app.data.ContentRepository;
import app.text.BaseTextWatcher;
import app.ui.OptionsDialog;
import app.utils.AppSettings;

import callbacks.SelectionListener;

import flix.pro.player.models.CategoryModel;
import flix.pro.tv.R;

import java.util.List;

import storage.AppDataStore;

/**
 * The movies and series tabs: categories (gridView) under the sort button (topView), the chosen
 * category's cards (leftView); the shared search field (bottomView) filters the cards.
 */
public abstract class VodFragment extends BaseContentFragment implements SelectionListener {
    public VerticalGridView gridView;
    public VerticalGridView leftView;
    public View topView;
    public View bottomView;
    /**
     * Cards per row of leftView.
     */
    public final int columns = 5;
    // focused card
    public int position;
    // chosen category
    public int pageIndex;
    // focused category
    public int selectedRow;
    public List categories;
    public CategoryModel category;
    public final BaseTextWatcher searchWatcher = new BaseTextWatcher(1) {
        @Override
        public void afterTextChanged(Editable s) {
            // Every edit of the shared field reloads the cards, including a clear back to empty.
            loadItems();
        }
    };

    /** Sets the category and card adapters on gridView and leftView. */
    abstract void createAdapters();

    abstract void showItems(List items);

    abstract void open(Object item, int position);

    /** 1 movies, 2 series. */
    abstract int section();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vod, container, false);
        topView = root.findViewById(R.id.btn_sort);
        ((TextView) topView).setText(new AppDataStore(context).getWords().getSort_by());
        topView.setOnClickListener(v -> {
            OptionsDialog dialog = new OptionsDialog(context, section());
            // The chosen index is unused; loadItems reads the order from AppSettings.
            dialog.listener = p -> loadItems();
            dialog.show();
        });
        gridView = root.findViewById(R.id.category_list);
        leftView = root.findViewById(R.id.content_grid);
        leftView.setNumColumns(columns);
        // Not part of this layout: the host's shared search field.
        bottomView = searchInput;
        categories = ContentRepository.getTabCategories(context, section());
        // Precondition: getTabCategories returns at least one category, or this throws; the first
        // one is chosen on open.
        category = (CategoryModel) categories.get(0);
        // Runs after categories and category are set, because the adapters are built from them.
        createAdapters();
        // Removed in onDestroyView, so a recreated view doesn't stack a second watcher on the
        // shared field.
        searchInput.addTextChangedListener(searchWatcher);
        return root;
    }

    /** Recounts the categories and loads the cards on start and on return, so counts, favourite marks and progress are current. */
    @Override
    public void onResume() {
        super.onResume();
        // Counts are written into the category objects first, then the bar is rebound to show
        // them.
        ContentRepository.count(context, section(), categories);
        gridView.getAdapter().notifyDataSetChanged();
        loadItems();
    }

    @Override
    public void onDestroyView() {
        searchInput.removeTextChangedListener(searchWatcher);
        super.onDestroyView();
    }

    /** The chosen category's cards whose name holds the search text, in the section's sort order. */
    public void loadItems() {
        showItems(section() == 1 ? ContentRepository.searchMovies(context, category.getId(), query(), AppSettings.getMovieSortOrder(context))
                : ContentRepository.searchSeries(context, category.getId(), query(), AppSettings.getSeriesSortOrder(context)));
    }

    public String query() {
        return searchInput.getText().toString();
    }

    @Override
    public Object onItemSelected(Object item, Object pos, Object clicked) {
        // pos must be an Integer and clicked a Boolean, or the casts throw.
        int index = (Integer) pos;
        // On a category, focus only moves selectedRow; a click also makes it the chosen category
        // and reloads.
        if (item instanceof CategoryModel) {
            selectedRow = index;
            if ((Boolean) clicked) {
                pageIndex = index;
                category = (CategoryModel) item;
                loadItems();
            }
        } else if ((Boolean) clicked) {
            // A clicked card opens, while a focused card only records position.
            open(item, index);
        } else {
            position = index;
        }
        return null;
    }
}
