/*
 * Binds each SettingItemModel's name into a SettingItemViewHolder and attaches focus and click
 * handlers that carry the adapter, item and position. No selected state is drawn. selectedPosition
 * (0 by default) only decides which row takes focus on the next bind while focusPending is set,
 * and the flag is then cleared so focus is requested once.
 */
package app.tv.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.SelectionListener;
import flix.pro.player.models.SettingItemModel;
import flix.pro.tv.R;

import java.util.List;

/**
 * The settings rows; focus and clicks go to the listener (FocusChangeHandler and ItemClickListener, settings kinds).
 */
public final class SettingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final SelectionListener listener;
    public int selectedPosition;
    public boolean focusPending;

    public SettingItemAdapter(List items, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingItemViewHolder holder = (SettingItemViewHolder) viewHolder;
        SettingItemModel item = (SettingItemModel) items.get(position);
        holder.nameView.setText(item.getName());
        holder.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, holder, item, position, 13));
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 11));
        if (selectedPosition == position && focusPending) {
            focusPending = false;
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null, because size() is called without a check.
        return items.size();
    }
}
