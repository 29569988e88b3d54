// Stands in for Realm's query results: a plain list with Realm's get (p) and size (x).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class x0_2 extends ArrayList<Object> {
    public x0_2() {
    }

    public x0_2(Collection<?> items) {
        super(items);
    }

    public final Object p(int index) {
        return get(index);
    }

    public final int x() {
        return size();
    }
}
