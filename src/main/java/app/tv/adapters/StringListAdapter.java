package app.tv.adapters;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.f0_2;

import callbacks.SelectionListener;
import flix.pro.tv.R;

import java.util.List;

import kotlinx.coroutines.internal.n_2;

/**
 * Colour swatches ("#RRGGBB" strings); the check shows on the selected one (ItemClickListener kind 2 moves it).
 */
public final class StringListAdapter extends f0_2 {
    public final List items;
    public final SelectionListener listener;
    public String selectedItem;
    public int selectedPosition = -1;

    public StringListAdapter(List items, String selectedItem, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
        this.selectedItem = selectedItem;
        for (int i = 0; i < items.size(); i++) {
            if (((String) items.get(i)).equalsIgnoreCase(selectedItem)) {
                selectedPosition = i;
            }
        }
    }

    @Override
    public c1_2 g(RecyclerView parent) {
        return new CheckableViewHolder(n_2.f(parent, R.layout.item_color, parent, false));
    }

    @Override
    public void f(c1_2 viewHolder, int position) {
        CheckableViewHolder holder = (CheckableViewHolder) viewHolder;
        String item = (String) items.get(position);
        holder.cardView.setBackgroundColor(Color.parseColor(item));
        holder.checkbox.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.a.setOnClickListener(new ItemClickListener(this, (Object) item, position, 2));
        holder.a.setOnFocusChangeListener(new ItemFocusHandler(this, position, holder));
    }

    @Override
    public int a() {
        return items.size();
    }
}
