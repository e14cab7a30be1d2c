/*
 * Runs from the pager's queue and notifies the fragment's cards adapter that one position changed,
 * passing the card as the payload for a partial rebind.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

class CardItemNotifyTask implements Runnable {
    final CardItemChangeTask parent;

    CardItemNotifyTask(CardItemChangeTask parent) {
        this.parent=parent;
    }

    @Override
    public void run() {
        RecyclerView.Adapter adapter =
                CMCardOnlyDashboardOverviewFragment.getCardsAdapter(parent.fragment);
        adapter.notifyItemChanged(parent.position, parent.card);
    }
}
