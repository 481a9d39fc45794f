package d.b.a.b.b.a.e.d;

/** Stand-in for a Google Sign-In options extension, with its type. */
public class a_2 {
    public int type;
}
