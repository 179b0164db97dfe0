/*
 * Drives the quiz screen with the biology bounds 101..120. setup runs onCreate, so the store is
 * filled on first use. shown identifies the row on screen by matching its text against every id in
 * range and checks that the buttons carry its options in A to D order, while tap clicks the button
 * that shows a given text. The tests cover the title and subject, the contents of the filled
 * store, the right and wrong toasts, and moving on to another question.
 */
package dramenex.com.waecgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaecGameMainActivityTest {

    /**
     * Same order as the activity's options array, so index i pairs with optA, optB, optC, optD in
     * turn.
     */
    private static final int[] OPTIONS = {R.id.btnOptA, R.id.btnOptB, R.id.btnOptC, R.id.btnOptD};

    /** Starts the quiz with the biology button's extras. */
    private static WaecGameMainActivity startBiology() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaecGameMainActivity.class)
                .putExtra("randomMin", "101").putExtra("randomMax", "120")
                .putExtra("subject", "biology");
        return Robolectric.buildActivity(WaecGameMainActivity.class, intent).setup().get();
    }

    /** The stored biology question that the screen shows, with its options in their places. */
    private static Question shown(WaecGameMainActivity screen) {
        // A second helper on the same context is expected to see the rows the activity loaded.
        QuestionDBHelper.DatabaseHelper db = new QuestionDBHelper.DatabaseHelper(screen, null, null, 0);
        String text = ((TextView) screen.findViewById(R.id.txtQuestion)).getText().toString();
        for (int id = 101; id <= 120; id++) {
            Question question = db.getQuestion(id);
            // The first text match wins, so two biology rows with the same text could not be told
            // apart.
            if (question.getQuestion().equals(text)) {
                assertEquals(options(question), optionTexts(screen));
                return question;
            }
        }
        throw new AssertionError("not a biology question: " + text);
    }

    private static List<String> options(Question question) {
        return Arrays.asList(question.getOptA(), question.getOptB(), question.getOptC(),
                question.getOptD());
    }

    private static List<String> optionTexts(WaecGameMainActivity screen) {
        String[] texts = new String[OPTIONS.length];
        for (int i = 0; i < OPTIONS.length; i++) {
            texts[i] = ((Button) screen.findViewById(OPTIONS[i])).getText().toString();
        }
        return Arrays.asList(texts);
    }

    private static void tap(WaecGameMainActivity screen, String option) {
        // indexOf gives -1 when no button shows the text, and OPTIONS[-1] then throws
        // ArrayIndexOutOfBoundsException. With repeated labels, the first such button is tapped.
        screen.findViewById(OPTIONS[optionTexts(screen).indexOf(option)]).performClick();
    }

    @Test
    public void asksAQuestionOfTheSubjectFromTheFilledStore() {
        WaecGameMainActivity screen = startBiology();

        assertEquals("biology", screen.getTitle());
        assertEquals("biology", shown(screen).getSubject());
        // Every id of every subject's range has a question whose answer is one of its options.
        QuestionDBHelper.DatabaseHelper db = new QuestionDBHelper.DatabaseHelper(screen, null, null, 0);
        // 65 + 20 + 14 + 14 = 113. Since every id in the four ranges exists, the store holds no
        // rows outside them.
        assertEquals(113, db.getQuestionsCount());
        // Physics and computer studies share 1..65, so four ranges cover five subjects.
        for (int[] range : new int[][]{{1, 65}, {101, 120}, {201, 214}, {301, 314}}) {
            for (int id = range[0]; id <= range[1]; id++) {
                Question question = db.getQuestion(id);
                // The id is the failure message, so a failing check names its row.
                assertTrue(id + "", options(question).contains(question.getAnswer()));
            }
        }
    }

    @Test
    public void answeringSaysRightOrWrongAndMovesOn() {
        WaecGameMainActivity screen = startBiology();
        Question question = shown(screen);

        tap(screen, question.getAnswer());
        assertEquals("Right!", ShadowToast.getTextOfLatestToast());

        question = shown(screen);
        List<String> wrong = new ArrayList<>(optionTexts(screen));
        // Removing the answer leaves three wrong labels, and the first of them is tapped.
        wrong.remove(question.getAnswer());
        tap(screen, wrong.get(0));
        assertEquals("Wrong! The answer is " + question.getAnswer(), ShadowToast.getTextOfLatestToast());

        // Each answer draws again at random; twenty tries all drawing the same question would mean
        // the screen never moves on.
        for (int i = 0; i < 20; i++) {
            Question before = shown(screen);
            tap(screen, before.getAnswer());
            if (!shown(screen).getQuestion().equals(before.getQuestion())) {
                return;
            }
        }
        fail("the screen never showed a next question");
    }
}
