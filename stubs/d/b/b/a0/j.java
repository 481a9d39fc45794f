package d.b.b.a0;

import d.b.a.b.l.g;
import d.b.a.b.l.h;

/** Stand-in for Firebase Messaging's step that subscribes the topic subscriber to one topic. */
public class j implements g<c0, Void> {
    public final String a;

    public j(String topic) {
        this.a = topic;
    }

    @Override
    public h<Void> a(c0 subscriber) {
        return subscriber.b(a);
    }
}
