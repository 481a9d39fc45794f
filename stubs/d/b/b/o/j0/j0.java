package d.b.b.o.j0;

/** Stand-in for Firebase Auth's signed-in user: e holds its uid, e-mail and name. */
public class j0 {
    public final f0 e;

    public j0(f0 info) {
        this.e = info;
    }
}
