// Stand-in for Firebase's DatabaseError: the in-process FirebaseDatabase has no rules or
// connection to fail, so it makes none itself.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
