/*
 * Connects AddBoardActivity to its inflated layout. The constructor finds each required view under
 * the source root, stores the typed view in the activity's field, and makes eight of them send
 * clicks to the single handler target.onViewClicked, which must tell them apart by view id. Each
 * clickable view is also kept in a private field so that unbind can later detach its listener.
 * unbind clears the activity's fields and these references in one pass, and it may run only once
 * per binding.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;

public class AddBoardActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private AddBoardActivity target;

  /**
   * Each of these eight View fields holds a clickable view only so that unbind can remove its
   * listener. None of them is read anywhere else.
   */
  private View viewToolbarBtnBack;

  private View viewImgPic;

  private View viewBtnSave;

  private View viewBtnCancel;

  private View viewToolbarBtnRefresh;

  private View viewPickDefault;

  private View viewPickOnline;

  private View viewPickCamera;

  /**
   * Lookups run against source in the order written. ButterKnife's Utils throws an
   * IllegalStateException naming the field in the quoted description when an id is absent or the
   * view is not of the requested class, so a layout missing any of these ids fails here rather
   * than at first use.
   */
  public AddBoardActivity_ViewBinding(final AddBoardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click source is found once as a plain View and then cast
    // for the field. The uncast reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
    target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
    viewToolbarBtnBack = view;
    // The debouncing listener drops a click that arrives while an earlier click on any debounced
    // view is still pending, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
    target.toolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_menu, "field 'toolbarBtnMenu'", ImageButton.class);
    target.netErrorRl = Utils.findRequiredViewAsType(source, R.id.net_error_rl, "field 'netErrorRl'", RelativeLayout.class);
    // The picture view is both a field and a click source, so it routes to the same onViewClicked
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.activity_add_board_img_pic, "field 'activityAddBoardImgPic' and method 'onViewClicked'");
    target.activityAddBoardImgPic = Utils.castView(view, R.id.activity_add_board_img_pic, "field 'activityAddBoardImgPic'", ImageView.class);
    viewImgPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityAddBoardLlPicker = Utils.findRequiredViewAsType(source, R.id.activity_add_board_ll_picker, "field 'activityAddBoardLlPicker'", LinearLayout.class);
    target.activityAddBoardEtxtMsg = Utils.findRequiredViewAsType(source, R.id.activity_add_board_etxt_msg, "field 'activityAddBoardEtxtMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_add_board_btn_save, "field 'activityAddBoardBtnSave' and method 'onViewClicked'");
    target.activityAddBoardBtnSave = Utils.castView(view, R.id.activity_add_board_btn_save, "field 'activityAddBoardBtnSave'", AppCompatButton.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_board_btn_cancel, "field 'activityAddBoardBtnCancel' and method 'onViewClicked'");
    target.activityAddBoardBtnCancel = Utils.castView(view, R.id.activity_add_board_btn_cancel, "field 'activityAddBoardBtnCancel'", AppCompatButton.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_btn_refresh, "field 'toolbarBtnRefresh' and method 'onViewClicked'");
    target.toolbarBtnRefresh = Utils.castView(view, R.id.toolbar_btn_refresh, "field 'toolbarBtnRefresh'", ImageButton.class);
    viewToolbarBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityAddBoardTxtAdTitle = Utils.findRequiredViewAsType(source, R.id.activity_add_board_txt_ad_title, "field 'activityAddBoardTxtAdTitle'", TextView.class);
    target.activityAddBoardAdRecy = Utils.findRequiredViewAsType(source, R.id.activity_add_board_ad_recy, "field 'activityAddBoardAdRecy'", RecyclerView.class);
    target.activityAddBoardLlAds = Utils.findRequiredViewAsType(source, R.id.activity_add_board_ll_ads, "field 'activityAddBoardLlAds'", LinearLayout.class);
    // The three picture sources get no field on the activity. They are bound only as click sources.
    view = Utils.findRequiredView(source, R.id.activity_add_board_ll_add_default, "method 'onViewClicked'");
    viewPickDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_board_ll_add_google, "method 'onViewClicked'");
    viewPickOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_board_ll_add, "method 'onViewClicked'");
    viewPickCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so the
    // binding counts as cleared even if a later step throws.
    AddBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarBtnBack = null;
    target.toolbarTxtTitle = null;
    target.toolbarBtnMenu = null;
    target.netErrorRl = null;
    target.activityAddBoardImgPic = null;
    target.activityAddBoardLlPicker = null;
    target.activityAddBoardEtxtMsg = null;
    target.activityAddBoardBtnSave = null;
    target.activityAddBoardBtnCancel = null;
    target.toolbarBtnRefresh = null;
    target.activityAddBoardTxtAdTitle = null;
    target.activityAddBoardAdRecy = null;
    target.activityAddBoardLlAds = null;

    // Each listener is removed before its reference is dropped, so the views stop calling
    // onViewClicked on an activity whose fields are now null.
    viewToolbarBtnBack.setOnClickListener(null);
    viewToolbarBtnBack = null;
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewToolbarBtnRefresh.setOnClickListener(null);
    viewToolbarBtnRefresh = null;
    viewPickDefault.setOnClickListener(null);
    viewPickDefault = null;
    viewPickOnline.setOnClickListener(null);
    viewPickOnline = null;
    viewPickCamera.setOnClickListener(null);
    viewPickCamera = null;
  }
}
