/*
 * Runs one quiz session. onCreate reads the id bounds and the title from the starting intent,
 * fills the question store from a raw resource when it is empty, and gives the four option buttons
 * one shared listener before showing a first question. Each tap compares the button's label with
 * the answer of current, shows a right or wrong toast, then draws again. db, the bounds and
 * current are state shared by onCreate, showNextQuestion and the listener.
 */
package dramenex.com.waecgame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * The quiz screen: shows a random question of the subject's id range (randomMin..randomMax) from
 * the question store, with its four options, and says whether the tapped option was right.
 */
public class WaecGameMainActivity extends Activity {

    private final Random random = new Random();
    private QuestionDBHelper.DatabaseHelper db;
    private int randomMin;
    private int randomMax;
    private Question current;
    private TextView txtQuestion;
    private Button[] options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waec_game_main);

        // The subject buttons put the bounds as strings.
        randomMin = Integer.parseInt(getIntent().getStringExtra("randomMin"));
        // Both extras must be present and numeric. A missing one is null, and parseInt then throws
        // NumberFormatException, so the screen fails to open.
        randomMax = Integer.parseInt(getIntent().getStringExtra("randomMax"));
        // Physics and computer studies share their bounds, so the title tells them apart.
        setTitle(getIntent().getStringExtra("subject"));

        db = new QuestionDBHelper.DatabaseHelper(this, null, null, 0);
        // The file is read only into an empty store. A store that already holds any rows is never
        // topped up.
        if (db.getQuestionsCount() == 0) {
            loadQuestions();
        }

        txtQuestion = findViewById(R.id.txtQuestion);
        options = new Button[]{findViewById(R.id.btnOptA), findViewById(R.id.btnOptB),
                findViewById(R.id.btnOptC), findViewById(R.id.btnOptD)};
        OptionClickListener optionClickListener = new OptionClickListener();
        for (Button option : options) {
            option.setOnClickListener(optionClickListener);
        }
        showNextQuestion();
    }

    // Fills the empty store from res/raw/questions.txt: id|question|optA|optB|optC|optD|Answer|subject
    private void loadQuestions() {
        // try-with-resources closes the reader and the raw stream on every exit, including a
        // throw.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.questions), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // split takes a regex, so the bar is escaped. Each line needs eight fields and a
                // numeric first one. Otherwise it throws ArrayIndexOutOfBoundsException or
                // NumberFormatException, which the IOException catch does not handle.
                String[] f = line.split("\\|");
                db.addQuestion(new Question(Integer.parseInt(f[0]), f[1], f[2], f[3], f[4], f[5],
                        f[6], f[7]));
            }
        } catch (IOException e) {
            // Rows added before the failure stay. Because the store is then not empty, the next
            // start skips loading.
            throw new IllegalStateException("Cannot read the questions", e);
        }
    }

    private void showNextQuestion() {
        // nextInt(n) yields 0..n-1. With bounds 101 and 120, n is 20 and the id falls in 101..120,
        // both ends included. If randomMax is below randomMin, n is zero or negative and nextInt
        // throws IllegalArgumentException.
        current = db.getQuestion(randomMin + random.nextInt(randomMax - randomMin + 1));
        txtQuestion.setText(current.getQuestion());
        options[0].setText(current.getOptA());
        options[1].setText(current.getOptB());
        options[2].setText(current.getOptC());
        options[3].setText(current.getOptD());
    }

    public class OptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The label is the comparison key. This works because showNextQuestion wrote each
            // option's text onto its button.
            String chosen = ((Button) view).getText().toString();
            if (chosen.equals(current.getAnswer())) {
                Toast.makeText(view.getContext(), "Right!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(view.getContext(), "Wrong! The answer is " + current.getAnswer(),
                        Toast.LENGTH_SHORT).show();
            }
            // Draws are independent, so the same question may come straight back.
            showNextQuestion();
        }
    }
}
