package com.renvetro.mobile.framework.ui.views.rewards.adapters.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;

/** Told when a payment or loan offer card is tapped, and whether its glances badge was showing. */
public interface CitiPaymentInnerCellClickListener {

    void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem, Boolean isGlancesBadgeShown);
}
