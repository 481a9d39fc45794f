/*
 * Reads Green_New into greenMultiplier and Min_Coins into minPoints, then shows the roulette
 * layout and hides the progress animation. Snapshots without a value return early and leave the
 * layout as it was.
 */
package app.game;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.beldario.earnvilla.roulette;

import java.util.Map;

public class RouletteMinCoinsListener implements ValueEventListener {
    public final roulette roulette;

    public RouletteMinCoinsListener(roulette rouletteActivity) {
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

        // greenMultiplier scales a winning bet on "0" in RouletteSpinListener. For example, a
        // stake of 10 at a multiplier of 14 yields 140.
        roulette.greenMultiplier = (Long) userData.get("Green_New");
        roulette.minPoints = (Long) userData.get("Min_Coins");

        if (dataSnapshot.exists()) {
            roulette.rouletteLayout.setVisibility(View.VISIBLE);
            roulette.progressGif.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
