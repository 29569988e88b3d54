// Stands in for Realm's object base class (Realm is native and cannot run on a JVM).
package io.realm;

public abstract class RealmObject implements RealmModel {
}
