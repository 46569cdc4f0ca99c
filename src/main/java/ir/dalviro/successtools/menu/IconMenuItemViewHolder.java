/*
 * Holds the icon and title views of a drawer option row, looked up once by id when the holder is
 * built, so that IconMenuItem.bind can set them directly.
 */
package ir.dalviro.successtools.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import ir.dalviro.successtools.R;

final class IconMenuItemViewHolder extends MenuViewHolder {

    ImageView icon;
    TextView label;

    public IconMenuItemViewHolder(final View itemView) {
        super(itemView);

        icon = (ImageView) itemView.findViewById(R.id.icon);
        label = (TextView) itemView.findViewById(R.id.title);
    }
}
