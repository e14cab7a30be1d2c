package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;

/** Told when a row's info icon is tapped. */
public interface CitiInfoBtnClickListener {

    void onInfoClicked(View view, int position, CitiRecyclerItem item);
}
