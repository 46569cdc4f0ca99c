/*
 * Connects an IntroActivity to its inflated layout. The constructor looks up the pager, the page
 * indicator and three buttons by id and stores them in the activity's fields. Taps on all three
 * buttons are routed to onViewClicked. unbind clears those fields and removes the three listeners,
 * and a second call throws.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.CircularProgressButton;
import com.rd.PageIndicatorView;

import ir.dalviro.successtools.R;

public class IntroActivity_ViewBinding implements Unbinder {

    private IntroActivity target;

    /**
     * The three saved button views let unbind remove each listener from the view it was set on.
     */
    private View acIntroBtnLoginView;

    private View acIntroBtnSingupView;

    private View frmLoginBtnEnterGuastView;

    public IntroActivity_ViewBinding(final IntroActivity target, View source) {

        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view found there is of another type.
        target.acIntroViewPager = Utils.findRequiredViewAsType(source, R.id.ac_intro_view_pager, "field 'acIntroViewPager'", ViewPager.class);
        target.acIntroIndicator = Utils.findRequiredViewAsType(source, R.id.ac_intro_indicator, "field 'acIntroIndicator'", PageIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.ac_intro_btn_login, "field 'acIntroBtnLogin' and method 'onViewClicked'");
        target.acIntroBtnLogin = Utils.castView(view, R.id.ac_intro_btn_login, "field 'acIntroBtnLogin'", Button.class);
        acIntroBtnLoginView = view;
        // Each button gets its own debouncing listener, which collapses quick repeated taps. Every
        // listener passes the tapped view to onViewClicked, which picks the action from the view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_intro_btn_singup, "field 'acIntroBtnSingup' and method 'onViewClicked'");
        target.acIntroBtnSingup = Utils.castView(view, R.id.ac_intro_btn_singup, "field 'acIntroBtnSingup'", Button.class);
        acIntroBtnSingupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frm_login_btn_enter_guast, "field 'frmLoginBtnEnterGuast' and method 'onViewClicked'");
        // Bound as a CircularProgressButton, so the layout must use that class for this id or the
        // cast throws.
        target.frmLoginBtnEnterGuast = Utils.castView(view, R.id.frm_login_btn_enter_guast, "field 'frmLoginBtnEnterGuast'", CircularProgressButton.class);
        frmLoginBtnEnterGuastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {

        IntroActivity target = this.target;
        // target is cleared before the fields are, so a repeated call throws rather than touching
        // an activity that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.acIntroViewPager = null;
        target.acIntroIndicator = null;
        target.acIntroBtnLogin = null;
        target.acIntroBtnSingup = null;
        target.frmLoginBtnEnterGuast = null;

        acIntroBtnLoginView.setOnClickListener(null);
        acIntroBtnLoginView = null;
        acIntroBtnSingupView.setOnClickListener(null);
        acIntroBtnSingupView = null;
        frmLoginBtnEnterGuastView.setOnClickListener(null);
        frmLoginBtnEnterGuastView = null;
    }
}
