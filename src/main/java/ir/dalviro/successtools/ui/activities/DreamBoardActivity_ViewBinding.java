/*
 * Connects a DreamBoardActivity to the views of its layout. The constructor finds each view by id
 * under the given root, checks its type and stores it in the activity's fields. It also routes
 * clicks on two of those views to the activity's onViewClicked. unbind reverses all of this and
 * works once per binding, because a second call finds no target and throws.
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

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.luseen.spacenavigation.SpaceNavigationView;

import ir.dalviro.successtools.R;

public class DreamBoardActivity_ViewBinding implements Unbinder {
  private DreamBoardActivity target;

  /**
   * Kept with the target's field so that unbind can still reach this view, after nulling that
   * field, to remove its listener.
   */
  private View toolbarBtnBackView;

  private View netErrorRlView;

  public DreamBoardActivity_ViewBinding(final DreamBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the typed variant also
    // throws on a wrong class. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actDreamcatBottom = Utils.findRequiredViewAsType(source, R.id.act_dreamcat_bottom, "field 'actDreamcatBottom'", SpaceNavigationView.class);
    // Fetched untyped first because the view serves both the field and the click listener;
    // castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
    target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
    toolbarBtnBackView = view;
    // The debouncing listener drops a click that follows another too quickly. It then forwards the
    // view, so onViewClicked tells the back button from the error layout by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
    target.toolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_menu, "field 'toolbarBtnMenu'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.net_error_rl, "field 'netErrorRl' and method 'onViewClicked'");
    target.netErrorRl = Utils.castView(view, R.id.net_error_rl, "field 'netErrorRl'", RelativeLayout.class);
    netErrorRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actDreamRecy = Utils.findRequiredViewAsType(source, R.id.act_dream_recy, "field 'actDreamRecy'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    target.layoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'layoutNull'", LinearLayout.class);
    target.actDreamcatFab = Utils.findRequiredViewAsType(source, R.id.act_dreamcat_fab, "field 'actDreamcatFab'", OptionsFabLayout.class);
  }

  @Override
  public void unbind() {
    DreamBoardActivity target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.actDreamcatBottom = null;
    target.toolbarBtnBack = null;
    target.toolbarTxtTitle = null;
    target.toolbarBtnMenu = null;
    target.netErrorRl = null;
    target.actDreamRecy = null;
    target.progress = null;
    target.layoutNull = null;
    target.actDreamcatFab = null;

    // Listeners are removed through the kept references so these views stop calling back into the
    // released activity.
    toolbarBtnBackView.setOnClickListener(null);
    toolbarBtnBackView = null;
    netErrorRlView.setOnClickListener(null);
    netErrorRlView = null;
  }
}
