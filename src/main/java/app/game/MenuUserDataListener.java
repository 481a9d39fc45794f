package app.game;

import app.util.AppUtils;

import com.beldario.earnvilla.main_menu;

import d.b.b.q.a_2;
import d.b.b.q.b_2;

import java.util.Map;

public class MenuUserDataListener implements d.b.b.q.u {
    public final main_menu menu;

    public MenuUserDataListener(main_menu main_menu) {
        this.menu = main_menu;
    }

    @Override
    public void a(a_2 dataEvent) {
        this.menu.pendingAppValue = (String) ((Map) d.b.b.q.y.z0.n.a_2.a(dataEvent.a.d_4.getValue(), new d.b.b.q.k<Map<String, Object>>() {
        })).get(this.menu.firebaseVersionCode);
        if (dataEvent.a()) {
            main_menu main_menu = this.menu;
            main_menu.appDetailsRef = AppUtils.getUserReference("User Details").a(main_menu.userId).a("isNew");
            main_menu.appDetailsRef.a(new VersionCheckListener(this.menu));
        }
    }

    @Override
    public void a(b_2 dataError) {
    }
}
