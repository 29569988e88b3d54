/*
 * Binds each EpisodeModel to an EpisodeViewHolder with its short title, an optional marquee and
 * the still taken from its info model. selectedPosition starts at 0, so the first episode is drawn
 * selected. Here it is only read; the handlers receive the adapter, the item and the position.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.SelectionListener;
import flix.pro.player.models.EpisodeModel;
import flix.pro.tv.R;

import java.util.List;

import utils.LocaleHelper;

/**
 * The episodes of one season; a click plays (ItemClickListener kind 5), focus selects (ItemFocusHandler).
 */
public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List items;
    public final SelectionListener listener;
    public int selectedPosition = 0;

    public EpisodeAdapter(Context context, List items, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpisodeViewHolder h = (EpisodeViewHolder) viewHolder;
        EpisodeModel item = (EpisodeModel) items.get(position);
        h.nameView.setText(item.getShortTitle());
        if (LocaleHelper.isMarqueeEnabled(context)) h.nameView.setSelected(true);
        // When the info model is null, null is passed, so getMovie_image is never called on a
        // missing info model.
        h.posterView.loadImage(item.getEpisodeInfoModel() != null ? item.getEpisodeInfoModel().getMovie_image() : null,
                ImageView.ScaleType.CENTER_CROP);
        h.itemView.setSelected(selectedPosition == position);
        // The position comes first here, unlike the click handler, which takes the adapter first.
        h.itemView.setOnFocusChangeListener(new ItemFocusHandler(position, 2, this, item));
        h.itemView.setOnClickListener(new ItemClickListener(this, item, position, 5));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
