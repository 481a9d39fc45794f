package com.beldario.earnvilla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.AdListener;
import com.facebook.ads.BaseAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** What the tests do as a person would: touch, wait, sign in; and what they read back. */
final class Screens {
    /**
     * Together with the clock in signInNewUser, this counter gives each sign-in a new email, so
     * the stub FirebaseAuth treats it as a first sign-in.
     */
    private static int accounts;
    /**
     * Only screens started through start are kept here, so only those can be closed.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and point make a tap, which fires the view's click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static void idle(long millis) {
        // Advances the main looper's clock, running the posted and delayed tasks that fall due
        // within these milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the drawer's slide run to its end, frame by frame, as the host's drawing pass would. */
    static void settle(androidx.drawerlayout.widget.DrawerLayout drawer) {
        // Sixty frames of 16 ms come to about one second of slide.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    /** The sign-in screen after the account chooser answered with this result. */
    static MainActivity answerSignIn(Intent result) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting this screen can open the next one at once for a user who is already signed in.
        // Dropping that screen means the next one a test reads comes from this sign-in.
        forgetStartedScreens();
        touch(activity.signInButton);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        // Gives the posted sign-in and database steps time to run before the test looks at the
        // result.
        idle(5000);
        return activity;
    }

    /** Signs a new account in through the sign-in screen; gives its uid. */
    static String signInNewUser() {
        String email = "player" + (++accounts) + "-" + System.nanoTime() + "@example.com";
        answerSignIn(new Intent().putExtra("email", email).putExtra("displayName", "Player " + accounts));
        return com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static <T extends Activity> T start(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        // Lets the first database values reach the listeners the screen attached while it started.
        idle(100);
        forgetStartedScreens();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Leaves the screen as a person does: it pauses, stops and is destroyed. */
    static void close(Activity screen) {
        // remove gives null for a screen that start did not open, so this throws
        // NullPointerException.
        controllers.remove(screen).pause().stop().destroy();
    }

    /** The screen, started for a new user and closed, after one value of that user's record changed. */
    static <T extends Activity> T closedBeforeAChange(Class<T> screen, String key, Object value) {
        String uid = signInNewUser();
        T started = start(screen);
        close(started);
        // The change comes after the close, so a screen that still listened would show it.
        update("User Details/" + uid, Collections.singletonMap(key, value));
        return started;
    }

    /** The screen, started for a signed-in user whose record is missing from the database. */
    static <T extends Activity> T startWithoutUserRecord(Class<T> screen) {
        // A null value removes this uid's record, which the sign-in just wrote.
        update("User Details", Collections.singletonMap(signInNewUser(), null));
        return start(screen);
    }

    /** The listener that the screen loaded this ad with: what the ad network tells, as a failed load or an early close. */
    @SuppressWarnings("unchecked")
    static <L extends AdListener> L adListener(BaseAd<L> ad) {
        try {
            // The field is package-private in BaseAd, so it is read by its name, and renaming it
            // breaks this.
            java.lang.reflect.Field listener = BaseAd.class.getDeclaredField("listener");
            listener.setAccessible(true);
            return (L) listener.get(ad);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void forgetStartedScreens() {
        // Each call takes one started screen off the queue. The loop ends when none are left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    static Map<String, Object> read(String path) {
        AtomicReference<Map<String, Object>> value = new AtomicReference<>();
        // The value returned is what the listener received during the idle below. It is null when
        // the path is absent.
        FirebaseDatabase.getInstance().getReference().child(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue(new GenericTypeIndicator<Map<String, Object>>() {
                }));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle(10);
        return value.get();
    }

    static void update(String path, Map<String, Object> values) {
        FirebaseDatabase.getInstance().getReference().child(path).updateChildren(values);
        idle(10);
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Class<?> nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started or the intent names no component.
        return next == null || next.getComponent() == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
