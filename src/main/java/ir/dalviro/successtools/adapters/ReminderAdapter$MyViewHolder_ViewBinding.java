package ir.dalviro.successtools.adapters;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.dalviro.successtools.wiget.DayViewCheckBox;

/**
 * Fills all nine holder fields by id from the row view. unbind clears them again.
 */
public class ReminderAdapter$MyViewHolder_ViewBinding implements Unbinder {

            private ReminderAdapter$MyViewHolder target;


            public ReminderAdapter$MyViewHolder_ViewBinding(ReminderAdapter$MyViewHolder target, View source) {
                    this.target = target;
                    // Each id must equal the @BindView value of the same field. The cast class
                    // must match the field type, or binding fails.
                    target.txtReminderTime = Utils.findRequiredViewAsType(source, 2131296591, "field 'txtReminderTime'", TextView.class);
                    target.reminderListDayFr = Utils.findRequiredViewAsType(source, 2131296584, "field 'reminderListDayFr'", DayViewCheckBox.class);
                    target.reminderListDayTh = Utils.findRequiredViewAsType(source, 2131296588, "field 'reminderListDayTh'", DayViewCheckBox.class);
                    target.reminderListDayWe = Utils.findRequiredViewAsType(source, 2131296590, "field 'reminderListDayWe'", DayViewCheckBox.class);
                    target.reminderListDayTu = Utils.findRequiredViewAsType(source, 2131296589, "field 'reminderListDayTu'", DayViewCheckBox.class);
                    target.reminderListDayMo = Utils.findRequiredViewAsType(source, 2131296585, "field 'reminderListDayMo'", DayViewCheckBox.class);
                    target.reminderListDaySu = Utils.findRequiredViewAsType(source, 2131296587, "field 'reminderListDaySu'", DayViewCheckBox.class);
                    target.reminderListDaySa = Utils.findRequiredViewAsType(source, 2131296586, "field 'reminderListDaySa'", DayViewCheckBox.class);
                    target.reminderListbtnDel = Utils.findRequiredViewAsType(source, 2131296583, "field 'reminderListbtnDel'", AppCompatButton.class);
                }

@Override
public final void unbind() {
        ReminderAdapter$MyViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
        } else {
        // target is cleared first, so any later unbind call fails the check above.
        this.target                = null;
        target.txtReminderTime    = null;
        target.reminderListDayFr  = null;
        target.reminderListDayTh  = null;
        target.reminderListDayWe  = null;
        target.reminderListDayTu  = null;
        target.reminderListDayMo  = null;
        target.reminderListDaySu  = null;
        target.reminderListDaySa  = null;
        target.reminderListbtnDel = null;
    }
    }
}
