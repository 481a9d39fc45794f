package d.b.b.o;

import d.b.b.o.j0.c0;

/** Stand-in for Firebase Auth's sign-in result: k() tells whether the user is new. */
public class e_2 {
    public final c0 a;

    public e_2(c0 additionalUserInfo) {
        this.a = additionalUserInfo;
    }

    public c0 k() {
        return a;
    }
}
