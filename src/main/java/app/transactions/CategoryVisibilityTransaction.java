/*
 * A Realm transaction that sets the hidden flag of one category, identified by type and id, by
 * calling ContentRepository.setHidden when Realm runs execute.
 */
package app.transactions;

import app.data.ContentRepository;

import io.realm.Realm;

/** Hides or shows one category of a type (live_category, vod_category, series_category). */
public final class CategoryVisibilityTransaction implements Realm.Transaction {
    public final String id;
    public final String type;
    public final boolean hidden;

    public CategoryVisibilityTransaction(String id, String type, boolean hidden) {
        this.id = id;
        this.type = type;
        this.hidden = hidden;
    }

    @Override
    public void execute(Realm realm) {
        ContentRepository.setHidden(type, id, hidden);
    }
}
