/*
 * Reacts to each card-source account response for the dashboard activity. It first turns on the
 * activity's refreshing state. It then sets the activity's persisted flag when the eligibility
 * data lists at least one personal source account or card. Finally it posts a bus event when the
 * activity's app-to-app store holds a pending link of one of two types.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view;

import events.EventBus;
import events.BusEvent;

import androidx.lifecycle.Observer;

import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;

import kdkj.strings.StringIndexer;

class CardSourceObserver implements Observer<CardSourceAccountResponse> {
    
    /**
     * Activity whose refresh state, persisted flag and app-to-app store this observer reads and
     * updates.
     */
    final DashboardTabbarActivity activity;

    CardSourceObserver(DashboardTabbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(CardSourceAccountResponse cardSourceAccountResponse) {

        // Runs before any check, so it happens even when the response is null.
        DashboardTabbarActivity.setRefreshing(activity, true);

        // The flag is only ever set here, never cleared, so a response with null or empty lists
        // leaves an earlier true value in place.
        if (cardSourceAccountResponse != null &&
                cardSourceAccountResponse.getEligibilityResponse() != null &&
                ((cardSourceAccountResponse.getEligibilityResponse().getPersonalSourceAccounts() != null &&
                        cardSourceAccountResponse.getEligibilityResponse().getPersonalSourceAccounts().size() > 0)
                        ||
                        (cardSourceAccountResponse.getEligibilityResponse().getCardDetails() != null &&
                                cardSourceAccountResponse.getEligibilityResponse().
                                        getCardDetails().size() > 0))) {

            activity.setPersistedFlag(true);
        }

        // The two checks are independent and each re-reads the pending link; a type matching the
        // first string posts an event with id 915, and one matching the second posts id 920.
        if(activity.appToAppStore!=null &&activity.appToAppStore.hasPendingLink() && activity.appToAppStore.getPendingLink().type.equals(StringIndexer._getString("6029"))){
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("6030"), 915));
        }
        if(activity.appToAppStore!=null &&activity.appToAppStore.hasPendingLink() && activity.appToAppStore.getPendingLink().type.equals(StringIndexer._getString("6031"))){
            EventBus.getInstance().post(new BusEvent(StringIndexer._getString("6032"), 920));
        }
    }
}
