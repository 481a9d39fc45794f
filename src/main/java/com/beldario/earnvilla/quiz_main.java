/*
 * Runs a quiz in which each answer is settled only through ads. The submit or reward button sets
 * answerState and calls showInterstitial; dismissing the interstitial shows a rewarded video, and
 * onRewardedVideoCompleted applies that state's outcome to lives, coins, hint credits and question
 * position in "User Details"/<uid>. onRewardedVideoClosed reloads the rewarded ad and, after a
 * rewarded correct answer, locks the controls during a coin animation. User data comes through a
 * QuizLoadListener and question text through loadQuestion; both are kept in dataListeners and
 * removed in onDestroy. The Long counters are shared by every callback and are unboxed without
 * null checks, so they must be filled before any button is pressed.
 */
package com.beldario.earnvilla;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicSubscription;
import com.google.firebase.messaging.TopicsSubscriber;

import app.game.QuizLoadListener;
import app.util.AppUtils;

import d.b.a.b.e.n.r;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

public class quiz_main extends AppCompatActivity {

//        Quiz Data From Firebase
    public String questionText, option1Text, option2Text, option3Text, option4Text, correctResult, userId, answerState;

//    Views
    public TextView questionView, livesView, coinsView, questionNumberView, hintView;
    public Button submitButton, rewardButton;
    public RadioButton option1Button, option2Button, option3Button, option4Button, selectedOption;
    public RadioGroup optionGroup;
    public GifImageView progressBar, coinsGifView;
    public ConstraintLayout quizLayout;
    public Animation scaleUpAnimation, scaleDownAnimation;
    public DatabaseReference userRef;
    public final Map<ValueEventListener, DatabaseReference> dataListeners = new HashMap<>();

//    Firebase Data
    public Long answersLeft, storedCoins, lives, coins, questionId, currentQuestion, totalQuestions, correctAnswerPenalty,
            wrongAnswerPenalty, livesGiven, answersLeftGiven, coinsReward, totalCoins, rewardAdsViewed;

//    Boolean
    public Boolean rewardPending = false;

//    Ads
    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedVideoAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Full Screen
        setContentView(R.layout.activity_quiz_main);

//        Hooks
        submitButton = (Button) findViewById(R.id.btnSubmit);
        rewardButton = (Button) findViewById(R.id.btnReward);

        questionNumberView = (TextView) findViewById(R.id.questionNumberTV);
        livesView = (TextView) findViewById(R.id.livesTV);
        coinsView = (TextView) findViewById(R.id.coinsTV);
        questionView = (TextView) findViewById(R.id.questionTV);
        hintView = (TextView) findViewById(R.id.hintTV);

        option1Button = (RadioButton) findViewById(R.id.option1);
        option2Button = (RadioButton) findViewById(R.id.option2);
        option3Button = (RadioButton) findViewById(R.id.option3);
        option4Button = (RadioButton) findViewById(R.id.option4);
        optionGroup = (RadioGroup) findViewById(R.id.radioGroup);

        progressBar = (GifImageView) findViewById(R.id.progressBar);
        quizLayout = (ConstraintLayout) findViewById(R.id.quizLayout);
        coinsGifView = (GifImageView) findViewById(R.id.coinsGifView);

//        Animations
        scaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        ScrollView mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);

//        QUIZ PAGE PRELOAD
        progressBar.setVisibility(View.VISIBLE);
        quizLayout.setVisibility(View.GONE);
        rewardButton.setVisibility(View.GONE);
        coinsGifView.setVisibility(View.GONE);

//        Get User ID
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

