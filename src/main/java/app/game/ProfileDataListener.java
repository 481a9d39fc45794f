/*
 * Fills the profile screen from a Firebase snapshot. It stores email, name and phone number in the
 * screen's fields and shows them in its views. When data exists, it reveals the profile layout and
 * hides the progress bar.
 */
package app.game;

import android.view.View;

import com.beldario.earnvilla.profile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

public class ProfileDataListener implements ValueEventListener {
    public final profile screen;

    public ProfileDataListener(profile profile) {
        this.screen = profile;
    }

    @Override
    public void onDataChange(DataSnapshot dataEvent) {
        Map<String, Object> map = dataEvent.getValue(new GenericTypeIndicator<Map<String, Object>>() {
        });
        // A missing node gives a null map, and the early return keeps the progress bar showing.
        if (map == null) {
            return;
        }
        // These underscore keys match the ones VersionCheckListener writes for a new user.
        this.screen.email = (String) map.get("eMail_ID");
        this.screen.name = (String) map.get("Name");
        this.screen.phoneNumberValue = (Long) map.get("Phone_Number");
        this.screen.emailView.setText(this.screen.email);
        this.screen.nameView.setText(this.screen.name);
        // A new user's Phone_Number is written as 0, so zero leaves the phone input empty. An
        // absent key makes phoneNumberValue null, and unboxing it throws NullPointerException.
        if (this.screen.phoneNumberValue.longValue() != 0) {
            this.screen.phoneInput.setText(this.screen.phoneNumberValue.toString());
        }
        if (dataEvent.exists()) {
            this.screen.profileLayout.setVisibility(View.VISIBLE);
            this.screen.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(DatabaseError dataError) {
    }
}
