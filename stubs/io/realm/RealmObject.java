// Stand-in for io.realm.RealmObject: the base of stored models (Serializable, as the store file
// holds them in Java serialization).
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
    private static final long serialVersionUID = 1L;
    transient Realm realm;

    public final void deleteFromRealm() {
        realm.objects.remove(this);
    }
}
