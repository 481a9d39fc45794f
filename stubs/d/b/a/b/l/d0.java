package d.b.a.b.l;

import d.b.a.b.e.m.m.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for the Play services task implementation: completes once, then runs its listeners. */
public class d0<T> extends h<T> {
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
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(e)) {
            throw type.cast(e);
        }
        return b();
    }

    @Override
    public T b() {
        if (!c) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (e != null) {
            throw new RuntimeException(e);
        }
        return d_4;
    }

    @Override
    public boolean d() {
        return c && e == null;
    }

    /** Runs the queued listeners once the task is complete. */
    public void f() {
        if (c) {
            b.a(this);
        }
    }

    public d0<T> a(Executor executor, c_2<T> listener) {
        b.a(new s<>(executor, listener));
        f();
        return this;
    }

    /** The task of the next step, started with this task's result once it succeeds. */
    public <R> h<R> a(Executor executor, final g<T, R> next) {
        final d0<R> result = new d0<>();
        final c_2<R> finish = step -> result.c(((d0<R>) step).d_4, ((d0<R>) step).e);
        c_2<T> start = task -> {
            if (task.d()) {
                ((d0<R>) next.a(task.b())).a(executor, finish);
            } else {
                result.c(null, e);
            }
        };
        a(executor, start);
        return result;
    }

    /** The listener queue: each listener runs once, when the task has completed. */
    public static class b_2<T> {
        public final List<s<T>> a = new ArrayList<>();

        public synchronized void a(s<T> listener) {
            a.add(listener);
        }

        public void a(h<T> task) {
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
