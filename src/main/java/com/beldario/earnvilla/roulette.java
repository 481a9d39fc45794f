/*
 * Runs a roulette round for the signed-in user. It checks the input, plays a spin animation and
 * maps the wheel's final angle to a pocket number. onCreate hides the game behind a progress view
 * and disables the spin button. It then attaches a RouletteCoinsListener to the user's record
 * under "User Details" and keeps it in dataListeners so onDestroy can detach it. Pressing the
 * button calls spin, which validates the inputs, stores them in enteredNumber and enteredPoints,
 * and starts a rotation whose end goes to a RouletteSpinListener.
 */
package com.beldario.earnvilla;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import app.game.RouletteCoinsListener;
import app.game.RouletteSpinListener;
import app.util.AppUtils;
import d.b.a.b.e.n.r;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import pl.droidsonroids.gif.GifImageView;

/** Roulette: bet points on a number of the single-zero wheel, then spin it. */
public class roulette extends AppCompatActivity {

    // The single-zero wheel's pockets, clockwise from 0
    public static final int[] wheelNumbers = {0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10, 5, 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26};

    public ImageView wheel;
    public TextInputEditText numberInput, pointsInput;
    public Button spinBtn;
    public TextView resultTv, coinsTextView;
    public ConstraintLayout rouletteLayout;
    public GifImageView progressGif;
    public Animation scaleUpAnimation, scaleDownAnimation;

    /**
     * The boxed Long fields stay null until assigned. minPoints is unboxed in spin, so it must
     * hold a value before the first spin.
     */
    public Long currentPoints, rewardAdsViewed, totalCoins, greenMultiplier, minPoints, enteredPoints;
    public String enteredNumber, lastResult, userId;
    /**
     * Total degrees of the latest spin, from 720 to 1079. It is kept on the activity after spin
     * returns.
     */
    public int wheelRotation;
    public DatabaseReference userReference;
    /**
     * Maps each listener to the reference it was added on. AppUtils.listen fills it and
     * AppUtils.removeListeners reads it in onDestroy.
     */
    public final Map<ValueEventListener, DatabaseReference> dataListeners = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_roulette);

        // getCurrentUser is dereferenced at once, so this screen needs a signed-in user.
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        wheel = findViewById(R.id.wheel);
        numberInput = findViewById(R.id.numberET);
        pointsInput = findViewById(R.id.pointsET);
        spinBtn = findViewById(R.id.spinBtn);
        resultTv = findViewById(R.id.resultTv);
        coinsTextView = findViewById(R.id.coinsTextView);
        rouletteLayout = findViewById(R.id.rouletteLayout);
        progressGif = findViewById(R.id.progressGif);

        scaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);

        // Android calls an OnTouchListener only while its view is enabled, so spin cannot run
        // while the button stays disabled.
        spinBtn.setEnabled(false);
        rouletteLayout.setVisibility(View.GONE);
        progressGif.setVisibility(View.VISIBLE);

        userReference = AppUtils.getUserReference("User Details").child(userId);
        AppUtils.listen(dataListeners, userReference, new RouletteCoinsListener(this));

        // The spin starts on press (ACTION_DOWN), not on release. Returning true consumes every
        // event, so no click is performed on the button.
        spinBtn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                spinBtn.startAnimation(scaleUpAnimation);
                spin();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                spinBtn.startAnimation(scaleDownAnimation);
            }
            return true;
        });
    }

    public void spin() {
        String numberText = numberInput.getText().toString().trim();
        String pointsText = pointsInput.getText().toString().trim();

        // Allowing at most 18 digits keeps parseLong from overflowing, since any 18-digit number
        // is below Long.MAX_VALUE. A sign, inner spaces or a value above 36 is refused, so "-1"
        // and "37" both fail.
        if (!numberText.matches("[0-9]{1,18}") || !pointsText.matches("[0-9]{1,18}") || Long.parseLong(numberText) > 36) {
            r.a("Please enter a number from 0 to 36 and your points.", roulette.this);
            return;
        }

        enteredPoints = Long.parseLong(pointsText);

        if (enteredPoints < minPoints) {
            r.a(AppUtils.newBuilder("Minimum points are ").append(minPoints).toString(), roulette.this);
            return;
        }

        // Re-parsing drops leading zeros, so "07" is stored as "7", the same form resultForAngle
        // returns.
        enteredNumber = String.valueOf(Long.parseLong(numberText));
        // Two full turns plus 0 to 359 degrees, so the wheel always turns visibly and the landing
        // angle is random.
        wheelRotation = 720 + new Random().nextInt(360);

        // Rotates about the wheel's centre. setFillAfter keeps the wheel at its final angle after
        // the 3000 ms run instead of snapping back.
        RotateAnimation rotateAnimation = new RotateAnimation(0, wheelRotation,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new RouletteSpinListener(roulette.this));
        wheel.startAnimation(rotateAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching every database listener stops record updates from reaching this closed screen.
        AppUtils.removeListeners(dataListeners);
    }

    /** The number of the pocket at this angle of the wheel; 0 sits at angle 0 (and 360). */
    public static String resultForAngle(roulette game, int angle) {
        // Each of the 37 pockets spans about 9.73 degrees. Adding half a sector centres pocket 0
        // on angle 0. For example, angle 10 gives floor(14.87 / 9.73) = 1, which is pocket 32, and
        // angle 360 gives 37 % 37 = 0, which is pocket 0. The angle is expected to be 0 or more.
        double sector = 360.0 / wheelNumbers.length;
        int pocket = (int) Math.floor((angle + sector / 2) / sector) % wheelNumbers.length;
        return String.valueOf(wheelNumbers[pocket]);
    }
}
