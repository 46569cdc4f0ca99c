package ir.dalviro.successtools.adapters;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalviro.successtools.wiget.DayViewCheckBox;

/**
 * Row holder: one time label, seven day views and a delete button.
 */
public class ReminderAdapter$MyViewHolder extends RecyclerView.ViewHolder {

                /**
                 * Shows the reminder time as formatted by ReminderAdapter.formatTime.
                 */
                @BindView(
                        2131296591
                        )
                TextView txtReminderTime;

                        /**
                         * The day views are declared out of week order. Order does not matter
                         * because each is bound by its own id.
                         */
                        @BindView(
                                2131296584
                                )
                        DayViewCheckBox reminderListDayFr;

                                @BindView(
                                        2131296588
                                        )
                                DayViewCheckBox reminderListDayTh;

                                        @BindView(
                                                2131296590
                                                )
                                        DayViewCheckBox reminderListDayWe;

                                                @BindView(
                                                        2131296589
                                                        )
                                                DayViewCheckBox reminderListDayTu;

                                                        @BindView(
                                                                2131296585
                                                                )
                                                        DayViewCheckBox reminderListDayMo;

                                                                /**
                                                                 * ReminderAdapter sets this view for day value 1,
                                                                 * and for any value outside 1 to 7.
                                                                 */
                                                                @BindView(
                                                                        2131296587
                                                                        )
                                                                DayViewCheckBox reminderListDaySu;

                                                                        @BindView(
                                                                                2131296586
                                                                                )
                                                                        DayViewCheckBox reminderListDaySa;

                                                                                /**
                                                                                 * Its click listener is attached in
                                                                                 * ReminderAdapter.onCreateViewHolder, once per
                                                                                 * holder.
                                                                                 */
                                                                                @BindView(
                                                                                        2131296583
                                                                                        )
                                                                                AppCompatButton reminderListbtnDel;
        final ReminderAdapter adapter;

                public ReminderAdapter$MyViewHolder(ReminderAdapter adapter, View view) {
                        super(view);
                        this.adapter = adapter;
                        // Must run after super(view). Until it does, every field above is null.
                        ButterKnife.bind(this, view);
            }
    }
