// Stand-in for io.realm.RealmMigration: the hook an app gives to move its data between schema versions.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
