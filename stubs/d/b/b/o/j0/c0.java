package d.b.b.o.j0;

/** Stand-in for Firebase Auth's additional user info: f is true on the account's first sign-in. */
public class c0 {
    public final boolean f;

    public c0(boolean isNewUser) {
        this.f = isNewUser;
    }
}
