/*
 * Looks up the six views of a channel row once per holder, so binding code can set the number,
 * name, icon, favourite and archive marks and the row body without further findViewById calls. A
 * view missing from the inflated layout leaves its field null.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

/**
 * A channel row; channelView is the row body that shows the playing channel as activated.
 */
public class EpgChannelViewHolder extends RecyclerView.ViewHolder {
    public final TextView numberView;
    public final TextView nameView;
    public final RemoteImageView iconView;
    public final View favoriteIcon;
    public final View archiveIcon;
    public final View channelView;

    public EpgChannelViewHolder(View itemView) {
        super(itemView);
        numberView = itemView.findViewById(R.id.txt_num);
        nameView = itemView.findViewById(R.id.txt_name);
        iconView = itemView.findViewById(R.id.img_icon);
        favoriteIcon = itemView.findViewById(R.id.img_fav);
        archiveIcon = itemView.findViewById(R.id.img_archive);
        channelView = itemView.findViewById(R.id.channel_body);
    }
}
