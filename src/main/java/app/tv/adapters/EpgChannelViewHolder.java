package app.tv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.c1_2;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

/**
 * Holds a channel row: number, name, icon, favourite and archive marks, and the row body that
 * shows the playing channel as activated.
 */
public class EpgChannelViewHolder extends c1_2 {
    public final TextView numberView;
    public final TextView nameView;
    public final RemoteImageView iconView;
    public final ImageView favoriteIcon;
    public final ImageView archiveIcon;
    public final View channelView;

    public EpgChannelViewHolder(View itemView) {
        super(itemView);
        this.numberView = itemView.findViewById(R.id.txt_num);
        this.nameView = itemView.findViewById(R.id.txt_name);
        this.iconView = itemView.findViewById(R.id.img_icon);
        this.favoriteIcon = itemView.findViewById(R.id.img_fav);
        this.archiveIcon = itemView.findViewById(R.id.img_archive);
        this.channelView = itemView.findViewById(R.id.channel_body);
    }
}
