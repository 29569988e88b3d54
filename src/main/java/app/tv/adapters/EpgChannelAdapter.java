/*
 * Binds each EPGChannel to a ChannelViewHolder and loads its icon with FIT_CENTER. The focus and
 * click handlers it attaches receive this adapter, the holder, the channel and its position.
 * selectedPosition starts at -1, so no card is highlighted until it is set. While focusPending is
 * set, the next bind of that card requests focus and clears the flag, so focus is taken only once.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ChannelSelectHandler;
import flix.pro.player.models.EPGChannel;
import flix.pro.tv.R;

import java.util.List;

/**
 * Channel cards (icon and name); focus grows a card and reports it, a click reports it and moves the highlight.
 */
public final class EpgChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List channels;
    public final ChannelSelectHandler listener;
    public int selectedPosition = -1;
    public boolean focusPending;

    public EpgChannelAdapter(Context context, List channels, ChannelSelectHandler listener) {
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        EPGChannel channel = (EPGChannel) channels.get(position);
        holder.nameView.setText(channel.getName());
        holder.iconView.loadImage(channel.getStream_icon(), ImageView.ScaleType.FIT_CENTER);
        // Argument order differs between the two handlers: the holder comes second here but third
        // in the click handler.
        holder.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, holder, channel, position, 5));
        holder.itemView.setOnClickListener(new TypedClickListener(this, channel, position, holder, 2));
        // Written on every bind so a recycled card loses a stale highlight.
        holder.itemView.setSelected(selectedPosition == position);
        if (selectedPosition == position && focusPending) {
            focusPending = false;
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return channels == null ? 0 : channels.size();
    }
}
