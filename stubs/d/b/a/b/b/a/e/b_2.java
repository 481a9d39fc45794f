package d.b.a.b.b.a.e;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/** Stand-in for the Google Sign-In client: c() is the Intent of the account chooser. */
public class b_2 {
    public final Activity a;
    public final GoogleSignInOptions b;

    public b_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.b = options;
    }

    public Intent c() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", b.j);
    }
}
