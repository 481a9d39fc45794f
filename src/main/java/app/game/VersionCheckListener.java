/*
 * Decides what the main menu does once the user's isNew node has been read. If the node is
 * missing, it seeds the user's record with starting values, writes the isNew marker, and opens the
 * profile screen two seconds later. If the node exists, it records the running version. When
 * latestAppVersion equals currentAppVersion it enables the menu buttons. Otherwise it disables
 * them and, two seconds later, opens a store page with ACTION_VIEW. Both delayed paths share one
 * postDelayed call at the end.
 */
package app.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import app.util.AppUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.beldario.earnvilla.main_menu;
import com.beldario.earnvilla.profile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class VersionCheckListener implements ValueEventListener {
    public final main_menu menu;

    public VersionCheckListener(main_menu main_menu) {
        this.menu = main_menu;
    }

    @Override
    public void onDataChange(DataSnapshot dataEvent) {
        Handler handler;
        Runnable runnable;
        // A missing isNew node marks a first-time user. This branch writes that node at its end,
        // so once the write lands, a later snapshot of it takes the else branch.
        if (!dataEvent.exists()) {
            // getCurrentUser() returns null when nobody is signed in, and each of these three
            // calls would then throw NullPointerException.
            String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            String email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
            String name = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
            // Points at the user's whole record, so the update below touches fields beside isNew
            // rather than inside it.
            this.menu.appDetailsRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);
            HashMap<String, Object> userData = new HashMap<>();
            // updateChildren treats a null value as deleting that child, so each spaced key put
            // with null removes that field from the record.
            userData.put("Actual Earned Points", null);
            userData.put("eMail ID", null);
            userData.put("Name", null);
            userData.put("Phone Number", null);
            userData.put("Clicked", null);
            userData.put("Current Coins", null);
            userData.put("Redeemed Coins", null);
            userData.put("Total Coins", null);
            userData.put("Lives", null);
            userData.put("Correct Clicks", null);
            userData.put("InCorrect Clicks", null);
            userData.put("Current Question", null);
            userData.put("Current Quiz Question", null);
            userData.put("Current Main Question", null);
            userData.put("Correct Answer Count", null);
            userData.put("Current Level", null);
            userData.put("Redeemed Rate", null);
            userData.put("Credits", null);
            userData.put("Answer Left", null);
            userData.put("Points", null);
            userData.put("Bonus", null);
            userData.put("Temp 1", null);
            userData.put("Temp 2", null);
            userData.put("Temp 3", null);
            userData.put("Temp 4", null);
            userData.put("Temp 5", null);
            userData.put("Total Refer Points", null);
            userData.put("Refer Status", null);
            userData.put("Review Status", null);
            // The later puts for Name and Lives replace their earlier nulls, since a HashMap keeps
            // one value per key. Those two fields are therefore written rather than deleted.
            userData.put("eMail_ID", email);
            userData.put("Name", name);
            userData.put("Phone_Number", 0);
            userData.put("Reward_Ads_Viewed", 0);
            userData.put("Redeemed_Coins", 0);
            // A new user starts with 100 in both Total_Coins and Coins, 5 Lives and
            // Current_Question 1.
            userData.put("Total_Coins", 100);
            userData.put("Lives", 5);
            userData.put("Current_Question", 1);
            userData.put("Redeemed_Rate", 0);
            userData.put("Answer_Left", 0);
            userData.put("Coins", 100);
            userData.put("Current_App_Version", "0");
            // updateChildren merges, so children not named in userData keep their current values.
            this.menu.appDetailsRef.updateChildren(userData);
            // Repointing to the isNew child before the next write keeps setValue from replacing
            // the whole user record.
            this.menu.appDetailsRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId).child("isNew");
            HashMap<String, Object> isNewData = new HashMap<>();
            isNewData.put("eMail_ID", email);
            // setValue replaces the isNew node with a map holding only the email, which makes the
            // node exist from now on.
            this.menu.appDetailsRef.setValue(isNewData);
            d.b.a.b.e.n.r.a("Welcome to all new Earn Villa\nPlease enter your Phone Number", this.menu);
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    VersionCheckListener.this.menu.startActivity(new Intent(VersionCheckListener.this.menu.getApplicationContext(), profile.class));
                }
            };
        } else {
            this.menu.progressBar.setVisibility(View.GONE);
            this.menu.splashTwo.setVisibility(View.VISIBLE);
            // Targets the user's record again, so Current_App_Version is stored beside the seeded
            // fields.
            this.menu.appDetailsRef = AppUtils.getUserReference("User Details").child(this.menu.userId);
            HashMap<String, Object> versionData = new HashMap<>();
            // The running version is written every time this branch runs, whether or not it
            // matches the latest.
            versionData.put("Current_App_Version", this.menu.currentAppVersion);
            this.menu.appDetailsRef.updateChildren(versionData);
            // Exact string comparison, so "1.10" never equals "1.1". A null latestAppVersion
            // throws NullPointerException here before any button is enabled.
            if (this.menu.latestAppVersion.equals(this.menu.currentAppVersion)) {
                this.menu.quizButton.setEnabled(true);
                this.menu.hiloButton.setEnabled(true);
                this.menu.rouletteButton.setEnabled(true);
                this.menu.redeemButton.setEnabled(true);
                this.menu.profileButton.setEnabled(true);
                this.menu.faqsButton.setEnabled(true);
                this.menu.logoutButton.setEnabled(true);
                this.menu.navSlideButton.setEnabled(true);
                // Returning skips the shared postDelayed, so a matching version schedules nothing.
                return;
            }
            // On a version mismatch the buttons stay disabled, and nothing in this listener turns
            // them back on.
            this.menu.disableButtons();
            d.b.a.b.e.n.r.a("App Update Available\nPlease Update to the latest version of Earn Villa", this.menu);
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    VersionCheckListener.this.menu.getPackageManager().getLaunchIntentForPackage("com.sampledev.eazyquiz");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK makes the store view start in a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=com.sampledev.earnvilla"));
                    VersionCheckListener.this.menu.startActivity(intent);
                    VersionCheckListener.this.menu.drawerLayout.closeDrawer(Gravity.START);
                }
            };
        }
        // The new-user and update branches both reach this line, so each waits 2000 ms before
        // starting its activity.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onCancelled(DatabaseError dataError) {
    }
}
