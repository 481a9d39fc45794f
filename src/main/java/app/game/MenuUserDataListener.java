/*
 * Handles the main menu's user-data snapshot. It reads the latest version string stored under the
 * key held in firebaseVersionCode, then attaches a VersionCheckListener to the user's isNew node
 * through AppUtils.listen.
 */
package app.game;

import app.util.AppUtils;

import com.beldario.earnvilla.main_menu;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

public class MenuUserDataListener implements ValueEventListener {
    public final main_menu menu;

    public MenuUserDataListener(main_menu main_menu) {
        this.menu = main_menu;
    }

    @Override
    public void onDataChange(DataSnapshot dataEvent) {
        if (!dataEvent.exists()) {
            return;
        }
        // If the value under that key is not a String, the cast throws ClassCastException. If the
        // key is absent, latestAppVersion becomes null.
        this.menu.latestAppVersion = (String) dataEvent.getValue(new GenericTypeIndicator<Map<String, Object>>() {
        }).get(this.menu.firebaseVersionCode);
        if (dataEvent.exists()) {
            // appDetailsRef is overwritten here, and VersionCheckListener reassigns it again, so
            // the field holds whichever reference was set last.
            this.menu.appDetailsRef = AppUtils.getUserReference("User Details").child(this.menu.userId).child("isNew");
            AppUtils.listen(this.menu.dataListeners, this.menu.appDetailsRef, new VersionCheckListener(this.menu));
        }
    }

    @Override
    public void onCancelled(DatabaseError dataError) {
    }
}
