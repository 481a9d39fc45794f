package com.google.android.gms.common.api.internal;

import android.app.Activity;

import d.b.a.b.e.m.m.h;
import d.b.a.b.e.m.m.i;

import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for the Play services LifecycleCallback: one lifecycle fragment per activity. */
public class LifecycleCallback {
    private static final Map<Activity, i> fragments = new WeakHashMap<>();

    public static synchronized i a(h lifecycleActivity) {
        i fragment = fragments.get(lifecycleActivity.activity);
        if (fragment == null) {
            fragment = new i();
            fragments.put(lifecycleActivity.activity, fragment);
        }
        return fragment;
    }
}
