/*
 * Finds the title and still views once per holder by id; EpisodeAdapter fills them on each bind.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

/** An episode's title and still (item_picker_episode). */
public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final RemoteImageView posterView;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.txt_name);
        this.posterView = itemView.findViewById(R.id.episode_image);
    }
}
