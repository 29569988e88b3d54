/*
 * Shows one colour swatch per string and marks the selected one. The constructor finds
 * selectedPosition by a case-insensitive match with selectedItem. No match, including a null
 * selectedItem, leaves -1 and no check is shown. Each bind parses the string into a colour and
 * shows the check only at selectedPosition.
 */
package app.tv.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.SelectionListener;
import flix.pro.tv.R;

import java.util.List;

/**
 * Colour swatches ("#RRGGBB" strings); the check shows on the selected one (ItemClickListener kind 2 moves it).
 */
public final class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final SelectionListener listener;
    public String selectedItem;
    public int selectedPosition = -1;

    public StringListAdapter(List items, String selectedItem, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
        this.selectedItem = selectedItem;
        // The loop does not stop at a match, so the last match wins. For example, with "#FF0000"
        // and "#ff0000" in the list and selectedItem "#FF0000", selectedPosition ends at 1.
        for (int i = 0; i < items.size(); i++) {
            if (((String) items.get(i)).equalsIgnoreCase(selectedItem)) {
                selectedPosition = i;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CheckableViewHolder holder = (CheckableViewHolder) viewHolder;
        String item = (String) items.get(position);
        // Color.parseColor throws IllegalArgumentException on a string it can't parse, so every
        // item must be a valid colour.
        holder.cardView.setBackgroundColor(Color.parseColor(item));
        // INVISIBLE keeps the check's space, so checked and unchecked swatches share one layout.
        holder.checkbox.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 2));
        holder.itemView.setOnFocusChangeListener(new ItemFocusHandler(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // items must not be null, because size() is called without a check.
        return items.size();
    }
}
