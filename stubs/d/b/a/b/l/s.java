package d.b.a.b.l;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** Stand-in for the Play services completion-listener entry: runs its listener on its executor. */
public class s<T> {
    public final Executor a;
    public final OnCompleteListener<T> b;

    public s(Executor executor, OnCompleteListener<T> listener) {
        this.a = executor;
        this.b = listener;
    }

    public void a(final Task<T> task) {
        a.execute(() -> b.onComplete(task));
    }
}
