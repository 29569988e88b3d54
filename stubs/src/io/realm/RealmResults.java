// Stands in for Realm's query results (Realm is native and cannot run on a JVM): a plain list.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults extends ArrayList<Object> {
    public RealmResults() {
    }

    public RealmResults(Collection<?> items) {
        super(items);
    }
}
