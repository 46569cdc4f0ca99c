/*
 * Base for one drawer-menu row. A subclass creates its own view holder type T in createViewHolder
 * and fills it in bind. setSelected and isSelected are final, so every row keeps the same
 * selection flag.
 */
package ir.dalviro.successtools.menu;

import android.view.ViewGroup;

public abstract class DrawerItem<T extends MenuViewHolder> {

    /**
     * bind reads this to choose colours, and MenuAdapter.selectItem toggles it.
     */
    protected boolean selected;

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bind(T holder);

    /**
     * Returns this so calls can be chained.
     */
    public final DrawerItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public final boolean isSelected() {
        return selected;
    }
}
