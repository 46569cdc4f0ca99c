/*
 * Fills ReminderActivity's view fields from a root view and routes clicks from those views back to
 * the activity. The constructor looks up each view by id and stores it on the activity. It sends
 * clicks on the back, cancel and save buttons to onViewClicked, and clicks on the eight day
 * checkboxes to onCheckboxClicked. Every view that gets a listener is also kept in a private field
 * of this class. That lets unbind detach the listeners. unbind can run only once per instance: it
 * clears target, and a second call throws.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.wiget.DayViewCheckBox;

public class ReminderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ReminderActivity target;

  /**
   * Each view field below is kept only so unbind can remove that view's click listener later.
   */
  private View viewToolbarBtnBack;

  private View viewTxtMon;

  private View viewTxtSun;

  private View viewTxtSat;

  private View viewTxtAll;

  private View viewTxtFr;

  private View viewTxtTh;

  private View viewTxtW;

  private View viewTxtTu;

  /**
   * Cancel and save have no matching field on the activity, so these two fields are the only
   * references to those buttons.
   */
  private View viewBtnCancel;

  private View viewBtnSaveAlarm;

  /**
   * source is the root searched by id. A missing id makes ButterKnife's Utils fail with a message
   * built from the description string, so the layout must contain every id used here.
   */
  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back button is both a field and a click target. It is found once as a plain View, cast
    // for the typed field, and stored uncast for the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
    target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
    viewToolbarBtnBack = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still pending. A quick double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
    target.toolbarBtnMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_menu, "field 'toolbarBtnMenu'", ImageButton.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.activity_reminder_timePicker, "field 'timePicker'", TimePicker.class);
    // All eight day views, including the "all" view, share onCheckboxClicked. The handler must
    // tell them apart through the id of the View it receives.
    view = Utils.findRequiredView(source, R.id.activity_reminder_txt_mon, "field 'activityReminderTxtMon' and method 'onCheckboxClicked'");
    target.activityReminderTxtMon = Utils.castView(view, R.id.activity_reminder_txt_mon, "field 'activityReminderTxtMon'", DayViewCheckBox.class);
    viewTxtMon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckboxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reminder_txt_sun, "field 'activityReminderTxtSun' and method 'onCheckboxClicked'");
    target.activityReminderTxtSun = Utils.castView(view, R.id.activity_reminder_txt_sun, "field 'activityReminderTxtSun'", DayViewCheckBox.class);
    viewTxtSun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckboxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reminder_txt_sat, "field 'activityReminderTxtSat' and method 'onCheckboxClicked'");
    target.activityReminderTxtSat = Utils.castView(view, R.id.activity_reminder_txt_sat, "field 'activityReminderTxtSat'", DayViewCheckBox.class);
    viewTxtSat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckboxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reminder_txt_all, "field 'activityReminderTxtAll' and method 'onCheckboxClicked'");
    target.activityReminderTxtAll = Utils.castView(view, R.id.activity_reminder_txt_all, "field 'activityReminderTxtAll'", DayViewCheckBox.class);
    viewTxtAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckboxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reminder_txt_fr, "field 'activityReminderTxtFr' and method 'onCheckboxClicked'");
    target.activityReminderTxtFr = Utils.castView(view, R.id.activity_reminder_txt_fr, "field 'activityReminderTxtFr'", DayViewCheckBox.class);
    viewTxtFr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckboxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reminder_txt_th, "field 'activityReminderTxtTh' and method 'onCheckboxClicked'");
    target.activityReminderTxtTh = Utils.castView(view, R.id.activity_reminder_txt_th, "field 'activityReminderTxtTh'", DayViewCheckBox.class);
    viewTxtTh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckboxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reminder_txt_w, "field 'activityReminderTxtW' and method 'onCheckboxClicked'");
    target.activityReminderTxtW = Utils.castView(view, R.id.activity_reminder_txt_w, "field 'activityReminderTxtW'", DayViewCheckBox.class);
    viewTxtW = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckboxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reminder_txt_tu, "field 'activityReminderTxtTu' and method 'onCheckboxClicked'");
    target.activityReminderTxtTu = Utils.castView(view, R.id.activity_reminder_txt_tu, "field 'activityReminderTxtTu'", DayViewCheckBox.class);
    viewTxtTu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCheckboxClicked(v);
      }
    });
    // Only the click handler is bound here, so the view is not cast to a specific type.
    view = Utils.findRequiredView(source, R.id.activity_reminder_btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reminder_btn_save, "method 'onViewClicked'");
    viewBtnSaveAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public final void unbind() {
    // target is copied to a local and cleared before anything else. A second call then hits the
    // null check and throws instead of nulling fields twice.
    ReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views of the old layout.
    target.toolbar = null;
    target.toolbarBtnBack = null;
    target.toolbarTxtTitle = null;
    target.toolbarBtnMenu = null;
    target.timePicker = null;
    target.activityReminderTxtMon = null;
    target.activityReminderTxtSun = null;
    target.activityReminderTxtSat = null;
    target.activityReminderTxtAll = null;
    target.activityReminderTxtFr = null;
    target.activityReminderTxtTh = null;
    target.activityReminderTxtW = null;
    target.activityReminderTxtTu = null;

    // Each listener is removed before the reference is dropped. The views then stop holding
    // handlers that point at the activity.
    viewToolbarBtnBack.setOnClickListener(null);
    viewToolbarBtnBack = null;
    viewTxtMon.setOnClickListener(null);
    viewTxtMon = null;
    viewTxtSun.setOnClickListener(null);
    viewTxtSun = null;
    viewTxtSat.setOnClickListener(null);
    viewTxtSat = null;
    viewTxtAll.setOnClickListener(null);
    viewTxtAll = null;
    viewTxtFr.setOnClickListener(null);
    viewTxtFr = null;
    viewTxtTh.setOnClickListener(null);
    viewTxtTh = null;
    viewTxtW.setOnClickListener(null);
    viewTxtW = null;
    viewTxtTu.setOnClickListener(null);
    viewTxtTu = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSaveAlarm.setOnClickListener(null);
    viewBtnSaveAlarm = null;
  }
}
