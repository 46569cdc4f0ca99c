package ir.dalviro.successtools.ui.swipe;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.b_2;
import android.support.v7.widget.ec;

/**
 * Forwards drag moves to the listener. Holders that implement ItemStateListener are told when
 * interaction starts and ends.
 */
public final class ItemTouchCallback extends b_2 {

  private final ItemMoveListener listener;

  public ItemTouchCallback(final ItemMoveListener listener) {
    this.listener = listener;
  }

  @Override
  public int a(final RecyclerView recyclerView) {
    // Grids drag in all four directions, lists only vertically; swiping is off
    if (recyclerView.d() instanceof GridLayoutManager) {
      // 15 sets all four direction bits 1|2|4|8, and 3 sets only bits 1 and 2.
      return b(15, 0);
    } else {
      return b(3, 0);
    }
  }

  @Override
  public boolean a(final ec source, final ec target) {
    // Holders with different f() values are never swapped, and the listener is not called.
    if (source.f() != target.f()) return false;
    // The listener's return value is ignored, and the move is always reported as accepted.
    listener.onItemMove(source.e(), target.e());
    return true;
  }

  @Override
  public void a(final ec viewHolder) {
    viewHolder.e();
  }

  @Override
  public void a(Canvas c, RecyclerView recyclerView, ec viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    // 1 is the swipe action state
    if (actionState == 1) {
      // Fade out the view as it is swiped out of the parent's bounds
      final float alpha = 1.0f - Math.abs(dX) / viewHolder.a.getWidth();
      // With a width of 400 and dX of -100, alpha is 0.75. A full-width swipe brings it to 0.
      viewHolder.a.setAlpha(alpha);
      viewHolder.a.setTranslationX(dX);
    } else {
      super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }

  @Override
  public void a(final ec viewHolder, final int actionState) {
    // 0 is the idle action state
    if (actionState != 0 && viewHolder instanceof ItemStateListener) {
      ((ItemStateListener) viewHolder).onItemSelected();
    }

    super.a(viewHolder, actionState);
  }

  @Override
  public void c(final RecyclerView recyclerView, final ec viewHolder) {
    super.c(recyclerView, viewHolder);
    // Restores the opacity lowered by the swipe branch, since RecyclerView reuses holders for
    // other items.
    viewHolder.a.setAlpha(1.0f);

    if (viewHolder instanceof ItemStateListener) {
      ((ItemStateListener) viewHolder).onItemClear();
    }
  }
}
