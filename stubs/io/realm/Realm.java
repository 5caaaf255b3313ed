// Stand-in for the Realm database library (io.realm.Realm): one store per process that keeps the
// objects in memory, writes them all to the app's files folder at each commit and reads them back
// on first use.
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm {
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static Realm defaultInstance;

    final List<RealmObject> objects = new CopyOnWriteArrayList<>();
    private final File file;

    private Realm(File file) {
        this.file = file;
    }

    // Called once per process from Application.onCreate; the store is read from the file anew.
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        defaultInstance = null;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        if (defaultInstance == null) {
            defaultInstance = new Realm(new File(filesDir, "default.realm"));
            defaultInstance.load();
        }
        return defaultInstance;
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            for (RealmObject object : (List<RealmObject>) in.readObject()) {
                copyToRealm(object);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    // A single writer, and every change is saved at commit: nothing to lock or stage here.
    public void beginTransaction() {
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(objects);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        object.realm = this;
        objects.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }
}
