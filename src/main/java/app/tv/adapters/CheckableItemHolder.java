/*
 * Holds the label and check box of one modal list row. ModalListAdapter fills both and ticks the
 * box when the row's position is in its selected list.
 */
package app.tv.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flix.pro.tv.R;

public final class CheckableItemHolder
        extends RecyclerView.ViewHolder {
    public final TextView name;
    public final CheckBox checkBox;

    public CheckableItemHolder(View v) {
        super(v);
        this.name = (TextView) v.findViewById(R.id.txt_name);
        this.checkBox = (CheckBox) v.findViewById(R.id.checkbox);
    }
}
