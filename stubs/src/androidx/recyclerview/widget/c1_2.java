// Stands in for the shrunk name of RecyclerView.ViewHolder: a bridge to the real class; a is the item view.
package androidx.recyclerview.widget;

import android.view.View;

public class c1_2 extends RecyclerView.ViewHolder {
    public final View a;

    public c1_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
