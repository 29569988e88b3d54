package app.tv.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.tv.R;

/**
 * Holds the single name text for a search result row.
 */
public class SearchViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public SearchViewHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(R.id.txt_name);
    }
}
