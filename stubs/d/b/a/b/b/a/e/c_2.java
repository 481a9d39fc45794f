package d.b.a.b.b.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/** Stand-in for a Google Sign-In result: d its status, e the account (null on failure). */
public class c_2 {
    public final Status d;
    public final GoogleSignInAccount e;

    public c_2(GoogleSignInAccount account, Status status) {
        this.e = account;
        this.d = status;
    }
}
