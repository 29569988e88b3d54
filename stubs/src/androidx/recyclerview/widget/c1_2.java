// Stands in for the shrunk name of RecyclerView.ViewHolder: a bridge to the real recyclerview class.
package androidx.recyclerview.widget;

import android.view.View;

public class c1_2 extends RecyclerView.ViewHolder {
    /** The item view. */
    public final View a;

    public c1_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
