package app.tv.adapters;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.f0_2;

import app.handlers.ChannelSelectHandler;
import flix.pro.player.models.EPGChannel;
import flix.pro.tv.R;

import java.util.List;

import kotlinx.coroutines.internal.n_2;

/**
 * Channel cards (icon and name); focus grows a card and reports it, a click reports it and moves the highlight.
 */
public final class EpgChannelAdapter extends f0_2 {
    public List channels;
    public final ChannelSelectHandler listener;
    public int selectedPosition = -1;
    public boolean focusPending;

    public EpgChannelAdapter(Context context, List channels, ChannelSelectHandler listener) {
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public ChannelViewHolder g(RecyclerView parent) {
        return new ChannelViewHolder(n_2.f(parent, R.layout.item_channel_card, parent, false));
    }

    @Override
    public void f(c1_2 viewHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        EPGChannel channel = (EPGChannel) channels.get(position);
        holder.nameView.setText(channel.getName());
        holder.iconView.loadImage(channel.getStream_icon(), ImageView.ScaleType.FIT_CENTER);
        holder.a.setOnFocusChangeListener(new FocusChangeHandler(this, holder, channel, position, 5));
        holder.a.setOnClickListener(new TypedClickListener(this, channel, position, holder, 2));
        holder.a.setSelected(selectedPosition == position);
        if (selectedPosition == position && focusPending) {
            focusPending = false;
            holder.a.requestFocus();
        }
    }

    @Override
    public int a() {
        return channels == null ? 0 : channels.size();
    }
}
