// Stand-in for Firebase's DataSnapshot: a copy of the value stored at one path of the
// in-process FirebaseDatabase.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** Maps the stored value into the class, or gives null where nothing is stored. */
    public <T> T getValue(Class<T> type) {
        return value == null ? null : new Gson().fromJson(value, type);
    }
}
