/*
 * Click handler for a reminder row's delete button; it reports the row's current adapter position
 * through the adapter's onItemClick.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;

/**
 * Delete button handler. It reports holder.getAdapterPosition() through onItemClick.
 */
final class ReminderAdapter$1 implements View.OnClickListener {
            final ReminderAdapter adapter;
            final ReminderAdapter$MyViewHolder holder;
            ReminderAdapter$1(ReminderAdapter adapter, ReminderAdapter$MyViewHolder holder) {
                    this.adapter = adapter;
                    this.holder = holder;
                }

            @Override
            public final void onClick(View view) {
                    // Position is looked up at click time, so it matches the row even after
                    // earlier rows are removed.
                    adapter.clickListener.onItemClick(holder.getAdapterPosition());
                }
        }
