/*
 * Wires a ReminderListActivity's layout views into its fields and routes clicks on the toolbar
 * back and add buttons to its onViewClicked method. The constructor looks up each view under the
 * given root and fails at once if one is missing or has the wrong type. unbind later clears those
 * fields and removes both click listeners, and it may run only once per binding.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;

public class ReminderListActivity_ViewBinding implements Unbinder {
  private ReminderListActivity target;

  /**
   * Holds the back button so that unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view2131296700;

  private View view2131296699;

  public ReminderListActivity_ViewBinding(final ReminderListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is fetched as a plain View first because it is used twice, once for the typed field
    // and once for the listener. The description string names both uses in the error raised if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
    target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
    view2131296700 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // dispatched, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_btn_add, "field 'toolbarBtnAdd' and method 'onViewClicked'");
    target.toolbarBtnAdd = Utils.castView(view, R.id.toolbar_btn_add, "field 'toolbarBtnAdd'", ImageButton.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
    target.reminderRecy = Utils.findRequiredViewAsType(source, R.id.reminder_recy, "field 'reminderRecy'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    target.layoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'layoutNull'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    ReminderListActivity target = this.target;
    // Clearing target first makes a second unbind find it null and throw, instead of clearing the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarBtnBack = null;
    target.toolbarBtnAdd = null;
    target.toolbarTxtTitle = null;
    target.reminderRecy = null;
    target.progress = null;
    target.layoutNull = null;

    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
