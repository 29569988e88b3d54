// Stands in for Realm (native, cannot run on a JVM): one process-wide in-memory store of named tables.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Realm INSTANCE = new Realm();
    private final Map<String, List<Object>> tables = new HashMap<>();

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    /** Runs a write; writes from several threads run one at a time. */
    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /** A snapshot of the table's rows in insertion order. */
    public synchronized RealmResults where(String table) {
        List<Object> rows = tables.get(table);
        return rows == null ? new RealmResults() : new RealmResults(rows);
    }

    /**
     * Needs no open transaction here, unlike Realm, where writes outside one throw.
     */
    public synchronized void insert(String table, Collection<?> rows) {
        tables.computeIfAbsent(table, k -> new ArrayList<>()).addAll(rows);
    }

    public synchronized void delete(String table) {
        tables.remove(table);
    }

    public synchronized void deleteAll() {
        tables.clear();
    }
}
