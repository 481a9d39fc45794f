package d.b.a.b.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the Play services TaskExecutors: a is the main-thread executor. */
public final class j {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
