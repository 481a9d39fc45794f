package d.b.b.a0;

import android.content.Intent;

/**
 * Stand-in for Firebase Messaging's RemoteMessage: o() is its notification part, null for a
 * data-only message (one with neither a title nor a body).
 */
public class u {
    public final Intent a;

    public u(Intent intent) {
        this.a = intent;
    }

    public a_2 o() {
        if (!a.hasExtra("title") && !a.hasExtra("body")) {
            return null;
        }
        return new a_2(a.getStringExtra("title"), a.getStringExtra("body"));
    }

    /** A message's notification: a the title, b the body. */
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
