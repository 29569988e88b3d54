/*
 * Shows categories with translated names and a size caption, and keeps one selected row whose
 * highlight is moved by selectPosition. A click goes to TypedClickListener kind 0, which reports
 * the category to the listener and then calls selectPosition. The old row and the new row are then
 * rebound with updated selected and activated states. The focusPending flag lets a caller ask for
 * focus to move to the selected row the next time it is bound.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import java.util.List;

import storage.AppDataStore;
import callbacks.SelectionListener;
import utils.LocaleHelper;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Word table loaded once in the constructor from AppDataStore; names are looked up in it by
     * category ID, with the model's own name also passed.
     */
    public final WordModels wordModels;
    public final Context context;

    public List categories;
    public final SelectionListener listener;
    
    /**
     * Set by selectPosition when isClick is true and cleared by the next bind of the selected row,
     * so focus is requested at most once per request.
     */
    public boolean focusPending;
    /**
     * Starts at 0, so the first category shows as selected before any click; a value of -1 means
     * there is no previous row to refresh.
     */
    public int selectedIndex;

    public CategoryAdapter(Context context, List categories, SelectionListener listener) {
        this.selectedIndex = 0;
        this.focusPending = false;
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        AppDataStore AppDataStore = new AppDataStore(context);
        wordModels = AppDataStore.getWords();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        CategoryModel item = (CategoryModel) categories.get(position);
        holder.nameView.setText(wordModels.getCategoryName(item.getId(), item.getName()));
        if (LocaleHelper.isTv(context)) holder.nameView.setSelected(true);
        // The caption text comes from LocaleHelper.getCategoryTitle applied to the whole model.
        holder.sizeView.setText(LocaleHelper.getCategoryTitle(item));

        holder.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, holder, item, position, 2));
        holder.itemView.setOnClickListener(new TypedClickListener(this, holder, item, position, 0));

        // Both states are written for every position, so a recycled holder drops a highlight left
        // over from another row.
        holder.itemView.setSelected(selectedIndex == position);
        holder.nameView.setActivated(selectedIndex == position);

        // The focus listener is already installed above when focus is requested here.
        if (selectedIndex == position && focusPending) {
            focusPending = false;
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return (categories == null) ? 0 : categories.size();
    }

    /**
     * Example: with row 2 selected, selectPosition(5, false) stores 5 and rebinds rows 2 and 5,
     * which clears row 2 and highlights row 5. Selecting the current row again rebinds it twice.
     */
    public void selectPosition(int position, boolean isClick) {
        focusPending = isClick;
        int lastSelected = selectedIndex;
        selectedIndex = position;
        if (lastSelected != -1) notifyItemChanged(lastSelected);
        notifyItemChanged(selectedIndex);
    }
}
