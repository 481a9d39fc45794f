package d.b.a.b.e.m.m;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Play services lifecycle fragment: the named callbacks of one activity. */
public class i {
    public final Map<String, Object> callbacks = new HashMap<>();

    public <T> T a(String name, Class<T> type) {
        return type.cast(callbacks.get(name));
    }
}
