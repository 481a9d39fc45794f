package app.game;

import com.beldario.earnvilla.hilo;

import d.b.b.q.a_2;
import d.b.b.q.b_2;

import java.util.Map;

public class HiloUserDataListener implements d.b.b.q.u {
    public final hilo game;

    public HiloUserDataListener(hilo hilo) {
        this.game = hilo;
    }

    @Override
    public void a(a_2 dataEvent) {
        Map map = (Map) d.b.b.q.y.z0.n.a_2.a(dataEvent.a.d_4.getValue(), new d.b.b.q.k<Map<String, Object>>() {
        });
        this.game.multiplier = (Double) map.get("conv_29");
        this.game.jqkaMultiplier = (Long) map.get("conv_jqka");
        this.game.kaMultiplier = (Long) map.get("conv_ka");
        this.game.aceMultiplier = (Long) map.get("conv_a");
        if (dataEvent.a()) {
            this.game.gameLayout.setVisibility(0);
            this.game.loadingView.setVisibility(8);
        }
    }

    @Override
    public void a(b_2 dataError) {
    }
}
