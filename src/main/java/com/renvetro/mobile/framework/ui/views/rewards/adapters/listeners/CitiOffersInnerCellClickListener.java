package com.renvetro.mobile.framework.ui.views.rewards.adapters.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;

/** Told when an offer card inside a rewards carousel is tapped. */
public interface CitiOffersInnerCellClickListener {

    void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CUOffersModel offerItem);
}
