/*
 * Connects a GalleryActivity to its layout. The constructor finds each required view under the
 * source view, assigns it to the activity's fields, and sends taps on the back button to
 * onViewClicked. unbind may be called only once; it clears those fields and removes the back
 * button's listener, which is why that view is kept here.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  /**
   * Kept so unbind can detach the listener set in the constructor.
   */
  private View backButtonView;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // A missing id throws here; the description string names the field and the method in that
    // message.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
    target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables clicks, so a
    // quick double tap calls finish through onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
    target.actDreamRecy = Utils.findRequiredViewAsType(source, R.id.act_dream_recy, "field 'actDreamRecy'", RecyclerView.class);
    target.netErrorRl = Utils.findRequiredViewAsType(source, R.id.net_error_rl, "field 'netErrorRl'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    target.layoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'layoutNull'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    GalleryActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarBtnBack = null;
    target.toolbarTxtTitle = null;
    target.actDreamRecy = null;
    target.netErrorRl = null;
    target.progress = null;
    target.layoutNull = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
