/*
 * Holds one quiz question in plain fields that the constructor or the setters fill and the getters
 * read, with no checks, so any field may be null and the answer need not match an option. The
 * question store's helper takes and returns these objects. The quiz screen puts optA to optD on
 * its four buttons and compares the tapped button's text with the answer.
 */
package dramenex.com.waecgame;

/**
 * One row of questionsTbl: its id (qNumber), the question text, the four options, the answer (the
 * exact text of the right option) and the subject.
 */
public class Question {

    /**
     * Row id. The quiz screen draws an id at random within a subject's range and fetches the row
     * by it. The helper's tests expect addQuestion to keep this value as the stored id.
     */
    private int qNumber;
    private String question;
    private String optA;
    private String optB;
    private String optC;
    private String optD;
    /**
     * The quiz screen compares this with String.equals, so case and spacing must match an option's
     * text exactly.
     */
    private String answer;
    private String subject;

    /**
     * Leaves every String null and qNumber 0, so callers set what they later read.
     */
    public Question() {
    }

    public Question(int qNumber, String question, String optA, String optB, String optC,
                    String optD, String answer, String subject) {
        this.qNumber = qNumber;
        this.question = question;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
        this.answer = answer;
        this.subject = subject;
    }

    public int getqNumber() {
        return qNumber;
    }

    public void setqNumber(int qNumber) {
        this.qNumber = qNumber;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptA() {
        return optA;
    }

    public void setOptA(String optA) {
        this.optA = optA;
    }

    public String getOptB() {
        return optB;
    }

    public void setOptB(String optB) {
        this.optB = optB;
    }

    public String getOptC() {
        return optC;
    }

    public void setOptC(String optC) {
        this.optC = optC;
    }

    public String getOptD() {
        return optD;
    }

    public void setOptD(String optD) {
        this.optD = optD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
