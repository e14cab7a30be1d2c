package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;

/**
 * Told when a section's button is tapped: profile sections report through onSectionClicked,
 * plain section rows through onSectionBtnClickListener. Implement the one the list shows.
 */
public interface CitiSectionBtnClickListener {

    default void onSectionClicked(View view, int position, CitiRecyclerItem item) {
    }

    default void onSectionBtnClickListener(View view, RecyclerView.ViewHolder holder, int position, CitiRecyclerItem item) {
    }
}
