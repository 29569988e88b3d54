// Stands in for the shrunk name of RecyclerView.Adapter: a bridge from the real adapter calls to the short names
// the first commit overrides (g create, f bind, a count, b id) and calls (c, d notify).
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public abstract class f0_2 extends RecyclerView.Adapter<c1_2> {
    public abstract c1_2 g(RecyclerView parent);

    public abstract void f(c1_2 holder, int position);

    public abstract int a();

    public long b(int position) {
        return RecyclerView.NO_ID;
    }

    public final void c() {
        notifyDataSetChanged();
    }

    public final void d(int position) {
        notifyItemChanged(position);
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g((RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public long getItemId(int position) {
        return b(position);
    }
}
