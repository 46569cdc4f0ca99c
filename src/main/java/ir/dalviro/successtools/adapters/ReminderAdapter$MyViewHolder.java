/*
 * Row holder for the reminder list: a time label, seven day-of-week boxes and a delete button.
 * ButterKnife.bind in the constructor fills the fields from the item layout, and ReminderAdapter
 * marks each day box selected or unselected through its background on every bind; the delete
 * button gets its click handler once, when the holder is created.
 */
package ir.dalviro.successtools.adapters;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.wiget.DayViewCheckBox;

public class ReminderAdapter$MyViewHolder extends RecyclerView.ViewHolder {

                /**
                 * Shows the reminder time as formatted by ReminderAdapter, in HH:mm form.
                 */
                @BindView(
                        R.id.reminder_list_txt_time
                        )
                TextView txtReminderTime;

                        /**
                         * The seven day boxes change only through their background drawable; the
                         * adapter first resets all of them and then marks the days stored for the
                         * reminder.
                         */
                        @BindView(
                                R.id.reminder_list_day_fr
                                )
                        DayViewCheckBox reminderListDayFr;

                                @BindView(
                                        R.id.reminder_list_day_th
                                        )
                                DayViewCheckBox reminderListDayTh;

                                        @BindView(
                                                R.id.reminder_list_day_we
                                                )
                                        DayViewCheckBox reminderListDayWe;

                                                @BindView(
                                                        R.id.reminder_list_day_tu
                                                        )
                                                DayViewCheckBox reminderListDayTu;

                                                        @BindView(
                                                                R.id.reminder_list_day_mo
                                                                )
                                                        DayViewCheckBox reminderListDayMo;

                                                                @BindView(
                                                                        R.id.reminder_list_day_su
                                                                        )
                                                                DayViewCheckBox reminderListDaySu;

                                                                        @BindView(
                                                                                R.id.reminder_list_day_sa
                                                                                )
                                                                        DayViewCheckBox reminderListDaySa;

                                                                                /**
                                                                                 * Gets its click listener once in
                                                                                 * onCreateViewHolder; the listener reports the row
                                                                                 * position, not the reminder.
                                                                                 */
                                                                                @BindView(
                                                                                        R.id.reminder_list_btn_delete
                                                                                        )
                                                                                AppCompatButton reminderListbtnDel;
        final ReminderAdapter adapter;

                public ReminderAdapter$MyViewHolder(ReminderAdapter adapter, View view) {
                        super(view);
                        this.adapter = adapter;
                        // Must follow super(view); until it runs every view field above is null,
                        // and it throws if any of the nine ids is missing from the layout.
                        ButterKnife.bind(this, view);
            }
    }
