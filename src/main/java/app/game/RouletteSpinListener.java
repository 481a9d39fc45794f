/*
 * Settles a roulette bet when the wheel animation ends. The final rotation becomes an angle for
 * resultForAngle, whose result is shown and compared with the number the player entered. A match
 * credits coins (and total coins), a miss deducts the stake, and either outcome is written to the
 * user's User Details node. The start callback blanks the result text so an old result isn't shown
 * during the spin.
 */
package app.game;

import android.view.animation.Animation;

import com.google.firebase.database.FirebaseDatabase;
import com.beldario.earnvilla.roulette;

import app.util.AppUtils;

import d.b.a.b.e.n.r;

import java.util.HashMap;
import java.util.Map;

public class RouletteSpinListener implements Animation.AnimationListener {
    public final roulette roulette;

    public RouletteSpinListener(roulette rouletteActivity) {
        this.roulette = rouletteActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        roulette.resultTv.setText("");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No-op
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example: a wheelRotation of 1000 leaves 1000 % 360 = 280, so the angle is 80. A rotation
        // that is an exact multiple of 360 gives 360, not 0.
        roulette.resultTv.setText(AppUtils.newBuilder("Result-")
                .append(roulette.resultForAngle(roulette, 360 - (roulette.wheelRotation % 360))).toString());
        // resultForAngle runs again with the same angle, and its String result is compared with
        // enteredNumber by equals.
        roulette.lastResult = roulette.resultForAngle(roulette, 360 - (roulette.wheelRotation % 360));

        // A stake above the balance settles nothing, and no write happens.
        if (roulette.enteredPoints > roulette.currentPoints) {
            r.a("You cannot enter more points than your current points", roulette);
            return;
        }

        if (roulette.lastResult.equals(roulette.enteredNumber)
                && roulette.enteredPoints <= roulette.currentPoints
                && roulette.lastResult.equals(roulette.enteredNumber)) {
            Map<String, Object> userUpdateMap;
            // A winning "0" pays the stake times greenMultiplier; any other matching number passes
            // the stake itself to AppUtils.addToLong with the balance.
            if (roulette.lastResult.equals("0")) {
                // The product is a long multiplication that wraps silently on overflow, and a null
                // greenMultiplier throws when unboxed.
                Long winnings = roulette.enteredPoints * roulette.greenMultiplier;
                roulette.currentPoints = AppUtils.addToLong(winnings, roulette.currentPoints);
                roulette.totalCoins = AppUtils.addToLong(winnings, roulette.totalCoins);
                userUpdateMap = new HashMap<>();
                userUpdateMap.put("Coins", roulette.currentPoints);
                userUpdateMap.put("Total_Coins", roulette.totalCoins);
            } else {
                roulette.currentPoints = AppUtils.addToLong(roulette.enteredPoints, roulette.currentPoints);
                roulette.totalCoins = AppUtils.addToLong(roulette.enteredPoints, roulette.totalCoins);
                userUpdateMap = new HashMap<>();
                userUpdateMap.put("Coins", roulette.currentPoints);
                userUpdateMap.put("Total_Coins", roulette.totalCoins);
            }

            try {
                // updateChildren writes only the listed keys and returns before the server
                // answers, so the catch sees only exceptions thrown while building or starting the
                // write.
                roulette.userReference = FirebaseDatabase.getInstance().getReference().child("User Details").child(roulette.userId);
                roulette.userReference.updateChildren(userUpdateMap);
                r.a("You Won", roulette);
            } catch (Exception e) {
                r.a("There is some problem. Please Try Again Later", roulette);
            }
        } else if (roulette.enteredPoints <= roulette.currentPoints) {
            // A loss deducts the stake from Coins only, and Total_Coins is neither changed nor
            // written. For example, a balance of 100 and a stake of 30 leave 70.
            roulette.currentPoints = roulette.currentPoints - roulette.enteredPoints;
            Map<String, Object> userUpdateMap = new HashMap<>();
            userUpdateMap.put("Coins", roulette.currentPoints);
            try {
                roulette.userReference = FirebaseDatabase.getInstance().getReference().child("User Details").child(roulette.userId);
                roulette.userReference.updateChildren(userUpdateMap);
                r.a("You Lost", roulette);
            } catch (Exception e) {
                r.a("There is some problem. Please Try Again Later", roulette);
            }
        }
    }
}
