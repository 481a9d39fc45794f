package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase's DatabaseReference: a path in the replacement database. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        List<String> childSegments = new ArrayList<>(path);
        childSegments.addAll(FirebaseDatabase.segments(childPath));
        return new DatabaseReference(database, childSegments);
    }

    /** Replaces the value at this path; null removes it. */
    public void setValue(Object value) {
        database.write(Collections.singletonList(path), Collections.singletonList(value));
    }

    /** Sets each named child (a path relative to this one); a null value removes that child. */
    public void updateChildren(Map<String, Object> children) {
        List<List<String>> paths = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            List<String> childPath = new ArrayList<>(path);
            childPath.addAll(FirebaseDatabase.segments(entry.getKey()));
            paths.add(childPath);
            values.add(entry.getValue());
        }
        database.write(paths, values);
    }

    /** Sets the children as one write, then tells the listener, on the main thread, that it is done. */
    public void updateChildren(Map<String, Object> children, CompletionListener listener) {
        updateChildren(children);
        // Always reports success. The real client passes an error when the write is refused.
        database.mainThread.post(() -> listener.onComplete(null, this));
    }

    /** What hears that a write is done: error is null when it was stored. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    /** Hands the listener this path's value now and after each write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Stops handing this listener this path's value. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
