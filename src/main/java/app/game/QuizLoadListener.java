/*
 * Loads the quiz player's progress from a snapshot into quiz_main and shows the question number,
 * lives and coins. It then attaches two more listeners, one on Questions/Total Questions with
 * QuizQuestionCountListener and one on App_Details with QuizLivesSettingsListener. Each of those
 * ends by calling loadQuestion, so loadQuestion can run once per listener. Last, the lives count
 * decides whether the submit or the reward button is visible.
 */
package app.game;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.beldario.earnvilla.quiz_main;

import app.util.AppUtils;

import java.util.Map;

public class QuizLoadListener implements ValueEventListener {
    public final quiz_main quizMain;

    public QuizLoadListener(quiz_main quiz) {
        this.quizMain = quiz;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Map<String, Object> userData = dataSnapshot.getValue(
                new GenericTypeIndicator<Map<String, Object>>() {
                });
        if (userData == null) {
            return;
        }

        // Current_Coins and Coins are separate keys and go to separate fields, storedCoins and
        // coins.
        quizMain.storedCoins = (Long) userData.get("Current_Coins");
        quizMain.currentQuestion = (Long) userData.get("Current_Question");
        quizMain.lives = (Long) userData.get("Lives");
        quizMain.coins = (Long) userData.get("Coins");
        quizMain.rewardAdsViewed = (Long) userData.get("Reward_Ads_Viewed");
        quizMain.totalCoins = (Long) userData.get("Total_Coins");
        quizMain.answersLeft = (Long) userData.get("Answer_Left");

        // Calling toString on a null field throws, so Current_Question, Lives and Coins must be
        // present in the node.
        quizMain.questionNumberView.setText(AppUtils.newBuilder("Question - ").append(quizMain.currentQuestion.toString()).toString());
        quizMain.livesView.setText(AppUtils.newBuilder("Lives - ").append(quizMain.lives.toString()).toString());
        quizMain.coinsView.setText(AppUtils.newBuilder("Coins - ").append(quizMain.coins.toString()).toString());

        // questionId is recomputed from currentQuestion before the listeners that call
        // loadQuestion are attached below.
        quizMain.questionId = AppUtils.addToLong(quizMain.currentQuestion, 10L);

        if (dataSnapshot.exists()) {
            // userRef is assigned twice in a row; after these two calls it holds the App_Details
            // reference.
            AppUtils.listen(quizMain.dataListeners, quizMain.userRef = FirebaseDatabase.getInstance().getReference()
                    .child("Questions").child("Total Questions"),
                    new QuizQuestionCountListener(quizMain));
            AppUtils.listen(quizMain.dataListeners, quizMain.userRef = FirebaseDatabase.getInstance().getReference()
                    .child("App_Details"),
                    new QuizLivesSettingsListener(quizMain));

            // Zero lives swaps submit for the reward button. A negative count matches neither
            // branch and leaves both visibilities unchanged.
            if (quizMain.lives == 0L) {
                quizMain.submitButton.setVisibility(View.GONE);
                quizMain.rewardButton.setVisibility(View.VISIBLE);
            } else if (quizMain.lives > 0L) {
                quizMain.submitButton.setVisibility(View.VISIBLE);
                quizMain.rewardButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
