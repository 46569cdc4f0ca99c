package ir.dalviro.successtools.ui.swipe;

/**
 * Receives an item's old and new adapter positions; ItemTouchCallback ignores the returned value.
 */
public interface ItemMoveListener {
  boolean onItemMove(final int oldPosition, final int newPosition);
}
