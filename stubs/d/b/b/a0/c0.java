package d.b.b.a0;

import d.b.a.b.e.n.r;
import d.b.a.b.l.h;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase Messaging's topic subscriber: keeps the topics this device is on. */
public class c0 {
    public final Set<String> a = new LinkedHashSet<>();

    /** Subscribes to the topic. */
    public synchronized h<Void> b(String topic) {
        a.add(topic);
        return r.c(null);
    }
}
