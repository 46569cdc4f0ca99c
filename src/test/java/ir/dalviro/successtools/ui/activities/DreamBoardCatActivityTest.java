/*
 * Tests the home screen, DreamBoardCatActivity, against the database that FreshAppState empties
 * before each test. The first test covers the tabs, the first-start seeding of seven reminders and
 * one open record, the tutorial flag, the edit round trip, each side-menu row and the double
 * back-press exit. The second sets the PIN from the menu dialog, checks that a later start asks
 * for it, and turns it off again. The third drives the rate prompt from stored open records.
 * Activities built within one test share the same database and preferences, so the order of setup
 * calls decides what each one sees.
 */
package ir.dalviro.successtools.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amirarcane.lockscreen.activity.EnterPinActivity;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.b.Reminder;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamCatModel;
import ir.dalviro.successtools.models.OpenAppModel;
import ir.dalviro.successtools.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DreamBoardCatActivityTest {
    private AppDatabase database;

    @Before
    public void setUp() throws Exception {
        database = FreshAppState.database();
    }

    /**
     * Taps one side-menu row and returns the next started intent, or null. Positions used here: 0
     * PIN, 1 reminders, 2 rate, 3 help, 4 share, 5 contact.
     */
    private static Intent clickMenuItem(DreamBoardCatActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreen_tabsSeedingOpenRecordedMenuAndBackTwice() {
        DreamBoardCatActivity activity = Robolectric.setupActivity(DreamBoardCatActivity.class);
        assertEquals(activity.getString(R.string.title_main), ((TextView) activity.findViewById(R.id.toolbar_txt_title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(activity.getString(R.string.strCategory), ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(activity.getString(R.string.strWholeList), ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());

        List<Reminder> seeded = database.reminderDao().getAll();
        // Seven reminders, one per weekday. Each falls at hour 10 on its own day of the week and
        // lies in the future.
        assertEquals(7, seeded.size());
        for (Reminder reminder : seeded) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminder.getTimestamp());
            assertEquals(10, calendar.get(Calendar.HOUR_OF_DAY));
            assertEquals(reminder.getDayOfWeek(), calendar.get(Calendar.DAY_OF_WEEK));
            assertTrue(reminder.getTimestamp() > System.currentTimeMillis());
        }
        // Starting the screen recorded one open.
        assertEquals(1, database.openAppDao().getAll().size());
        // The looper is advanced 300 ms before the flag is read, which gives delayed work posted
        // at start-up up to that long to run.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(new PrefsManager(activity).shouldShowBoardTutorial());

        activity.findViewById(R.id.toolbar_btn_edite).performClick();
        ShadowLooper.idleMainLooper(); // reopens ButterKnife's click gate
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CatEditeActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Request code 201 identifies the edit round trip.
        assertEquals(201, edit.requestCode);
        DreamCatModel cat = new DreamCatModel();
        cat.set_id("c1");
        cat.setName("Health");
        database.dreamCatDao().addDreamCat(cat);
        // A category is stored before RESULT_OK arrives. The list showing it proves the home
        // screen reloads after the edit.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        RecyclerView cats = activity.findViewById(R.id.act_dreamcat_recy);
        assertEquals(1, cats.getAdapter().getItemCount());

        assertEquals(ReminderListActivity.class.getName(), clickMenuItem(activity, 1).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), clickMenuItem(activity, 3).getComponent().getClassName());
        assertEquals(ContactUsActivity.class.getName(), clickMenuItem(activity, 5).getComponent().getClassName());
        Intent share = clickMenuItem(activity, 4);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(activity.getString(R.string.share_intro_text), sent.getStringExtra(Intent.EXTRA_TEXT));
        // The rate row targets a store package.
        assertEquals("com.farsitel.bazaar", clickMenuItem(activity, 2).getPackage());
        // without Bazaar, other apps falls back to the web page
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/developer/sampledev"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), clickMenuItem(activity, 2).getData());

        // The menu shows the version name followed by " v".
        assertEquals("1.0 v", ((TextView) activity.findViewById(R.id.menu_txt_version)).getText().toString());
        // Opening the drawer first means the next back press has something to close.
        activity.findViewById(R.id.toolbar_btn_menu).performClick();
        ShadowLooper.idleMainLooper();
        int toasts = ShadowToast.shownToastCount();
        activity.onBackPressed(); // closes the drawer only
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The second back press only warns with a toast. The third, with no drawer open, finishes
        // the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.msg_back_press), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the PIN dialog from menu row 0 and idles so its list rows are bound, then taps the
     * option at the given index. The dialog must close on the choice.
     */
    private static void choosePinSetting(DreamBoardCatActivity activity, int which) {
        clickMenuItem(activity, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(which).itemView.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pin_setFromTheMenuLocksLaterStarts_leavingTheLockCloses_andItCanBeTurnedOff() {
        DreamBoardCatActivity activity = Robolectric.setupActivity(DreamBoardCatActivity.class);
        PrefsManager prefs = new PrefsManager(activity);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1); // set from the All-dreams tab
        // Option 0 starts EnterPinActivity with request code 215. A RESULT_OK turns the PIN on.
        choosePinSetting(activity, 0);
        ShadowActivity.IntentForResult set = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EnterPinActivity.class.getName(), set.intent.getComponent().getClassName());
        assertEquals(215, set.requestCode);
        shadowOf(activity).receiveResult(set.intent, Activity.RESULT_OK, null);
        assertTrue(prefs.isPinEnabled());

        // A new instance sees the PIN enabled and asks for it with request code 214. Cancelling
        // that request finishes the screen.
        DreamBoardCatActivity locked = Robolectric.setupActivity(DreamBoardCatActivity.class);
        ShadowActivity.IntentForResult ask = shadowOf(locked).getNextStartedActivityForResult();
        assertEquals(214, ask.requestCode);
        shadowOf(locked).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(locked.isFinishing());

        // Option 1 turns the PIN off.
        choosePinSetting(activity, 1);
        assertFalse(prefs.isPinEnabled());
    }

    private void addOpens(long... times) {
        for (long time : times) {
            OpenAppModel open = new OpenAppModel();
            // Times are stored as strings of epoch milliseconds.
            open.setTime(String.valueOf(time));
            database.openAppDao().addOpenApp(open);
        }
    }

    private static void answer(DialogAction which) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(which).performClick();
    }

    @Test
    public void ratePrompt_afterThreeOpensFromFourDaysAgoToYesterday_contactOrRate_andNoSecondSeeding() {
        Robolectric.setupActivity(DreamBoardCatActivity.class);
        // The first start shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(7, database.reminderDao().getAll().size());
        // All open records are cleared so only the chosen times count: 2, 3 and 5 days ago.
        database.openAppDao().deleteAll();
        long day = 24 * 3600 * 1000L;
        long now = System.currentTimeMillis();
        addOpens(now - 2 * day, now - 3 * day, now - 5 * day);
        // two in the range, and today's open (recorded now) never counts
        Robolectric.setupActivity(DreamBoardCatActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // A second start does not seed reminders again.
        assertEquals(7, database.reminderDao().getAll().size());
        // One day and one minute ago is a third open in range, so the next start shows the prompt.
        addOpens(now - day - 60000L);
        DreamBoardCatActivity prompted = Robolectric.setupActivity(DreamBoardCatActivity.class);
        // Declining the first question brings up a follow-up, and its positive button opens
        // ContactUsActivity. Afterwards the open records are all deleted.
        answer(DialogAction.NEGATIVE);
        answer(DialogAction.POSITIVE);
        assertEquals(ContactUsActivity.class.getName(), shadowOf(prompted).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, database.openAppDao().getAll().size());

        // Three opens in range again. Accepting both questions opens the store and marks the
        // rating as done.
        addOpens(now - 2 * day, now - 3 * day, now - day - 60000L);
        prompted = Robolectric.setupActivity(DreamBoardCatActivity.class);
        answer(DialogAction.POSITIVE);
        answer(DialogAction.POSITIVE);
        assertEquals("com.farsitel.bazaar", shadowOf(prompted).getNextStartedActivity().getPackage());
        assertTrue(new PrefsManager(prompted).isRatingDone());
        // Once the rating is done, a further start adds no open record.
        int opens = database.openAppDao().getAll().size();
        Robolectric.setupActivity(DreamBoardCatActivity.class);
        assertEquals(opens, database.openAppDao().getAll().size());
    }
}
