/*
 * Shows the user's coin details and redemption form and sends a redeem request. onCreate binds the
 * views, hides the form behind a progress GIF and attaches a RedeemDetailsListener through
 * AppUtils.listen, keeping it in dataListeners so onDestroy can detach it. A press on the redeem
 * button passes a processing notice to r.a and posts RedeemRequestTask to run one second later.
 * Both helpers are built with this activity itself, whose fields and views are public.
 */
package com.beldario.earnvilla;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import app.game.RedeemDetailsListener;
import app.game.RedeemRequestTask;
import app.util.AppUtils;

import d.b.a.b.e.n.r;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class redeem extends AppCompatActivity {

//        Hooks
    public TextInputEditText coinsInput;
    public TextView currentCoinsView, redeemedCoinsView, rateView, infoView;
    public Button redeemButton;
    public RadioButton selectedOption;
    public RadioGroup methodGroup;
    public GifImageView progressBar;
    public ConstraintLayout redeemLayout;

//    Redeem Data
    public Long redeemedCoins, coins, rate, redeemedRate, phoneNumber, enteredCoins, inrAmount, minCoins;
    public String userId, date, paymentOption, time, email, name, appVersion;

//    Animations
    public Animation scaleUpAnimation, scaleDownAnimation;
    public DatabaseReference userRef;
    public final Map<ValueEventListener, DatabaseReference> dataListeners = new HashMap<>();

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Full Screen
        setContentView(R.layout.activity_redeem);

//        Get User UID
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

//        Hooks
        redeemButton = (Button) findViewById(R.id.btnRedeem);
        coinsInput = (TextInputEditText) findViewById(R.id.redeemCoins);
        currentCoinsView = (TextView) findViewById(R.id.currentCoins);
        redeemedCoinsView = (TextView) findViewById(R.id.redeemedCoins);

        rateView = (TextView) findViewById(R.id.tvRate);
        infoView = (TextView) findViewById(R.id.tvInfo);

        RadioButton paytmButton = (RadioButton) findViewById(R.id.paytmRB);
        RadioButton paypalRadio = (RadioButton) findViewById(R.id.paypalRB);
        methodGroup = (RadioGroup) findViewById(R.id.radioGroup);

        redeemLayout = (ConstraintLayout) findViewById(R.id.redeemLayout);
        progressBar = (GifImageView) findViewById(R.id.progressBar);

//        Animations
        scaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);

//        Init
        redeemLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

//        Load User Details
        userRef= FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);
        RedeemDetailsListener redeemDetailsListener = new RedeemDetailsListener(this);
        AppUtils.listen(dataListeners, userRef, redeemDetailsListener);

//        Redeem

        redeemButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                redeemButton.startAnimation(scaleUpAnimation);

                // The try covers only the message and the scheduling. RedeemRequestTask runs a
                // second later on this thread, outside this block, so exceptions it throws are not
                // caught here.
                try {

                    r.a("Processing Please Wait", redeem.this);
                    Handler handler = new Handler();
                    // Each press posts its own task to a new Handler, with a 1 s delay.
                    handler.postDelayed(new RedeemRequestTask(redeem.this), 1000);

                } catch (Exception e) {
                    r.a("There Is Some Problem. Please Restart The App & Check Your Internet Connection.", redeem.this);
                }

            }else if (event.getAction() == MotionEvent.ACTION_UP) {
                redeemButton.startAnimation(scaleDownAnimation);
            }
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the user-record listener, so the database stops calling into a destroyed
        // activity.
        AppUtils.removeListeners(dataListeners);
    }
}
