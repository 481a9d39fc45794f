/*
 * Drives the hilo screen with Robolectric through the Screens helpers and checks the coins in the
 * user's database record. Each test signs in a new user, who starts here with 100 coins.
 * Screens.idle is called with a number of milliseconds before results of delayed steps are
 * checked. The tests cover one full bet, input refusals, the payout of each range, ad failures,
 * and a closed or record-less screen.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiloTest {
    /**
     * Reads Coins from the user's record. The cast expects a Long stored there.
     */
    private static long coins(String uid) {
        return (Long) Screens.read("User Details/" + uid).get("Coins");
    }

    @Test
    public void showCardDrawsACardThatWinsOrLosesTheBet() {
        String uid = Screens.signInNewUser();
        hilo game = Screens.start(hilo.class);
        assertEquals(View.VISIBLE, game.gameLayout.getVisibility());
        assertEquals(1.5, game.multiplier, 0.0);

        // A 10-coin bet on the two-to-five range at the 1.5 multiplier. A win adds 15 (100 to 115)
        // and a loss takes the 10 (100 to 90).
        game.enteredCoinsInput.setText("10");
        Screens.touch(game.bet25Button);
        Screens.touch(game.showCardButton);
        Screens.idle(8000);

        String card = hilo.cardNames[game.cardIndex];
        boolean won = Arrays.asList("two", "three", "four", "five").contains(card);
        assertEquals(won ? 115L : 90L, coins(uid));
        assertEquals(won ? "You Won" : "You Lost", Screens.lastToast());
        // One rewarded ad is counted per card shown, and bet69Button is enabled after the round.
        assertEquals(1L, Screens.read("User Details/" + uid).get("Reward_Ads_Viewed"));
        assertEquals(true, game.bet69Button.isEnabled());
    }

    @Test
    public void refusedEntriesWinsForEachRangeAndTheJokerCap() {
        String uid = Screens.signInNewUser();
        hilo game = Screens.start(hilo.class);
        Screens.touch(game.betAceButton);
        // Refused in turn: empty, zero, above the 100 coins held, negative, and a 20-digit amount
        // too large for a long.
        for (String[] entry : new String[][]{{"", "Please enter valid Coins."}, {"0", "You cannot enter 0 Coins."},
                {"101", "You cannot enter more Coins than your current Coins."}, {"-5", "Please enter valid Coins."},
                {"99999999999999999999", "Please enter valid Coins."}}) {
            game.enteredCoinsInput.setText(entry[0]);
            Screens.touch(game.showCardButton);
            assertEquals(entry[1], Screens.lastToast());
        }

        // applyWin is called directly with 10 coins per bet. The payouts 15, 15, 20, 40 and 80 are
        // the multipliers 1.5, 1.5, 2, 4 and 8 applied to 10, so Coins runs 115, 130, 150, 190,
        // 270.
        List<String> bets = Arrays.asList("25", "69", "jqka", "ka", "a");
        long[] wins = {15, 15, 20, 40, 80};
        long expected = 100;
        for (int index = 0; index < bets.size(); index++) {
            game.selectedBet = bets.get(index);
            game.betAmount = 10L;
            hilo.applyWin(game);
            expected += wins[index];
            Screens.idle(10);
            assertEquals(expected, coins(uid));
        }
        // Total_Coins grows by the same wins and also ends at 270.
        assertEquals(expected, (long) (Long) Screens.read("User Details/" + uid).get("Total_Coins"));

        game.selectedBet = "25";
        game.cardIndex = 0;
        // With jokerCount at 3 and cardIndex 0, the next reveal is expected to show the joker and
        // lose the 10 still in betAmount. The reveal after it is expected to show the king and
        // lose 10 more, so Coins goes to 260 and then 250.
        game.jokerCount = 3;
        game.revealCard();
        // 3100 ms lets the delayed reveal steps run before the image's resource id is read.
        Screens.idle(3100);
        assertEquals(R.drawable.joker, shadowOf(game.cardImage.getDrawable()).getCreatedFromResId());
        assertEquals(expected - 10, coins(uid));

        game.selectedBet = "25";
        game.revealCard();
        Screens.idle(3100);
        assertEquals(R.drawable.king, shadowOf(game.cardImage.getDrawable()).getCreatedFromResId());
        assertEquals(expected - 20, coins(uid));
    }

    @Test
    public void aFailedOrMissingAdStillLeadsToTheCardAndAnEarlyCloseDrawsNone() {
        String uid = Screens.signInNewUser();
        hilo game = Screens.start(hilo.class);
        // An ad error disables Show Card, which is expected to be enabled again after 10000 ms.
        Screens.adListener(game.rewardedVideoAd).onError(game.rewardedVideoAd, new AdError());
        assertFalse(game.showCardButton.isEnabled());
        Screens.idle(10000);
        assertTrue(game.showCardButton.isEnabled());

        // A fresh, never-loaded interstitial must not block the round, so the coins still move
        // away from 100.
        game.interstitialAd = new InterstitialAd(game, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        game.enteredCoinsInput.setText("10");
        Screens.touch(game.bet25Button);
        Screens.touch(game.showCardButton);
        Screens.idle(8000);
        long coins = coins(uid);
        assertNotEquals(100L, coins);

        Screens.touch(game.bet69Button);
        // Closing the rewarded video early after choosing 6-9 shows only the selection message and
        // leaves the coins unchanged.
        Screens.adListener(game.rewardedVideoAd).onRewardedVideoClosed();
        Screens.idle(8000);
        assertEquals("6 - 9 Selected", Screens.lastToast());
        assertEquals(coins, coins(uid));
    }

    @Test
    public void aClosedGameNeitherRollsNorFollowsTheDatabase() {
        String uid = Screens.signInNewUser();
        hilo game = Screens.start(hilo.class);
        game.enteredCoinsInput.setText("10");
        Screens.touch(game.bet25Button);
        Screens.touch(game.showCardButton);
        // Closing right after the touch must stop the round, so Coins stays 100. A later database
        // change must not reach coinsView either.
        Screens.close(game);
        Screens.idle(8000);
        assertEquals(100L, coins(uid));
        Screens.update("User Details/" + uid, Collections.singletonMap("Coins", 7L));
        assertEquals("Coins - 100", game.coinsView.getText().toString());
    }

    @Test
    public void aMissingUserRecordKeepsTheGameLoading() {
        // Without a user record the loading view stays visible.
        assertEquals(View.VISIBLE, Screens.startWithoutUserRecord(hilo.class).loadingView.getVisibility());
    }
}
