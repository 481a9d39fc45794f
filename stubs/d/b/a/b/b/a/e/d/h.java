package d.b.a.b.b.a.e.d;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import d.b.a.b.b.a.e.c_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Sign-In's result reader. The account chooser answers with the chosen
 * account's e-mail and name in the extras "email" and "displayName"; its id token carries both.
 */
public class h {
    public static c_2 a(Intent data) {
        if (data == null) {
            return null;
        }
        String email = data.getStringExtra("email");
        if (email == null) {
            return new c_2(null, Status.RESULT_SIGN_IN_CANCELLED);
        }
        try {
            // This id token is plain unsigned JSON, unlike Google's, which is a signed JWT.
            String idToken = new JSONObject()
                    .put("email", email)
                    .put("name", data.getStringExtra("displayName"))
                    .toString();
            return new c_2(new GoogleSignInAccount(idToken), Status.RESULT_SUCCESS);
        } catch (JSONException e) {
            return new c_2(null, Status.i);
        }
    }
}
