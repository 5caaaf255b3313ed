// Stand-in for io.realm.DynamicRealm: only the type that RealmMigration.migrate names.
package io.realm;

public class DynamicRealm {
}
