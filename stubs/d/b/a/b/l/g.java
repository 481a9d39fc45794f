package d.b.a.b.l;

/** Stand-in for the Play services SuccessContinuation: the next task, started from a result. */
public interface g<T, R> {
    h<R> a(T result);
}
