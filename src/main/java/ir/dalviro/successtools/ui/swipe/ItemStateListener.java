package ir.dalviro.successtools.ui.swipe;

/**
 * ItemTouchCallback calls onItemSelected for any non-idle action state and onItemClear from
 * clearView.
 */
public interface ItemStateListener {
  void onItemSelected();

  void onItemClear();
}
