package d.b.b.o.j0;

/** Stand-in for Firebase Auth's user info: d_4 the uid, h the e-mail, f the display name. */
public class f0 {
    public final String d_4;
    public final String h;
    public final String f;

    public f0(String uid, String email, String displayName) {
        this.d_4 = uid;
        this.h = email;
        this.f = displayName;
    }
}
