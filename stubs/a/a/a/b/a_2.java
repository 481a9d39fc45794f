package a.a.a.b;

import com.google.android.gms.common.api.Status;

import d.b.a.b.e.m.b_2;

/** Stand-in for the Play services helper that turns a status into its exception. */
public final class a_2 {
    public static b_2 a(Status status) {
        return new b_2(status);
    }
}
