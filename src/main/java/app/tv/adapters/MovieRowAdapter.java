/*
 * Fills horizontal movie rows from a RealmResults query, setting the name, rating, poster and
 * favourite mark of each card. Focus and click on a card go to FocusChangeHandler and
 * ItemClickListener. Each handler is built with the adapter, the movie and its position plus a
 * fixed number: 8 for focus and 6 for click.
 */
package app.tv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.SearchResultClickListener;
import flix.pro.player.models.MovieModel;
import flix.pro.tv.R;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import callbacks.SelectionListener;
import utils.LocaleHelper;

/**
 * Row adapter over the RealmResults collection passed in, which is also handed to the RealmRecyclerViewAdapter superclass;
 * binds movie cards with focus and click handlers.
 */
public final class MovieRowAdapter extends RealmRecyclerViewAdapter {
    public final Context context;
    public final SelectionListener listener;
    /**
     * Binding and counting read from this field rather than from the superclass, and a null value
     * makes the row empty.
     */
    public RealmResults movies;

    /**
     * A SearchResultClickListener is accepted and stored under the broader SelectionListener type.
     */
    public MovieRowAdapter(Context context, RealmResults movies, SearchResultClickListener listener) {
        super(movies);
        this.context = context;
        this.listener = listener;
        this.movies = movies;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_horizontal_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MovieViewHolder holder = (MovieViewHolder) viewHolder;
        MovieModel item = (MovieModel) movies.get(position);
        holder.name.setText(item.getName());
        if (LocaleHelper.isTv(context)) holder.name.setSelected(true);
        // The rating value is turned into text with String.valueOf and then passed through
        // LocaleHelper.formatRating for display.
        holder.rating.setText(LocaleHelper.formatRating(String.valueOf(item.getRating_5based())));
        holder.image.setAttributes(item.getStream_icon());
        // GONE rather than INVISIBLE makes the icon take no space on cards that are not
        // favourites.
        holder.favIcon.setVisibility(item.isIs_favorite() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, holder, item, position, 8));
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 6));
    }

    @Override
    public int getItemCount() {
        return (movies == null) ? 0 : movies.size();
    }
}
