/*
 * A UI-thread step of the single-card redraw that posts a CardItemNotifyTask to the pager view,
 * carrying the fragment, the position and the card.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import account2.AccountSummary;

class CardItemChangeTask implements Runnable {
    final CMCardOnlyDashboardOverviewFragment fragment;
    final int position;
    final AccountSummary card;

    CardItemChangeTask(CMCardOnlyDashboardOverviewFragment fragment, int position, AccountSummary card) {
        this.fragment=fragment;
        this.position = position;
        this.card = card;
    }

    @Override
    public void run() {
        fragment.centerSnapRecyclerView.post(new CardItemNotifyTask(this));
    }
}
