/*
 * Offers login, signup or guest entry beneath a three-page ViewPager that a page indicator
 * follows. When the stored first-run flag reports that this is not the first run, onCreate starts
 * DreamBoardCatActivity and finishes. The login and signup buttons open LoginActivity and pass a
 * type extra that chooses its starting tab. Only the guest path and the not-first-run path write
 * the first-run flag.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.CircularProgressButton;
import com.rd.PageIndicatorView;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.utils.PrefsManager;

public class IntroActivity extends BaseActivity  {



    @BindView(R.id.ac_intro_view_pager)
    ViewPager acIntroViewPager;
    @BindView(R.id.ac_intro_indicator)
    PageIndicatorView acIntroIndicator;
    @BindView(R.id.ac_intro_btn_login)
    Button acIntroBtnLogin;
    @BindView(R.id.ac_intro_btn_singup)
    Button acIntroBtnSingup;
    @BindView(R.id.frm_login_btn_enter_guast)
    CircularProgressButton frmLoginBtnEnterGuast;

    private Context context;
    int[] pageLayouts;

    private IntroPagerAdapter pagerAdapter;
    private PrefsManager firstRunPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstRunPrefs = new PrefsManager(this);
        // finish() does not end onCreate, so the layout, pager and indicator below are still set
        // up while the activity is finishing.
        if (!firstRunPrefs.isFirstRun()) {
            firstRunPrefs.setFirstRun(false);
            startActivity(new Intent(this, DreamBoardCatActivity.class));
            finish();
        }
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this); //butterKnife
        context = IntroActivity.this;
        pageLayouts = new int[]{R.layout.intro_1, R.layout.intro_2, R.layout.intro_3};
        pagerAdapter = new IntroPagerAdapter(this);
        acIntroViewPager.setAdapter(pagerAdapter);
        // Posted to the main thread's queue, so the pager moves to page 0 only after onCreate has
        // returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                acIntroViewPager.setCurrentItem(0);
            }
        });
        acIntroIndicator.setViewPager(acIntroViewPager);
    }

    @Override
    public void onPermissionGranted() {

    }



    /**
     * The guest button records that the first run is done and goes on to the home screen.
     */
    @OnClick({R.id.ac_intro_btn_login, R.id.ac_intro_btn_singup, R.id.frm_login_btn_enter_guast})
    public void onViewClicked(View view) {
        // Login passes type 1 and signup passes type 0, which LoginActivity uses as its starting
        // tab. Neither path changes the first-run flag, and each one finishes this screen.
        switch (view.getId()) {
            case R.id.ac_intro_btn_login:
                Intent login = new Intent(IntroActivity.this, LoginActivity.class);
                login.putExtra("type", 1);
                startActivity(login);
                finish();
                break;
            case R.id.ac_intro_btn_singup:
                Intent singup = new Intent(IntroActivity.this, LoginActivity.class);
                singup.putExtra("type", 0);
                startActivity(singup);
                finish();
                break;
            case R.id.frm_login_btn_enter_guast:
                firstRunPrefs.setFirstRun(false);
                startActivity(new Intent(IntroActivity.this, DreamBoardCatActivity.class));
                finish();
                break;
        }
    }
}
