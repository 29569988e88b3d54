/*
 * Holds the title, rating, poster and favourite-icon views of one series card, using the same view
 * IDs as MovieCardViewHolder, so it can wrap rows of the shared movie card layout. The poster is a
 * RemoteImageView that receives the series icon through setAttributes.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

public class SeriesViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView ratingView;
    public final RemoteImageView posterView;
    public final ImageView favoriteIcon;

    public SeriesViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.movie_name);
        this.ratingView = itemView.findViewById(R.id.txt_rating);
        this.posterView = itemView.findViewById(R.id.movie_image);
        this.favoriteIcon = itemView.findViewById(R.id.image_fav);
    }
}
