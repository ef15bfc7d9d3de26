// Stand-in for Firebase's ValueEventListener, answered by the in-process DatabaseReference.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
