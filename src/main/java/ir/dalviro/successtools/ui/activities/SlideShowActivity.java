/*
 * Shows a full-screen, looping slideshow of the stored dream pictures and messages, with optional
 * looping background sound and a slide-out panel for the slide delay and a mute toggle. onCreate
 * reads the category from the intent and loads dreams from the database: all dreams for category
 * "0", otherwise only that category's. It then turns them into remote banners and picks a sound
 * file from preferences. The wake lock, media player and soundMuted flag are shared across the
 * lifecycle methods: onPause and onResume pause and resume both, and onDestroy frees them. While
 * the help preference is set, a two-step tap-target guide points out the sound button and the
 * delay picker.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shawnlin.numberpicker.NumberPicker;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.FontUtils;
import ir.dalviro.successtools.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.views.BannerSlider;

public class SlideShowActivity extends BaseActivity {
    PrefsManager preferences;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner_slider)
    BannerSlider bannerSlider;
    @BindView(R.id.number_picker)
    NumberPicker numberPicker;
    @BindView(R.id.slider_img_sound)
    ImageView sliderImgSound;
    @BindView(R.id.slider_ll_setting)
    LinearLayout sliderLlSetting;
    @BindView(R.id.slider_rl_setting)
    RelativeLayout sliderRlSetting;
    @BindView(R.id.slider_ll_arrow)
    FrameLayout sliderLlArrow;
    @BindView(R.id.slider_img_arrow)
    ImageView sliderImgArrow;
    protected PowerManager.WakeLock wakeLock;
    /**
     * Category id from the intent extra catID. "0" means all categories, both for the dream query
     * and for choosing the public music as a fallback sound.
     */
    private String categoryId = "0";
    private Context context;
    private AppDatabase database;
    private Uri soundUri = null;
    private com.getkeepsafe.taptargetview.TapTargetSequence tapTargetView;
    /**
     * Null when no sound is configured or when preparing it failed, so every use checks for null
     * first.
     */
    private MediaPlayer mediaPlayer;
    private List<DreamModel> dreams = new ArrayList<>();
    /**
     * Delay choices in seconds, shown as the number picker's labels. Picker value n, from 1 to 12,
     * maps to delayOptions[n - 1].
     */
    String[] delayOptions = {"5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60"};
    /**
     * True while the settings panel is in its raised position. It is flipped after each arrow tap
     * starts its animation.
     */
    private boolean settingsVisible = true;
    /**
     * Set only by the sound button, so that onResume does not restart sound the user paused.
     */
    private boolean soundMuted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show);
        // Make the activity fullscreen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The screen-dim wake lock keeps the display on while the activity is in front. It is
        // taken here and in onResume, and released in onPause and onDestroy; it is not counted,
        // so one release frees it.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        this.wakeLock.setReferenceCounted(false);
        this.wakeLock.acquire();
        // Binding must happen before any use of the annotated view fields below, starting with
        // hiding the toolbar.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("catID");
        toolbar.setVisibility(View.GONE);
        AnalyticsHelper.logScreenView(getText(R.string.analytics_screen_slide_show).toString());
        context = this;
        preferences = new PrefsManager(context);
        database = AppDatabase.getAppDatabase(context);
        // Category "0" loads every dream; any other id loads only that category's dreams.
        if (categoryId.equals("0")) {
            dreams = database.dreamDao().getAll();
        } else {
            dreams = database.dreamDao().getAll(categoryId);
        }
        bannerSlider.setLoopSlides(true);
        bannerSlider.setBanners(getImages(dreams));
        // A per-category sound is stored under the key "cat" plus the id, e.g. "cat4" for category
        // 4. A value of one character or less counts as unset.
        String catSound = preferences.getString("cat" + String.valueOf(categoryId));
        if (catSound != null && catSound.length() > 1) {
            playSound(catSound);
        } else if (categoryId.equals("0")) {
            if (preferences.getPublicMusic().length() > 2) {
                playSound(preferences.getPublicMusic());
            }
        }
        // setup number picker
        numberPicker.setMinValue(1);
        // Picker values run from 1 to 12, one per delay option, and the displayed labels replace
        // the plain numbers.
        numberPicker.setMaxValue(delayOptions.length);
        numberPicker.setDisplayedValues(delayOptions);
        numberPicker.setValue(1);

        // apply font family to number picker
        numberPicker.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans_FaNum_Bold.ttf"));
        // add listener to number picker
        numberPicker.setOnValueChangedListener(new com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(com.shawnlin.numberpicker.NumberPicker picker, int oldVal, int newVal) {
                // Converts the chosen option to milliseconds. For example, value 3 selects "15"
                // and sets a 15000 ms interval.
                bannerSlider.setInterval((Integer.parseInt(delayOptions[newVal - 1])) * 1000);
            }
        });

        // bring relative layout as a setting panel to top of all views
        sliderRlSetting.bringToFront();
        // The guide runs only while the help flag is set. Any failure while building or starting
        // it is printed, and the slideshow carries on without the guide.
        if (preferences.isHelpSlider()) {
            try {
                tapTargetView = new com.getkeepsafe.taptargetview.TapTargetSequence(this)
                        .targets(
                                com.getkeepsafe.taptargetview.TapTarget.forView(sliderImgSound, getText(R.string.tap_slider_sound_title), getText(R.string.tap_slider_sound_description))
                                        .outerCircleColor(R.color.featureTarget)
                                        .outerCircleAlpha(0.96f)
                                        .targetCircleColor(R.color.target_seven)
                                        .titleTextSize(20)
                                        .titleTextColor(R.color.target_seven)
                                        .descriptionTextSize(18)
                                        .descriptionTextColor(R.color.target_seven)
                                        .textColor(R.color.target_seven)
                                        .textTypeface(FontUtils.getAppTypeface(context))
                                        .dimColor(R.color.colorPrimaryNew)
                                        .drawShadow(false)
                                        .cancelable(false)
                                        .tintTarget(true)
                                        .transparentTarget(true)
                                        .targetRadius(60),
                                com.getkeepsafe.taptargetview.TapTarget.forView(numberPicker, getText(R.string.tap_slider_number_picker_title), getText(R.string.tap_slider_number_picker_description))
                                        .outerCircleColor(R.color.featureTarget)
                                        .outerCircleAlpha(0.96f)
                                        .targetCircleColor(R.color.target_seven)
                                        .titleTextSize(20)
                                        .titleTextColor(R.color.target_seven)
                                        .descriptionTextSize(18)
                                        .descriptionTextColor(R.color.target_seven)
                                        .textColor(R.color.target_seven)
                                        .textTypeface(FontUtils.getAppTypeface(context))
                                        .dimColor(R.color.colorPrimaryNew)
                                        .drawShadow(false)
                                        .cancelable(false)
                                        .tintTarget(true)
                                        .transparentTarget(true)
                                        .targetRadius(60)
                        )
                        .listener(
                                new com.getkeepsafe.taptargetview.TapTargetSequence.Listener() {
                                    @Override
                                    public void onSequenceFinish() {
                                        preferences.setHelpSlider(false);
                                    }

                                    @Override
                                    public void onSequenceStep(com.getkeepsafe.taptargetview.TapTarget lastTarget, boolean targetClicked) {
                                    }

                                    @Override
                                    public void onSequenceCanceled(com.getkeepsafe.taptargetview.TapTarget lastTarget) {
                                    }
                                }
                        );
                tapTargetView.start();
                // The flag is cleared right after the guide starts, so it will not show again even
                // if the activity closes before the sequence ends; onSequenceFinish clears it a
                // second time.
                preferences.setHelpSlider(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Creates a looping player for the given file path and prepares it synchronously before
     * starting. On any failure the partly built player is released and the field is set back to
     * null, so the rest of the activity treats the slideshow as silent.
     */
    private void playSound(String filePath) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Builds one remote banner per dream, in list order, from its picture and message; an empty
     * list gives no banners. FIT_CENTER scales each picture to fit inside the slide without
     * cropping.
     */
    private List<Banner> getImages(List<DreamModel> dreams) {
        List<Banner> remoteBanners = new ArrayList<>();
        for (int i = 0; i < dreams.size(); i++) {
            Banner customerRemoteBanner = new RemoteBanner(dreams.get(i).getPic());
            customerRemoteBanner.setScaleType(ImageView.ScaleType.FIT_CENTER);
            customerRemoteBanner.setMessage(dreams.get(i).getMessage());
            remoteBanners.add(customerRemoteBanner);
        }
        return remoteBanners;
    }

    /**
     * Pauses the sound only while it is playing. onResume starts it again unless the user muted it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Lets the screen dim and turn off while the activity is in the background; onResume takes
        // the lock again.
        wakeLock.release();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        if (mediaPlayer != null) {
            // Restarts sound that onPause paused, but leaves it paused if the user muted it with
            // the sound button.
            if (!mediaPlayer.isPlaying() && !soundMuted) {
                mediaPlayer.start();
            }
        }
    }

    @Override
    public final void onPermissionGranted() {
    }

    /**
     * Releases the wake lock if it is still held, then stops and frees the player if there is one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeLock.release();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Handles the sound button and the arrow that lowers or raises the settings panel.
     */
    @OnClick({R.id.slider_img_sound, R.id.slider_ll_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.slider_img_sound:
                // With no player there is nothing to toggle, so the user only gets a notice that
                // no sound is set.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        // soundMuted records the user's choice so that resuming the activity
                        // respects it. The icon is switched to show the new state.
                        soundMuted = true;
                        sliderImgSound.setImageResource(R.drawable.ic_volume_off_white_48px);
                    } else if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        soundMuted = false;
                        sliderImgSound.setImageResource(R.drawable.ic_volume_up_white_48px);
                    }
                } else {
                    es.dmoral.toasty.Toasty.info(context, getString(R.string.toast_sound_is_empty), Toast.LENGTH_SHORT, true).show();
                }
                break;
            case R.id.slider_ll_arrow:
                Animation upRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_180_clock_wise);
                // Fill-after keeps the arrow at its final rotation, so it stays flipped between
                // taps.
                upRotate.setFillEnabled(true);
                upRotate.setFillAfter(true);
                Animation downRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_180_colock_wise_reverse);
                downRotate.setFillEnabled(true);
                downRotate.setFillAfter(true);
                // slide the settings panel out / back in
                if (settingsVisible) {
                    final View rl = sliderRlSetting;
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
                    // Moves the panel down by half its height over 500 ms, e.g. 200 px for a 400
                    // px tall panel.
                    final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, rl.getHeight() / 2);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rl.clearAnimation();
                            // A translate animation moves only the drawing. So at its end the
                            // animation is cleared and a bottom margin of minus half the height is
                            // applied, which makes the panel's laid-out position, and where it
                            // takes touches, match where it was drawn.
                            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, -(rl.getHeight() / 2));
                            rl.setLayoutParams(layoutParams);
                        }

                    });
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    animation.setFillEnabled(true);
                    rl.startAnimation(animation);
                    sliderImgArrow.startAnimation(upRotate);
                } else {
                    final View rl = sliderRlSetting;
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
                    // The reverse move goes up by half the current height, and its end handler
                    // restores a bottom margin of zero.
                    final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -(rl.getHeight() / 2));
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rl.clearAnimation();
                            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
                            rl.setLayoutParams(layoutParams);
                        }
                    });
                    animation.setDuration(500);
                    animation.setFillAfter(true);
                    animation.setFillEnabled(true);
                    rl.startAnimation(animation);
                    sliderImgArrow.startAnimation(downRotate);
                }
                // The flag is flipped after the animation starts, so the next tap runs the
                // opposite direction.
                settingsVisible = !(settingsVisible);
            default:
                break;
        }
    }
}
