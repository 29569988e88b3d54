/*
 * Holds the name and size text views of one category row, found once by ID when the holder is
 * built.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.tv.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView sizeView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.txt_name);
        this.sizeView = itemView.findViewById(R.id.txt_size);
    }
}
