/*
 * Callback receiving the clicked view, its holder, the pager position and the CardItem.
 */
package app.ui.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, View view, int pagerPos, CardItem clickItem);
}
