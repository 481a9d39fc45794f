/*
 * Completes and then runs its queued listeners through their executors, but finish here takes a
 * second call and overwrites the result, where Play services throws because the task is already
 * complete.
 */
package d.b.a.b.l;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import d.b.a.b.e.m.m.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for the Play services task implementation: completes once, then runs its listeners. */
public class d0<T> extends Task<T> {
    public final b_2<T> b = new b_2<>();
    public boolean complete;
    public T result;
    public Exception exception;

    /** Completes the task with a result (exception null) or a failure. */
    public void finish(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        f();
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    @Override
    public T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        // A failed task throws a plain RuntimeException here, where Play services throws its
        // RuntimeExecutionException.
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    @Override
    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /** Runs the queued listeners once the task is complete. */
    public void f() {
        if (complete) {
            b.a(this);
        }
    }

    @Override
    public d0<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        b.a(new s<>(executor, listener));
        f();
        return this;
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, final SuccessContinuation<T, R> next) {
        final d0<R> following = new d0<>();
        final OnCompleteListener<R> finishFollowing = step -> following.finish(((d0<R>) step).result, ((d0<R>) step).exception);
        OnCompleteListener<T> start = task -> {
            if (task.isSuccessful()) {
                next.then(task.getResult()).addOnCompleteListener(executor, finishFollowing);
            } else {
                following.finish(null, exception);
            }
        };
        addOnCompleteListener(executor, start);
        return following;
    }

    /** The listener queue: each listener runs once, when the task has completed. */
    public static class b_2<T> {
        public final List<s<T>> listeners = new ArrayList<>();

        public synchronized void a(s<T> listener) {
            listeners.add(listener);
        }

        public void a(Task<T> task) {
            List<s<T>> ready;
            synchronized (this) {
                ready = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (s<T> listener : ready) {
                listener.onComplete(task);
            }
        }
    }

    /** The activity's stop callback that keeps the listeners added under it. */
    public static class a_2 {
        public final List<s<?>> listeners = new ArrayList<>();

        public a_2(i fragment) {
            fragment.callbacks.put("TaskOnStopCallback", this);
        }

        public void a(s<?> listener) {
            listeners.add(listener);
        }
    }
}
