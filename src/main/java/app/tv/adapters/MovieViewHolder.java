/*
 * Looks up the title, rating, poster and favourite icon views of one movie card once.
 * FocusChangeHandler mode 8 pairs it with MovieRowAdapter, marks the title selected and activated,
 * and scales the card to 1.06 while focused.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

public final class MovieViewHolder
        extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView rating;
    public final RemoteImageView image;
    public final ImageView favIcon;

    public MovieViewHolder(View v) {
        super(v);
        this.name = (TextView) v.findViewById(R.id.movie_name);
        this.rating = (TextView) v.findViewById(R.id.txt_rating);
        this.image = (RemoteImageView) v.findViewById(R.id.movie_image);
        this.favIcon = (ImageView) v.findViewById(R.id.image_fav);
    }
}
