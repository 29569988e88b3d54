/*
 * Binds one of three row kinds, fixed by kind in the constructor. SERIES rows are movie cards
 * filled from a SeriesModel: title, rating, poster and favourite mark. Every other kind gets a tab
 * row whose name comes from the stored word table; HIDDEN adds a check box and the rest fill
 * sizeView. selectedPosition and focusPending are state shared with the item handlers, which
 * receive this adapter. Setting focusPending before a rebind makes the row at selectedPosition
 * request focus once, and takeFocus then clears the flag.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.SelectionListener;
import flix.pro.player.models.CategoryModel;
import flix.pro.player.models.SeriesModel;
import flix.pro.player.models.WordModels;
import flix.pro.tv.R;

import java.util.List;

import storage.AppDataStore;
import utils.LocaleHelper;

/**
 * One of three lists, by kind: category tabs or hidden-category rows (FocusChangeHandler 4,
 * TypedClickListener 1), or series cards (MovieCardViewHolder, FocusChangeHandler 12, ItemClickListener 10).
 */
public final class CategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * kind is compared with these values. Any value other than SERIES gets tab rows, and only
     * HIDDEN shows the check box.
     */
    public static final int TABS = 0;
    public static final int HIDDEN = 1;
    public static final int SERIES = 2;

    public final Context context;
    public final int kind;
    // CategoryModel rows, or SeriesModel cards in the SERIES kind
    public List categories;
    public final SelectionListener listener;
    public final WordModels words;
    /**
     * Compared with position on each tab bind to draw the selected state. It starts at -1 for
     * HIDDEN so no row is highlighted, and at 0 otherwise so the first tab is.
     */
    public int selectedPosition;
    // The selected row takes focus when it is next bound.
    public boolean focusPending = false;

    public CategoryTabAdapter(Context context, int kind, List categories, SelectionListener listener) {
        this.context = context;
        this.kind = kind;
        this.categories = categories;
        this.listener = listener;
        // The word table is read once per adapter and used for every tab name at bind time.
        words = new AppDataStore(context).getWords();
        selectedPosition = kind == HIDDEN ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and the layout depends only on kind, so every holder in one adapter
        // has the same class; the casts in onBindViewHolder rely on this.
        return kind == SERIES ? new MovieCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_horizontal_child, parent, false))
                : new CategoryTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The early return keeps cards out of the selected and activated steps below, so cards
        // never draw a selected state.
        if (kind == SERIES) {
            MovieCardViewHolder h = (MovieCardViewHolder) viewHolder;
            SeriesModel m = (SeriesModel) categories.get(position);
            h.titleView.setText(m.getName());
            h.ratingView.setText(LocaleHelper.formatRating(String.valueOf(m.getRating_5based())));
            h.posterView.setAttributes(m.getStream_icon());
            h.favoriteIcon.setVisibility(m.isIs_favorite() ? View.VISIBLE : View.GONE);
            // New handlers are attached on each bind with the current position, so a recycled
            // holder reports the row it now shows.
            h.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, h, m, position, 12));
            h.itemView.setOnClickListener(new ItemClickListener(this, m, position, 10));
            takeFocus(h, position);
            return;
        }
        CategoryTabViewHolder h = (CategoryTabViewHolder) viewHolder;
        CategoryModel c = (CategoryModel) categories.get(position);
        // getCategoryName receives both the id and the model's own name.
        h.nameView.setText(words.getCategoryName(c.getId(), c.getName()));
        // A marquee TextView only scrolls while it is selected, so this starts the scrolling when
        // the setting is on.
        if (LocaleHelper.isMarqueeEnabled(context)) h.nameView.setSelected(true);
        if (kind == HIDDEN) {
            // The check box is never set back to gone, which is fine only because kind is fixed
            // and holders never move between adapters.
            h.checkBox.setVisibility(View.VISIBLE);
            h.checkBox.setChecked(c.isHidden());
        } else {
            h.sizeView.setText(LocaleHelper.getCategoryTitle(c));
        }
        h.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, h, c, position, 4));
        h.itemView.setOnClickListener(new TypedClickListener(this, h, c, position, 1));
        // Both states are written on every bind so a recycled holder drops a stale highlight.
        h.itemView.setSelected(selectedPosition == position);
        h.nameView.setActivated(selectedPosition == position);
        takeFocus(h, position);
    }

    /**
     * Requests focus only when the row being bound is selectedPosition and a focus request is
     * pending. Clearing the flag first makes later binds of the same row leave focus alone.
     */
    void takeFocus(RecyclerView.ViewHolder h, int position) {
        if (focusPending && selectedPosition == position) {
            focusPending = false;
            h.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return categories == null ? 0 : categories.size();
    }

    /** A focused series card grows and reports itself, so the tab knows where the focus is. */
    public void onItemFocusChanged(MovieCardViewHolder h, int pos, boolean hasFocus, SeriesModel m) {
        // Focus scales the card to 1.06 and losing focus restores 1.0. Only gaining focus is
        // reported to the listener.
        h.itemView.setScaleX(hasFocus ? 1.06F : 1.0F);
        h.itemView.setScaleY(hasFocus ? 1.06F : 1.0F);
        if (hasFocus) listener.onItemSelected(m, pos, false);
    }
}
