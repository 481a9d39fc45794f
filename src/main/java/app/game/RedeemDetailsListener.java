/*
 * Copies the user's redeem details from a snapshot into the redeem activity: app version, coins,
 * redeemed coins, phone number, name and email. It shows the coin count and, when non-zero, the
 * redeemed coins. It then hands the App_Details reference and a RedeemRateListener to
 * AppUtils.listen. RedeemRequestTask reads these same fields when a request is submitted.
 */
package app.game;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.beldario.earnvilla.redeem;

import app.util.AppUtils;

import java.util.Map;

public class RedeemDetailsListener implements ValueEventListener {
    public final redeem redeem;

    public RedeemDetailsListener(redeem redeemActivity) {
        this.redeem = redeemActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Map<String, Object> userData = dataSnapshot.getValue(
                new GenericTypeIndicator<Map<String, Object>>() {
                });
        if (userData == null) {
            return;
        }

        redeem.appVersion = (String) userData.get("Current_App_Version");
        redeem.coins = (Long) userData.get("Coins");
        redeem.redeemedCoins = (Long) userData.get("Redeemed_Coins");
        // Phone_Number is cast to Long, so it must be stored as a number; a string value there
        // throws ClassCastException.
        redeem.phoneNumber = (Long) userData.get("Phone_Number");
        redeem.name = (String) userData.get("Name");
        redeem.email = (String) userData.get("eMail_ID");

        redeem.currentCoinsView.setText(AppUtils.newBuilder("Coins - ")
                .append(redeem.coins.toString()).toString());

        // Zero redeemed coins hides the view, the same zero test RedeemRequestTask uses to allow a
        // new request. For example, 500 shows "Redeemed Coins - 500". A null value throws on
        // unboxing.
        if (redeem.redeemedCoins == 0L) {
            redeem.redeemedCoinsView.setVisibility(View.GONE);
        } else {
            redeem.redeemedCoinsView.setVisibility(View.VISIBLE);
            redeem.redeemedCoinsView.setText(AppUtils.newBuilder("Redeemed Coins - ")
                    .append(redeem.redeemedCoins.toString()).toString());
        }

        if (dataSnapshot.exists()) {
            // The App_Details reference is kept in redeem.userRef, replacing the earlier reference
            // in that field.
            AppUtils.listen(redeem.dataListeners, redeem.userRef = AppUtils.getUserReference("App_Details"),
                    new RedeemRateListener(redeem));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
