/*
 * Lets a signed-in user view their profile and save a phone number to their record under "User
 * Details"/<uid> in the Firebase Realtime Database. onCreate binds the views, hides the layout
 * behind a progress GIF and attaches a ProfileDataListener built with this activity.
 * AppUtils.listen attaches it and records it in dataListeners, so onDestroy can pass the whole map
 * to AppUtils.removeListeners. The update button works on raw touch events: a press validates the
 * input, merges the number into the record and schedules OpenMainMenuTask 1.5 s later, and a
 * release plays the scale-down animation. Back goes to main_menu and finishes this activity.
 */
package com.beldario.earnvilla;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import app.game.OpenMainMenuTask;
import app.game.ProfileDataListener;
import app.util.AppUtils;

import d.b.a.b.e.n.r;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class profile extends AppCompatActivity {

    public Animation scaleUpAnimation, scaleDownAnimation;

//        Hooks
    public TextView nameView, emailView;
    public TextInputEditText phoneInput;
    public Button updateButton;
    public ConstraintLayout profileLayout;
    public GifImageView progressBar;

//        Push Data
    public String phoneNumber, userId, name, email;
    /**
     * Parsed form of phoneNumber, stored as a number, so leading zeros are lost: "0123456789" is
     * saved as 123456789.
     */
    public Long phoneNumberValue;
    public DatabaseReference userRef;
    /**
     * Every listener attached through AppUtils.listen, keyed to the reference it watches, so the
     * whole set can be detached together in onDestroy.
     */
    public final Map<ValueEventListener, DatabaseReference> dataListeners = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Full Screen
        setContentView(R.layout.activity_profile);

//        Hooks
        emailView = (TextView) findViewById(R.id.userEmail);
        nameView = (TextView) findViewById(R.id.userName);
        phoneInput = (TextInputEditText) findViewById(R.id.userPhn);
        updateButton = (Button) findViewById(R.id.btnUpdateProfile);
        profileLayout = (ConstraintLayout) findViewById(R.id.profileLayout);
        progressBar = (GifImageView) findViewById(R.id.progressBar);

//        Animations
        scaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);

//        Get User ID
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // The form stays hidden, with the progress GIF showing, while the user record is loaded.
        profileLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        userRef= FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);
        // The listener is built with this activity, so it can reach the public fields and views
        // above.
        ProfileDataListener profileDataListener = new ProfileDataListener(this);
        AppUtils.listen(dataListeners, userRef, profileDataListener);

//        Update Profile Function Launch
        updateButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // All work happens on ACTION_DOWN. Returning true consumes every event, so no
                // ordinary click fires, and the release is only used for the animation.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

//        Button Animation
                    updateButton.startAnimation(scaleUpAnimation);

//        Get Strings From Input
                    phoneNumber = phoneInput.getText().toString().trim();

                    // The input was trimmed, so whitespace alone counts as blank.
                    if (phoneNumber.equals("")) {
                        r.a("Cannot Leave this Field Blank", profile.this);
                    } else {
                        // At least 10 characters, with no upper bound here. Beyond 19 digits the
                        // parse below overflows a long and lands in the catch as an incorrect
                        // number.
                        if (phoneNumber.length() >= 10) {

                            try {
                                // Any non-digit, such as an inner space or dash, throws here;
                                // parseLong does accept a single leading '+'.
                                phoneNumberValue = Long.parseLong(phoneNumber);
                            } catch (NumberFormatException e) {
                                r.a("InCorrect Phone Number", profile.this);
                                return true;
                            }

//        Push Code
                            userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);

//        Save Data to Firebase
                            Map<String, Object> map = new HashMap<>();
                            map.put("Phone_Number", phoneNumberValue);
                            // updateChildren merges only Phone_Number and leaves the record's
                            // other fields as they are. The confirmation below does not wait for
                            // the write to finish.
                            userRef.updateChildren(map);

                            r.a("Profile Updated", profile.this);

//        Delay
                            Handler handler = new Handler();
                            // The task is posted to this thread's Handler and runs 1.5 s after the
                            // confirmation.
                            handler.postDelayed(new OpenMainMenuTask(profile.this), 1500); //Delay of 1.5s
                        } else {
                            r.a("InCorrect Phone Number", profile.this);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateButton.startAnimation(scaleDownAnimation); //Reset Button Animation
                }
                return true;
            }
        });
    }

//          Go Back to Main Menu
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), main_menu.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches every listener attached in onCreate, so the database stops calling into a
        // destroyed activity.
        AppUtils.removeListeners(dataListeners);
    }
}
