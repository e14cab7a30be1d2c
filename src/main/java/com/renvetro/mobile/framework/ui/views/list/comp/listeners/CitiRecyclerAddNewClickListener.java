package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

/** Told when the "add new" row of a list is tapped. */
public interface CitiRecyclerAddNewClickListener {

    void onAddNewViewClicked(View view, int position);
}
