/*
 * Callback an adapter calls with a dream id when an item is tapped or long-pressed.
 */
package ir.dalviro.successtools.adapters;

public interface OnItemActionListener {
    void onItemClick(int dreamId);

    void onItemLongClick(int dreamId);
}
