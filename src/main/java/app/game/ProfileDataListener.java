package app.game;

import com.beldario.earnvilla.profile;

import d.b.b.q.a_2;
import d.b.b.q.b_2;

import java.util.Map;

public class ProfileDataListener implements d.b.b.q.u {
    public final profile screen;

    public ProfileDataListener(profile profile) {
        this.screen = profile;
    }

    @Override
    public void a(a_2 dataEvent) {
        Map map = (Map) d.b.b.q.y.z0.n.a_2.a(dataEvent.a.d_4.getValue(), new d.b.b.q.k<Map<String, Object>>() {
        });
        this.screen.cachedText = (String) map.get("eMail_ID");
        this.screen.pendingMessage = (String) map.get("Name");
        this.screen.phoneNumberValue = (Long) map.get("Phone_Number");
        this.screen.emailView.setText(this.screen.cachedText);
        this.screen.nameView.setText(this.screen.pendingMessage);
        if (this.screen.phoneNumberValue.longValue() != 0) {
            this.screen.phoneInput.setText(this.screen.phoneNumberValue.toString());
        }
        if (dataEvent.a()) {
            this.screen.profileLayout.setVisibility(0);
            this.screen.progressBar.setVisibility(8);
        }
    }

    @Override
    public void a(b_2 dataError) {
    }
}
