package d.b.a.b.b.a.e;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/** Stand-in for the Google Sign-In client: c() is the Intent of the account chooser. */
public class b_2 {
    public final Activity activity;
    public final GoogleSignInOptions options;

    public b_2(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent c() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putExtra("serverClientId", options.j);
    }
}
