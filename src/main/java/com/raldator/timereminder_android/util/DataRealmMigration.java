package com.raldator.timereminder_android.util;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration for the DataDB schema, which is still at its first version (0), so there is nothing to move.
 */
public class DataRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
