/*
 * Holds the name text view and remote photo view of one cast row, found by ID once so that binding
 * does not repeat the lookups.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.player.components.RemoteImageView;
import flix.pro.tv.R;

public class CastViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final RemoteImageView photoView;

    public CastViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.txt_name);
        this.photoView = itemView.findViewById(R.id.cast_image);
    }
}
