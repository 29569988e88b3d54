/*
 * Inherits channel binding and selection from LiveChannelAdapter unchanged and overrides only view
 * creation, swapping in the catch-up channel row layout. Rows are still wrapped in the
 * EpgChannelViewHolder type that the parent's binding works with.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ChannelSelectHandler;
import flix.pro.tv.R;

import io.realm.RealmResults;

public final class CatchUpChannelAdapter extends LiveChannelAdapter {

    public CatchUpChannelAdapter(Context context, RealmResults channels, ChannelSelectHandler listener) {
        super(context, channels, listener);
    }

    @Override
    public EpgChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpgChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catch_up_channel, parent, false));
    }
}
