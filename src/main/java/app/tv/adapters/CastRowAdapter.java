/*
 * Binds a list of cast members into rows that show each name and profile photo, and attaches focus
 * and click handlers built from the adapter, the item and its position. The constructor leaves the
 * list null, so it must be assigned to the public casts field before rows appear. Until then the
 * count is zero and no row is bound.
 */
package app.tv.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.SelectionHandler;
import flix.pro.player.models.CastModel;
import flix.pro.tv.R;

import java.util.List;

import callbacks.SelectionListener;
import utils.LocaleHelper;

public final class CastRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list whose elements are cast to CastModel on bind; it is never filled by the
     * constructor, only from outside.
     */
    public List casts;
    public final SelectionListener listener;

    public CastRowAdapter(Context context, SelectionHandler listener) {
        this.context = context;
        this.listener = listener;
        this.casts = null;
    }

    @Override
    public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CastViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CastViewHolder holder = (CastViewHolder) viewHolder;
        final CastModel item = (CastModel) casts.get(position);
        holder.nameView.setText(item.getName());
        // On TV devices the name is marked selected, which a TextView with marquee ellipsizing
        // needs before it scrolls long text.
        if (LocaleHelper.isTv(context)) holder.nameView.setSelected(true);
        String poster_path = item.getProfile_path();
        // A blank profile path passes null, so the image view gets no URL; otherwise the path is
        // appended to a fixed image base URL and the image is cropped to fill.
        holder.photoView.setImageUrl(LocaleHelper.isBlank(poster_path) ? null : "https://image.tmdb.org/t/p/w300" + poster_path, ImageView.ScaleType.CENTER_CROP);

        // Both handlers get the adapter, the cast item and its position, plus the fixed value 1.
        holder.itemView.setOnFocusChangeListener(new FocusChangeHandler(this, holder, item, position, 1));
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 1));
        // Setting the background on every bind gives each row, recycled or new, the same
        // transparent background.
        holder.itemView.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public int getItemCount() {
        return (casts == null) ? 0 : casts.size();
    }
}
