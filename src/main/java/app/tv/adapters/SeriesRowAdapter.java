/*
 * Fills horizontal series rows from a RealmResults query using the movie card layout, setting the
 * title, rating, poster and favourite mark of each card. A caller can ask for focus on one row
 * through focusedPosition and the focusRequested flag; the next bind of that row requests focus
 * and clears the flag. Focus events go to FocusChangeHandler and clicks go to ItemClickListener,
 * each built with the adapter, the series item and its position.
 */
package app.tv.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.SearchResultClickListener;
import com.google.gson.Gson;
import flix.pro.player.models.SeriesModel;
import flix.pro.tv.R;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;

import callbacks.SelectionListener;
import utils.LocaleHelper;

public final class SeriesRowAdapter extends RealmRecyclerViewAdapter {
    public final Context context;
    public final SelectionListener listener;
    public RealmResults series;

    /**
     * Row to focus when focusRequested is set; it defaults to the first row.
     */
    public int focusedPosition = 0;
    /**
     * One-shot request consumed by the bind of focusedPosition, so binding that row again later
     * does not pull focus again.
     */
    public boolean focusRequested = false;

    public SeriesRowAdapter(Context context, RealmResults series, SearchResultClickListener listener) {
        super(series);
        this.context = context;
        this.listener = listener;
        this.series = series;
        Gson gson = new Gson();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SharedPreferences sp = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the movie card layout; SeriesViewHolder looks up the same view IDs as the movie
        // holders.
        return new SeriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_horizontal_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SeriesViewHolder holder = (SeriesViewHolder) viewHolder;
        SeriesModel item = (SeriesModel) series.get(position);
        holder.titleView.setText(item.getName());
        if (LocaleHelper.isTv(context)) holder.titleView.setSelected(true);
        holder.ratingView.setText(LocaleHelper.formatRating(String.valueOf(item.getRating_5based())));
        holder.posterView.setAttributes(item.getStream_icon());
        holder.favoriteIcon.setVisibility(item.isIs_favorite() ? View.VISIBLE : View.GONE);

        // The focus listener is installed before focus is requested below, so this row's handler
        // for this item is in place rather than one left on a recycled holder.
        holder.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, position, holder, item));
        // If the requested row is never bound, for example an index past the end of the list, the
        // flag stays set.
        if (focusRequested && position == focusedPosition) {
            focusRequested = false;
            holder.itemView.requestFocus();
        }
        // Clicks pass the adapter, the item, its position and the fixed value 9.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 9));
    }

    @Override
    public int getItemCount() {
        // A null result set counts as zero rows.
        return (series == null) ? 0 : series.size();
    }
}
