package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

/** Told when a row of a CitiRecyclerAdaptor is tapped. */
public interface CitiRecyclerViewClickListener {

    void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item);
}
