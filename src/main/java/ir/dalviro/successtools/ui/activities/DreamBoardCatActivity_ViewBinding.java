/*
 * Connects a DreamBoardCatActivity to its layout. The constructor looks up each required view
 * under the source view and stores it in the activity's fields. Taps on the menu, edit and back
 * toolbar buttons and on the network-error layout all go to the activity's single onViewClicked
 * handler. The four clickable views are also kept here so unbind can later detach their listeners
 * and clear every field it set. unbind may run only once per binding.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;

public class DreamBoardCatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DreamBoardCatActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor; the three view
   * fields below serve the same purpose for their buttons.
   */
  private View menuButtonView;

  private View editButtonView;

  private View backButtonView;

  private View netErrorView;

  public DreamBoardCatActivity_ViewBinding(DreamBoardCatActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_menu, "field 'toolbarBtnMenu' and method 'onViewClicked'");
    target.toolbarBtnMenu = Utils.castView(view, R.id.toolbar_btn_menu, "field 'toolbarBtnMenu'", ImageButton.class);
    menuButtonView = view;
    // The debouncing listener ignores further taps until it re-enables clicks, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_btn_edite, "field 'toolbarBtnEdite' and method 'onViewClicked'");
    target.toolbarBtnEdite = Utils.castView(view, R.id.toolbar_btn_edite, "field 'toolbarBtnEdite'", ImageButton.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field named toolbarBtnBack is looked up by the toolbar_btn_refresh0 id, so onViewClicked
    // receives a view with that id when it is tapped.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_refresh0, "field 'toolbarBtnBack' and method 'onViewClicked'");
    target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_refresh0, "field 'toolbarBtnBack'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The network-error layout gets only a click listener; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.net_error_rl, "method 'onViewClicked'");
    netErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public final void unbind() {
    DreamBoardCatActivity target = this.target;
    // Clearing target before resetting the fields makes any later call fail here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarBtnMenu = null;
    target.toolbarBtnEdite = null;
    target.toolbarBtnBack = null;
    target.toolbarTxtTitle = null;
    target.tabs = null;
    target.viewpager = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
