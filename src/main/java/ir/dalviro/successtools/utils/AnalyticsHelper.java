package ir.dalviro.successtools.utils;

import com.crashlytics.android.a.b_2;
import com.crashlytics.android.a.n;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AnalyticsHelper {

    public static void logScreenView(String screenName) {
        b_2.c().a(new n()
                .b("ScreenView")
                .c("ScreenView")
                .a("screen-10")
                .a("Screen_Name", screenName));
    }

    public static void logMenuView(String itemName) {
        b_2.c().a(new n()
                .b("MenuView")
                .c("MenuView")
                .a("menu-11")
                .a("Item_Name", itemName));
    }

    public static void logButtonClick(String itemName) {
        b_2.c().a(new n()
                .b("BtnClick")
                .c("BtnClick")
                .a("menu-12")
                .a("Item_Name", itemName));
    }

    /**
     * Returns day of month plus time as an int. For example, day 5 at 14:03:09 gives "05140309",
     * which parses to 5140309. The largest value, 31235959, fits in an int. Values restart every
     * month, so they are not ordered across months.
     */
    public static int currentTimestamp() {
        Date date = new Date();
        // Locale.US keeps the digits ASCII so Integer.parseInt accepts the formatted string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddHHmmss", Locale.US);
        String currentDateTimeString = dateFormat.format(date);
        return Integer.parseInt(currentDateTimeString);
    }

}
