package app.tv.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;
import androidx.recyclerview.widget.f0_2;

import app.handlers.BasePlayerActivity;
import callbacks.SelectionListener;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.CatchupModel;
import flix.pro.player.models.EpisodePositionModel;
import flix.pro.player.models.MovieModel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import java.util.List;

import kotlinx.coroutines.internal.n_2;

import storage.AppDataStore;
import utils.LocaleHelper;

/**
 * One of three lists, by kind: the movie category bar, the movie cards (FocusChangeHandler 9,
 * ItemClickListener 7) or the catch-up days (ItemFocusHandler 1, ItemClickListener 3).
 */
public final class CatchUpSelector extends f0_2 {
    public static final int CATEGORIES = 0;
    public static final int MOVIES = 1;
    public static final int DAYS = 2;

    public final Context context;
    public final int kind;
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
    public c1_2 g(RecyclerView parent) {
        return kind == MOVIES ? new MovieViewHolder2(n_2.f(parent, R.layout.item_movie_horizontal_child, parent, false))
                : new CategoryTabViewHolder(n_2.f(parent, R.layout.item_category_tab, parent, false));
    }

    @Override
    public void f(c1_2 viewHolder, int position) {
        Object item = items.get(position);
        if (kind == MOVIES) {
            MovieViewHolder2 h = (MovieViewHolder2) viewHolder;
            MovieModel m = (MovieModel) item;
            h.nameView.setText(m.getName());
            h.ratingView.setText(LocaleHelper.formatRating(String.valueOf(m.getRating_5based())));
            h.posterView.loadImage(m.getStream_icon(), ImageView.ScaleType.CENTER_CROP);
            h.favoriteIcon.setVisibility(m.isIs_favorite() ? View.VISIBLE : View.GONE);
            EpisodePositionModel saved = BasePlayerActivity.getSavedPosition(dataStore, m.getStream_id());
            int progress = saved == null ? 0 : saved.getPro();
            h.progressBar.setProgress(progress);
            h.progressBar.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
            h.a.setOnFocusChangeListener(new FocusChangeHandler(this, h, m, position, 9));
            h.a.setOnClickListener(new ItemClickListener(this, m, position, 7));
            takeFocus(h, position);
            return;
        }
        CategoryTabViewHolder h = (CategoryTabViewHolder) viewHolder;
        if (kind == DAYS) {
            h.nameView.setText(((CatchupModel) item).getName());
            h.a.setOnFocusChangeListener(new ItemFocusHandler(position, 1, this, (CatchupModel) item));
            h.a.setOnClickListener(new ItemClickListener(this, item, position, 3));
        } else {
            CategoryModel c = (CategoryModel) item;
            h.nameView.setText(words.getCategoryName(c.getId(), c.getName()));
            h.sizeView.setText(LocaleHelper.getCategoryTitle(c));
            h.a.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) listener.onItemSelected(c, position, false);
            });
            h.a.setOnClickListener(v -> {
                int old = selectedPosition;
                selectedPosition = position;
                d(old);
                d(position);
                listener.onItemSelected(c, position, true);
            });
        }
        h.a.setSelected(selectedPosition == position);
        h.nameView.setActivated(selectedPosition == position);
        if (LocaleHelper.isMarqueeEnabled(context)) h.nameView.setSelected(true);
        takeFocus(h, position);
    }

    void takeFocus(c1_2 h, int position) {
        if (focusPending && selectedPosition == position) {
            focusPending = false;
            h.a.requestFocus();
        }
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }

    /** A focused movie card grows and reports itself, so the tab knows where the focus is. */
    public void onItemFocusChanged(MovieViewHolder2 h, int pos, MovieModel m, boolean hasFocus) {
        h.a.setScaleX(hasFocus ? 1.06F : 1.0F);
        h.a.setScaleY(hasFocus ? 1.06F : 1.0F);
        if (hasFocus) listener.onItemSelected(m, pos, false);
    }
}
