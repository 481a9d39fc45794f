package d.b.b.o;

/** Stand-in for Firebase Auth's Google credential: an id token and an access token. */
public class v {
    public final String a;
    public final String b;

    public v(String idToken, String accessToken) {
        this.a = idToken;
        this.b = accessToken;
    }
}
