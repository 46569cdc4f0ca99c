package ir.dalviro.successtools.ui.swipe;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Forwards drag moves to the listener. Holders that implement ItemStateListener are told when
 * interaction starts and ends.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {

  private final ItemMoveListener listener;

  public ItemTouchCallback(final ItemMoveListener listener) {
    this.listener = listener;
  }

  @Override
  public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
    // Grids drag in all four directions, lists only vertically; swiping is off
    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
      // 15 sets all four direction bits 1|2|4|8, and 3 sets only bits 1 and 2.
      return makeMovementFlags(15, 0);
    } else {
      return makeMovementFlags(3, 0);
    }
  }

  @Override
  public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
    // Holders with different view types are never swapped, and the listener is not called.
    if (source.getItemViewType() != target.getItemViewType()) return false;
    // The listener's return value is ignored, and the move is always reported as accepted.
    listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override
  public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
    viewHolder.getAdapterPosition();
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    // 1 is the swipe action state
    if (actionState == 1) {
      // Fade out the view as it is swiped out of the parent's bounds
      final float alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
      // With a width of 400 and dX of -100, alpha is 0.75. A full-width swipe brings it to 0.
      viewHolder.itemView.setAlpha(alpha);
      viewHolder.itemView.setTranslationX(dX);
    } else {
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }

  @Override
  public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
    // 0 is the idle action state
    if (actionState != 0 && viewHolder instanceof ItemStateListener) {
      ((ItemStateListener) viewHolder).onItemSelected();
    }

    super.onSelectedChanged(viewHolder, actionState);
  }

  @Override
  public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    // Restores the opacity lowered by the swipe branch, since RecyclerView reuses holders for
    // other items.
    viewHolder.itemView.setAlpha(1.0f);

    if (viewHolder instanceof ItemStateListener) {
      ((ItemStateListener) viewHolder).onItemClear();
    }
  }
}
