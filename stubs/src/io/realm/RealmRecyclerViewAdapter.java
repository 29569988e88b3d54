// Stands in for Realm's RecyclerView adapter base over a results list.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The data is dropped here, unlike Realm's adapter, which keeps and shows it.
     */
    public RealmRecyclerViewAdapter(RealmResults data) {
    }
}
