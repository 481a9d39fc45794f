/*
 * Validates the coin amount typed on the redeem screen and, if no request is pending, submits a
 * redeem request. It relies on fields the redeem listeners filled: coins, redeemedCoins, minCoins,
 * rate, name, email and phone. A valid amount must be no more than the balance, at least minCoins
 * and a whole multiple of rate. The new balance, the redeemed amount and a request record then go
 * out in one updateChildren call. Bad input or a pending request only passes a message to r.a.
 */
package app.game;

import android.text.TextUtils;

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
        // trim lets " 500 " parse, and input of only spaces becomes empty and fails the next
        // check.
        String enteredAmount = redeem.coinsInput.getText().toString().trim();

        if (TextUtils.isEmpty(enteredAmount)) {
            r.a("Please enter a valid number", redeem);
            return;
        }

        try {
            // parseLong rejects decimals and anything outside the long range, and both end in the
            // same message as empty input.
            redeem.enteredCoins = Long.parseLong(enteredAmount);
        } catch (NumberFormatException e) {
            r.a("Please enter a valid number", redeem);
            return;
        }

        // Zero redeemedCoins means no request is pending. A positive value skips to the pending
        // message at the end, and a negative one returns silently.
        if (redeem.redeemedCoins == 0L) {
            // Example with coins 1200, minCoins 500, rate 100: entering 700 passes all three
            // tests, while 750 fails the multiple test. A rate of 0 makes % throw
            // ArithmeticException.
            if (redeem.coins >= redeem.enteredCoins
                    && redeem.enteredCoins >= redeem.minCoins
                    && redeem.enteredCoins % redeem.rate == 0L) {
                // The activity's fields change before the write, so a second submit on this screen
                // hits the pending branch even before the write completes.
                redeem.redeemedCoins = redeem.enteredCoins;
                redeem.coins = redeem.coins - redeem.enteredCoins;
                redeem.redeemedRate = redeem.rate;
                // Integer division: 700 coins at rate 100 gives inrAmount 7, and the multiple
                // check leaves no remainder.
                redeem.inrAmount = redeem.redeemedCoins / redeem.redeemedRate;
                redeem.date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        .format(new Date());
                redeem.time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                        .format(new Date());

                // With no radio button checked the id is -1, findViewById returns null, and
                // getText on the next line throws.
                int checkedRadioButtonId = redeem.methodGroup.getCheckedRadioButtonId();
                redeem.selectedOption = redeem.findViewById(checkedRadioButtonId);
                redeem.paymentOption = redeem.selectedOption.getText().toString().trim();

                // Keys containing slashes are paths from the database root, so one updateChildren
                // call changes these user fields and the request node together.
                String userPath = "User Details/" + redeem.userId + "/";
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put(userPath + "Coins", redeem.coins);
                updateMap.put(userPath + "Redeemed_Coins", redeem.redeemedCoins);
                updateMap.put(userPath + "Redeemed_Rate", redeem.redeemedRate);

                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("eMail_ID", redeem.email);
                requestMap.put("Name", redeem.name);
                requestMap.put("Phone_Number", redeem.phoneNumber);
                requestMap.put("Redeemed_Coins", redeem.redeemedCoins);
                requestMap.put("Redeemed_Rate", redeem.redeemedRate);
                requestMap.put("Date", redeem.date);
                requestMap.put("Time", redeem.time);
                requestMap.put("Payment_Option", redeem.paymentOption);
                requestMap.put("User_ID", redeem.userId);
                requestMap.put("inrAmt", redeem.inrAmount);
                // The request is keyed by userId, so it takes the place of any earlier record
                // under that user.
                updateMap.put("Redeem Request/" + redeem.userId, requestMap);

                // One write for both records, so the coins move only with the request; the toast tells its outcome.
                FirebaseDatabase.getInstance().getReference().updateChildren(updateMap, (error, ref) -> r.a(error == null
                        ? "Redeem Request Created. You will receive your reward in 24 hours."
                        : "There is some problem. Please Try Again Later", redeem));
                return;
            }

            // Reached only after the full check failed. With both values at or above minCoins, the
            // cause is either the multiple test or a balance below the amount. For example, coins
            // 600, min 500, rate 100: 650 gets the multiples message and 700 gets the balance
            // message.
            if (redeem.enteredCoins >= redeem.minCoins
                    && redeem.coins >= redeem.minCoins) {
                if (redeem.enteredCoins % redeem.rate != 0L) {
                    r.a(AppUtils.newBuilder("Please Enter the amount in multiples of ")
                            .append(redeem.rate).append(" Coins.").toString(), redeem);
                } else {
                    r.a("You cannot redeem more than your current Points.", redeem);
                }
                return;
            }

            // Here the amount or the balance is under minCoins. For example, coins 300 with min
            // 500 reaches this even for an entry of 600.
            r.a(AppUtils.newBuilder("Minimum redeem amount is ")
                    .append(redeem.minCoins).append(" Coins.").toString(), redeem);
            return;
        }

        if (redeem.redeemedCoins <= 0L) {
            return;
        }

        // Any positive redeemedCoins counts as an outstanding request.
        r.a("You have a pending redeem request. You cannot create a new redeem request.", redeem);
    }
}
