package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;

/** Told when the linked text of a row is tapped. */
public interface CitiSpannableClickListener {

    void onspannableClicked(View view, int position, CitiRecyclerItem item);
}
