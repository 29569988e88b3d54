/*
 * One RecyclerView adapter serves three lists, chosen by kind: movie cards with saved-progress
 * bars, and categories or catch-up days that share a tab-style row layout. Items are an untyped
 * list that is cast per kind at bind time. selectedPosition tracks the selected row, which is
 * drawn as selected and activated on bind and can be given focus once through focusPending. Focus
 * and clicks reach the SelectionListener directly for categories and through the handler classes
 * for movies and days.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.BasePlayerActivity;
import callbacks.SelectionListener;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.EpisodePositionModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import java.util.List;

import storage.AppDataStore;
import utils.LocaleHelper;

/**
 * One of three lists, by kind: the movie category bar, the movie cards (FocusChangeHandler 9,
 * ItemClickListener 7) or the catch-up days (ItemFocusHandler 1, ItemClickListener 3).
 */
public final class CatchUpSelector extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int CATEGORIES = 0;
    public static final int MOVIES = 1;
    public static final int DAYS = 2;

    public final Context context;
    public final int kind;
    /**
     * The element type must match kind: MovieModel for MOVIES, CatchupModel for DAYS, and
     * CategoryModel otherwise.
     */
    public List items;
    public final SelectionListener listener;
    public final AppDataStore dataStore;
    public final WordModels words;
    public int selectedPosition = 0;
    // The selected row takes focus when it is next bound.
    public boolean focusPending = false;

    public CatchUpSelector(Context context, int kind, List items, SelectionListener listener) {
        this.context = context;
        this.kind = kind;
        this.items = items;
        this.listener = listener;
        dataStore = new AppDataStore(context);
        words = dataStore.getWords();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only MOVIES gets the card layout; every other kind binds a CategoryTabViewHolder.
        return kind == MOVIES ? new MovieProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_horizontal_child, parent, false))
                : new CategoryTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = items.get(position);
        if (kind == MOVIES) {
            MovieProgressViewHolder h = (MovieProgressViewHolder) viewHolder;
            MovieModel m = (MovieModel) item;
            h.nameView.setText(m.getName());
            h.ratingView.setText(LocaleHelper.formatRating(String.valueOf(m.getRating_5based())));
            h.posterView.loadImage(m.getStream_icon(), ImageView.ScaleType.CENTER_CROP);
            h.favoriteIcon.setVisibility(m.isIs_favorite() ? View.VISIBLE : View.GONE);
            // Reads the same saved position the player writes; with no entry the progress is 0 and
            // the bar is hidden.
            EpisodePositionModel saved = BasePlayerActivity.getSavedPosition(dataStore, m.getStream_id());
            int progress = saved == null ? 0 : saved.getPro();
            h.progressBar.setProgress(progress);
            h.progressBar.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
            h.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, h, m, position, 9));
            h.itemView.setOnClickListener(new ItemClickListener(this, m, position, 7));
            takeFocus(h, position);
            return;
        }
        CategoryTabViewHolder h = (CategoryTabViewHolder) viewHolder;
        if (kind == DAYS) {
            h.nameView.setText(((CatchupModel) item).getName());
            h.itemView.setOnFocusChangeListener(new ItemFocusHandler(position, 1, this, (CatchupModel) item));
            h.itemView.setOnClickListener(new ItemClickListener(this, item, position, 3));
        } else {
            CategoryModel c = (CategoryModel) item;
            h.nameView.setText(words.getCategoryName(c.getId(), c.getName()));
            h.sizeView.setText(LocaleHelper.getCategoryTitle(c));
            h.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                // Focus reports the category with clicked set to false; only a click passes true.
                if (hasFocus) listener.onItemSelected(c, position, false);
            });
            h.itemView.setOnClickListener(v -> {
                // Both the old and the new row are redrawn so the selected state moves; clicking
                // row 3 while row 1 was selected rebinds rows 1 and 3.
                int old = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(old);
                notifyItemChanged(position);
                listener.onItemSelected(c, position, true);
            });
        }
        // The selection is reapplied on every bind because recycled views keep the state of the
        // row they showed before.
        h.itemView.setSelected(selectedPosition == position);
        h.nameView.setActivated(selectedPosition == position);
        // A TextView has to be selected for its marquee to scroll, so the name is selected
        // whenever marquee is enabled.
        if (LocaleHelper.isMarqueeEnabled(context)) h.nameView.setSelected(true);
        takeFocus(h, position);
    }

    void takeFocus(RecyclerView.ViewHolder h, int position) {
        // focusPending is cleared on the first match, so focus is requested only once even if the
        // row is bound again.
        if (focusPending && selectedPosition == position) {
            focusPending = false;
            h.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    /** A focused movie card grows and reports itself, so the tab knows where the focus is. */
    public void onItemFocusChanged(MovieProgressViewHolder h, int pos, MovieModel m, boolean hasFocus) {
        // A focused card is scaled to 106 percent and goes back to full size when it loses focus.
        h.itemView.setScaleX(hasFocus ? 1.06F : 1.0F);
        h.itemView.setScaleY(hasFocus ? 1.06F : 1.0F);
        if (hasFocus) listener.onItemSelected(m, pos, false);
    }
}
