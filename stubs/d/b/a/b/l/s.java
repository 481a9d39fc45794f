package d.b.a.b.l;

import java.util.concurrent.Executor;

/** Stand-in for the Play services completion-listener entry: runs its listener on its executor. */
public class s<T> {
    public final Executor a;
    public final c_2<T> b;

    public s(Executor executor, c_2<T> listener) {
        this.a = executor;
        this.b = listener;
    }

    public void a(final h<T> task) {
        a.execute(() -> b.a(task));
    }
}
