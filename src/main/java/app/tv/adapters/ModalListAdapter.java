/*
 * Shows a list of strings as check box rows for a modal picker. Ticked rows come from
 * selectedPositions. selectedPosition and focusPending separately control the highlighted row and
 * a one-shot focus request. FocusChangeHandler mode 7 and TypedClickListener kind 4 handle focus
 * and clicks.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.tv.R;
import app.handlers.SelectionHandler;
import callbacks.SelectionListener;
import storage.AppDataStore;
import utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public final class ModalListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    public final SelectionListener listener;
    public final Context context;
    /**
     * Positions whose check box is ticked. The constructor puts pos in as the single entry, or
     * leaves the list empty when pos is -1 or less.
     */
    public ArrayList selectedPositions;
    public int selectedPosition = 0;
    public boolean focusPending = false;

    public ModalListAdapter(int pos, Context context, List items, SelectionHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        new AppDataStore(context).init();
        this.selectedPositions = new ArrayList();
        if (pos > -1)
            this.selectedPositions.add(pos);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.modal_list_item, parent, false);
        return new CheckableItemHolder(v);
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableItemHolder h = (CheckableItemHolder) holder;
        final String item = (String) this.items.get(position);
        h.name.setText(item);
        if (LocaleHelper.isMarqueeEnabled(context))
            h.name.setSelected(true);
        h.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, h, item, position, 7));
        h.itemView.setOnClickListener(new TypedClickListener(this, h, item, position, 4));

        // indexOf boxes the int position, so it matches the Integer entries added from pos.
        boolean containsPOS = (this.selectedPositions.indexOf(position) > -1);
        h.checkBox.setChecked(containsPOS);
        h.itemView.setSelected(selectedPosition == position);
        h.name.setActivated(selectedPosition == position);
        if (selectedPosition == position && focusPending) {
            focusPending = false;
            h.itemView.requestFocus();
        }
    }

    /**
     * Replaces any earlier ticks with just this position, then rebinds every row because any of
     * them may have changed.
     */
    public final void setSelectedPosition(int pos) {
        this.selectedPositions = new ArrayList();
        this.selectedPositions.add(pos);
        this.notifyDataSetChanged();
    }
}
