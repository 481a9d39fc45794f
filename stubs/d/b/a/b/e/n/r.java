package d.b.a.b.e.n;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;

import d.b.a.b.l.d0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Stand-in for the Play services helpers the app calls: toasts, checks, equality, tasks. */
public final class r {
    /** Shows a short toast. */
    public static void a(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Checks that the reference is not null. */
    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Checks an argument, failing with the message when the expression is false. */
    public static void a(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static boolean b(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static a_2 g(Object instance) {
        return new a_2(instance);
    }

    /** A task that has failed with the exception. */
    public static <T> Task<T> a(Exception exception) {
        d0<T> task = new d0<>();
        task.finish(null, exception);
        return task;
    }

    /** A task that has succeeded with the result. */
    public static <T> Task<T> c(T result) {
        d0<T> task = new d0<>();
        task.finish(result, null);
        return task;
    }

    /** Builds "ClassName{name=value, ...}". */
    public static final class a_2 {
        public final Object instance;
        public final List<String> fields = new ArrayList<>();

        public a_2(Object instance) {
            this.instance = b(instance);
        }

        public a_2 a(String name, Object value) {
            fields.add(b(name) + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return instance.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
        }
    }
}
