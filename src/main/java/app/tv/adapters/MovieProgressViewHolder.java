/*
 * Holds the same title, rating, poster and favourite-icon views as a movie card, under the same
 * IDs, plus a progress bar found under progress_bar. This lets one holder type wrap card layouts
 * that add a progress bar; a layout without that ID leaves the field null.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

public class MovieProgressViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView ratingView;
    public final RemoteImageView posterView;
    public final ImageView favoriteIcon;
    public final ProgressBar progressBar;

    public MovieProgressViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.movie_name);
        this.ratingView = itemView.findViewById(R.id.txt_rating);
        this.posterView = itemView.findViewById(R.id.movie_image);
        this.favoriteIcon = itemView.findViewById(R.id.image_fav);
        this.progressBar = itemView.findViewById(R.id.progress_bar);
    }
}
