/*
 * Looks up the name, rating and poster views of a cast movie card once. CastEpisodeAdapter and
 * FocusChangeHandler mode 0 then set text, marquee selection and the image through these fields.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

public final class CastMovieViewHolder
        extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView rating;
    public final RemoteImageView image;

    public CastMovieViewHolder(View v) {
        super(v);
        this.name = (TextView) v.findViewById(R.id.movie_name);
        this.rating = (TextView) v.findViewById(R.id.txt_rating);
        this.image = (RemoteImageView) v.findViewById(R.id.movie_image);
    }
}
