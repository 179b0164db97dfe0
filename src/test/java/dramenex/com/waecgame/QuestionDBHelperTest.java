/*
 * Pins down the question store helper's behaviour, with each test expecting an empty store at its
 * start. Rows are built with question(id, text) so that every field is distinguishable, and they
 * are compared through fields, which leaves out the id. The tests cover adding, saving under a new
 * id, finding, deleting, updating, listing and counting. They also check the column layout of the
 * returned cursors and the period reports that sum an amount column.
 */
package dramenex.com.waecgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionDBHelperTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own helper.
     */
    private final QuestionDBHelper.DatabaseHelper db =
            new QuestionDBHelper.DatabaseHelper(RuntimeEnvironment.getApplication(), null, null, 0);

    /** A question whose every field differs from the others and from any other text's. */
    private static Question question(int id, String text) {
        // The answer repeats optC. For example, question(7, "Q7") has options Q7a to Q7d and
        // answer Q7c.
        return new Question(id, text, text + "a", text + "b", text + "c", text + "d", text + "c",
                text + "s");
    }

    /**
     * Leaves out qNumber, so a row stored under 8 can match a question built with id 0.
     */
    private static List<String> fields(Question q) {
        return Arrays.asList(q.getQuestion(), q.getOptA(), q.getOptB(), q.getOptC(), q.getOptD(),
                q.getAnswer(), q.getSubject());
    }

    @Test
    public void addQuestionKeepsTheCallersIdAndTheFirstRow() {
        db.addQuestion(question(7, "Q7"));
        // A second insert with the same id must leave the first row in place.
        db.addQuestion(question(7, "other"));

        assertEquals(7, db.getQuestion(7).getqNumber());
        assertEquals(fields(question(7, "Q7")), fields(db.getQuestion(7)));
    }

    @Test
    public void saveQuestionStoresUnderANewId() {
        db.addQuestion(question(7, "Q7"));
        // The id 0 given here is not used. The row is expected under 8, one past the 7 just
        // stored.
        db.saveQuestion(question(0, "Saved"));

        assertEquals(fields(question(0, "Saved")), fields(db.getQuestion(8)));
    }

    @Test
    public void findQuestionByIdText() {
        db.addQuestion(question(5, "Q5"));

        // The id is passed as text, and an absent id yields null rather than an exception.
        assertEquals(fields(question(5, "Q5")), fields(db.findQuestion("5")));
        assertNull(db.findQuestion("6"));
    }

    @Test
    public void deleteQuestionAndSpecialDelete() {
        for (int id = 105; id <= 107; id++) {
            db.addQuestion(question(id, "Q" + id));
        }

        // Returns whether a row was removed: true the first time, false once 107 is gone.
        assertTrue(db.deleteQuestion("107"));
        assertFalse(db.deleteQuestion("107"));
        // Expected to remove 106 and keep 105, leaving exactly one row.
        assertTrue(db.specialdeleteQuestion());
        assertNull(db.findQuestion("106"));
        assertEquals(fields(question(105, "Q105")), fields(db.findQuestion("105")));
        assertEquals(1, db.getQuestionsCount());
    }

    @Test
    public void updateQuestionAndUpdateWithoutCursor() {
        db.addQuestion(question(1, "Q1"));
        db.addQuestion(question(2, "Q2"));
        // Carries id 0, yet row 1 is expected to change and row 2 to keep Q2c. After the text
        // becomes "none", nothing matches, so the match goes by question text.
        Question change = question(0, "Q1");
        change.setOptC("new");

        assertTrue(db.updateQuestion(change));
        assertEquals("new", db.getQuestion(1).getOptC());
        assertEquals("Q2c", db.getQuestion(2).getOptC());
        change.setQuestion("none");
        assertFalse(db.updateQuestion(change));

        // This variant goes by id. It gives 1 for the present id 2 and 0 for the absent id 9.
        assertEquals(1, db.updateQuestionWithoutCursor(question(2, "New")));
        assertEquals(fields(question(2, "New")), fields(db.getQuestion(2)));
        assertEquals(0, db.updateQuestionWithoutCursor(question(9, "New")));
    }

    @Test
    public void getAllQuestionsAndCount() {
        db.addQuestion(question(1, "Q1"));
        db.addQuestion(question(2, "Q2"));

        List<Question> all = db.getAllQuestions();
        assertEquals(2, all.size());
        assertEquals(fields(question(1, "Q1")), fields(all.get(0)));
        assertEquals(fields(question(2, "Q2")), fields(all.get(1)));
        assertEquals(2, db.getQuestionsCount());
    }

    @Test
    public void cursorsHoldTheirRowsAndColumns() {
        db.addQuestion(question(1, "Q1"));
        db.addQuestion(question(2, "Q2"));
        // Both full-row cursors share this order, which has no subject column. Index 5 is
        // therefore optA, as the getString(5) check below relies on.
        String[] columns = {"_id", "question", "optC", "optD", "Answer", "optA", "optB"};

        Cursor data = db.readData();
        assertEquals(2, data.getCount());
        // getString runs with no move call, so the cursor must come back already on its first row.
        assertArrayEquals(new String[]{"question", "optC"}, data.getColumnNames());
        assertEquals("Q1c", data.getString(1));

        Cursor all = db.getAllQuestionCursor();
        assertEquals(2, all.getCount());
        assertArrayEquals(columns, all.getColumnNames());

        Cursor one = db.getOneQuestionCursor(2);
        assertEquals(1, one.getCount());
        assertArrayEquals(columns, one.getColumnNames());
        assertEquals("Q2a", one.getString(5));
        // An absent id gives an empty cursor, not null.
        assertEquals(0, db.getOneQuestionCursor(9).getCount());
    }

    /** Leaves one row dated by SQLite's datetime(time, modifier) in its subject column, N1,200. */
    private void sale(String time, String modifier) {
        // Clears the table so that each report sees only this one row.
        db.getWritableDatabase().execSQL("DELETE FROM questionsTbl");
        // SQLite evaluates datetime on insert; "now" is UTC. The amount is stored as the text
        // N1,200, and the reports are expected to read it as 1200.
        db.getWritableDatabase().execSQL("INSERT INTO questionsTbl (subject, amount)"
                + " VALUES (datetime(?, ?), ?)", new Object[]{time, modifier, "N1,200"});
    }

    @Test
    public void reportsSumTheAmountsOfTheirPeriod() {
        // Midnight today counts for today, this week, this month and last month, but not last
        // week. Last month therefore reaches past the previous calendar month.
        sale("now", "start of day");
        assertEquals(1200, db.getTodayReport("today"));
        assertEquals(1200, db.getThisweekReport("this week"));
        assertEquals(1200, db.getThismonthReport("this month"));
        assertEquals(1200, db.getLastmonthReport("last month"));
        assertEquals(0, db.getLastweekReport("last week"));

        // Ten days back falls in last week and last month but not in this week. Forty days back
        // falls outside both month reports.
        sale("now", "-10 days");
        assertEquals(0, db.getTodayReport("today"));
        assertEquals(0, db.getThisweekReport("this week"));
        assertEquals(1200, db.getLastweekReport("last week"));
        assertEquals(1200, db.getLastmonthReport("last month"));

        sale("now", "-40 days");
        assertEquals(0, db.getThismonthReport("this month"));
        assertEquals(0, db.getLastmonthReport("last month"));

        // "+0 days" keeps the fixed time. The yesterday report counts only rows on the day passed
        // as yyyy-MM-dd text, so the next day gives 0.
        sale("2020-01-02 10:00:00", "+0 days");
        assertEquals(1200, db.getYesterdayReport("2020-01-02"));
        assertEquals(0, db.getYesterdayReport("2020-01-03"));
    }
}
