/*
 * Tests the main menu. It covers navigation from buttons and drawer, the share and store intents,
 * the drawer animation, back handling, sign-out, the version gate and the rewrite of old user
 * records. Each test signs in a fresh user and reads the database through Screens.read.
 * Screens.nextScreen gives the class of the next started activity, or null when none was started.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void buttonsAndDrawerOpenTheScreensOnceTheVersionMatches() {
        String uid = Screens.signInNewUser();
        main_menu menu = Screens.start(main_menu.class);
        assertTrue(menu.quizButton.isEnabled());
        assertEquals(View.VISIBLE, menu.splashTwo.getVisibility());
        // With matching versions the menu enables its buttons and writes Current_App_Version "1"
        // into the user's record.
        assertEquals("1", Screens.read("User Details/" + uid).get("Current_App_Version"));

        // Buttons, drawer items and screens share an index, and each button and its drawer item
        // must open the same screen.
        View[] buttons = {menu.quizButton, menu.hiloButton, menu.rouletteButton, menu.redeemButton, menu.profileButton, menu.faqsButton};
        int[] items = {R.id.quiz_navBtn, R.id.hilo_navBtn, R.id.roulette_navBtn, R.id.redeem_navBtn, R.id.profile_navBtn, R.id.faqs_navBtn};
        Class<?>[] screens = {quiz_main.class, hilo.class, roulette.class, redeem.class, profile.class, htu.class};
        for (int index = 0; index < screens.length; index++) {
            Screens.touch(buttons[index]);
            assertEquals(screens[index], Screens.nextScreen(menu));
            menu.navigationView.getMenu().performIdentifierAction(items[index], 0);
            assertEquals(screens[index], Screens.nextScreen(menu));
        }

        // Share starts a chooser whose EXTRA_INTENT is an ACTION_SEND intent. Rate-us and
        // more-apps open store pages as data URIs.
        menu.navigationView.getMenu().performIdentifierAction(R.id.share_navBtn, 0);
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        menu.navigationView.getMenu().performIdentifierAction(R.id.rateUs_navBtn, 0);
        assertEquals("market://details?id=com.example.earnvilla", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.navigationView.getMenu().performIdentifierAction(R.id.moreApps_navBtn, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", shadowOf(menu).getNextStartedActivity().getDataString());

        // The slide button toggles the drawer. After Screens.settle the content is scaled to 0.7
        // while the drawer is open and back to 1 once it closes.
        menu.navSlideButton.performClick();
        Screens.settle(menu.drawerLayout);
        assertTrue(menu.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(0.7f, menu.contentView.getScaleX(), 0.001f);
        menu.navSlideButton.performClick();
        Screens.settle(menu.drawerLayout);
        assertFalse(menu.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(1f, menu.contentView.getScaleX(), 0.001f);

        // The first back press leaves the menu running and the second one finishes it.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void logOutFromTheButtonAndTheDrawer() {
        Screens.signInNewUser();
        main_menu menu = Screens.start(main_menu.class);
        // Both the logout button and its drawer item sign the user out and open MainActivity.
        Screens.touch(menu.logoutButton);
        assertEquals(MainActivity.class, Screens.nextScreen(menu));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        Screens.signInNewUser();
        menu = Screens.start(main_menu.class);
        menu.navigationView.getMenu().performIdentifierAction(R.id.logOut_navBtn, 0);
        assertEquals(MainActivity.class, Screens.nextScreen(menu));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Built with no user signed in, the menu goes straight to MainActivity and finishes.
        main_menu signedOut = Robolectric.buildActivity(main_menu.class).setup().get();
        assertEquals(MainActivity.class, Screens.nextScreen(signedOut));
        assertTrue(signedOut.isFinishing());
    }

    @Test
    public void versionGateAndTheRewriteOfARecordWithoutIsNew() {
        String uid = Screens.signInNewUser();
        // A Version_Code of "2" differs from the app's "1". The buttons and the drawer button are
        // disabled, an update message appears, and after 2000 ms a store page opens.
        Screens.update("App_Details", Collections.singletonMap("Version_Code", "2"));
        try {
            main_menu menu = Screens.start(main_menu.class);
            assertFalse(menu.quizButton.isEnabled());
            assertFalse(menu.navSlideButton.isEnabled());
            assertEquals("App Update Available\nPlease Update to the latest version of Earn Villa", Screens.lastToast());
            Screens.idle(2000);
            assertEquals("market://details?id=com.sampledev.earnvilla", shadowOf(menu).getNextStartedActivity().getDataString());
        } finally {
            // Restored in finally, so the rest of the test sees a matching version even if an
            // assertion fails.
            Screens.update("App_Details", Collections.singletonMap("Version_Code", "1"));
        }

        // An old record with no isNew gets rewritten: Current Coins is removed, Coins goes from 7
        // back to 100 and isNew is written. After 2000 ms the profile screen opens.
        Map<String, Object> oldRecord = new HashMap<>();
        oldRecord.put("isNew", null);
        oldRecord.put("Current Coins", 40);
        oldRecord.put("Coins", 7);
        Screens.update("User Details/" + uid, oldRecord);
        main_menu menu = Screens.start(main_menu.class);
        Map<String, Object> user = Screens.read("User Details/" + uid);
        assertNull(user.get("Current Coins"));
        assertEquals(100L, user.get("Coins"));
        assertNotNull(user.get("isNew"));
        Screens.idle(2000);
        assertEquals(profile.class, Screens.nextScreen(menu));
    }

    @Test
    public void aClosedMenuNeitherRewritesTheRecordNorOpensAScreen() {
        String uid = Screens.signInNewUser();
        main_menu menu = Screens.start(main_menu.class);
        // Closed before the old record arrives, the menu must leave Coins at 7 and start no
        // screen.
        Screens.close(menu);
        Map<String, Object> oldRecord = new HashMap<>();
        oldRecord.put("isNew", null);
        oldRecord.put("Coins", 7);
        Screens.update("User Details/" + uid, oldRecord);
        Screens.idle(2000);
        assertEquals(7L, Screens.read("User Details/" + uid).get("Coins"));
        assertNull(Screens.nextScreen(menu));
    }

    @Test
    public void howToScreenShowsHowEachGameWorks() {
        htu screen = Screens.start(htu.class);
        // The first child of the layout's root view is expected to be the text that names each
        // game.
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        TextView text = (TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, text.getVisibility());
        for (String game : new String[]{"Quiz", "Hi-Lo", "Roulette", "Redeem"}) {
            assertTrue(text.getText().toString().contains(game));
        }
    }
}
