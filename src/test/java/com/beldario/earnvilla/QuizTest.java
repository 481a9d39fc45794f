/*
 * Tests the quiz screen against the user's database record. It covers scoring, lives, the order of
 * questions, the reward and hint, ad failures, and closed or incomplete states. The answer helper
 * picks options by comparing their text with correctResult, touches Submit and waits 100 ms before
 * any check.
 */
package com.beldario.earnvilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.view.View;
import android.widget.RadioButton;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * For a wrong answer every option that does not match is clicked, so a wrong option is checked
     * when Submit is touched.
     */
    private static void answer(quiz_main quiz, boolean right) {
        for (RadioButton option : new RadioButton[]{quiz.option1Button, quiz.option2Button, quiz.option3Button, quiz.option4Button}) {
            if (option.getText().toString().equals(quiz.correctResult) == right) {
                option.performClick();
            }
        }
        Screens.touch(quiz.submitButton);
        Screens.idle(100);
    }

    @Test
    public void rightAnswerEarnsCoinsCostsALifeAndLoadsTheNextQuestion() {
        String uid = Screens.signInNewUser();
        quiz_main quiz = Screens.start(quiz_main.class);
        assertEquals(View.VISIBLE, quiz.quizLayout.getVisibility());
        assertEquals("What is the capital of India?", quiz.questionView.getText().toString());

        // A right answer on question 1: Coins and Total_Coins go from 100 to 110, Lives drops to
        // 4, the question moves to 2 and one rewarded ad is counted.
        answer(quiz, true);
        Map<String, Object> user = Screens.read("User Details/" + uid);
        assertEquals(110L, user.get("Coins"));
        assertEquals(110L, user.get("Total_Coins"));
        assertEquals(4L, user.get("Lives"));
        assertEquals(2L, user.get("Current_Question"));
        assertEquals(1L, user.get("Reward_Ads_Viewed"));
        assertEquals("How many days are there in a leap year?", quiz.questionView.getText().toString());
        assertEquals("10 Coins Earned", Screens.lastToast());

        // Starting the quiz also subscribes to the "general" topic and creates the MyNotification
        // channel.
        assertTrue(FirebaseMessaging.getInstance().topicsSubscriberTask.getResult().topics.contains("general"));
        assertNotNull(quiz.getSystemService(NotificationManager.class).getNotificationChannel("MyNotification"));
    }

    @Test
    public void wrongAnswerLastQuestionNoLivesRewardAndHint() {
        String uid = Screens.signInNewUser();
        Map<String, Object> state = new HashMap<>();
        // Question 5 with one life left: a wrong answer leaves Lives at 0 and Coins at 100. The
        // quiz restarts at question 1 and Submit is swapped for the reward button.
        state.put("Current_Question", 5);
        state.put("Lives", 1);
        Screens.update("User Details/" + uid, state);
        quiz_main quiz = Screens.start(quiz_main.class);

        answer(quiz, false);
        Map<String, Object> user = Screens.read("User Details/" + uid);
        assertEquals(0L, user.get("Lives"));
        assertEquals(100L, user.get("Coins"));
        assertEquals(1L, user.get("Current_Question"));
        assertEquals("Quiz Restart", Screens.lastToast());
        assertEquals(View.VISIBLE, quiz.rewardButton.getVisibility());
        assertEquals(View.GONE, quiz.submitButton.getVisibility());

        // The reward restores 5 lives, grants 3 hint uses, counts a second ad and shows the
        // correct answer as the hint. A right answer afterwards uses one hint and one life.
        Screens.touch(quiz.rewardButton);
        Screens.idle(100);
        user = Screens.read("User Details/" + uid);
        assertEquals(5L, user.get("Lives"));
        assertEquals(3L, user.get("Answer_Left"));
        assertEquals(2L, user.get("Reward_Ads_Viewed"));
        assertEquals(View.VISIBLE, quiz.hintView.getVisibility());
        assertEquals("New Delhi", quiz.hintView.getText().toString());

        answer(quiz, true);
        user = Screens.read("User Details/" + uid);
        assertEquals(2L, user.get("Answer_Left"));
        assertEquals(4L, user.get("Lives"));
    }

    @Test
    public void noAnswerIsRefusedAndAdsThatFailOrAreNotReadyLeaveTheQuizUsable() {
        String uid = Screens.signInNewUser();
        quiz_main quiz = Screens.start(quiz_main.class);
        // Submitting with nothing chosen is refused and leaves Submit enabled.
        Screens.touch(quiz.submitButton);
        assertEquals("Please select an answer", Screens.lastToast());
        assertTrue(quiz.submitButton.isEnabled());

        // An ad error disables Submit, which is expected to be enabled again after 10000 ms.
        Screens.adListener(quiz.rewardedVideoAd).onError(quiz.rewardedVideoAd, new AdError());
        assertFalse(quiz.submitButton.isEnabled());
        Screens.idle(10000);
        assertTrue(quiz.submitButton.isEnabled());

        InterstitialAd loadedInterstitial = quiz.interstitialAd;
        // A never-loaded interstitial does not stop a wrong answer from costing a life.
        quiz.interstitialAd = new InterstitialAd(quiz, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        answer(quiz, false);
        assertEquals(4L, Screens.read("User Details/" + uid).get("Lives"));

        quiz.interstitialAd = loadedInterstitial;
        // With a never-loaded rewarded ad, a right answer is refused with a retry message, earns
        // nothing and leaves Submit enabled.
        quiz.rewardedVideoAd = new RewardedVideoAd(quiz, "YOUR_REWARDED_PLACEMENT_ID");
        answer(quiz, true);
        assertEquals("There is some problem.\nPlease Try Again", Screens.lastToast());
        assertTrue(quiz.submitButton.isEnabled());
        assertEquals(100L, Screens.read("User Details/" + uid).get("Coins"));
    }

    @Test
    public void aClosedQuizNeitherScoresNorFollowsTheDatabase() {
        String uid = Screens.signInNewUser();
        quiz_main quiz = Screens.start(quiz_main.class);
        quiz.option1Button.performClick();
        Screens.touch(quiz.submitButton);
        // Closed right after submitting, the quiz must stay at question 1 and not show later coin
        // changes.
        Screens.close(quiz);
        Screens.idle(5000);
        assertEquals(1L, Screens.read("User Details/" + uid).get("Current_Question"));
        Screens.update("User Details/" + uid, Collections.singletonMap("Coins", 7L));
        assertEquals("Coins - 100", quiz.coinsView.getText().toString());
    }

    @Test
    public void aMissingQuestionOrUserRecordKeepsTheQuizLoading() {
        String uid = Screens.signInNewUser();
        // A question number with no question behind it keeps the quiz layout hidden. A missing
        // user record keeps the progress bar visible.
        Screens.update("User Details/" + uid, Collections.singletonMap("Current_Question", 50));
        assertEquals(View.GONE, Screens.start(quiz_main.class).quizLayout.getVisibility());
        assertEquals(View.VISIBLE, Screens.startWithoutUserRecord(quiz_main.class).progressBar.getVisibility());
    }
}
