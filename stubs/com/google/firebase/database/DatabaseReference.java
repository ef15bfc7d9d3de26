// Stand-in for Firebase's DatabaseReference: a slash path in the in-process tree of
// FirebaseDatabase. Values are mapped to and from the tree with Gson; listeners are answered on
// the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the object's fields under this path; null removes what is stored there. */
    public void setValue(Object value) {
        String[] keys = keys();
        synchronized (database) {
            JsonObject parent = database.root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = parent.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(keys[i], next);
                }
                parent = next.getAsJsonObject();
            }
            if (value == null) {
                parent.remove(keys[keys.length - 1]);
            } else {
                parent.add(keys[keys.length - 1], new Gson().toJsonTree(value));
            }
        }
    }

    /** Answers the listener once, on the main thread, with what is stored here now. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        JsonElement value = database.root;
        synchronized (database) {
            for (String key : keys()) {
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
            }
            value = value == null ? null : value.deepCopy();
        }
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private String[] keys() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
