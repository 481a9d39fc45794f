package app.util;

import android.os.Handler;
import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;
import java.util.Random;

/** Small helpers shared by the game screens. */
public final class AppUtils {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static Long addToLong(long first, long second) {
        return first + second;
    }

    public static Integer addToInteger(int first, int second) {
        return first + second;
    }

    /** A random offset from min: 0 to (max - min + extra - 1). */
    public static int randomInRange(int min, int max, int extra, Random random) {
        // The caller adds min itself. For example, min 1, max 6 and extra 1 give 0 to 5.
        // Random.nextInt throws IllegalArgumentException unless max - min + extra is positive.
        return random.nextInt(max - min + extra);
    }

    /** Animates the view's alpha to the value over the given milliseconds. */
    public static void fadeTo(View view, float alpha, long durationMs) {
        view.animate().alpha(alpha).setDuration(durationMs);
    }

    /** Starts the fade and gives a new Handler on this thread for what follows it. */
    public static Handler fadeToWithHandler(View view, float alpha, long durationMs) {
        fadeTo(view, alpha, durationMs);
        // Handler() binds to this thread's Looper and throws on a thread without one.
        return new Handler();
    }

    /** The reference of a top-level node of the database. */
    public static DatabaseReference getUserReference(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }

    /** Adds the listener to the reference and keeps the pair, for removeListeners as the screen closes. */
    public static void listen(Map<ValueEventListener, DatabaseReference> listeners,
                              DatabaseReference reference, ValueEventListener listener) {
        // The map is keyed by listener, so adding the same listener to a second reference replaces
        // the first pair, and only the last one is removed.
        listeners.put(reference.addValueEventListener(listener), reference);
    }

    /** Removes each listener from the reference that it was added to, as a screen closes. */
    public static void removeListeners(Map<ValueEventListener, DatabaseReference> listeners) {
        for (Map.Entry<ValueEventListener, DatabaseReference> registration : listeners.entrySet()) {
            registration.getValue().removeEventListener(registration.getKey());
        }
    }
}
