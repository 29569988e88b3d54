/*
 * Shows one archive day's programmes. Each row gets its time span, title, description, the channel
 * icon, and a live marker when the current time falls inside the programme. The list is held by
 * reference, and the owning screen can swap it and then call notifyDataSetChanged. Focus and click
 * go to FocusChangeHandler and ItemClickListener, both built with this adapter, the row's item and
 * its position.
 */
package catchup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.handlers.EpgSelectionHandler;
import app.tv.adapters.CatchUpViewHolder;
import app.tv.adapters.FocusChangeHandler;
import app.tv.adapters.ItemClickListener;
import flix.pro.player.apps.XtreamPlayerAPP;
import flix.pro.player.components.RemoteImageView;
import flix.pro.player.models.CatchUpEpg;
import flix.pro.tv.R;

/**
 * The programmes of one archive day (FocusChangeHandler 10, ItemClickListener 8).
 */
public final class CatchUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not final: CatchUpEpgActivity replaces it with the chosen day's programmes.
     */
    public List<CatchUpEpg> items;
    public final EpgSelectionHandler listener;
    public final String channelIcon;

    public CatchUpAdapter(List<CatchUpEpg> items, EpgSelectionHandler listener, String channelIcon) {
        this.items = items;
        this.listener = listener;
        this.channelIcon = channelIcon;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatchUpViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catch_up, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CatchUpViewHolder h = (CatchUpViewHolder) viewHolder;
        CatchUpEpg item = items.get(position);
        // A new formatter is built on each bind, with the pattern from XtreamPlayerAPP.timeFormat
        // in the default locale.
        SimpleDateFormat format = new SimpleDateFormat(XtreamPlayerAPP.timeFormat, Locale.getDefault());
        // Timestamps are in seconds. Multiplying by 1000L gives Date's milliseconds as a long, so
        // 1700000000 becomes 1700000000000.
        long start = item.getStart_timestamp() * 1000L;
        long stop = item.getStop_timestamp() * 1000L;
        h.timeView.setText(format.format(new Date(start)) + " - " + format.format(new Date(stop)));
        h.programView.setText(item.getTitle());
        h.descriptionView.setText(item.getDescription());
        long now = System.currentTimeMillis();
        // The start is inclusive and the stop exclusive: a 10:00 to 11:00 programme shows as live
        // at 10:00 but not at 11:00.
        h.liveView.setVisibility(start <= now && now < stop ? View.VISIBLE : View.GONE);
        ((RemoteImageView) h.imageView).loadImage(channelIcon, ImageView.ScaleType.FIT_CENTER);
        // Set from the view's actual focus on every bind, so a recycled row does not keep the
        // indicator of the row it showed before.
        h.focusIndicator.setVisibility(h.itemView.hasFocus() ? View.VISIBLE : View.GONE);
        h.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, h, item, position, 10));
        h.itemView.setOnClickListener(new ItemClickListener(this, item, position, 8));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
