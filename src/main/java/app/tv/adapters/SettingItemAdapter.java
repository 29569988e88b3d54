package app.tv.adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.f0_2;

import callbacks.SelectionListener;
import flix.pro.player.models.SettingItemModel;
import flix.pro.tv.R;

import java.util.List;

import kotlinx.coroutines.internal.n_2;

/**
 * The settings rows; focus and clicks go to the listener (FocusChangeHandler and ItemClickListener, settings kinds).
 */
public final class SettingItemAdapter extends f0_2 {
    public final List items;
    public final SelectionListener listener;
    public int selectedPosition;
    public boolean focusPending;

    public SettingItemAdapter(List items, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public c1_2 g(RecyclerView parent) {
        return new SettingItemViewHolder(n_2.f(parent, R.layout.item_setting, parent, false));
    }

    @Override
    public void f(c1_2 viewHolder, int position) {
        SettingItemViewHolder holder = (SettingItemViewHolder) viewHolder;
        SettingItemModel item = (SettingItemModel) items.get(position);
        holder.nameView.setText(item.getName());
        holder.a.setOnFocusChangeListener(new FocusChangeHandler(this, holder, (Object) item, position, 13));
        holder.a.setOnClickListener(new ItemClickListener(this, (Object) item, position, 11));
        if (selectedPosition == position && focusPending) {
            focusPending = false;
            holder.a.requestFocus();
        }
    }

    @Override
    public int a() {
        return items.size();
    }
}
