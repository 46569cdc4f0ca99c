/*
 * Drives a RecyclerView of DrawerItem entries and leaves holder creation and binding to the items
 * themselves. At construction it gives each item class a view type and keeps the first item of
 * that class as the factory for the type's holders. Each new holder gets a reference back to this
 * adapter, which its click handler uses to call selectItem. selectItem clears the old selection,
 * marks the new one, refreshes both rows and then tells the ItemSelectListener.
 */
package ir.dalviro.successtools.menu;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each distinct DrawerItem subclass gets its own view type. At most one item is expected to be
 * selected at a time.
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

    private List<DrawerItem> items;
    private Map<Class<? extends DrawerItem>, Integer> viewTypes;
    private SparseArray<DrawerItem> prototypes;
    private ItemSelectListener listener;

    /**
     * Holds the holder created most recently; only onCreateViewHolder writes it.
     */
    private MenuViewHolder currentHolder;

    public MenuAdapter(List<DrawerItem> items) {
        this.items = items;

        viewTypes = new HashMap<>();
        prototypes = new SparseArray<>();

        buildViewTypes();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentHolder = prototypes.get(viewType).createViewHolder(parent);
        // The back-reference must be set here, because a holder's click handler calls selectItem
        // through it.
        currentHolder.adapter = this;
        return currentHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        items.get(position).bind(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item's class must have been seen at construction, or the map returns null and
        // unboxing it throws.
        return viewTypes.get(items.get(position).getClass());
    }

    // One view type per item class; the first item of each class creates its view holders.
    private void buildViewTypes() {
        int type = 0;

        for (DrawerItem item : items) {
            // For example, classes [A, B, A, C] give A→0, B→1, C→2, with the first A as the
            // prototype for type 0.
            if (!viewTypes.containsKey(item.getClass())) {
                viewTypes.put(item.getClass(), type);
                prototypes.put(type, item);
                type++;
            }
        }
    }

    public final void selectItem(final int position) {
        DrawerItem selectedItem = items.get(position);

        // Stops at the first selected item, relying on at most one being selected; if that item is
        // the one being selected, it is cleared here and set again below.
        for (int i = 0; i < items.size(); i++) {
            DrawerItem item = items.get(i);

            if (item.isSelected()) {
                item.setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }

        selectedItem.setSelected(true);
        notifyItemChanged(position);

        // The listener is optional; rows still update without one.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public final void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
