package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Stand-in for the Play services Task: the outcome of an operation that completes later. */
public abstract class Task<T> {
    /** The result, or the task's exception when it is of the given class. */
    public abstract <X extends Throwable> T getResult(Class<X> type) throws X;

    /** The result of a successful task. */
    public abstract T getResult();

    /** Whether the task completed successfully. */
    public abstract boolean isSuccessful();

    /** Runs the listener on the executor once the task has completed. */
    public abstract Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener);

    /** The task of the next step, started with this task's result once it succeeds. */
    public abstract <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<T, R> next);
}
