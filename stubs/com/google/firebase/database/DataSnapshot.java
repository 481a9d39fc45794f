package com.google.firebase.database;

/** Stand-in for Firebase's DataSnapshot: the value at a path when it was read. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A copy of the value: maps of String, Long, Double, Boolean and maps; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        return (T) FirebaseDatabase.copy(value);
    }

    public boolean exists() {
        return value != null;
    }
}
