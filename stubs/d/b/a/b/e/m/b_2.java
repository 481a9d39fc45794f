package d.b.a.b.e.m;

import com.google.android.gms.common.api.Status;

/** Stand-in for the Play services ApiException: a failed call with its status. */
public class b_2 extends Exception {
    public final Status a;

    public b_2(Status status) {
        super(status.f + ": " + status.g);
        this.a = status;
    }
}
