/*
 * Tests the profile screen: showing the email, saving a phone number, refusing bad numbers, and
 * its behaviour when closed or without a user record.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void savesTheNumberAndReturnsToTheMenu() {
        String uid = Screens.signInNewUser();
        profile screen = Screens.start(profile.class);
        assertEquals(Screens.read("User Details/" + uid).get("eMail_ID"), screen.emailView.getText().toString());

        // A ten-digit number is stored as a long under Phone_Number, followed by a message. After
        // 1500 ms the main menu opens, and back also returns to it.
        screen.phoneInput.setText("9876543210");
        Screens.touch(screen.updateButton);
        assertEquals(9876543210L, Screens.read("User Details/" + uid).get("Phone_Number"));
        assertEquals("Profile Updated", Screens.lastToast());
        Screens.idle(1500);
        assertEquals(main_menu.class, Screens.nextScreen(screen));

        screen.onBackPressed();
        assertEquals(main_menu.class, Screens.nextScreen(screen));
    }

    @Test
    public void refusesBlankAndShortNumbers() {
        String uid = Screens.signInNewUser();
        profile screen = Screens.start(profile.class);
        // A single space counts as blank. Five digits, and a number with a sign, space and hyphen,
        // are refused as incorrect. No screen opens and Phone_Number keeps its starting 0.
        for (String[] entry : new String[][]{{" ", "Cannot Leave this Field Blank"}, {"98765", "InCorrect Phone Number"},
                {"+91 98765-43210", "InCorrect Phone Number"}}) {
            screen.phoneInput.setText(entry[0]);
            Screens.touch(screen.updateButton);
            assertEquals(entry[1], Screens.lastToast());
        }
        Screens.idle(1500);
        assertNull(Screens.nextScreen(screen));
        assertEquals(0L, Screens.read("User Details/" + uid).get("Phone_Number"));
    }

    @Test
    public void aClosedScreenFollowsTheDatabaseNoMore() {
        // A change written after the screen closed must not reach the phone field.
        profile screen = Screens.closedBeforeAChange(profile.class, "Phone_Number", 9876543210L);
        assertEquals("", screen.phoneInput.getText().toString());
    }

    @Test
    public void aMissingUserRecordKeepsTheScreenLoading() {
        // Without a user record the progress bar stays visible.
        assertEquals(View.VISIBLE, Screens.startWithoutUserRecord(profile.class).progressBar.getVisibility());
    }
}
