package b.v;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stand-in for androidx's VersionedParcel, with only what b_2 calls (the served one asks for
 * every read and write of a value): the caches that child parcels share, and the field framing.
 */
public abstract class a_2 {
    public final ArrayMap<String, Method> a;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public a_2(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
               ArrayMap<String, Class> parcelizerCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c = parcelizerCache;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** Starts writing the field with this id. */
    public abstract void b(int fieldId);

    /** Moves to the field with this id; false when it is absent. */
    public abstract boolean a(int fieldId);

    /** A parcel for a nested object, from the current position. */
    public abstract a_2 b();
}
