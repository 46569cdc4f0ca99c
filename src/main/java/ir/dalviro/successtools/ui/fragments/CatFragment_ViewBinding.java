/*
 * Connects CatFragment's annotated fields to the views of its inflated layout, and routes clicks
 * on the network-error view and the update-notice view to onViewClicked. The constructor does
 * every lookup once, when ButterKnife.bind runs; unbind reverses it and may run only once, because
 * a second call throws IllegalStateException.
 */
package ir.dalviro.successtools.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;

public class CatFragment_ViewBinding implements Unbinder {
  private CatFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View viewNetErrorRl;

  private View viewUpdateNotifi;

  public CatFragment_ViewBinding(final CatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // binding fails as a whole and no field is left null.
    target.actDreamcatRecy = Utils.findRequiredViewAsType(source, R.id.act_dreamcat_recy, "field 'actDreamcatRecy'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    target.layoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'layoutNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.net_error_rl, "field 'netErrorRl' and method 'onViewClicked'");
    target.netErrorRl = Utils.castView(view, R.id.net_error_rl, "field 'netErrorRl'", RelativeLayout.class);
    viewNetErrorRl = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap starts only one retry or one browser launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.updateNotifiTxtMsg = Utils.findRequiredViewAsType(source, R.id.update_notifi_txt_msg, "field 'updateNotifiTxtMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_notifi, "field 'updateNotifi' and method 'onViewClicked'");
    target.updateNotifi = Utils.castView(view, R.id.update_notifi, "field 'updateNotifi'", RelativeLayout.class);
    viewUpdateNotifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.updateNotifiImg = Utils.findRequiredViewAsType(source, R.id.update_notifi_img, "field 'updateNotifiImg'", ImageView.class);
    target.updateNotifiTxtDownload = Utils.findRequiredViewAsType(source, R.id.update_notifi_txt_download, "field 'updateNotifiTxtDownload'", TextView.class);
  }

  @Override
  public void unbind() {
    CatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    // The fragment's null checks in its async callbacks rely on these fields being nulled here.
    target.actDreamcatRecy = null;
    target.progress = null;
    target.layoutNull = null;
    target.netErrorRl = null;
    target.updateNotifiTxtMsg = null;
    target.updateNotifi = null;
    target.updateNotifiImg = null;
    target.updateNotifiTxtDownload = null;

    // The listeners are removed so the views no longer call into the fragment.
    viewNetErrorRl.setOnClickListener(null);
    viewNetErrorRl = null;
    viewUpdateNotifi.setOnClickListener(null);
    viewUpdateNotifi = null;
  }
}
