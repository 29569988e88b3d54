/*
 * Click listener for five list adapters, choosing its behaviour by kind: 0 CategoryAdapter, 1
 * CategoryTabAdapter, 2 EpgChannelAdapter, 3 LiveChannelAdapter, and any other value
 * ModalListAdapter. Each branch marks the clicked row selected at once and reports the item to the
 * adapter's listener with a true flag. It then moves the adapter's single selection to this
 * position and rebinds both the old and new rows, so only one row stays highlighted. The two
 * constructors store the holder and the item in opposite fields. Kinds 0, 1 and the default
 * therefore need the first constructor, kinds 2 and 3 need the second, and a mismatch fails with
 * ClassCastException on click.
 */
package app.tv.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ChannelSelectHandler;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.EPGChannel;

import java.io.Serializable;

public final class TypedClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> owner;
    /**
     * Holds the row holder for the first constructor and the channel for the second.
     */
    public final Object target;
    /**
     * Holds the item for the first constructor and the row holder for the second.
     */
    public final Object payload;
    public final int position;
    // selects which adapter and holder types this listener works with
    public final int kind;

    /**
     * Used for kinds 0, 1 and the default, which read target as a holder and payload as a
     * CategoryModel or String.
     */
    public TypedClickListener(RecyclerView.Adapter<RecyclerView.ViewHolder> owner, RecyclerView.ViewHolder holder, Serializable item, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = holder;
        this.payload = item;
        this.position = position;
    }

    /**
     * Used for kinds 2 and 3, which read target as an EPGChannel and payload as the channel row
     * holder.
     */
    public TypedClickListener(RecyclerView.Adapter<RecyclerView.ViewHolder> owner, EPGChannel channel, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = channel;
        this.position = position;
        this.payload = holder;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) target;
                CategoryModel model = (CategoryModel) payload; {
                    // The row is highlighted directly so it shows at once; selectPosition below
                    // then rebinds it from selectedIndex.
                    categoryViewHolder.itemView.setSelected(true);
                    categoryViewHolder.nameView.setActivated(true);
                    categoryAdapter.listener.onItemSelected(model, position, Boolean.TRUE);
                    // Passing false leaves focusPending cleared, so the rebind does not request
                    // focus.
                    categoryAdapter.selectPosition(position, false);
                } return;
            case 1:
                CategoryTabAdapter categoryTabAdapter = (CategoryTabAdapter) owner;
                CategoryTabViewHolder categoryTabViewHolder = (CategoryTabViewHolder) target;
                CategoryModel categoryModel = (CategoryModel) payload; {
                    categoryTabViewHolder.itemView.setSelected(true);
                    categoryTabViewHolder.nameView.setActivated(true);
                    categoryTabAdapter.listener.onItemSelected(categoryModel, position, Boolean.TRUE);

                    // Same steps as CategoryAdapter.selectPosition, done inline on the tab
                    // adapter's fields. Example: with tab 1 selected, clicking tab 4 stores 4 and
                    // rebinds tabs 1 and 4; a stored -1 skips the refresh of the old tab.
                    categoryTabAdapter.focusPending = false;
                    int lastSelected = categoryTabAdapter.selectedPosition;
                    categoryTabAdapter.selectedPosition = position;
                    if (lastSelected != -1) categoryTabAdapter.notifyItemChanged(lastSelected);
                    categoryTabAdapter.notifyItemChanged(categoryTabAdapter.selectedPosition);
                } return;
            case 2:
                // The adapter's listener is cast to ChannelSelectHandler and given the channel,
                // the position, true and false, so it must be of that type.
                EpgChannelAdapter epgChannelAdapter = (EpgChannelAdapter) owner;
                EPGChannel epgChannel = (EPGChannel) target;
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) payload; {
                    ((ChannelSelectHandler) epgChannelAdapter.listener).onChannelSelected(epgChannel, position, Boolean.TRUE, Boolean.FALSE);
                    channelViewHolder.itemView.setSelected(true);

                    // The old index is read before the new one is stored, so both the previously
                    // selected channel and the clicked one are rebound.
                    int lastSelected = epgChannelAdapter.selectedPosition;
                    epgChannelAdapter.selectedPosition = position;
                    epgChannelAdapter.focusPending = false;
                    if (lastSelected != -1) epgChannelAdapter.notifyItemChanged(lastSelected);
                    epgChannelAdapter.notifyItemChanged(epgChannelAdapter.selectedPosition);
                } return;
            case 3:
                // As in the EPG branch, the listener must be a ChannelSelectHandler and is called
                // with true and false after the channel and position.
                LiveChannelAdapter liveChannelAdapter = (LiveChannelAdapter) owner;
                EPGChannel liveChannel = (EPGChannel) target;
                EpgChannelViewHolder channelViewHolder2 = (EpgChannelViewHolder) payload; {
                    ((ChannelSelectHandler) liveChannelAdapter.listener).onChannelSelected(liveChannel, position, true, false);
                    channelViewHolder2.itemView.setSelected(true);
                    channelViewHolder2.channelView.setActivated(true);
                    // Selection bookkeeping is handed to LiveChannelAdapter.updateSelection with
                    // false, instead of being done inline as in the other branches.
                    liveChannelAdapter.updateSelection(position, false);
                } return;
            default:
                ModalListAdapter modalListAdapter = (ModalListAdapter) owner;
                CheckableItemHolder checkableItemHolder = (CheckableItemHolder) target;
                String itemModel = (String) payload; {
                    // The String payload is the clicked option itself and is what the listener
                    // receives along with the position.
                    checkableItemHolder.itemView.setSelected(true);
                    checkableItemHolder.name.setActivated(true);
                    modalListAdapter.listener.onItemSelected(itemModel, position, Boolean.TRUE);
                    // Any pending focus request is cleared before the rebind, and the selection
                    // then moves as in the other branches.
                    modalListAdapter.focusPending = false;
                    int lastSelected = modalListAdapter.selectedPosition;
                    modalListAdapter.selectedPosition = position;
                    if (lastSelected != -1) modalListAdapter.notifyItemChanged(lastSelected);
                    modalListAdapter.notifyItemChanged(modalListAdapter.selectedPosition);
                } return;
        }
    }
}
