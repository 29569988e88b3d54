package app.tv.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.tv.R;

/** A category tab (name, count), a hidden-category row (name, check) or a catch-up day (name). */
public final class CategoryTabViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    /**
     * Both views are looked up in every row: tabs use sizeView, hidden rows use checkBox, and days
     * use neither.
     */
    public final TextView sizeView;
    public final CheckBox checkBox;

    public CategoryTabViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.txt_name);
        this.sizeView = itemView.findViewById(R.id.txt_size);
        this.checkBox = itemView.findViewById(R.id.checkbox);
    }
}
