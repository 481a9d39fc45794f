package d.b.a.b.l;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** Stand-in for the Play services completion-listener entry: runs its listener on its executor. */
public class s<T> {
    public final Executor executor;
    public final OnCompleteListener<T> listener;

    public s(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(final Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
