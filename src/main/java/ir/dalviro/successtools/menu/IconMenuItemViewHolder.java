package ir.dalviro.successtools.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class IconMenuItemViewHolder extends MenuViewHolder {

    ImageView icon;
    TextView label;

    public IconMenuItemViewHolder(final View itemView) {
        super(itemView);

        // Views are looked up once per holder rather than on each bind. The layout must contain
        // these ids with these view types.
        icon = (ImageView) itemView.findViewById(2131296473);
        label = (TextView) itemView.findViewById(2131296690);
    }
}
