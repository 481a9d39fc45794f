package com.google.android.gms.tasks;

/** Stand-in for the Play services SuccessContinuation: the next task, started from a result. */
public interface SuccessContinuation<T, R> {
    Task<R> then(T result);
}
