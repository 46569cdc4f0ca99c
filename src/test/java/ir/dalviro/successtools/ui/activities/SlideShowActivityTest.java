/*
 * Tests SlideShowActivity: it advances at the picked interval, loops the category's music, slides
 * the settings panel, and holds a wake lock while in front. recordPlayers hooks ShadowMediaPlayer
 * so every MediaPlayer the activity creates is kept in players, and registers a 60-second track
 * for each music path used here so those sources can be prepared. closeDatabase destroys the
 * AppDatabase singleton after each test. Dreams come from ViewBoardActivityTest.addDream, and time
 * moves only when the paused main looper is idled.
 */
package ir.dalviro.successtools.ui.activities;

import static ir.dalviro.successtools.ui.activities.AddBoardActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.utils.PrefsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The slide show of a category's dreams (or of all, "0"): interval, music, settings panel and the screen kept on.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideShowActivityTest {

    /**
     * Players in the order they were created, so index 0 is the first one the activity made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        for (String song : new String[]{"/music/cat3.mp3", "/music/public.mp3"}) {
            // MediaInfo(60000, 0) gives each path a duration of 60000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    @After
    public void closeDatabase() {
        // Without destroying the singleton, the next test would open this test's dreams.
        AppDatabase.destroyInstance();
    }

    private static ActivityController<SlideShowActivity> start(String catId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideShowActivity.class).putExtra("catID", catId);
        // setup runs create, start and resume with the catID extra.
        return Robolectric.buildActivity(SlideShowActivity.class, intent).setup();
    }

    private static void idleFor(int seconds) {
        // Advances the paused main looper's clock and runs every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void slideShow_movesOnAtThePickedInterval_loopsTheCategorysMusic_andKeepsTheScreenOnUntilItEnds() throws Exception {
        for (String message : new String[]{"One", "Two", "Three"}) {
            // Three dreams in category 3, each with a real picture file.
            ViewBoardActivityTest.addDream(message);
        }
        // The key cat3 holds category 3's music path.
        new PrefsManager(RuntimeEnvironment.getApplication()).setString("cat3", "/music/cat3.mp3");
        ActivityController<SlideShowActivity> controller = start("3");
        SlideShowActivity activity = controller.get();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // The wake lock is held as soon as the show is in front.
        assertTrue(wakeLock.isHeld());
        assertFalse(new PrefsManager(activity).isHelpSlider());

        // The slider's first child is its ViewPager.
        ViewPager slides = (ViewPager) activity.bannerSlider.getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
        assertEquals(0, slides.getCurrentItem());
        ArrayList<View> shown = new ArrayList<>();
        slides.findViewsWithText(shown, "One", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        // The default interval is 5 s, so after 5 s the pager is on item 1.
        idleFor(5);
        assertEquals(1, slides.getCurrentItem());

        // the picker steps from 5 s to 15 s
        click(activity.numberPicker.getChildAt(0));
        click(activity.numberPicker.getChildAt(0));
        // Two taps make the picker's value 3. At 14 s the slide has not moved yet, and at 15 s it
        // reaches item 2.
        assertEquals(3, activity.numberPicker.getValue());
        idleFor(14);
        assertEquals(1, slides.getCurrentItem());
        idleFor(1);
        assertEquals(2, slides.getCurrentItem());
        idleFor(15);
        // Another 15 s wraps from the last item, 2, back to 0.
        assertEquals(0, slides.getCurrentItem());

        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        // The category's music plays and loops.
        assertTrue(player.isLooping());
        // The sound button pauses and resumes the same player and swaps its icon to volume-off
        // while muted.
        click(activity.sliderImgSound);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_volume_off_white_48px, shadowOf(activity.sliderImgSound.getDrawable()).getCreatedFromResId());
        click(activity.sliderImgSound);
        assertTrue(player.isPlaying());

        // the arrow slides the settings panel half out, and back
        RelativeLayout.LayoutParams panel = (RelativeLayout.LayoutParams) activity.sliderRlSetting.getLayoutParams();
        int half = activity.sliderRlSetting.getHeight() / 2;
        // Half the panel's measured height, which must be positive to show that layout has run.
        assertTrue(half > 0);
        click(activity.sliderLlArrow);
        idleFor(1);
        // After one second of animation, bottomMargin is -half, so half the panel sits below the
        // edge.
        assertEquals(-half, panel.bottomMargin);
        click(activity.sliderLlArrow);
        idleFor(1);
        assertEquals(0, panel.bottomMargin);

        // in the background the screen may go off and the music rests; back in front, both as they were
        controller.pause().stop();
        // Stopping releases the wake lock and pauses the music.
        assertFalse(wakeLock.isHeld());
        assertFalse(player.isPlaying());
        controller.start().resume();
        assertTrue(wakeLock.isHeld());
        assertTrue(player.isPlaying());
        // Destroying releases the lock and the player, which ends in the END state.
        controller.pause().stop().destroy();
        assertFalse(wakeLock.isHeld());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void publicMusic_playsOnlyForAllDreams_andACategoryWithoutMusicSaysSo() throws Exception {
        // Only public music is set. Category 8 has no dreams and no music, so no player is created
        // and the sound button shows toast_sound_is_empty.
        new PrefsManager(RuntimeEnvironment.getApplication()).setPublicMusic("/music/public.mp3");
        SlideShowActivity category = start("8").get();
        assertEquals(0, ((ViewPager) category.bannerSlider.getChildAt(0)).getAdapter().getCount());
        assertTrue(players.isEmpty());
        click(category.sliderImgSound);
        assertEquals(category.getString(R.string.toast_sound_is_empty), ShadowToast.getTextOfLatestToast());

        // catID 0 means all dreams, and only then does the public music play.
        start("0");
        assertTrue(players.get(0).isPlaying());
    }
}
