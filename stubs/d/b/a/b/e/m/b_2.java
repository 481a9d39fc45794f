package d.b.a.b.e.m;

import com.google.android.gms.common.api.Status;

/** Stand-in for the Play services ApiException: a failed call with its status. */
public class b_2 extends Exception {
    public final Status status;

    public b_2(Status status) {
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }
}
