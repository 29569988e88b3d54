package app.tv.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ChannelSelectHandler;
import flix.pro.tv.R;

import io.realm.x0_2;

import kotlinx.coroutines.internal.n_2;

/**
 * Same behaviour as LiveChannelAdapter, but rows are inflated from the catch-up channel layout.
 */
public final class CatchUpChannelAdapter extends LiveChannelAdapter {

    public CatchUpChannelAdapter(Context context, x0_2 channels, ChannelSelectHandler listener) {
        super(context, channels, listener);
    }

    @Override
    public EpgChannelViewHolder g(final RecyclerView parent) {
        return new EpgChannelViewHolder(n_2.f(parent, R.layout.item_catch_up_channel, parent, false));
    }
}
