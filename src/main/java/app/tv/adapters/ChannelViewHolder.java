package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.c1_2;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

public class ChannelViewHolder extends c1_2 {
    public final RemoteImageView iconView;
    public final TextView nameView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.img_icon);
        nameView = itemView.findViewById(R.id.txt_name);
    }
}
