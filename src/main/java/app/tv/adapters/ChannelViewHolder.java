package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.c1_2;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

/**
 * Holds a channel card: icon and name.
 */
public class ChannelViewHolder extends c1_2 {
    public final RemoteImageView iconView;
    public final TextView nameView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(R.id.img_icon);
        this.nameView = itemView.findViewById(R.id.txt_name);
    }
}
