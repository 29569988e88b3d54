// Stands in for Realm's RecyclerView adapter base over a results list.
package io.realm;

import androidx.recyclerview.widget.f0_2;

public abstract class w0_2 extends f0_2 {
    public w0_2(x0_2 data) {
    }
}
