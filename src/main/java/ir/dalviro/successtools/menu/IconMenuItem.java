/*
 * A drawer menu entry shown as an icon next to a text label. createViewHolder inflates the drawer
 * option layout, and bind paints the label and icon in either the selected or the normal colors,
 * chosen by the selected flag that comes from DrawerItem. The four color setters return this so
 * they can be chained after the constructor; any color left unset stays 0.
 */
package ir.dalviro.successtools.menu;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ir.dalviro.successtools.R;

public final class IconMenuItem extends DrawerItem<IconMenuItemViewHolder> {

    private Drawable icon;
    private String label;
    /**
     * Colors are packed ARGB ints, and the default 0 is fully transparent, so a text color left
     * unset draws the label invisible.
     */
    private int selectedTint;
    private int selectedTextColor;
    private int normalTint;
    private int normalTextColor;

    public IconMenuItem(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }

    @Override
    public IconMenuItemViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_option, parent, false);
        return new IconMenuItemViewHolder(view);
    }

    @Override
    public void bind(IconMenuItemViewHolder holder) {
        holder.label.setText(label);
        holder.icon.setImageDrawable(icon);
        // Both colors are set again on every bind, because the holder may last have shown the
        // other state.
        holder.label.setTextColor(selected ? selectedTextColor : normalTextColor);
        holder.icon.setColorFilter(selected ? selectedTint : normalTint);
    }

    public final IconMenuItem setSelectedTint(final int tint) {
        this.selectedTint = tint;
        return this;
    }

    public final IconMenuItem setSelectedTextColor(final int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    public final IconMenuItem setNormalTint(final int tint) {
        this.normalTint = tint;
        return this;
    }

    public final IconMenuItem setNormalTextColor(final int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }
}
