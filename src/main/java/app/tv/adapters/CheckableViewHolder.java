/*
 * Holds the card container and check-mark image of one checkable row; ItemFocusHandler kind 0
 * keeps this holder and scales its item view on focus changes.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.tv.R;

public class CheckableViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout cardView;
    public final ImageView checkbox;

    public CheckableViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.card_view);
        this.checkbox = itemView.findViewById(R.id.checkbox);
    }
}
