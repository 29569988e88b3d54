// Stands in for Realm's model marker interface (Realm is native and cannot run on a JVM).
package io.realm;

public interface RealmModel {
}
