/*
 * Lists live channels with number, name, logo, a favourite mark and an optional archive mark. Each
 * bound row gets a FocusChangeHandler (mode 6), which reports the channel on every focus change,
 * and a TypedClickListener (kind 3) for clicks. updateSelection moves the highlight by storing the
 * new position and a one-shot focus request, then rebinding the old and new rows so
 * onBindViewHolder applies both.
 */
package app.tv.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.models.EPGChannel;
import flix.pro.tv.R;
import app.handlers.ChannelSelectHandler;
import app.listeners.ChannelSelectionListener;
import utils.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class LiveChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List channels;
    public final ChannelSelectionListener listener;
    public final Context context;
    /**
     * -1 means no channel is highlighted.
     */
    public int selectedPosition = -1;
    public Boolean focusPending = false;
    /**
     * Read once from the PREF preferences when the adapter is built, defaulting to true. Later
     * changes to that setting don't reach this instance.
     */
    public final Boolean showArchiveIcon;

    public LiveChannelAdapter(Context context, List channels, ChannelSelectHandler handler) {
        this.context = context;
        this.channels = channels;
        this.listener = handler;
        new com.google.gson.Gson();
        new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences pref = context.getSharedPreferences("PREF", 0);
        showArchiveIcon = pref.getBoolean("visible_archive_icon", true);
    }

    @Override
    public EpgChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_channel, parent, false);
        return new EpgChannelViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpgChannelViewHolder holder = (EpgChannelViewHolder) viewHolder;
        final EPGChannel channel = (EPGChannel) this.channels.get(position);
        holder.numberView.setText(String.valueOf(channel.getNum()));
        holder.nameView.setText(channel.getName());
        if (LocaleHelper.isMarqueeEnabled(context))
            holder.nameView.setSelected(true);
        holder.iconView.setPlaceHolderPadding(2);
        holder.iconView.loadImage(channel.getStream_icon(), ImageView.ScaleType.FIT_CENTER);
        int fav_color_bg = (channel.is_favorite()) ? View.VISIBLE : View.GONE;
        holder.favoriteIcon.setVisibility(fav_color_bg);

        int viewVisibility = View.GONE;
        // The archive mark shows only when the setting is on and the channel's tv_archive value is
        // exactly "1".
        if (showArchiveIcon && channel.getTv_archive().equals("1"))
            viewVisibility = View.VISIBLE;
        holder.archiveIcon.setVisibility(viewVisibility);


        holder.itemView.setOnFocusChangeListener(
                new FocusChangeHandler(this, holder, channel, position, 6));

        // Selected and activated state follow selectedPosition, so a recycled holder loses the
        // highlight when it is bound to another row.
        holder.itemView.setSelected(selectedPosition == position);
        holder.nameView.setActivated(selectedPosition == position);
        // The first bind of the selected row uses up the focus request and clears it.
        if (selectedPosition == position && focusPending) {
            focusPending = false;
            holder.itemView.requestFocus();
        }

        holder.itemView.setOnClickListener(
        new TypedClickListener(this, channel, position, holder, 3));
    }



    /**
     * Example: with the selection at 3, updateSelection(7, true) rebinds rows 3 and 7, and row 7
     * takes focus during its bind and clears the flag. Starting from -1, only the new row is
     * rebound.
     */
    public final void updateSelection(int position, Boolean focusPending) {
        int oldPosition = selectedPosition;
        this.selectedPosition = position;
        this.focusPending = focusPending;

        if (oldPosition != -1) {
            this.notifyItemChanged(oldPosition);
        }

        this.notifyItemChanged(selectedPosition);
    }
}
