package app.tv.adapters;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.f0_2;

import callbacks.SelectionListener;
import flix.pro.player.models.EpisodeModel;
import flix.pro.tv.R;

import java.util.List;

import kotlinx.coroutines.internal.n_2;

import utils.LocaleHelper;

/**
 * The episodes of one season; a click plays (ItemClickListener kind 5), focus selects (ItemFocusHandler).
 */
public final class EpisodeAdapter extends f0_2 {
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
    public c1_2 g(RecyclerView parent) {
        return new EpisodeViewHolder(n_2.f(parent, R.layout.item_picker_episode, parent, false));
    }

    @Override
    public void f(c1_2 viewHolder, int position) {
        EpisodeViewHolder h = (EpisodeViewHolder) viewHolder;
        EpisodeModel item = (EpisodeModel) items.get(position);
        h.nameView.setText(item.getShortTitle());
        if (LocaleHelper.isMarqueeEnabled(context)) h.nameView.setSelected(true);
        h.posterView.loadImage(item.getEpisodeInfoModel() != null ? item.getEpisodeInfoModel().getMovie_image() : null,
                ImageView.ScaleType.CENTER_CROP);
        h.a.setSelected(selectedPosition == position);
        h.a.setOnFocusChangeListener(new ItemFocusHandler(position, 2, this, item));
        h.a.setOnClickListener(new ItemClickListener(this, item, position, 5));
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }
}
