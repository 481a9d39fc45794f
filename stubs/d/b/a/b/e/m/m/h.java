package d.b.a.b.e.m.m;

import android.app.Activity;

/** Stand-in for the Play services LifecycleActivity: the activity that callbacks are tied to. */
public class h {
    public final Activity activity;

    public h(Activity activity) {
        this.activity = activity;
    }
}
