package app.game;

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
        Map map = (Map) dataEvent.getValue(new GenericTypeIndicator<Map<String, Object>>() {
        });
        if (map == null) {
            return;
        }
        this.game.multiplier = (Double) map.get("conv_29");
        this.game.jqkaMultiplier = (Long) map.get("conv_jqka");
        this.game.kaMultiplier = (Long) map.get("conv_ka");
        this.game.aceMultiplier = (Long) map.get("conv_a");
        if (dataEvent.exists()) {
            this.game.gameLayout.setVisibility(0);
            this.game.loadingView.setVisibility(8);
        }
    }

    @Override
    public void onCancelled(DatabaseError dataError) {
    }
}
