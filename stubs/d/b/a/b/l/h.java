package d.b.a.b.l;

/** Stand-in for the Play services Task: the outcome of an operation that completes later. */
public abstract class h<T> {
    /** The result, or the task's exception when it is of the given class. */
    public abstract <X extends Throwable> T a(Class<X> type) throws X;

    /** The result of a successful task. */
    public abstract T b();

    /** Whether the task completed successfully. */
    public abstract boolean d();
}
