/*
 * Pairs a row id with the opening time. Because time is text, comparing two openings means parsing
 * both, since string order differs from numeric order for numbers of different lengths.
 */
package ir.dalviro.successtools.models;

/**
 * One recorded opening of the app, stored in tblOpenApp; time holds epoch milliseconds as text.
 */
public class OpenAppModel {
    private int id;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
