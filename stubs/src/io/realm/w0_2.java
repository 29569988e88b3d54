// Stands in for Realm's RecyclerView adapter base over a results list.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class w0_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public w0_2(x0_2 data) {
    }
}
