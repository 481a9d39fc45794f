/*
 * Reads Total_Questions from a snapshot, stores it in quiz_main lowered by 11 and then calls
 * loadQuestion. For example, a stored 50 becomes a totalQuestions of 39.
 */
package app.game;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.beldario.earnvilla.quiz_main;

import java.util.Map;

public class QuizQuestionCountListener implements ValueEventListener {
    public final quiz_main quizMain;

    public QuizQuestionCountListener(quiz_main quiz) {
        this.quizMain = quiz;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A snapshot with no value gives a null map here, and eventData.get then throws
        // NullPointerException.
        Map<String, Object> eventData = dataSnapshot.getValue(
                new GenericTypeIndicator<Map<String, Object>>() {
                });

        quizMain.totalQuestions = (Long) eventData.get("Total_Questions");
        // Unboxing a missing Total_Questions (null) throws here.
        quizMain.totalQuestions = quizMain.totalQuestions - 11L;

        if (dataSnapshot.exists()) {
            quizMain.loadQuestion();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // No-op
    }
}
