/*
 * Single-method callback that receives the position of a selected item.
 */
package app.ui.recycler;

public interface ItemSelectedListener {
    void onItemSelected(int position);

}
