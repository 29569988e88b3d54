/*
 * Keeps the settings row's label view, found once by id, so binds only set its text.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.tv.R;

/**
 * Holds the label of a settings row.
 */
public final class SettingItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public SettingItemViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.txt_name);
    }
}
