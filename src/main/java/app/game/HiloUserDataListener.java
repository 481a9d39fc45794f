/*
 * Listens to a Firebase node and copies four payout multipliers from its map into the hilo
 * screen's fields. Once data exists, it hides the loading view and shows the game layout.
 */
package app.game;

import android.view.View;

import com.beldario.earnvilla.hilo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

public class HiloUserDataListener implements ValueEventListener {
    public final hilo game;

    public HiloUserDataListener(hilo hilo) {
        this.game = hilo;
    }

    @Override
    public void onDataChange(DataSnapshot dataEvent) {
        Map<String, Object> map = dataEvent.getValue(new GenericTypeIndicator<Map<String, Object>>() {
        });
        // A missing node yields a null map, and returning here leaves the earlier multipliers and
        // the loading view untouched.
        if (map == null) {
            return;
        }
        // conv_29 must come back as a Double and the other three keys as Long. A value of another
        // type throws ClassCastException, and an absent key stores null.
        this.game.multiplier = (Double) map.get("conv_29");
        this.game.jqkaMultiplier = (Long) map.get("conv_jqka");
        this.game.kaMultiplier = (Long) map.get("conv_ka");
        this.game.aceMultiplier = (Long) map.get("conv_a");
        // Reached only with a non-null map, so the layout switch always follows the multiplier
        // updates.
        if (dataEvent.exists()) {
            this.game.gameLayout.setVisibility(View.VISIBLE);
            this.game.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(DatabaseError dataError) {
    }
}
