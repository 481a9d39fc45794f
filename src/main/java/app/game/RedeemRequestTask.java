package app.game;

import android.text.TextUtils;
import android.widget.RadioButton;

import com.beldario.earnvilla.redeem;

import app.util.AppUtils;

import com.google.firebase.database.FirebaseDatabase;

import d.b.a.b.e.n.r;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Handles redeem submission logic (requires redeem activity for shared state).
 */
public class RedeemRequestTask implements Runnable {
    public final redeem redeem;

    public RedeemRequestTask(redeem redeemActivity) {
        this.redeem = redeemActivity;
    }

    @Override
    public void run() {
        String enteredAmount = redeem.coinsInput.getText().toString().trim();

        if (TextUtils.isEmpty(enteredAmount)) {
            r.a("Please enter a valid number", redeem);
            return;
        }

        try {
            redeem.previousBalance = Long.parseLong(enteredAmount);
        } catch (NumberFormatException e) {
            r.a("Please enter a valid number", redeem);
            return;
        }

        if (redeem.paypalMinCoins == 0L) {
            if (redeem.paytmMinCoins >= redeem.previousBalance
                    && redeem.previousBalance >= redeem.coinsRedeemed
                    && redeem.previousBalance % redeem.rupeesValue == 0L) {
                redeem.paypalMinCoins = redeem.previousBalance;
                redeem.paytmMinCoins = redeem.paytmMinCoins - redeem.previousBalance;
                redeem.coinsRequired = redeem.rupeesValue;
                redeem.pendingCoins = redeem.paypalMinCoins / redeem.coinsRequired;
                redeem.selectedMethod = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        .format(new Date());
                redeem.paymentAddress = new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                        .format(new Date());

                int checkedRadioButtonId = redeem.methodGroup.getCheckedRadioButtonId();
                redeem.paytmRadio = (RadioButton) redeem.findViewById(checkedRadioButtonId);
                redeem.redeemNote = redeem.paytmRadio.getText().toString().trim();

                String userPath = "User Details/" + redeem.userId + "/";
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put(userPath + "Coins", redeem.paytmMinCoins);
                updateMap.put(userPath + "Redeemed_Coins", redeem.paypalMinCoins);
                updateMap.put(userPath + "Redeemed_Rate", redeem.coinsRequired);

                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("eMail_ID", redeem.paypalLabel);
                requestMap.put("Name", redeem.paytmLabel);
                requestMap.put("Phone_Number", redeem.currentBalance);
                requestMap.put("Redeemed_Coins", redeem.paypalMinCoins);
                requestMap.put("Redeemed_Rate", redeem.coinsRequired);
                requestMap.put("Date", redeem.selectedMethod);
                requestMap.put("Time", redeem.paymentAddress);
                requestMap.put("Payment_Option", redeem.redeemNote);
                requestMap.put("User_ID", redeem.userId);
                requestMap.put("inrAmt", redeem.pendingCoins);
                updateMap.put("Redeem Request/" + redeem.userId, requestMap);

                // One write for both records, so the coins move only with the request; the toast tells its outcome.
                FirebaseDatabase.getInstance().getReference().updateChildren(updateMap, (error, ref) -> r.a(error == null
                        ? "Redeem Request Created. You will receive your reward in 24 hours."
                        : "There is some problem. Please Try Again Later", redeem));
                return;
            }

            if (redeem.previousBalance >= redeem.coinsRedeemed
                    && redeem.paytmMinCoins >= redeem.coinsRedeemed) {
                if (redeem.previousBalance % redeem.rupeesValue != 0L) {
                    r.a(AppUtils.newBuilder("Please Enter the amount in multiples of ")
                            .append(redeem.rupeesValue).append(" Coins.").toString(), redeem);
                } else {
                    r.a("You cannot redeem more than your current Points.", redeem);
                }
                return;
            }

            r.a(AppUtils.newBuilder("Minimum redeem amount is ")
                    .append(redeem.coinsRedeemed).append(" Coins.").toString(), redeem);
            return;
        }

        if (redeem.paypalMinCoins <= 0L) {
            return;
        }

        r.a("You have a pending redeem request. You cannot create a new redeem request.", redeem);
    }
}