//        Ads
        AudienceNetworkAds.initialize(this);

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        rewardedVideoAd = new RewardedVideoAd(this, "YOUR_REWARDED_PLACEMENT_ID");

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                r.a("There is some problem.\nPlease Try Again", quiz_main.this);
                // Both buttons stay disabled until the retry below reaches onAdLoaded, because
                // every answer path ends in this rewarded video.
                submitButton.setEnabled(false);
                rewardButton.setEnabled(false);
                // Load again after a while; onAdLoaded enables the buttons.
                new Handler().postDelayed(() -> rewardedVideoAd.loadAd(), 10000);
                Log.e("FB AD", "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FB AD", "Rewarded video ad is loaded and ready to be displayed!");
                submitButton.setEnabled(true);
                rewardButton.setEnabled(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FB AD", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FB AD", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("FB AD", "Rewarded video completed!");

                // The outcome is applied only when the video completes. Closing it early leaves
                // rewardPending false and changes nothing.
                if (answerState.equals("correctAns")) {

                    // With no lives left, a correct answer earns nothing and the reward button is
                    // offered instead.
                    if (lives == 0) {

                        r.a("You have no lives left", quiz_main.this);
                        rewardButton.setVisibility(View.VISIBLE);


                    } else {

                        // Penalty rule, also used for wrong answers: one life drops straight to
                        // zero, and more than one is reduced by the penalty and clamped below. For
                        // example, 3 lives with a penalty of 5 gives -2, which is clamped to 0. A
                        // penalty of 0 or less leaves lives unchanged.
                        if (correctAnswerPenalty > 0) {
                            if (lives == 1) {
                                lives = 0L;
                            }
                            else if (lives > 1){
                                lives = lives - correctAnswerPenalty;
                            }
                        }

                        coins = coinsReward + coins;
                        totalCoins = coinsReward + totalCoins;

                        userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);

                        Map<String, Object> map = new HashMap<>();

                        // Answer_Left is written only when a hint credit is spent, so the stored
                        // count never goes below zero.
                        if (answersLeft > 0) {
                            answersLeft--;
                            map.put("Answer_Left", answersLeft);
                        }

                        if (lives < 0) {
                            lives = 0L;
                        }

                        map.put("Coins", coins);
                        map.put("Lives", lives);
                        map.put("Total_Coins", totalCoins);
                        // Only the keys in the map are merged. Every write here rebuilds userRef
                        // first, because loadQuestion repoints it at the question node.
                        userRef.updateChildren(map);

                        // After the score update, the next question position is written.
                        advanceQuestion();
                        r.a(coinsReward + " Coins Earned", quiz_main.this);
                    }
                } else if (answerState.equals("wrongAns")) {
                    r.a("Wrong Answer", quiz_main.this);

                    if (wrongAnswerPenalty > 0) {
                        if (lives == 1) {
                            lives = 0L;
                        }
                        else if (lives > 1){
                            lives = lives - wrongAnswerPenalty;
                        }
                    }
                    userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);
                    Map<String, Object> mapM = new HashMap<>();
                    if (lives < 0) {
                        lives = 0L;
                    }
                    mapM.put("Lives", lives);
                    userRef.updateChildren(mapM);

                    // A wrong answer that used up the last life offers the reward button.
                    if (lives < 1) {
                        rewardButton.setVisibility(View.VISIBLE);
                    }

                    advanceQuestion();
                } else if (answerState.equals("giveLives")) {
                    // Watching for lives adds the configured grants to both counters, e.g. 0 lives
                    // + 3 given = 3. The hint view is shown again because loadQuestion hides it
                    // when no hint credits are left.
                    lives = livesGiven + lives;
                    answersLeft = answersLeftGiven + answersLeft;
                    userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);
                    Map<String, Object> mapKM = new HashMap<>();
                    mapKM.put("Lives", lives);
                    mapKM.put("Answer_Left", answersLeft);
                    userRef.updateChildren(mapKM);

                    hintView.setVisibility(View.VISIBLE);

                }
                
                // Counted for every completed video, whatever the answer state.
                rewardAdsViewed = rewardAdsViewed + 1L;
                userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);
                Map<String, Object> map = new HashMap<>();
                map.put("Reward_Ads_Viewed", rewardAdsViewed);
                userRef.updateChildren(map);

                rewardPending = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                    // The next rewarded video is loaded at once, because each answer needs a fresh
                    // one.
                    rewardedVideoAd.loadAd();

                    if (rewardPending) {
                        // The coin animation runs only after a correct answer whose video was
                        // watched to the end. The options and both buttons are locked while it
                        // plays.
                        if (answerState.equals("correctAns")) {
                            coinsGifView.setVisibility(View.VISIBLE);
                            option1Button.setEnabled(false);
                            option2Button.setEnabled(false);
                            option3Button.setEnabled(false);
                            option4Button.setEnabled(false);
                            submitButton.setEnabled(false);
                            rewardButton.setEnabled(false);

                            Handler timerHandler = new Handler();
                            Runnable timerRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The fade starts 3 s after the close and runs for 4 s.
                                    coinsGifView.animate().alpha(0f).setDuration(4000);
                                }
                            };
                            timerHandler.postDelayed(timerRunnable, 3000);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // At 6 s the GIF is hidden, its alpha is set back to 1 for the
                                    // next time, and all controls are enabled again.
                                    coinsGifView.setVisibility(View.GONE);
                                    coinsGifView.animate().alpha(1f).setDuration(100);
                                    option1Button.setEnabled(true);
                                    option2Button.setEnabled(true);
                                    option3Button.setEnabled(true);
                                    option4Button.setEnabled(true);
                                    submitButton.setEnabled(true);
                                    rewardButton.setEnabled(true);

                                }
                            }, 6000);
                        }
                    }

                // During the coin animation the submit button stays locked until the animation ends.
                submitButton.setEnabled(!(rewardPending && answerState.equals("correctAns")));
                // Cleared after every close, so a later close without a completed video is not
                // treated as rewarded.
                rewardPending = false;
                Log.d("FB AD", "Rewarded video ad closed!");


            }
        };

        // The listener above is attached through the config of this first load.
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());


        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FB AD", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Check if rewarded ad is initialized, and then show the ad

                Log.e("FB AD", "Interstitial ad dismissed.");
                // Without a usable rewarded video the answer cannot be settled, so submit is
                // enabled again to allow another try. A new interstitial is requested in both
                // branches.
                if (rewardedVideoAd == null || !rewardedVideoAd.isAdLoaded() || rewardedVideoAd.isAdInvalidated()) {
                    r.a("There is some problem.\nPlease Try Again", quiz_main.this);
                    submitButton.setEnabled(true);
                    interstitialAd.loadAd();
                } else {
                    // Ad was loaded, show the ad now
                    rewardedVideoAd.show();
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                r.a("There is some problem.\nPlease Try Again", quiz_main.this);
                // If the interstitial fails to load, both buttons are enabled again; a later press
                // then falls through to the rewarded video in showInterstitial.
                submitButton.setEnabled(true);
                rewardButton.setEnabled(true);
                Log.e("FB AD", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FB AD", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FB AD", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FB AD", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

//        Submit Button Pressed
        submitButton.setOnTouchListener((v, event) -> {
            // The answer is handled on press; the release only runs the scale-down animation.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                submitButton.startAnimation(scaleUpAnimation);

                // With no lives, a press only animates; the reward button is the way to get lives
                // back.
                if (lives > 0) {
                    int radioIDS = optionGroup.getCheckedRadioButtonId(); //Selected Radio Button ID
                    selectedOption = (RadioButton) findViewById(radioIDS); //Selected Option
                    // When no option is checked, getCheckedRadioButtonId returns -1 and
                    // findViewById finds no view.
                    if (selectedOption == null) {
                        r.a("Please select an answer", quiz_main.this);
                        return true;
                    }

                    // Submit stays disabled until an ad callback or loadQuestion enables it, so a
                    // second press cannot start another ad sequence.
                    submitButton.setEnabled(false);

                    String optionResult = selectedOption.getText().toString().trim();

                    // The match is on the exact trimmed option text, so the stored Result must
                    // equal one option's text.
                    if (correctResult.equals(optionResult)) {
                        answerState = "correctAns";
                    } else {
                        answerState = "wrongAns";
                    }

                    showInterstitial();
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                submitButton.startAnimation(scaleDownAnimation);
            }
            return true;
        });

//        Reward Button Pressed
        rewardButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rewardButton.startAnimation(scaleUpAnimation);

                    // The reward path ignores lives and the selected option; only this state
                    // matters when the video completes.
                    answerState = "giveLives";

                    showInterstitial();

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    rewardButton.startAnimation(scaleDownAnimation);
                }
                return true;
            }
        });

