/*
 * Robolectric tests of the roulette screen: each signs a new player in, starts the screen and
 * checks the shown result, the Coins and Total_Coins stored under User Details/<uid> after a spin,
 * and the toasts for rejected entries.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.game.RouletteSpinListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouletteTest {
    @Test
    public void spinShowsTheResultAndSettlesTheBet() {
        String uid = Screens.signInNewUser();
        roulette game = Screens.start(roulette.class);
        assertEquals(View.VISIBLE, game.rouletteLayout.getVisibility());
        assertEquals(View.GONE, game.progressGif.getVisibility());

        game.numberInput.setText("7");
        game.pointsInput.setText("50");
        Screens.touch(game.spinBtn);
        // Advances the main looper 3.5 s so the spin's posted work, including its end, has run
        // before the checks.
        Screens.idle(3500);

        assertEquals("Result-" + game.lastResult, game.resultTv.getText().toString());
        // The result comes from the angle 360 minus the rotation modulo 360; for example, a
        // rotation of 1000 gives 1000 % 360 = 280 and the angle 80.
        assertEquals(roulette.resultForAngle(game, 360 - game.wheelRotation % 360), game.lastResult);
        // A new user starts with 100 coins, so a hit on 7 with 50 points gives 100 + 50 = 150 and
        // a miss gives 100 - 50 = 50.
        long expected = game.lastResult.equals("7") ? 150 : 50;
        assertEquals(expected, Screens.read("User Details/" + uid).get("Coins"));
    }

    @Test
    public void aClosedGameFollowsTheDatabaseNoMore() {
        // Coins is set to 7 only after the screen was destroyed, so the label must keep the
        // starting 100; a listener still attached would show 7.
        roulette game = Screens.closedBeforeAChange(roulette.class, "Coins", 7L);
        assertEquals("Coins - 100", game.coinsTextView.getText().toString());
    }

    @Test
    public void zeroPaysGreenNewAHitPaysThePointsAMissLosesThemAndEntriesAreChecked() {
        String uid = Screens.signInNewUser();
        roulette game = Screens.start(roulette.class);
        RouletteSpinListener spin = new RouletteSpinListener(game);

        // Angles 0 and 360 both fall on 0, so the range wraps.
        assertEquals("0", roulette.resultForAngle(game, 0));
        assertEquals("0", roulette.resultForAngle(game, 360));
        assertEquals("26", roulette.resultForAngle(game, 350));

        game.enteredPoints = 10L;
        // Each row holds the rotation, the entered number, the expected Coins and the expected
        // Total_Coins. Starting at 100 with 10 points: rotation 0 lands on 0 and a zero bet adds
        // 350; rotation 350 lands on 32 (the angle is 10) and a hit adds 10 to both; a miss on 5
        // takes 10 from Coins only, so Total_Coins stays 460.
        Object[][] spins = {{0, "0", 450L, 450L}, {350, "32", 460L, 460L}, {0, "5", 450L, 460L}};
        for (Object[] round : spins) {
            game.wheelRotation = (Integer) round[0];
            game.enteredNumber = (String) round[1];
            // Ends the spin directly, with no animation, so the fields set above decide the
            // outcome.
            spin.onAnimationEnd(null);
            Screens.idle(10);
            Map<String, Object> user = Screens.read("User Details/" + uid);
            assertEquals(round[2], user.get("Coins"));
            assertEquals(round[3], user.get("Total_Coins"));
        }

        // 1000 points is more than the 450 held, so nothing is settled and Coins keeps 450.
        game.enteredPoints = 1000L;
        spin.onAnimationEnd(null);
        assertEquals("You cannot enter more points than your current points", Screens.lastToast());
        assertEquals(450L, Screens.read("User Details/" + uid).get("Coins"));

        game.numberInput.setText("");
        game.pointsInput.setText("60");
        Screens.touch(game.spinBtn);
        assertEquals("Please enter a number from 0 to 36 and your points.", Screens.lastToast());
        game.numberInput.setText("3");
        game.pointsInput.setText("49");
        Screens.touch(game.spinBtn);
        assertEquals("Minimum points are 50", Screens.lastToast());
        // Twenty digits exceed the long range, so this gets the invalid-entry message rather than
        // the minimum-points one.
        game.pointsInput.setText("99999999999999999999");
        Screens.touch(game.spinBtn);
        assertEquals("Please enter a number from 0 to 36 and your points.", Screens.lastToast());
    }
}
