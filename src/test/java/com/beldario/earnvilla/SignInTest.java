/*
 * Robolectric tests of the launcher's Google sign-in: the account chooser is answered with an
 * intent that carries email and displayName extras, and the tests check the database record
 * written for a new user, the screen opened next, failed answers and the double back press.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void firstSignInWritesTheUserRecordAndOpensProfile() {
        // Signs out first, because a signed-in user is sent straight on to main_menu and no
        // sign-in would take place.
        FirebaseAuth.getInstance().signOut();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.touch(activity.signInButton);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.getAction());

        shadowOf(activity).receiveResult(request, MainActivity.RESULT_OK,
                new Intent().putExtra("email", "first@example.com").putExtra("displayName", "First"));
        // Gives the sign-in and the first database write 5 s of main-looper time to complete.
        Screens.idle(5000);

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = Screens.read("User Details/" + uid);
        // A first sign-in writes these defaults, with the e-mail kept under isNew, and sends the
        // user to profile to add a mobile number.
        assertEquals(100L, user.get("Coins"));
        assertEquals(100L, user.get("Total_Coins"));
        assertEquals(5L, user.get("Lives"));
        assertEquals(1L, user.get("Current_Question"));
        assertEquals("First", user.get("Name"));
        assertEquals("first@example.com", ((Map<?, ?>) user.get("isNew")).get("eMail_ID"));
        assertEquals(profile.class, Screens.nextScreen(activity));
        assertEquals("Please Add Your Mobile Number", Screens.lastToast());
    }

    @Test
    public void returningFailedAndSignedInUsersAndTheBackButton() {
        Intent account = new Intent().putExtra("email", "again@example.com").putExtra("displayName", "Again");
        // The first answer makes the account; signing in again with the same e-mail is no longer
        // new, so main_menu opens instead of profile.
        Screens.answerSignIn(account);
        FirebaseAuth.getInstance().signOut();
        assertEquals(main_menu.class, Screens.nextScreen(Screens.answerSignIn(account)));

        FirebaseAuth.getInstance().signOut();
        // An answer without an e-mail, or no answer at all, fails the sign-in, leaves no current
        // user and opens nothing.
        MainActivity failed = Screens.answerSignIn(new Intent());
        assertEquals("Login Failed", Screens.lastToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(Screens.nextScreen(failed));
        Screens.answerSignIn(null);
        assertEquals("Login Failed", Screens.lastToast());

        // While a user is signed in, the launcher goes straight to main_menu on start.
        Screens.signInNewUser();
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main_menu.class, Screens.nextScreen(signedIn));

        // The first back press only warns and the second finishes the screen.
        signedIn.onBackPressed();
        assertFalse(signedIn.isFinishing());
        assertEquals("Please click BACK again to exit", Screens.lastToast());
        signedIn.onBackPressed();
        assertTrue(signedIn.isFinishing());
    }
}
