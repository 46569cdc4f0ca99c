/*
 * Looks up all nine views of a reminder row by id, stores them in the holder's fields, and clears
 * them on unbind. The lookups happen once, in the constructor, in the order the fields are
 * declared; unbind nulls every field and may be called only once.
 */
package ir.dalviro.successtools.adapters;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.wiget.DayViewCheckBox;

public class ReminderAdapter$MyViewHolder_ViewBinding implements Unbinder {

            private ReminderAdapter$MyViewHolder target;


            public ReminderAdapter$MyViewHolder_ViewBinding(ReminderAdapter$MyViewHolder target, View source) {
                    this.target = target;
                    // Each call throws if the id is missing or the found view is not of the
                    // requested class, with the quoted field name in the error, so a layout
                    // mismatch fails when the row is created rather than later on use.
                    target.txtReminderTime = Utils.findRequiredViewAsType(source, R.id.reminder_list_txt_time, "field 'txtReminderTime'", TextView.class);
                    target.reminderListDayFr = Utils.findRequiredViewAsType(source, R.id.reminder_list_day_fr, "field 'reminderListDayFr'", DayViewCheckBox.class);
                    target.reminderListDayTh = Utils.findRequiredViewAsType(source, R.id.reminder_list_day_th, "field 'reminderListDayTh'", DayViewCheckBox.class);
                    target.reminderListDayWe = Utils.findRequiredViewAsType(source, R.id.reminder_list_day_we, "field 'reminderListDayWe'", DayViewCheckBox.class);
                    target.reminderListDayTu = Utils.findRequiredViewAsType(source, R.id.reminder_list_day_tu, "field 'reminderListDayTu'", DayViewCheckBox.class);
                    target.reminderListDayMo = Utils.findRequiredViewAsType(source, R.id.reminder_list_day_mo, "field 'reminderListDayMo'", DayViewCheckBox.class);
                    target.reminderListDaySu = Utils.findRequiredViewAsType(source, R.id.reminder_list_day_su, "field 'reminderListDaySu'", DayViewCheckBox.class);
                    target.reminderListDaySa = Utils.findRequiredViewAsType(source, R.id.reminder_list_day_sa, "field 'reminderListDaySa'", DayViewCheckBox.class);
                    target.reminderListbtnDel = Utils.findRequiredViewAsType(source, R.id.reminder_list_btn_delete, "field 'reminderListbtnDel'", AppCompatButton.class);
                }

@Override
public final void unbind() {
        ReminderAdapter$MyViewHolder target = this.target;
        // The holder is read into a local and this.target set to null before the fields, so a
        // second call finds null and throws.
        if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
        } else {
        // Nulling the view fields drops the holder's references to the row's views.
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
