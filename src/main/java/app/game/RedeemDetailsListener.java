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

        redeem.redeemStatus = (String) userData.get("Current_App_Version");
        redeem.paytmMinCoins = (Long) userData.get("Coins");
        redeem.paypalMinCoins = (Long) userData.get("Redeemed_Coins");
        redeem.currentBalance = (Long) userData.get("Phone_Number");
        redeem.paytmLabel = (String) userData.get("Name");
        redeem.paypalLabel = (String) userData.get("eMail_ID");

        redeem.currentCoinsView.setText(AppUtils.newBuilder("Coins - ")
                .append(redeem.paytmMinCoins.toString()).toString());

        if (redeem.paypalMinCoins == 0L) {
            redeem.redeemedCoinsView.setVisibility(View.GONE);
        } else {
            redeem.redeemedCoinsView.setVisibility(View.VISIBLE);
            redeem.redeemedCoinsView.setText(AppUtils.newBuilder("Redeemed Coins - ")
                    .append(redeem.paypalMinCoins.toString()).toString());
        }

        if (dataSnapshot.exists()) {
            AppUtils.listen(redeem.dataListeners, redeem.userRef = AppUtils.getUserReference("App_Details"),
                    new RedeemRateListener(redeem));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
