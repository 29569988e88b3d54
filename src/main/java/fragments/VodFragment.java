package fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import app.text.BaseTextWatcher;
import app.ui.OptionsDialog;
import app.ui.ValueSelectedListener;

import callbacks.SelectionListener;

import flix.pro.player.models.CategoryModel;
import flix.pro.tv.R;

import java.util.List;

import storage.AppDataStore;

/**
 * The movies and series tabs: the categories on the left (gridView) under the sort button (topView), the
 * chosen category's cards on the right (leftView); the shared search field (bottomView) filters the cards.
 */
public abstract class VodFragment extends BaseContentFragment implements SelectionListener {
    public VerticalGridView gridView;
    public VerticalGridView leftView;
    public View topView;
    public View bottomView;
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
            loadItems();
        }
    };

    /** Builds the two adapters over the categories and sets them on gridView and leftView. */
    abstract void createAdapters();

    /** The chosen category's items that match the search text, in the section's sort order. */
    abstract List findItems(String query);

    abstract void showItems(List items);

    /** A click on a card: its screen. */
    abstract void open(Object item, int position);

    abstract int section();

    abstract ValueSelectedListener optionsListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vod, container, false);
        topView = root.findViewById(R.id.btn_sort);
        ((TextView) topView).setText(new AppDataStore(context).getWords().getSort_by());
        topView.setOnClickListener(v -> showOptions());
        gridView = root.findViewById(R.id.category_list);
        leftView = root.findViewById(R.id.content_grid);
        leftView.setNumColumns(columns);
        bottomView = searchInput;
        categories = app.data.ContentRepository.getTabCategories(context, section());
        createAdapters();
        searchInput.addTextChangedListener(searchWatcher);
        category = (CategoryModel) categories.get(0);
        return root;
    }

    /** Loads the cards on start and again on return, so favourite marks and progress are current. */
    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    @Override
    public void onDestroyView() {
        searchInput.removeTextChangedListener(searchWatcher);
        super.onDestroyView();
    }

    public void openCategory(int index) {
        pageIndex = index;
        category = (CategoryModel) categories.get(index);
        loadItems();
    }

    public void loadItems() {
        showItems(findItems(query()));
    }

    public String query() {
        return searchInput.getText().toString();
    }

    /** The sort order dialog (the options key does the same through ContentsActivity). */
    public void showOptions() {
        OptionsDialog dialog = new OptionsDialog(context, section());
        dialog.listener = optionsListener();
        dialog.show();
    }

    @Override
    public Object onItemSelected(Object item, Object pos, Object clicked) {
        int index = (Integer) pos;
        boolean click = (Boolean) clicked;
        if (item instanceof CategoryModel) {
            selectedRow = index;
            if (click) openCategory(index);
        } else if (click) {
            open(item, index);
        } else {
            position = index;
        }
        return null;
    }
}
