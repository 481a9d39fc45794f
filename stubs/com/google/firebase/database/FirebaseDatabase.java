/*
 * In this stub the whole database lives in memory, read once from database.json on the class path,
 * with no server, no security rules and nothing kept across restarts, unlike Firebase; writes and
 * listener registrations run under one lock, and listeners hear on the main thread as in Firebase.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the Firebase Realtime Database, server and client in one: a tree of maps and
 * values in memory, seeded at first use from database.json on the class path. Whole numbers are
 * kept as Long and other numbers as Double; empty maps vanish. Listeners are told on the main
 * thread, by a post, whenever a write changes the value at their path.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Map<String, Object> root;
    private final List<Listener> listeners = new ArrayList<>();
    final Handler mainThread = new Handler(Looper.getMainLooper());

    private static final class Listener {
        final List<String> path;
        final ValueEventListener listener;
        Object lastValue;
        volatile boolean removed;

        Listener(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(load());
        }
        return instance;
    }

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> load() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/database.json")) {
            if (in == null) {
                return new HashMap<>();
            }
            Object tree = normalize(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            return tree == null ? new HashMap<>() : (Map<String, Object>) tree;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("database.json cannot be read", e);
        }
    }

    /**
     * This stub splits on slashes and drops empty segments, with no check of the characters
     * Firebase forbids in keys (. # $ [ ]), which Firebase rejects with an exception.
     */
    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /** The stored form of a value: null for nothing, Long, Double, String, Boolean or a map. */
    static Object normalize(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(map, key, normalize(object.opt(key)));
            }
        } else {
            // Lists and plain Java objects fail here, unlike Firebase, which stores a list as a
            // map keyed by index and stores an object by its fields.
            throw new IllegalArgumentException("Cannot store a " + value.getClass().getName());
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /** A deep copy, so that no reader shares the stored maps. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    private Object read(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /** Sets each path to its value (null removes it), then tells the listeners what changed. */
    synchronized void write(List<List<String>> paths, List<Object> values) {
        for (int index = 0; index < paths.size(); index++) {
            set(paths.get(index), normalize(values.get(index)));
        }
        for (Listener registration : listeners) {
            Object value = copy(read(registration.path));
            if (!Objects.equals(value, registration.lastValue)) {
                deliver(registration, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void set(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = value instanceof Map ? (Map<String, Object>) value : new HashMap<>();
            return;
        }
        List<Map<String, Object>> chain = new ArrayList<>();
        Map<String, Object> node = root;
        for (String segment : path.subList(0, path.size() - 1)) {
            chain.add(node);
            Object child = node.get(segment);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new HashMap<String, Object>();
                node.put(segment, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        // A map left empty is no node at all: remove it from its parent, upward.
        for (int depth = chain.size() - 1; depth >= 0 && node.isEmpty(); depth--) {
            chain.get(depth).remove(path.get(depth));
            node = chain.get(depth);
        }
    }

    /**
     * Nothing in this stub ever calls onCancelled, which Firebase calls when a read is refused.
     */
    synchronized void listen(List<String> path, ValueEventListener listener) {
        Listener registration = new Listener(path, listener);
        listeners.add(registration);
        deliver(registration, copy(read(path)));
    }

    /** Removes the listener's registrations at this path; what was posted to them is not told. */
    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Iterator<Listener> iterator = listeners.iterator(); iterator.hasNext(); ) {
            Listener registration = iterator.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                registration.removed = true;
                iterator.remove();
            }
        }
    }

    private void deliver(Listener registration, Object value) {
        registration.lastValue = value;
        final DataSnapshot snapshot = new DataSnapshot(value);
        mainThread.post(() -> {
            if (!registration.removed) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }
}
