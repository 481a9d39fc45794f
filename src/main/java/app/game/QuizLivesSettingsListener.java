/*
 * Reads quiz settings from a snapshot into quiz_main: the lives deducted for correct and wrong
 * answers, the coin reward, the lives given and the answers-left amount. It then calls
 * loadQuestion. A snapshot with no value returns early and leaves every field as it was.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.beldario.earnvilla.quiz_main;

import java.util.Map;

public class QuizLivesSettingsListener implements ValueEventListener {
    public final quiz_main quizMain;

    public QuizLivesSettingsListener(quiz_main quiz) {
        this.quizMain = quiz;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Map<String, Object> eventData = dataSnapshot.getValue(
                new GenericTypeIndicator<Map<String, Object>>() {
                });
        if (eventData == null) {
            return;
        }

        // Casting null to Long succeeds, so a missing key silently stores null here; the failure
        // only shows later when that field is unboxed.
        quizMain.correctAnswerPenalty = (Long) eventData.get("Lives_Minus_Correct");
        quizMain.wrongAnswerPenalty = (Long) eventData.get("Lives_Minus_Wrong");
        quizMain.coinsReward = (Long) eventData.get("Coins");
        quizMain.livesGiven = (Long) eventData.get("LivesReward");
        quizMain.answersLeftGiven = (Long) eventData.get("Answer_Left");

        // This is true whenever the map above was non-null, so loadQuestion runs on every snapshot
        // that carries data.
        if (dataSnapshot.exists()) {
            quizMain.loadQuestion();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