//        Load User Details
        userRef= FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);
        // Like the other listeners, this one is built with this activity and kept in
        // dataListeners.
        QuizLoadListener quizLoadListener = new QuizLoadListener(this);
        AppUtils.listen(dataListeners, userRef, quizLoadListener);

        // Create Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "MyNotification";
            String channelName = "MyNotifications";
            NotificationChannel mNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }

        // Subscribe to the "general" messaging topic
        Task<TopicsSubscriber> topicsTask = FirebaseMessaging.getInstance().topicsSubscriberTask;
        TopicSubscription generalTopic = new TopicSubscription("general");
        Task subscribeTask = topicsTask.onSuccessTask(TaskExecutors.MAIN_THREAD, generalTopic);
        OnCompleteListener completeListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                task.isSuccessful();
            }
        };
        subscribeTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
    }

//          LOAD QUESTION FROM FIREBASE
    @SuppressLint("ResourceType")
    public void loadQuestion(){
        // Reads "Questions"/<questionId>. questionId must be set before the call, since toString()
        // on null throws. userRef is repointed here, which is why the callbacks rebuild it before
        // writing user data. Each call adds another listener to dataListeners.
        userRef = FirebaseDatabase.getInstance().getReference().child("Questions").child(questionId.toString());
        ValueEventListener dataListener = new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DataSnapshot event) {
                GenericTypeIndicator<Map<String, Object>> typeReference =
                        new GenericTypeIndicator<Map<String, Object>>() {};

                Map<String, Object> map = event.getValue(typeReference);
                // A missing node gives a null map, so nothing is shown and the progress GIF stays.
                if (map == null) {
                    return;
                }

                questionText = (String) map.get("Question");
                option1Text = (String) map.get("Option 1");
                option2Text = (String) map.get("Option 2");
                option3Text = (String) map.get("Option 3");
                option4Text = (String) map.get("Option 4");
                correctResult = (String) map.get("Result");

                questionView.setText(questionText);
                option1Button.setText(option1Text);
                option2Button.setText(option2Text);
                option3Button.setText(option3Text);
                option4Button.setText(option4Text);

                // The quiz is revealed and submit is enabled only once a question has actually
                // been read.
                if (event.exists()) {

                        progressBar.setVisibility(View.GONE);
                        quizLayout.setVisibility(View.VISIBLE);

                        submitButton.setEnabled(true);

                        // While hint credits remain, the hint shows the correct answer's text; at
                        // zero credits the hint is hidden.
                        if (answersLeft > 0) {
                            hintView.setText(correctResult);
                        } else {
                            hintView.setVisibility(View.GONE);
                        }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        AppUtils.listen(dataListeners, userRef, dataListener);
    }

    /**
     * Starts the ad chain with the interstitial. If it isn't ready, the rewarded video is shown
     * directly; if neither is ready, submit is enabled again so the answer can be resubmitted.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        } else if (rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
            // No interstitial is ready: go on to the rewarded video, as its dismissal does.
            rewardedVideoAd.show();
        } else {
            r.a("There is some problem.\nPlease Try Again", quiz_main.this);
            submitButton.setEnabled(true);
        }
    }

    public void advanceQuestion() {
        // Objects.equals compares the Long values; == would compare object references, which fails
        // for Long objects outside the small cached range.
        if (Objects.equals(currentQuestion, totalQuestions)) {
            // On the last question (e.g. 10 of 10) the position resets and 1 is written; otherwise
            // 4 becomes 5. Only this reset changes the local currentQuestion.
            currentQuestion = 0L;
            r.a("Quiz Restart", quiz_main.this);
        }
//        Save Data to Firebase
        userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);
        Map<String, Object> map = new HashMap<>();
        map.put("Current_Question", currentQuestion + 1);
        userRef.updateChildren(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.removeListeners(dataListeners);
        // The ad objects are released after the database listeners are detached.
        interstitialAd.destroy();
        rewardedVideoAd.destroy();
    }

    @Override
    public void onPause() {
        // Only the superclass runs here; the ads and listeners are released in onDestroy, not on
        // pause.
        super.onPause();
    }
}
