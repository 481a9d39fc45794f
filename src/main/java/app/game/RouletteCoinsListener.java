/*
 * Loads the roulette player's coins, reward-ad count and total coins from a snapshot, shows the
 * coin count and enables the spin button. It then hands the App_Details reference and a
 * RouletteMinCoinsListener to AppUtils.listen, and that listener supplies the green multiplier and
 * minimum points. A snapshot without a value returns before anything changes.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.beldario.earnvilla.roulette;

import app.util.AppUtils;

import java.util.Map;

public class RouletteCoinsListener implements ValueEventListener {
    public final roulette roulette;

    public RouletteCoinsListener(roulette rouletteActivity) {
        this.roulette = rouletteActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Map<String, Object> userData = dataSnapshot.getValue(
                new GenericTypeIndicator<Map<String, Object>>() {
                });
        if (userData == null) {
            return;
        }

        // Coins feeds currentPoints, which RouletteSpinListener later compares with the stake and
        // adjusts after each spin.
        roulette.currentPoints = (Long) userData.get("Coins");
        roulette.rewardAdsViewed = (Long) userData.get("Reward_Ads_Viewed");
        roulette.totalCoins = (Long) userData.get("Total_Coins");

        roulette.coinsTextView.setText(AppUtils.newBuilder("Coins - ")
                .append(roulette.currentPoints.toString()).toString());

        // The spin button is enabled here, before RouletteMinCoinsListener has set
        // greenMultiplier, so a spin can end with that field still unset.
        if (dataSnapshot.exists()) {
            roulette.spinBtn.setEnabled(true);
            // The App_Details reference is stored in roulette.userReference, and
            // RouletteSpinListener later reassigns that field to the user's node.
            AppUtils.listen(roulette.dataListeners, roulette.userReference = AppUtils.getUserReference("App_Details"),
                    new RouletteMinCoinsListener(roulette));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
