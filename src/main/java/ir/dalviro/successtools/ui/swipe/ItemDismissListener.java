/*
 * Notified with the RecyclerView holder whose item has been dismissed.
 */
package ir.dalviro.successtools.ui.swipe;

import android.support.v7.widget.RecyclerView;

public interface ItemDismissListener {
  void onItemDismiss(final RecyclerView.ViewHolder holder);
}
