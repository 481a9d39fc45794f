/*
 * Handles a Firebase snapshot for the hilo game by copying Coins, Reward_Ads_Viewed and
 * Total_Coins into the activity and showing the coin count. It then enables the five bet buttons
 * and hands the App_Details reference and a HiloUserDataListener to AppUtils.listen. A snapshot
 * with no value returns before any field or view changes, and errors are ignored.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.beldario.earnvilla.hilo;

import app.util.AppUtils;

import java.util.Map;

public class HiloCoinsListener implements ValueEventListener {
    public final hilo hilo;

    public HiloCoinsListener(hilo activity) {
        this.hilo = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Map<String, Object> userData = dataSnapshot.getValue(
                new GenericTypeIndicator<Map<String, Object>>() {
                });
        if (userData == null) {
            return;
        }

        // Whole numbers from Firebase decode as Long, which makes these casts work; a missing key
        // stores null, and the toString below then throws.
        hilo.coins = (Long) userData.get("Coins");
        hilo.rewardAdsViewed = (Long) userData.get("Reward_Ads_Viewed");
        hilo.totalCoins = (Long) userData.get("Total_Coins");

        hilo.coinsView.setText(AppUtils.newBuilder("Coins - ")
                .append(hilo.coins.toString()).toString());

        // exists() is true whenever getValue gave a map, so every snapshot past the null check
        // reaches this branch.
        if (dataSnapshot.exists()) {
            hilo.bet25Button.setEnabled(true);
            hilo.bet69Button.setEnabled(true);
            hilo.betJqkaButton.setEnabled(true);
            hilo.betKaButton.setEnabled(true);
            hilo.betAceButton.setEnabled(true);
            // The App_Details reference is stored in hilo.userRef before being passed on,
            // replacing what that field held.
            AppUtils.listen(hilo.dataListeners, hilo.userRef = AppUtils.getUserReference("App_Details"),
                    new HiloUserDataListener(hilo));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
