/*
 * Holds the title, rating, poster and favourite-icon views of one movie card, found by ID once
 * when the holder is built. The poster is a RemoteImageView, so binders can use its own
 * image-setting methods rather than those of a plain ImageView.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

public class MovieCardViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView ratingView;
    public final RemoteImageView posterView;
    public final ImageView favoriteIcon;

    public MovieCardViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.movie_name);
        this.ratingView = itemView.findViewById(R.id.txt_rating);
        this.posterView = itemView.findViewById(R.id.movie_image);
        this.favoriteIcon = itemView.findViewById(R.id.image_fav);
    }
}
