/*
 * Callback the loans adapter calls on a row tap, passing the holder, its item view, the adapter's
 * parentPos value and the bound item.
 */
package com.renvetro.mobile.framework.ui.views.loans.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.loans.model.CitiLoansRecyclerItem;

public interface LoansRecyclerViewClickListener {

        void onCellClicked(RecyclerView.ViewHolder holder, View view, int position, CitiLoansRecyclerItem citiRecyclerItem);
}
