/*
 * Tests the redeem screen. A valid request moves coins from Coins to Redeemed_Coins and files a
 * record under "Redeem Request", while bad and repeated requests are refused. The request helper
 * enters an amount, touches Redeem and waits 1000 ms.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    private static void request(redeem screen, String coins) {
        screen.coinsInput.setText(coins);
        Screens.touch(screen.redeemButton);
        Screens.idle(1000);
    }

    @Test
    public void validRequestMovesTheCoinsAndFilesTheRequest() {
        String uid = Screens.signInNewUser();
        redeem screen = Screens.start(redeem.class);
        assertEquals("Rate is 10 Coins = 1 Rupee.", screen.rateView.getText().toString());

        // At 10 coins per rupee, 50 coins files inrAmt 5. Date is stored as dd-MM-yyyy digits and
        // Time as HH:mm:ss.
        request(screen, "50");
        Map<String, Object> user = Screens.read("User Details/" + uid);
        assertEquals(50L, user.get("Coins"));
        assertEquals(50L, user.get("Redeemed_Coins"));
        assertEquals(10L, user.get("Redeemed_Rate"));
        Map<String, Object> filed = Screens.read("Redeem Request/" + uid);
        assertEquals(5L, filed.get("inrAmt"));
        assertEquals("Paytm", filed.get("Payment_Option"));
        assertEquals(uid, filed.get("User_ID"));
        assertTrue(((String) filed.get("Date")).matches("\\d\\d-\\d\\d-\\d{4}"));
        assertTrue(((String) filed.get("Time")).matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void refusesEmptyTooSmallUnevenTooLargeAndSecondRequests() {
        Screens.signInNewUser();
        redeem screen = Screens.start(redeem.class);
        // Refused in turn: empty, below the 50 minimum, not a multiple of 10, and more than the
        // 100 coins held.
        String[][] refused = {{"", "Please enter a valid number"}, {"40", "Minimum redeem amount is 50 Coins."},
                {"55", "Please Enter the amount in multiples of 10 Coins."},
                {"200", "You cannot redeem more than your current Points."}};
        for (String[] entry : refused) {
            request(screen, entry[0]);
            assertEquals(entry[1], Screens.lastToast());
        }
        // After a 60-coin request is filed, 20 gets the pending-request message rather than the
        // minimum-amount one, so the pending check runs before the minimum check.
        request(screen, "60");
        request(screen, "20");
        assertEquals("You have a pending redeem request. You cannot create a new redeem request.", Screens.lastToast());
    }

    @Test
    public void aClosedScreenFollowsTheDatabaseNoMore() {
        // A change written after closing must leave the shown coins at 100.
        redeem screen = Screens.closedBeforeAChange(redeem.class, "Coins", 7L);
        assertEquals("Coins - 100", screen.currentCoinsView.getText().toString());
    }

    @Test
    public void aMissingUserRecordKeepsTheScreenLoading() {
        // Without a user record the progress bar stays visible.
        assertEquals(View.VISIBLE, Screens.startWithoutUserRecord(redeem.class).progressBar.getVisibility());
    }
}
