/*
 * Holds one list row's title, message and icon views, looked up once so the row can be refilled
 * without searching its layout again.
 */
package ir.dalviro.successtools.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.dalviro.successtools.R;

final class ViewHolder {
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;

    public ViewHolder(View itemView) {
        titleView = itemView.findViewById(R.id.titleView);
        messageView = itemView.findViewById(R.id.messageView);
        iconView = itemView.findViewById(R.id.iconView);
    }
}
