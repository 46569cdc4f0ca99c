/*
 * Holds a category id, an hour and minute, an id and per-day flags; it has no accessors.
 */
package ir.dalviro.successtools.models;

import java.util.ArrayList;

public class ReminderModel {
    private String catID ;
    private int hour;
    private int minute;
    private int id;
    private ArrayList<Boolean> dayOfWeek;

    /**
     * The day list starts empty, so callers must add the flags themselves.
     */
    public ReminderModel(){
        dayOfWeek = new ArrayList<Boolean>();
    }
}
