/*
 * Reads Min_Coins and Rate from a snapshot into the redeem activity and shows the rate and the
 * required multiple. It then reveals the redeem layout and hides the progress bar. A snapshot with
 * no value returns early, so the layout stays as it was.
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

public class RedeemRateListener implements ValueEventListener {
    public final redeem redeem;

    public RedeemRateListener(redeem redeemActivity) {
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

        redeem.minCoins = (Long) userData.get("Min_Coins");
        redeem.rate = (Long) userData.get("Rate");

        // Example: a rate of 100 gives "Rate is 100 Coins = 1 Rupee." and "Enter Amount in the
        // multiple of 100 Coins."
        redeem.rateView.setText(AppUtils.newBuilder("Rate is ")
                .append(redeem.rate.toString()).append(" Coins = 1 Rupee.").toString());
        redeem.infoView.setText(AppUtils.newBuilder("Enter Amount in the multiple of ")
                .append(redeem.rate).append(" Coins.").toString());

        // The layout is shown only after minCoins and rate are set, and RedeemRequestTask compares
        // against them and divides by them.
        if (dataSnapshot.exists()) {
            redeem.redeemLayout.setVisibility(View.VISIBLE);
            redeem.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
