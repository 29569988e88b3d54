/*
 * Finds a channel card's icon and name views once, when the holder is created, so binds only set
 * their content.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final RemoteImageView iconView;
    public final TextView nameView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.img_icon);
        nameView = itemView.findViewById(R.id.txt_name);
    }
}
