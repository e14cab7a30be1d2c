package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

/** Told when one of a row's modifier links is tapped; modifierIndex is 0 for the first, 1 for the second. */
public interface CitiRecyclerModifierClickListener {

    void onModifierClicked(View view, int position, int modifierIndex, CitiRecyclerDataItem item);
}
