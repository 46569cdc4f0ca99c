/*
 * Connects ViewBoardActivity's toolbar, back button, title, menu button and view pager fields to
 * views found by id in the given root, and routes back-button clicks to the activity's
 * onViewClicked. unbind undoes all of this and may be called only once.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.dalviro.successtools.R;

public class ViewBoardActivity_ViewBinding implements Unbinder {
    private ViewBoardActivity target;
    private View toolbarBtnBackView;

    public ViewBoardActivity_ViewBinding(final ViewBoardActivity viewBoardActivity, View view) {
        this.target = viewBoardActivity;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has another type, so the layout must contain every bound id.
        viewBoardActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View backView = Utils.findRequiredView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
        viewBoardActivity.toolbarBtnBack = (ImageButton) Utils.castView(backView, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
        // The back view is kept so unbind can detach its click listener.
        this.toolbarBtnBackView = backView;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so rapid repeated taps call onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                viewBoardActivity.onViewClicked(clickedView);
            }
        });
        viewBoardActivity.toolbarTxtTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
        viewBoardActivity.toolbarBtnMenu = (ImageButton) Utils.findRequiredViewAsType(view, R.id.toolbar_btn_menu, "field 'toolbarBtnMenu'", ImageButton.class);
        viewBoardActivity.activityViewBoardViewPager = (ViewPager) Utils.findRequiredViewAsType(view, R.id.activity_view_board_viewPager, "field 'activityViewBoardViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ViewBoardActivity viewBoardActivity = this.target;
        if (viewBoardActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind call hits the check above and throws.
        this.target = null;
        viewBoardActivity.toolbar = null;
        viewBoardActivity.toolbarBtnBack = null;
        viewBoardActivity.toolbarTxtTitle = null;
        viewBoardActivity.toolbarBtnMenu = null;
        viewBoardActivity.activityViewBoardViewPager = null;
        this.toolbarBtnBackView.setOnClickListener(null);
        this.toolbarBtnBackView = null;
    }
}
