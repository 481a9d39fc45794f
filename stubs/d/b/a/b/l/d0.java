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
    public boolean c;
    public T d_4;
    public Exception e;

    /** Completes the task with a result (exception null) or a failure. */
    public void c(T result, Exception exception) {
        d_4 = result;
        e = exception;
        c = true;
        f();
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(e)) {
            throw type.cast(e);
        }
        return getResult();
    }

    @Override
    public T getResult() {
        if (!c) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (e != null) {
            throw new RuntimeException(e);
        }
        return d_4;
    }

    @Override
    public boolean isSuccessful() {
        return c && e == null;
    }

    /** Runs the queued listeners once the task is complete. */
    public void f() {
        if (c) {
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
        final d0<R> result = new d0<>();
        final OnCompleteListener<R> finish = step -> result.c(((d0<R>) step).d_4, ((d0<R>) step).e);
        OnCompleteListener<T> start = task -> {
            if (task.isSuccessful()) {
                next.then(task.getResult()).addOnCompleteListener(executor, finish);
            } else {
                result.c(null, e);
            }
        };
        addOnCompleteListener(executor, start);
        return result;
    }

    /** The listener queue: each listener runs once, when the task has completed. */
    public static class b_2<T> {
        public final List<s<T>> a = new ArrayList<>();

        public synchronized void a(s<T> listener) {
            a.add(listener);
        }

        public void a(Task<T> task) {
            List<s<T>> ready;
            synchronized (this) {
                ready = new ArrayList<>(a);
                a.clear();
            }
            for (s<T> listener : ready) {
                listener.a(task);
            }
        }
    }

    /** The activity's stop callback that keeps the listeners added under it. */
    public static class a_2 {
        public final List<s<?>> b = new ArrayList<>();

        public a_2(i fragment) {
            fragment.a.put("TaskOnStopCallback", this);
        }

        public void a(s<?> listener) {
            b.add(listener);
        }
    }
}
