/*
 * Runs a card game in which the player picks one of five bets on the next card (2 to 5, 6 to 9,
 * J/Q/K/A, K/A or A), types a coin stake and presses Show Card. The press leads into ads: an
 * interstitial is shown if one is ready, and its dismissal shows the rewarded video; otherwise the
 * rewarded video is shown directly. Only a fully watched rewarded video, once closed, draws a slot
 * from cardNames after 3 seconds. A card the bet covers goes to one of the app.game tasks, and any
 * other card goes to revealCard, which fades the image and then calls applyLoss. applyWin,
 * applyLoss and those tasks share the activity's public fields, and the new balance is written
 * under the user's "User Details" node in Firebase.
 */
package com.beldario.earnvilla;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import d.b.a.b.e.n.r;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.game.EnableGameButtonsA;
import app.game.EnableGameButtonsB;
import app.game.HiloAceFlipTask;
import app.game.HiloAceRevealTask;
import app.game.HiloAceShowTask;
import app.game.HiloCoinsListener;
import app.game.HiloEnableButtonsResumeTask;
import app.game.HiloEnableButtonsRetryTask;
import app.game.HiloEnableButtonsTask;
import app.game.HiloKingRevealTask;
import app.game.RevealEightCardA;
import app.game.RevealFiveCardA;
import app.game.RevealFourCardA;
import app.game.RevealFourCardB;
import app.game.RevealJackCardA;
import app.game.RevealKingCardA;
import app.game.RevealKingCardB;
import app.game.RevealKingCardC;
import app.game.RevealNineCardA;
import app.game.RevealNineCardB;
import app.game.RevealQueenCardA;
import app.game.RevealQueenCardB;
import app.game.RevealSevenCardA;
import app.game.RevealSixCardA;
import app.game.RevealThreeCardA;
import app.game.RevealTwoCardA;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class hilo extends AppCompatActivity {

    /**
     * Holds the most recent handler. Each draw reassigns this field several times, but replacing
     * the field never cancels runnables already posted to an earlier handler, so all of them still
     * run.
     */
    public Handler handler;

    /**
     * onCreate hides the game layout and shows the loading view in its place.
     */
    public ConstraintLayout gameLayout;
    public GifImageView loadingView;

    /**
     * Whole-number payout factors for the J/Q/K/A, K/A and A bets, used by applyWin as betAmount
     * times factor. Nothing in this class assigns them, so they must hold values before a win on
     * those bets is applied.
     */
    public Long jqkaMultiplier, kaMultiplier, aceMultiplier;

    public ImageView cardImage;
    public Animation scaleUpAnimation, scaleDownAnimation;

    public Button bet25Button, bet69Button, betJqkaButton, betKaButton, betAceButton;
    public Button showCardButton;

    /**
     * selectedBet holds "25", "69", "jqka", "ka" or "a" while a bet is pending, and "" before a
     * choice or after a round is settled.
     */
    public TextInputEditText enteredCoinsInput;
    public String enteredCoinsText, selectedBet;
    /**
     * The stake is parsed from enteredCoinsText when Show Card is pressed. applyWin and applyLoss
     * both do nothing unless betAmount <= coins.
     */
    public Long betAmount;

    /**
     * rangeMin and rangeMax bound the random slot, and 0 to 99 spans the 100 entries of cardNames.
     * cardIndex is the slot last drawn, and revealCard reads it to pick its branch. jokerCount
     * counts the jokers shown so far.
     */
    public Integer rangeMin, rangeMax, cardIndex, jokerCount;
    // Deck slots drawn at random; "none" is shown as a joker
    public static final String[] cardNames = {"none", "two", "three", "four", "five", "six", "seven", "eight", "nine", "none", "jack", "queen", "king", "four", "none", "king", "seven", "jack", "none", "two", "none", "queen", "seven", "none", "none", "two", "eight", "none", "four", "none", "five", "none", "three", "none", "jack", "king", "ace", "queen", "six", "ace", "king", "none", "queen", "two", "six", "six", "none", "none", "three", "none", "queen", "six", "nine", "jack", "none", "none", "eight", "jack", "eight", "none", "seven", "ace", "five", "none", "none", "king", "four", "jack", "four", "king", "jack", "none", "none", "queen", "none", "seven", "none", "ace", "nine", "none", "five", "queen", "five", "three", "none", "nine", "two", "none", "three", "eight", "jack", "nine", "queen", "none", "ace", "none", "queen", "none", "jack", "king"};

    /**
     * Fractional payout factor for the 2 to 5 and 6 to 9 bets. applyWin truncates the product with
     * an int cast.
     */
    public Double multiplier;

    public TextView coinsView;
    /**
     * Current balance and lifetime total as kept in memory, written to the "Coins" and
     * "Total_Coins" children.
     */
    public Long coins, totalCoins;

    public DatabaseReference userRef;
    /**
     * Pairs each database listener with the reference it watches. The same map is passed to
     * AppUtils.listen in onCreate and to AppUtils.removeListeners in onDestroy.
     */
    public final Map<ValueEventListener, DatabaseReference> dataListeners = new HashMap<>();
    public String userId;

    /**
     * Set when the rewarded video plays to the end and cleared when it closes. A card is drawn
     * only if the flag was set, so closing the video early draws nothing.
     */
    public Boolean rewardEarned = false;
    public InterstitialAd interstitialAd;
    /**
     * Running count of completed rewarded videos, raised and written to "Reward_Ads_Viewed" in
     * onRewardedVideoCompleted.
     */
    public Long rewardAdsViewed;
    public RewardedVideoAd rewardedVideoAd;

    /**
     * Credits a win for the current bet and writes the new balance. The stake is never taken
     * first: a win only adds the payout, and a loss only subtracts the stake. Example: for "25"
     * with multiplier 1.5, betAmount 7 and coins 100, 1.5 * 7 is 10.5, the int cast makes it 10,
     * and coins becomes 110.
     */
    public static void applyWin(hilo game){
        // If the stake now exceeds the balance, nothing happens: no write, no message, and
        // selectedBet keeps its value.
        if(game.betAmount <= game.coins){
            // Both range bets share the one Double multiplier, and the cast drops any fraction of
            // the payout before it is added.
            if(game.selectedBet.equals("25") || game.selectedBet.equals("69")){
                game.coins = game.coins + (int) (game.multiplier * game.betAmount);
                game.totalCoins = AppUtils.addToLong(game.totalCoins, (int) (game.multiplier * game.betAmount));
            } else {
                // Each face-card bet string has its own Long factor. The product betAmount times
                // factor is passed as the amount to add.
                if(game.selectedBet.equals("jqka")){
                    game.coins = AppUtils.addToLong(game.betAmount * game.jqkaMultiplier, game.coins);
                    game.totalCoins = AppUtils.addToLong(game.betAmount * game.jqkaMultiplier, game.totalCoins);
                } else if(game.selectedBet.equals("ka")){
                    game.coins = AppUtils.addToLong(game.betAmount * game.kaMultiplier, game.coins);
                    game.totalCoins = AppUtils.addToLong(game.betAmount * game.kaMultiplier, game.totalCoins);
                } else if(game.selectedBet.equals("a")){
                    game.coins = AppUtils.addToLong(game.betAmount * game.aceMultiplier, game.coins);
                    game.totalCoins = AppUtils.addToLong(game.betAmount * game.aceMultiplier, game.totalCoins);
                } else {
                    // Any other selectedBet, including "" after a settled round, leaves the
                    // balance and the database untouched.
                    return;
                }
            }

            // Only these two children are sent, and updateChildren leaves the user's other fields
            // in place.
            HashMap<String, Object> userDetails = new HashMap<>();
            userDetails.put("Coins", game.coins);
            userDetails.put("Total_Coins", game.totalCoins);


            // updateChildren returns at once and completes asynchronously. The catch therefore
            // sees only errors thrown while building the reference or starting the write, not a
            // write the server rejects.
            try {
                game.userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(game.userId);

                game.userRef.updateChildren(userDetails);
                // Clearing the bet settles the round, so a later applyWin for it falls into the
                // return branch above.
                game.selectedBet = "";
                r.a("You Won", game);
            } catch (Exception e) {
                r.a("There is some problem. Please Try Again Later", game);
            }
        }
    }

    /**
     * Subtracts the stake and writes only "Coins", leaving Total_Coins as it is. Example: coins
     * 100 and betAmount 30 give coins 70. The guard below skips the update when betAmount exceeds
     * coins, so a positive stake never takes the balance below zero.
     */
    public static void applyLoss(hilo game){
        if(game.betAmount <= game.coins){
            game.coins = game.coins - game.betAmount;

            HashMap<String, Object> userDetails = new HashMap<>();
            userDetails.put("Coins", game.coins);

            // As in applyWin, the "You Lost" call runs as soon as the write has started, before it
            // completes.
            try {
                game.userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(game.userId);

                game.userRef.updateChildren(userDetails);
                game.selectedBet = "";
                r.a("You Lost", game);
            } catch (Exception e) {
                r.a("There is some problem. Please Try Again Later", game);
            }
        }
    }

    /**
     * Sets up the views, the balance listener, both ads and the six touch handlers. It needs a
     * signed-in Firebase user, because the uid is read without a null check.
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hilo);

        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        cardImage = (ImageView) findViewById(R.id.hilo_img);
        showCardButton = (Button) findViewById(R.id.showCard);
        coinsView = (TextView) findViewById(R.id.coinsTV);
        bet25Button = (Button) findViewById(R.id.hilo_25);
        bet69Button = (Button) findViewById(R.id.hilo_69);
        betJqkaButton = (Button) findViewById(R.id.hilo_jqka);
        betKaButton = (Button) findViewById(R.id.hilo_ka);
        betAceButton = (Button) findViewById(R.id.hilo_a);
        enteredCoinsInput = (TextInputEditText) findViewById(R.id.enteredCoinsET);
        gameLayout = (ConstraintLayout) findViewById(R.id.hiloLayout);
        loadingView = (GifImageView) findViewById(R.id.progressBar);

        scaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);

        // 0 and 99 are the first and last indices of the 100-slot cardNames array; any wider range
        // would index past its end.
        rangeMin = 0;
        rangeMax = 99;
        jokerCount = 0;

        // Show Card starts disabled. It is enabled by any bet press, or whenever a rewarded video
        // finishes loading.
        showCardButton.setEnabled(false);

        selectedBet = "";
        // All five bet buttons start disabled, and Android delivers no touches to a disabled view,
        // so no bet can be chosen until they are enabled.
        bet25Button.setEnabled(false);
        bet69Button.setEnabled(false);
        betJqkaButton.setEnabled(false);
        betKaButton.setEnabled(false);
        betAceButton.setEnabled(false);

        gameLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // userRef points at this user's node under "User Details", and the listener below watches
        // it.
        userRef = FirebaseDatabase.getInstance().getReference().child("User Details").child(userId);

        // Attaches the balance listener and records it in dataListeners, so onDestroy can detach
        // it through the same map.
        AppUtils.listen(dataListeners, userRef, new HiloCoinsListener(this));

        AudienceNetworkAds.initialize(this);

        // Both ad objects are created here and destroyed in onDestroy. Each one is loaded with its
        // own listener further down.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        rewardedVideoAd = new RewardedVideoAd(this, "YOUR_REWARDED_PLACEMENT_ID");

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e("FB AD", "Rewarded video ad failed to load: " + error.getErrorMessage());
                r.a("There is some problem.\nPlease Try Again", hilo.this);
                // Show Card stays disabled for the 10-second wait, so no press can start an ad
                // sequence during it.
                showCardButton.setEnabled(false);
                // Load again after a while; onAdLoaded enables the button.
                new Handler().postDelayed(() -> rewardedVideoAd.loadAd(), 10000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d("FB AD", "Rewarded video ad is loaded and ready to be displayed!");
                // The button becomes pressable even if no bet is selected yet. The press handler
                // then checks the stake, and the draw code checks selectedBet.
                showCardButton.setEnabled(true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d("FB AD", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression
                Log.d("FB AD", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                Log.d("FB AD", "Rewarded video completed!");

                // Only completion sets the flag; onRewardedVideoClosed reads it and clears it.
                rewardEarned = true;

                // The count is raised by one and written on its own; the balance is not touched
                // here.
                rewardAdsViewed = AppUtils.addToLong(rewardAdsViewed, 1);

                userRef = AppUtils.getUserReference("User Details").child(userId);

                HashMap<String, Object> userDetails = new HashMap<>();
                userDetails.put("Reward_Ads_Viewed", rewardAdsViewed);

                // updateChildren writes only "Reward_Ads_Viewed", leaving Coins and Total_Coins as
                // they are.
                userRef.updateChildren(userDetails);
            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded Video View Closed
                Log.d("FB AD", "Rewarded video ad closed!");
                // The draw happens on close, not on completion, so the card is shown after the
                // video is gone. Clearing the flag first means a later close after a partial view
                // draws nothing.
                if(rewardEarned){
                    rewardEarned = false;
                    r.a("Rolling in 3 Seconds", hilo.this);

                    // After 3 seconds the card is drawn for whatever selectedBet holds at that
                    // moment. If it holds "" or any other value, no branch matches and nothing
                    // happens.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            // Each bet branch has the same shape. It draws a slot, passes a
                            // covered card to its app.game task after the 2-second fade wait, and
                            // sends any other card to revealCard. It then posts that bet's button
                            // task 2 seconds later.
                            if (selectedBet.equals("25")) {
                                if (selectedBet.equals("25")) {
                                    // A fresh Random is made for each draw.
                                    Random rand = new Random();

                                    // cardIndex must land between 0 and 99 for the lookups below.
                                    // revealCard reads this same field synchronously when it is
                                    // called.
                                    cardIndex = AppUtils.addToInteger(rangeMin, AppUtils.randomInRange(rangeMin, rangeMax, 1, rand));

                                    // The 2 to 5 bet covers 20 slots, five each of two, three,
                                    // four and five. Example: slot 1 is "two" and goes to
                                    // RevealTwoCardA; slot 5 is "six", outside the bet, and goes
                                    // to revealCard.
                                    if (cardNames[cardIndex].equals("two")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealTwoCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("three")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealThreeCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("four")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealFourCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("five")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealFiveCardA(hilo.this), 2000);
                                    } else {
                                        // revealCard picks its own branch from cardIndex and runs
                                        // its own fade, so this branch posts nothing itself.
                                        revealCard();
                                    }

                                    // The button task goes on a fresh handler for covered and
                                    // uncovered cards alike. It runs about 2 seconds after the
                                    // draw, around when the new card image is set.
                                    handler = new Handler();
                                    handler.postDelayed(new EnableGameButtonsA(hilo.this), 2000);
                                }
                            } else if (selectedBet.equals("69")) {
                                if (selectedBet.equals("69")) {
                                    Random rand = new Random();

                                    cardIndex = AppUtils.addToInteger(rangeMin, AppUtils.randomInRange(rangeMin, rangeMax, 1, rand));

                                    // The 6 to 9 bet covers 20 slots, five each of six, seven,
                                    // eight and nine.
                                    if (cardNames[cardIndex].equals("six")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealSixCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("seven")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealSevenCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("eight")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealEightCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("nine")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealNineCardA(hilo.this), 2000);
                                    } else {
                                        revealCard();
                                    }

                                    handler = new Handler();
                                    handler.postDelayed(new EnableGameButtonsB(hilo.this), 2000);
                                }
                            } else if (selectedBet.equals("jqka")) {
                                if (selectedBet.equals("jqka")) {
                                    Random rand = new Random();

                                    cardIndex = AppUtils.addToInteger(rangeMin, AppUtils.randomInRange(rangeMin, rangeMax, 1, rand));

                                    // The J/Q/K/A bet covers 30 slots: nine jacks, nine queens,
                                    // seven kings and five aces.
                                    if (cardNames[cardIndex].equals("jack")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealJackCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("queen")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealQueenCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("king")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new RevealKingCardA(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("ace")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new HiloAceRevealTask(hilo.this), 2000);
                                    } else {
                                        revealCard();
                                    }

                                    handler = new Handler();
                                    handler.postDelayed(new HiloEnableButtonsTask(hilo.this), 2000);
                                }
                            } else if (selectedBet.equals("ka")) {
                                if (selectedBet.equals("ka")) {
                                    Random rand = new Random();

                                    cardIndex = AppUtils.addToInteger(rangeMin, AppUtils.randomInRange(rangeMin, rangeMax, 1, rand));

                                    // The K/A bet covers 12 slots: seven kings and five aces.
                                    // Jacks and queens go to revealCard.
                                    if (cardNames[cardIndex].equals("king")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new HiloKingRevealTask(hilo.this), 2000);
                                    } else if (cardNames[cardIndex].equals("ace")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new HiloAceFlipTask(hilo.this), 2000);
                                    } else {
                                        revealCard();
                                    }

                                    handler = new Handler();
                                    handler.postDelayed(new HiloEnableButtonsRetryTask(hilo.this), 2000);
                                }
                            } else if (selectedBet.equals("a")) {
                                if (selectedBet.equals("a")) {
                                    Random rand = new Random();

                                    cardIndex = AppUtils.addToInteger(rangeMin, AppUtils.randomInRange(rangeMin, rangeMax, 1, rand));

                                    // The A bet covers only the five "ace" slots; the other 95 go
                                    // to revealCard.
                                    if (cardNames[cardIndex].equals("ace")) {
                                        handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                                        handler.postDelayed(new HiloAceShowTask(hilo.this), 2000);
                                    } else {
                                        revealCard();
                                    }

                                    handler = new Handler();
                                    handler.postDelayed(new HiloEnableButtonsResumeTask(hilo.this), 2000);
                                }
                            }
                        }
                    }, 3000);
                }

                // A new rewarded video is requested after every close, whether or not the reward
                // was earned.
                rewardedVideoAd.loadAd();
            }
        };

        // The rewarded listener is attached through the load config, and the first load starts
        // here.
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FB AD", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FB AD", "Interstitial ad clicked!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FB AD", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FB AD", "Interstitial ad dismissed.");

                // If no rewarded video is ready, dismissing the interstitial draws no card and
                // changes no balance.
                if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()){
                    rewardedVideoAd.show();
                }

                // A fresh interstitial is requested after each dismissal, ready for the next press
                // of Show Card.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB AD", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FB AD", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        // The five bet handlers differ only in their button, bet string and message. Each acts on
        // ACTION_DOWN, so the choice is made when the press starts. Each returns true, so the view
        // consumes the whole gesture and no click follows.
        bet25Button.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                bet25Button.startAnimation(scaleUpAnimation);

                // Android calls an OnTouchListener only for an enabled view, so disabling all five
                // buttons locks in this choice until they are enabled again.
                bet25Button.setEnabled(false);
                bet69Button.setEnabled(false);
                betJqkaButton.setEnabled(false);
                betKaButton.setEnabled(false);
                betAceButton.setEnabled(false);

                showCardButton.setEnabled(true);

                // This string must match the comparisons in applyWin, the draw code and revealCard
                // exactly.
                selectedBet = "25";

                r.a("2 - 5 Selected", hilo.this);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                bet25Button.startAnimation(scaleDownAnimation);
            }

            return true;
        });

        bet69Button.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                bet69Button.startAnimation(scaleUpAnimation);

                bet25Button.setEnabled(false);
                bet69Button.setEnabled(false);
                betJqkaButton.setEnabled(false);
                betKaButton.setEnabled(false);
                betAceButton.setEnabled(false);

                showCardButton.setEnabled(true);

                selectedBet = "69";

                r.a("6 - 9 Selected", hilo.this);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                bet69Button.startAnimation(scaleDownAnimation);
            }

            return true;
        });

        betJqkaButton.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                betJqkaButton.startAnimation(scaleUpAnimation);

                bet25Button.setEnabled(false);
                bet69Button.setEnabled(false);
                betJqkaButton.setEnabled(false);
                betKaButton.setEnabled(false);
                betAceButton.setEnabled(false);

                showCardButton.setEnabled(true);

                selectedBet = "jqka";

                r.a("J, Q, K, A Selected", hilo.this);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                betJqkaButton.startAnimation(scaleDownAnimation);
            }

            return true;
        });

        betKaButton.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                betKaButton.startAnimation(scaleUpAnimation);

                bet25Button.setEnabled(false);
                bet69Button.setEnabled(false);
                betJqkaButton.setEnabled(false);
                betKaButton.setEnabled(false);
                betAceButton.setEnabled(false);

                showCardButton.setEnabled(true);

                selectedBet = "ka";

                r.a("K, A Selected", hilo.this);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                betKaButton.startAnimation(scaleDownAnimation);
            }

            return true;
        });

        betAceButton.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                betAceButton.startAnimation(scaleUpAnimation);

                bet25Button.setEnabled(false);
                bet69Button.setEnabled(false);
                betJqkaButton.setEnabled(false);
                betKaButton.setEnabled(false);
                betAceButton.setEnabled(false);

                showCardButton.setEnabled(true);

                selectedBet = "a";

                r.a("A Selected", hilo.this);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                betAceButton.startAnimation(scaleDownAnimation);
            }

            return true;
        });

        showCardButton.setOnTouchListener((View.OnTouchListener) (v, event) -> {
            // Checks the stake and starts the ad sequence. The card itself is drawn only after a
            // rewarded video has been completed and closed.
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                showCardButton.startAnimation(scaleUpAnimation);

                enteredCoinsText = enteredCoinsInput.getText().toString().trim();

                // Only 1 to 18 digits pass, so a sign, a decimal point or inner spaces are
                // refused. Long.parseLong cannot overflow: the largest accepted value, eighteen
                // nines, is below Long.MAX_VALUE.
                if(!enteredCoinsText.matches("[0-9]{1,18}")){
                    r.a("Please enter valid Coins.", hilo.this);
                    return true;
                }

                // Leading zeros are accepted; "007" parses to 7.
                betAmount = Long.parseLong(enteredCoinsText);

                // All-zero input such as "000" parses to 0 and is refused here.
                if(betAmount == 0){
                    r.a("You cannot enter 0 Coins.", hilo.this);
                } else if(betAmount > coins){
                    r.a("You cannot enter more Coins than your current Coins.", hilo.this);
                } else if(betAmount <= coins){
                    if(!enteredCoinsText.matches("")){
                        // The interstitial goes first when it is ready, and its
                        // onInterstitialDismissed then shows the rewarded video.
                        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()){
                            interstitialAd.show();
                        } else if (rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
                            // No interstitial is ready: go on to the rewarded video, as its dismissal does.
                            rewardedVideoAd.show();
                        }
                    } else {
                        r.a("Please enter some Coins.", hilo.this);
                    };
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                showCardButton.startAnimation(scaleDownAnimation);
            }

            return true;
        });
    }

    /**
     * Detaches the database listeners through dataListeners and destroys both ads. Runnables
     * already posted to handlers are not removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.removeListeners(dataListeners);
        interstitialAd.destroy();
        rewardedVideoAd.destroy();
    }

    /**
     * Shows a card outside the chosen bet and settles it as a loss. Each named-card branch waits
     * out a 2-second fade-out, sets that card's drawable, fades back in over 2 seconds, and calls
     * applyLoss 1 second after the fade-in starts, about 3 seconds after the call. The draw code
     * calls this only for cards the bet does not cover.
     */
    public final void revealCard(){
        if (cardNames[cardIndex].equals("ace")) {
            // The runnable is posted to the handler that the fade call returns, and the field is
            // replaced again inside the runnable.
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.ace);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    // The loss is applied 1 second after the fade-in starts, while the image is
                    // still fading in.
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);

                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("two")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.two);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("three")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.three);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("four")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.four);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("five")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.five);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("six")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.six);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("seven")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.seven);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("eight")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.eight);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("nine")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.nine);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("jack")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.jack);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("queen")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.queen);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);
                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("king")) {
            handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run () {

                    cardImage.setImageResource(R.drawable.king);

                    AppUtils.fadeTo(cardImage, 1, 2000);

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            applyLoss(hilo.this);
                        }
                    }, 1000);

                }
            }, 2000);
        } else if (cardNames[cardIndex].equals("none")) {
            // A joker is shown at most four times
            if (jokerCount < 4) {
                // The first four jokers are shown and settled as a loss like any other uncovered
                // card. Joker slots are 30 of the 100 in cardNames.
                handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run () {

                        cardImage.setImageResource(R.drawable.joker);

                        AppUtils.fadeTo(cardImage, 1, 2000);

                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run () {
                                applyLoss(hilo.this);
                            }
                        }, 1000);

                    }
                }, 2000);
                // The count rises at once, before the delayed reveal runs, and nothing here resets
                // it. The fifth and later joker draws in this activity therefore take the branch
                // below.
                jokerCount = AppUtils.addToInteger(jokerCount, 1);

            } else {
                // From the fifth joker on, the joker slot is handed to a task chosen by
                // selectedBet after the same 2-second fade. That task is RevealKingCardB for "25",
                // RevealQueenCardB for "69", RevealFourCardB for "jqka", RevealNineCardB for "ka"
                // and RevealKingCardC for "a". Any other value posts nothing.
                if (selectedBet.equals("25")) {
                    handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                    handler.postDelayed(new RevealKingCardB(hilo.this), 2000);
                } else if (selectedBet.equals("69")) {
                    handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                    handler.postDelayed(new RevealQueenCardB(hilo.this), 2000);
                } else if (selectedBet.equals("jqka")) {
                    handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                    handler.postDelayed(new RevealFourCardB(hilo.this), 2000);
                } else if (selectedBet.equals("ka")) {
                    handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                    handler.postDelayed(new RevealNineCardB(hilo.this), 2000);
                } else if (selectedBet.equals("a")) {
                    handler = AppUtils.fadeToWithHandler(cardImage, 0, 2000);

                    handler.postDelayed(new RevealKingCardC(hilo.this), 2000);
                }
            }
        }
    }
}
