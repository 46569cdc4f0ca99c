/*
 * Hosts the dream board as two tabs, a category page and a full list, with a sliding menu of six
 * entries on the right. onCreate binds the views, builds the menu from icon and title resource
 * arrays, may ask for the PIN, and sets up the pager and tabs. It also seeds weekly reminders when
 * none exist, and may show a one-time tutorial and a rating prompt. Menu picks arrive in
 * onItemSelected and toolbar clicks in onViewClicked. Results of started activities return to
 * onActivityResult, which reaches the current page's fragment through getFragment.
 */
package ir.dalviro.successtools.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amirarcane.lockscreen.activity.EnterPinActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.yarolegovich.slidingrootnav.SlideGravity;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.menu.IconMenuItem;
import ir.dalviro.successtools.menu.ItemSelectListener;
import ir.dalviro.successtools.menu.MenuAdapter;
import ir.dalviro.successtools.menu.DrawerItem;
import ir.dalviro.successtools.models.OpenAppModel;
import ir.dalviro.successtools.b.ReminderManager;
import ir.dalviro.successtools.ui.fragments.AllFragment;
import ir.dalviro.successtools.ui.fragments.CatFragment;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.DialogHelper;
import ir.dalviro.successtools.utils.FontUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class DreamBoardCatActivity extends BaseActivity implements ItemSelectListener {

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private TabPagerAdapter  pagerAdapter;
    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    @BindView(R.id.toolbar_txt_title)
    TextView         toolbarTxtTitle;
    @BindView(R.id.toolbar_btn_back)
    ImageButton      toolbarBtnBack;
    @BindView(R.id.toolbar_btn_edite)
    ImageButton      toolbarBtnEdite;
    @BindView(R.id.viewpager)
    ViewPager        viewpager;
    @BindView(R.id.toolbar_btn_menu)
    ImageButton      toolbarBtnMenu;
    @BindView(R.id.tabs)
    TabLayout        tabs;
    /**
     * Parallel arrays read from resources, where index i of each describes menu row i.
     * createMenuItem reads indexes 0 through 5, so each array needs at least six entries.
     */
    private Drawable[]              menuIcons;
    private String[]                menuTitles;
    private MenuAdapter             menuAdapter;
    Context                         context;
    private List<DrawerItem>         menuItems;
    private SlidingRootNav          slidingRootNav;
    /**
     * Set by a first back press and cleared 1500 ms later; a second press while it is set leaves
     * the screen.
     */
    boolean backPressedOnce = false;
    private AppDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_tab_board);
        // Binding must come before any use of the annotated fields below. It also wires
        // onViewClicked to the three toolbar ids listed on that method.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarBtnMenu.setVisibility(View.VISIBLE);
        toolbarBtnEdite.setVisibility(View.VISIBLE);
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(R.string.title_main);

        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());

        context = this;
        database = AppDatabase.getAppDatabase(context);

        ReminderManager.getInstance().getReminders();

        // withSavedState restores the menu's open state after a recreation, and it otherwise
        // starts closed. Content taps are ignored while the menu is open.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(false)
                .withSavedState(savedInstanceState)
                .withGravity(SlideGravity.RIGHT)
                .withMenuLayout(R.layout.activity_dreamboard_menu)
                .inject();

        final TypedArray obtainMenuIcons = getResources().obtainTypedArray(R.array.drawer_icons);
        Drawable[] mdr = new Drawable[obtainMenuIcons.length()];

        // A resource id of 0 means the entry is not a drawable reference, so that slot of mdr
        // stays null instead of failing the lookup.
        for (int i = 0; i < obtainMenuIcons.length(); i++) {
            int resourceId = obtainMenuIcons.getResourceId(i, 0);
            if (resourceId != 0) {
                mdr[i] = ContextCompat.getDrawable(this, resourceId);
            }
        }
        // Recycled only after the loop, because a TypedArray cannot be read once it has been
        // recycled.
        obtainMenuIcons.recycle();

        menuIcons = mdr;

        menuTitles = getResources().getStringArray(R.array.drawer_titles);

        // Rows are built in resource-array order, and row 0 starts selected.
        menuItems = new LinkedList<>(Arrays.asList(
                createMenuItem(0).setSelected(true),
                createMenuItem(1),
                createMenuItem(2),
                createMenuItem(3),
                createMenuItem(4),
                createMenuItem(5)
        ));

        menuAdapter = new MenuAdapter(menuItems);
        menuAdapter.setListener(this);

        RecyclerView list = findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(menuAdapter);

        // If the package lookup fails, version stays empty and the label reads just " v".
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView txt_version = findViewById(R.id.menu_txt_version);
        txt_version.setText(version + " v");

        // The lock screen is launched before the pager is built, so the board is not usable behind
        // it until its result returns with request code 214.
        if (prefs.isPinEnabled()) {
            startActivityForResult(EnterPinActivity.getIntent(this, false, "fonts/IRANSansMobile.ttf","fonts/IRANSans_FaNum_Bold.ttf"), 214);
        }

        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        // Fragments are added in tab order: index 0 is the category page and index 1 is the full
        // list. The custom tab views and the page checks below rely on this.
        pagerAdapter.addFragment(new CatFragment(),  "cat");
        pagerAdapter.addFragment(new AllFragment(),  "all");
        viewpager.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // exist only because two fragments were added above.
        tabs.setupWithViewPager(viewpager);

        TextView categoryTab = (TextView) LayoutInflater.from(this).inflate(R.layout.row_custome_tab, null);
        categoryTab.setText(getText(R.string.strCategory));
        tabs.getTabAt(0).setCustomView(categoryTab);

        TextView wholeListTab = (TextView) LayoutInflater.from(this).inflate(R.layout.row_custome_tab, null);
        wholeListTab.setText(getText(R.string.strWholeList));
        tabs.getTabAt(1).setCustomView(wholeListTab);

        // With exactly two pages, a limit of 2 keeps both fragments alive, so neither is torn down
        // while the other page is shown.
        viewpager.setOffscreenPageLimit(2);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The edit and back buttons belong to the category page, so they are hidden
                // whenever the full list is selected.
                if (i == 0){
                    toolbarBtnEdite.setVisibility(View.VISIBLE);
                    toolbarBtnBack.setVisibility(View.VISIBLE);
                } else {
                    toolbarBtnEdite.setVisibility(View.GONE);
                    toolbarBtnBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        scheduleReminders();

        // The tutorial is posted 200 ms later so the toolbar can lay out before its edit button is
        // highlighted. The flag is cleared only if showFor returns without throwing, so a failure
        // lets the tutorial show again on a later start.
        if (prefs.shouldShowBoardTutorial()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        TapTargetView.showFor(DreamBoardCatActivity.this, TapTarget.forView(toolbarBtnEdite
                                , getText(R.string.strTutorialDreamboardTitle)
                                , getText(R.string.strTutorialDreamboardText))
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
                                new TapTargetView.Listener() {
                                    @Override
                                    public void onTargetClick(TapTargetView view) {
                                        super.onTargetClick(view);
                                    }
                                });
                        prefs.setShowBoardTutorial(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }

        // The rating prompt is considered only while rating is neither done nor disabled. Under
        // the same condition each start records its own open time, so the stored history grows
        // with app starts.
        try
        {
            if (!prefs.isRatingDone() && !prefs.isRatingDisabled()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                long yesterdayTime = calendar.getTimeInMillis();

                Calendar fourDaysBack = Calendar.getInstance();
                fourDaysBack.add(Calendar.DAY_OF_MONTH, -4);
                long fourDaysAgoTime = fourDaysBack.getTimeInMillis();

                // Queries recorded opens with the timestamps of yesterday and of four days ago,
                // both passed as decimal strings. If three or more records come back, the initial
                // rating dialog is shown.
                if (database.openAppDao().getAll(String.valueOf(yesterdayTime), String.valueOf(fourDaysAgoTime)).size() >= 3) {
                    DialogHelper.showInitialRatingDialog(this, prefs, database);
                }

                // Today's open is stored after the check, so the current start never counts toward
                // its own prompt.
                long todayTime = Calendar.getInstance().getTimeInMillis();
                OpenAppModel openAppModel = new OpenAppModel(); //save today date
                openAppModel.setTime(String.valueOf(todayTime));
                database.openAppDao().addOpenApp(openAppModel);

                prefs.setOpenRecorded(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Seeds one reminder per weekday at 10:00, but only when the reminder table is empty, so later
     * starts add nothing.
     */
    private void scheduleReminders() {
        try {
            int reminderCount = database.reminderDao().getAll().size();
            if (reminderCount <= 0) {
                int i = AnalyticsHelper.currentTimestamp();
                // j runs 1 to 7 because it is incremented before use. This matches Calendar's
                // DAY_OF_WEEK values, SUNDAY = 1 through SATURDAY = 7, and the same j becomes the
                // day index and the day name.
                for (int j = 0; j < 7; ) {
                    j++;
                    // Each time is set to 10:00:00.000 on day j of the current week. Because
                    // DAY_OF_WEEK moves within that week, the result can lie before now.
                    Calendar cal = (Calendar) Calendar.getInstance().clone();
                    cal.set(Calendar.HOUR_OF_DAY, 10);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    cal.set(Calendar.DAY_OF_WEEK, j);
                    long firstTime = cal.getTimeInMillis();
                    if (cal.before(Calendar.getInstance())) // if its in the past, increment
                    {
                        // A past time is moved one week ahead: 7*24*60*60*1000 = 604,800,000 ms,
                        // which still fits in an int. Example: on Wednesday, this week's Monday
                        // 10:00 has passed and becomes next Monday's.
                        firstTime += 7 * 24 * 60 * 60 * 1000;
                    }
                    ReminderManager.getInstance()
                            .addReminder(i, firstTime, "1",
                                    ReminderActivity.getDayName(j, context), j);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Positions map to actions: 0 security settings, 1 reminder list, 2 other apps, 3 help, 4
        // share, 5 contact.
        if (position == 0) {
            AnalyticsHelper.logMenuView("Menu_Setting");

            new MaterialDialog.Builder(DreamBoardCatActivity.this)
                    .title(R.string.dialog_action_title)
                    .items(prefs.isPinEnabled() ? R.array.security_settings_enabled : R.array.security_settings)
                    .titleGravity(GravityEnum.CENTER)
                    .contentGravity(GravityEnum.END)
                    .itemsGravity(GravityEnum.END)
                    .typeface("IRANSansMobile.ttf", "IRANSansMobile_Light.ttf")
                    .autoDismiss(false)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            if (which == 0) {
                                Intent i = EnterPinActivity.getIntent(DreamBoardCatActivity.this, true, "fonts/IRANSansMobile.ttf", "fonts/IRANSans_FaNum_Bold.ttf");
                                // Request code 215: a PIN set there turns the lock on.
                                startActivityForResult(i, 215);
                            } else if (which == 1) {
                                prefs.setPinEnabled(false);
                            }
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (position == 5) {
            AnalyticsHelper.logMenuView("Menu_Contact");

            startActivity(new Intent(DreamBoardCatActivity.this, ContactUsActivity.class));
        } else if (position == 3) {
            AnalyticsHelper.logMenuView("Menu_About");

            startActivity(new Intent(DreamBoardCatActivity.this, HelpActivity.class));
        } else if (position == 2) {
            AnalyticsHelper.logMenuView("Menu_OtherApps");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // If no installed app handles the store URI, startActivity throws. The catch then
            // retries the same intent as a web link with no package, so any app that opens links
            // can take it.
            try {
                intent.setData(Uri.parse("bazaar://collection?slug=by_author&aid=sampledev"));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            } catch (Exception e) {
                //Open url in browser
                intent.setPackage(null);
                intent.setData(Uri.parse("http://cafebazaar.ir/developer/sampledev"));
                startActivity(intent);
            }
        } else if (position == 4) {
            // A chooser lets the user pick the receiving app. If it cannot be started, the
            // exception is swallowed and nothing happens.
            try {
                AnalyticsHelper.logMenuView("Menu_Share");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_intro_text));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.send_to)));
            } catch (Exception ignored) {
            }
        } else if (position == 1) {
            try {
                startActivity(new Intent(context, ReminderListActivity.class));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 214 is the lock at start: leaving it without the right PIN closes the app. 215 is a PIN
        // just set, the activity's own. Other results go on to the fragment on the current page,
        // so 201 reaches it. The activity's own handling runs only when no fragment is found.
        if (requestCode == 214 && resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == 215) {
            if (resultCode == RESULT_OK) {
                prefs.setPinEnabled(true);
            }
            return;
        }
        Fragment fragment = getFragment(viewpager.getCurrentItem());
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    private Fragment getFragment(int pos) {
        // Builds the tag that FragmentPagerAdapter gives its pages from the pager's view id and
        // the page index. If the adapter tags pages differently, or the page has not been added
        // yet, the lookup returns null.
        String tag = "android:switcher:" + viewpager.getId() + ":" + pos;
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    private DrawerItem createMenuItem(int position) {
        // Normal and selected colors are set separately, but the selected tint and text both reuse
        // the unselected text color.
        return new IconMenuItem(menuIcons[position], menuTitles[position])
                .setNormalTint(ContextCompat.getColor(this, R.color.colorMenuLineUnselected))
                .setNormalTextColor(ContextCompat.getColor(this, R.color.colorMenuTextUnselected))
                .setSelectedTint(ContextCompat.getColor(this, R.color.colorMenuTextUnselected))
                .setSelectedTextColor(ContextCompat.getColor(this, R.color.colorMenuTextUnselected));
    }

    @Override
    public void onBackPressed() {
        // An open menu is simply closed by back. Otherwise a first press shows a hint and sets
        // backPressedOnce, and a second press within 1500 ms falls through to the default back
        // handling.
        if (slidingRootNav.isMenuClosed()) {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            backPressedOnce = true;
            Toast toast = Toasty.info(context, getString(R.string.msg_back_press), Toast.LENGTH_SHORT, true);
            toast.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 1500);
        } else {
            slidingRootNav.closeMenu(true);
        }
    }

    /**
     * The menu, edit and refresh ids are bound here. The switch picks the action by view id.
     */
    @OnClick({R.id.toolbar_btn_menu, R.id.toolbar_btn_edite, R.id.toolbar_btn_refresh0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_menu:
                if (slidingRootNav.isMenuClosed()) {
                    slidingRootNav.openMenu(true);
                } else {
                    slidingRootNav.closeMenu(true);
                }
                break;
            case R.id.toolbar_btn_edite:
                // The edit button is visible only on page 0, so this result normally returns while
                // the category page is current.
                startActivityForResult(new Intent(DreamBoardCatActivity.this, CatEditeActivity.class), 201);

                AnalyticsHelper.logButtonClick("MainPage - Edite Tile");

                break;
            // Refresh acts only when the current page's fragment is found and is a CatFragment, so
            // it does nothing on the full list page.
            case R.id.toolbar_btn_refresh0:
                Fragment fragment = getFragment(viewpager.getCurrentItem());
                if (fragment != null && fragment instanceof CatFragment) {
                    ((CatFragment) fragment).fetchDreamCats();
                }
                break;
        }
    }
}
