/*
 * Stores multiple-choice questions in one SQLite table and reads, edits, deletes and sums them.
 * The outer class holds the column names, the schema and a context, while the nested
 * DatabaseHelper does the database work. Each DatabaseHelper method opens the database itself
 * through SQLiteOpenHelper, which creates the table on first use and rebuilds it when the version
 * rises. Reads come back either as Question objects filled from fixed column indexes or as cursors
 * left on their first row for the caller to read and close. The report methods sum an amount
 * column over rows whose subject text falls in a date range or starts with a given prefix.
 */
package dramenex.com.waecgame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor sets only the context; the column and table constants here are what the nested
 * DatabaseHelper builds its SQL from.
 */
public class QuestionDBHelper {

    public static final String KEY_ID = "_id";

    public static final String KEY_QUESTION = "question";
    public static final String KEY_OPTA = "optA";
    public static final String KEY_OPTB = "optB";
    public static final String KEY_OPTC = "optC";
    public static final String KEY_OPTD = "optD";
    public static final String KEY_ANSWER = "Answer";
    public static final String KEY_SUBJECT = "subject";


    private static final String TAG = "QuestionDBHelper";
    private static final String DATABASE_NAME = "questionDB.db";
    private static final String TABLE_QUESTIONS = "questionsTbl";
    private static final int DATABASE_VERSION = 2;

    /**
     * This column order fixes the indexes read from SELECT * cursors: 0 _id, 1 question, 2 optA, 3
     * optB, 4 optC, 5 optD, 6 Answer, 7 subject, 8 amount. AUTOINCREMENT keeps ids from deleted rows from
     * being handed out again.
     */
    private static final String CREATE_QUESTIONS_TABLE = "CREATE TABLE " + TABLE_QUESTIONS
            + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " + KEY_QUESTION + " TEXT" + "," + KEY_OPTA + " TEXT" + ","
            + KEY_OPTB + " TEXT" + "," + KEY_OPTC + " TEXT" + "," + KEY_OPTD + " TEXT" + "," + KEY_ANSWER + " TEXT" +
            "," + KEY_SUBJECT + " TEXT, amount TEXT)";


    private final Context mContext;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;




    public QuestionDBHelper(Context ctx) {
        this.mContext = ctx;
    }





/**
 * Static nested, so it can be built without an outer instance; each query method opens the
 * database itself through getReadableDatabase or getWritableDatabase, so no separate open call is
 * needed first.
 */
public static class DatabaseHelper extends SQLiteOpenHelper {

