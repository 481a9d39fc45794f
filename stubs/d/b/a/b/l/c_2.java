package d.b.a.b.l;

/** Stand-in for the Play services OnCompleteListener. */
public interface c_2<T> {
    void a(h<T> task);
}
