package com.google.firebase.database;

/** Stand-in for Firebase's GenericTypeIndicator: names the type that getValue hands back. */
public abstract class GenericTypeIndicator<T> {
}