    // The name and version arguments are ignored; the fixed database name and version are always used.
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_QUESTIONS_TABLE);
        Log.d(TAG, "OnCreate() Database");
    }



    /**
     * Any rise in DATABASE_VERSION drops the table with all stored questions and rebuilds it empty
     * through onCreate, so no rows survive an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTIONS);
        Log.d(TAG, "OnUpgrade() Database");
        onCreate(db);
    }


    // add a new Question
    public void addQuestion(Question mQuestion) {
        SQLiteDatabase db = this.getWritableDatabase();

        //create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();
        // The row id comes from qNumber rather than from AUTOINCREMENT; if that id already exists,
        // insert returns -1 instead of throwing and no row is added.
        values.put(KEY_ID, mQuestion.getqNumber());
        values.put(KEY_QUESTION, mQuestion.getQuestion());
        values.put(KEY_OPTA, mQuestion.getOptA());
        values.put(KEY_OPTB, mQuestion.getOptB());
        values.put(KEY_OPTC, mQuestion.getOptC());
        values.put(KEY_OPTD, mQuestion.getOptD());
        values.put(KEY_ANSWER, mQuestion.getAnswer());
        values.put(KEY_SUBJECT, mQuestion.getSubject());

        db.insert(TABLE_QUESTIONS, null, values);

        db.close();
    }


    // Getting single Question
    public Question getQuestion(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection order fixes indexes 0 to 7 read below, and they are passed to Question's
        // constructor in that order: id, text, four options, answer, subject.
        Cursor cursor = db.query(TABLE_QUESTIONS,
                new String[]{ KEY_ID, KEY_QUESTION,KEY_OPTA, KEY_OPTB,KEY_OPTC,KEY_OPTD,
                KEY_ANSWER, KEY_SUBJECT}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        Question question = new Question(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7));
        cursor.close();

        return question;
    }

 //Get the question and optC columns
    public Cursor readData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Index 0 is the question text and index 1 is optC. The database is not closed here so the
        // returned cursor stays usable, and the caller is the one who must close it.
        Cursor cursor = db.query(TABLE_QUESTIONS,
                new String[]{ KEY_QUESTION, KEY_OPTC}, null,
                null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

 //Get all cursor entries...
    public Cursor getAllQuestionCursor(){
        SQLiteDatabase db = this.getReadableDatabase();
        // The projection order differs from the table: 0 _id, 1 question, 2 optC, 3 optD, 4
        // Answer, 5 optA, 6 optB, with subject and amount left out, so readers must use these
        // indexes.
        Cursor cursor = db.query(TABLE_QUESTIONS,
                new String[]{KEY_ID, KEY_QUESTION,KEY_OPTC, KEY_OPTD, KEY_ANSWER,KEY_OPTA, KEY_OPTB}, null,
                null, null,null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }

        return cursor;
    }


    public Cursor getOneQuestionCursor(int rowID){
        SQLiteDatabase db = this.getReadableDatabase();
        // Uses the same projection as getAllQuestionCursor, with the integer rowID concatenated
        // into the selection, so 12 gives "_id = 12". With no match the cursor is empty and
        // moveToFirst returns false.
        Cursor cursor = db.query(TABLE_QUESTIONS,
                new String[]{KEY_ID, KEY_QUESTION,KEY_OPTC, KEY_OPTD, KEY_ANSWER,KEY_OPTA, KEY_OPTB}, KEY_ID + " = " + rowID,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }else{
            return null;
        }
        return cursor;
    }




    // Save a question
    public void saveQuestion(Question question) {

        // _id is left out so SQLite assigns the next id, above any id used before because of
        // AUTOINCREMENT; amount is not set, so it stays NULL for rows saved here.
        ContentValues values = new ContentValues();
        SQLiteDatabase db = this.getWritableDatabase();
        values.put(KEY_QUESTION, question.getQuestion());
        values.put(KEY_OPTA, question.getOptA());
        values.put(KEY_OPTB, question.getOptB());
        values.put(KEY_OPTC, question.getOptC());
        values.put(KEY_OPTD, question.getOptD());
        values.put(KEY_ANSWER, question.getAnswer());
        values.put(KEY_SUBJECT, question.getSubject());

        db.insert(TABLE_QUESTIONS, null, values);
        db.close();// Closing database connection

    }


    // Find a question
    public Question findQuestion(String name) {
        // name is bound as text against the INTEGER _id column; SQLite applies numeric affinity to
        // the bound value, so "7" finds row 7.
        String query = "Select * FROM " + TABLE_QUESTIONS + " WHERE " + KEY_ID + " = ?";
        Question question = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(name)});
        question = new Question();
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            // The indexes follow the CREATE order seen by SELECT *. qNumber is never set, so the
            // returned Question carries only the text fields, and null is returned when no row
            // matches.
            question.setQuestion(cursor.getString(1));
            question.setOptA(cursor.getString(2));
            question.setOptB(cursor.getString(3));
            question.setOptC(cursor.getString(4));
            question.setOptD(cursor.getString(5));
            question.setAnswer(cursor.getString(6));

            question.setSubject(cursor.getString(7));
        } else {
            question = null;
        }
        cursor.close();
        db.close();
        return question;
    }

    public int getTodayReport(String reportType) {
        int total_amount = -1;
        System.out.println("currentday is : "+ reportType );
        // Each amount loses its first character and its commas before SUM turns it into a number,
        // so "X1,200" and "X300" add up to 1500. Rows are chosen by comparing subject as text
        // between two 'YYYY-MM-DD HH:MM:SS' strings: the lower bound is the start of the current
        // day in UTC and the upper bound is local now. reportType is only logged.
        String query = "Select SUM (replace(substr(amount,2),\",\",\"\")) FROM questionsTbl WHERE subject BETWEEN datetime('now', 'start of day') AND datetime('now', 'localtime')";
        System.out.println("query is : "+ query );

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            // SUM returns one row even when nothing matches, holding NULL, so moveToFirst succeeds
            // whenever the query runs.
            total_amount = cursor.getInt(0);
        } else {
            total_amount = -1;
        }

        System.out.println("theSum is : "+ total_amount );
        cursor.close();
        return total_amount;
    }


    public int getThismonthReport(String reportType) {
        int total_amount = -1;
        System.out.println("currentday is : "+ reportType );
        // Sums the same way as getTodayReport, from the start of the current month in UTC up to
        // local now.
        String query = "Select SUM (replace(substr(amount,2),\",\",\"\")) FROM questionsTbl WHERE subject  BETWEEN datetime('now', 'start of month') AND datetime('now', 'localtime')";
        System.out.println("query is : "+ query );

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            total_amount = cursor.getInt(0);
        } else {
            total_amount = -1;
        }

        System.out.println("theSum is : "+ total_amount );
        cursor.close();
        return total_amount;
    }


    public int  getThisweekReport(String reportType) {
        int total_amount = -1;
        System.out.println("currentday is : "+ reportType );
        // A rolling window that starts seven days before the current UTC time, not a calendar
        // week.
        String query = "Select SUM (replace(substr(amount,2),\",\",\"\")) FROM questionsTbl WHERE subject  BETWEEN datetime('now','-7 days') AND datetime('now', 'localtime') ";
        System.out.println("query is : "+ query );

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            total_amount = cursor.getInt(0);
        } else {
            total_amount = -1;
        }

        System.out.println("theSum is : "+ total_amount );
        cursor.close();
        return total_amount;
    }



    public int getLastweekReport(String reportType) {
        int total_amount = -1;
        System.out.println("currentday is : "+ reportType );
        // Both bounds are in UTC, running from 14 days to 7 days before now, which is the week
        // before getThisweekReport's window.
        String query = "Select SUM (replace(substr(amount,2),\",\",\"\")) FROM questionsTbl WHERE subject  BETWEEN datetime('now','-14 days')AND datetime('now', '-7 days') ";
        System.out.println("query is : "+ query );
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            total_amount = cursor.getInt(0);
        } else {
            total_amount = -1;
        }

        System.out.println("theSum is : "+ total_amount );
        cursor.close();
        return total_amount;
    }


    //Yesterdays report..
    public int getYesterdayReport(String reportType) {
        int total_amount = -1;
        System.out.println("yestrd was : " + reportType);
        // Unlike the other reports, the range comes from the caller: subject must start with
        // reportType, which is bound with a trailing %. SQLite's LIKE ignores ASCII case, and any
        // % or _ inside reportType also acts as a wildcard.
        String query = "Select SUM (replace(substr(amount,2),\",\",\"\")) FROM questionsTbl WHERE subject LIKE ?";
        System.out.println("query is : " + query);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{reportType + "%"});
        if (cursor.moveToFirst()) {
            total_amount = cursor.getInt(0);
        } else {
            total_amount = -1;
        }

        System.out.println("theSum is : " + total_amount);
        cursor.close();
        return total_amount;
    }



    public  int  getLastmonthReport(String reportType) {
        int total_amount = -1;
        System.out.println("currentday is : "+ reportType );
        // A rolling 30 days back from now rather than the previous calendar month, so it overlaps
        // the ranges of the this-week and this-month reports.
        String query = "Select SUM (replace(substr(amount,2),\",\",\"\")) FROM questionsTbl WHERE subject  BETWEEN datetime('now','-30 days') AND datetime('now', 'localtime') ";

        System.out.println("query is : "+ query );
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            total_amount = cursor.getInt(0);
        } else {
            total_amount = -1;
        }

        System.out.println("theSum is : "+ total_amount );
        cursor.close();
        return total_amount;
    }



    // Special delete question
    public boolean specialdeleteQuestion() {

        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();

        // The target row is fixed at _id 106. The SELECT only checks that the row exists, so the
        // result tells whether anything was deleted.
        Cursor cursor = db.rawQuery("SELECT * FROM questionsTbl WHERE _id =106", null);
        Question question = new Question();

        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            // The id read from column 0 is parsed and then bound back as text for the delete.
            question.setqNumber(Integer.parseInt(cursor.getString(0)));
            // Delete Question
            db.delete(TABLE_QUESTIONS, KEY_ID + " = ?",
                    new String[] { String.valueOf(question.getqNumber())});
            result = true;
        }
        cursor.close();

        db.close();
        return result;
    }



//Delete question
    public boolean deleteQuestion(String name) {
        boolean result = false;
        // name holds the row id as digits and is matched against _id as in findQuestion; the
        // result is true only when that row existed before the delete.
        String query = "SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + KEY_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(name)});
        Question question = new Question();

        if (cursor.moveToFirst()) {
            cursor.moveToFirst();

            question.setqNumber(Integer.parseInt(cursor.getString(0)));
            // Delete Question
            db.delete(TABLE_QUESTIONS, KEY_ID + " = ?",
                    new String[] { String.valueOf(question.getqNumber())});
            result = true;
        }
        cursor.close();

        db.close();
        return result;
    }




//Update question.....
    public boolean updateQuestion(Question question) {
        boolean result = false;
        String text = question.getQuestion();
        String query = "SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + KEY_QUESTION + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // A null question text never matches a row
        if (text != null) {
            // This SELECT only decides the return value: true when at least one row has exactly
            // this question text.
            Cursor cursor = db.rawQuery(query, new String[]{text});
            if (cursor.moveToFirst()) {
                // Every row sharing the text is updated. Question is rewritten with the same text,
                // so only optC actually changes, and the other options, the answer and the subject
                // keep their stored values.
                db.execSQL("UPDATE questionsTbl SET "
                        + KEY_QUESTION+" = ?, "
                        + KEY_OPTC+" = ?"
                        + " WHERE " + KEY_QUESTION
                        + " = ?", new Object[]{text, question.getOptC(), text});
                result = true;

            }
            cursor.close();
        }
        db.close();
        return result;
    }


    // Get all questions
    public List<Question> getAllQuestions(){
        List<Question> questions = new ArrayList<Question>();
        // Rows are read through the SELECT * indexes 1 to 7 and qNumber is left unset in each
        // Question; an empty table yields an empty list.
        String query = "SELECT * FROM " + TABLE_QUESTIONS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.setQuestion(cursor.getString(1));
                question.setOptA(cursor.getString(2));
                question.setOptB(cursor.getString(3));
                question.setOptC(cursor.getString(4));
                question.setOptD(cursor.getString(5));

                question.setAnswer(cursor.getString(6));
                question.setSubject(cursor.getString(7));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questions;
    }


    public int getQuestionsCount() {
        // Counts by loading every row and reading the cursor's size, so an empty table gives 0.
        String countQuery = "SELECT * FROM " + TABLE_QUESTIONS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }



    // Writes every field of the row whose _id is the question's qNumber; returns the rows changed.
    public int updateQuestionWithoutCursor(Question question) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_QUESTION, question.getQuestion());
        values.put(KEY_OPTA, question.getOptA());
        values.put(KEY_OPTB, question.getOptB());
        values.put(KEY_OPTC, question.getOptC());
        values.put(KEY_OPTD, question.getOptD());
        values.put(KEY_ANSWER, question.getAnswer());
        values.put(KEY_SUBJECT, question.getSubject());


        // Returns 0 when no row has that id; amount is the only column this update leaves
        // untouched.
        return db.update(TABLE_QUESTIONS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(question.getqNumber())});
    }

}
}
