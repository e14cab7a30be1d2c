package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;

/**
 * Told when a tooltip icon of a list is tapped: a section's icon reports through onTooltipClicked,
 * a section row's button through onToolTipBtnClickListener. Implement the one the list shows.
 */
public interface CitiToolTipBtnClickListener {

    default void onTooltipClicked(View view, int position, CitiRecyclerItem item) {
    }

    default void onToolTipBtnClickListener(View view, RecyclerView.ViewHolder holder, int position, CitiRecyclerItem item) {
    }
}
