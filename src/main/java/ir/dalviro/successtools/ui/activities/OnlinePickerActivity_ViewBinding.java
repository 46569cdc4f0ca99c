/*
 * Binds the views of OnlinePickerActivity onto its fields and routes clicks on the back button and
 * the history view to onViewClicked. The constructor looks up each view in the source view and
 * throws if one is missing or of the wrong type. unbind then nulls those fields and detaches the
 * listeners the constructor set.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class OnlinePickerActivity_ViewBinding implements Unbinder {
  private OnlinePickerActivity target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View viewToolbarBtnBack;

  private View viewPickerHistory;

  @UiThread
  public OnlinePickerActivity_ViewBinding(final OnlinePickerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description strings name the field or method in the exception thrown when a view is
    // absent.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
    target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
    viewToolbarBtnBack = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it after the
    // first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
    target.actOnlinepickerWebview = Utils.findRequiredViewAsType(source, R.id.act_onlinepicker_webview, "field 'actOnlinepickerWebview'", WebView.class);
    target.actOnlinepickerProgress = Utils.findRequiredViewAsType(source, R.id.act_onlinepicker_progress, "field 'actOnlinepickerProgress'", MaterialProgressBar.class);
    // The history view has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_gallery_picker_history, "method 'onViewClicked'");
    viewPickerHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    OnlinePickerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarBtnBack = null;
    target.toolbarTxtTitle = null;
    target.actOnlinepickerWebview = null;
    target.actOnlinepickerProgress = null;

    viewToolbarBtnBack.setOnClickListener(null);
    viewToolbarBtnBack = null;
    viewPickerHistory.setOnClickListener(null);
    viewPickerHistory = null;
  }
}
