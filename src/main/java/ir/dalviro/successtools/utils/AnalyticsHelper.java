/*
 * Sends three kinds of Crashlytics Answers content-view events and builds a day-and-time number.
 * Each log method fills the event with a fixed name, type and id and puts the caller's text under
 * one custom attribute, so events of one kind differ only by that attribute.
 */
package ir.dalviro.successtools.utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AnalyticsHelper {

    public static void logScreenView(String screenName) {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("ScreenView")
                .putContentType("ScreenView")
                .putContentId("screen-10")
                .putCustomAttribute("Screen_Name", screenName));
    }

    public static void logMenuView(String itemName) {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("MenuView")
                .putContentType("MenuView")
                .putContentId("menu-11")
                .putCustomAttribute("Item_Name", itemName));
    }

    public static void logButtonClick(String itemName) {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("BtnClick")
                .putContentType("BtnClick")
                .putContentId("menu-12")
                .putCustomAttribute("Item_Name", itemName));
    }

    /**
     * Formats the current local time as day, hour, minute and second, then parses it: the 5th at
     * 14:03:09 gives "05140309" and then 5140309. The largest value, 31235959, fits in an int.
     */
    public static int currentTimestamp() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddHHmmss", Locale.US);
        String currentDateTimeString = dateFormat.format(date);
        return Integer.parseInt(currentDateTimeString);
    }

}
