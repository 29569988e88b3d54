/*
 * Drives one horizontal row in one of two layouts fixed at construction: cast movie cards (kind 0)
 * or episode picker items (kind 1). Binding gives each row a FocusChangeHandler and an
 * ItemClickListener built with this adapter and a mode number. Those classes cast the adapter back
 * and report through listener, passing false for focus and true for clicks. selectedPosition and
 * focusPending are shared with them, and what they mean depends on kind.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.models.CastMovieModel;
import flix.pro.player.models.EpisodeModel;
import flix.pro.tv.R;
import app.handlers.SelectionHandler;
import callbacks.SelectionListener;
import utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public final class CastEpisodeAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items;
    public final SelectionListener listener;
    public final Context context;
    /**
     * Row to focus or highlight. It starts at 0 in cast mode, holds the current episode number in
     * episode mode, and cast clicks overwrite it.
     */
    public int selectedPosition;
    // A Boolean in the cast mode; holds the title string in the episode mode
    public Object focusPending;
    /**
     * Set to 0 for cast movies and 1 for episodes by the constructors. It picks the layout, the
     * holder type and the bind path.
     */
    public final int kind;


    public CastEpisodeAdapter(Context context, ArrayList items, SelectionHandler handler) {
        this.selectedPosition = 0;
        this.focusPending = false;
        this.context = context;
        this.listener = handler;
        this.items = items;
        kind = 0;
    }

    /**
     * Episode mode. focusPending holds the title here, and the Boolean check is never run for this
     * kind because only the cast branch reads it as a flag.
     */
    public CastEpisodeAdapter(FragmentActivity context, String title, int num_episode, List items, SelectionHandler handler) {
        this.context = context;
        this.focusPending = title;
        this.selectedPosition = num_episode;
        this.listener = handler;
        this.items = items;
        this.kind = 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (kind) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast_movie_horizontal_child, parent, false);
                return new CastMovieViewHolder(v);
            // Any kind other than 0 gets the episode layout, so the holder type always matches the
            // cast done in onBindViewHolder.
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_episode, parent, false);
                return new EpisodeViewHolder(v);
        }
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return this.items != null ? this.items.size() : 0;
            default:
                return this.items != null ? this.items.size() : 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                CastMovieViewHolder h = (CastMovieViewHolder) holder;
                final CastMovieModel item = (CastMovieModel) items.get(position);
                String title = item.get_Title();
                h.name.setText(title);
                if (LocaleHelper.isMarqueeEnabled(context))
                    h.name.setSelected(true);
                h.rating.setText(LocaleHelper.formatRating(String.valueOf(item.getRating_5based())));
                String movieImage = item.getPoster_path();
                h.image.loadImage(movieImage, ImageView.ScaleType.CENTER_CROP);
                // Mode 0 makes the handler scale the card to 1.06 while focused and report the
                // movie with a false flag.
                h.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, h, item, position, 0));

                // One-shot focus restore: the row takes focus only when focusPending is true and
                // this is the selected row. The flag is cleared first, so later rebinds of that
                // row don't pull focus back.
                if ((Boolean) focusPending && (position == selectedPosition)) {
                    focusPending = false;
                    h.itemView.requestFocus();
                }

                // Click mode 0 also stores this position in selectedPosition before reporting the
                // movie.
                h.itemView.setOnClickListener(new ItemClickListener(position, 0, this, item));
                return;
            }
            default: {
                EpisodeViewHolder h = (EpisodeViewHolder) holder;
                final EpisodeModel item = (EpisodeModel) items.get(position);
                String title = item.getShortTitle();
                h.nameView.setText(title);
                if (LocaleHelper.isMarqueeEnabled(context))
                    h.nameView.setSelected(true);
                // An episode without info passes a null image URL to loadImage.
                String movieImage = (item.getEpisodeInfoModel() != null) ? item.getEpisodeInfoModel().getMovie_image() : null;
                h.posterView.loadImage(movieImage, ImageView.ScaleType.CENTER_CROP);
                h.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, h, item, position, 3));
                // Highlights only the row whose position equals the episode number given at
                // construction. Episode clicks (kind 4) don't change it.
                h.itemView.setSelected(selectedPosition == position);

                // Click mode 4 reports the episode and leaves selectedPosition untouched.
                h.itemView.setOnClickListener(new ItemClickListener(this, item, position, 4));
            }
        }
    }
}
