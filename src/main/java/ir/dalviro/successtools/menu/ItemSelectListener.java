/*
 * Callback that receives the position of a drawer menu item once it has been selected.
 */
package ir.dalviro.successtools.menu;

public interface ItemSelectListener {

    void onItemSelected(int position);
}
