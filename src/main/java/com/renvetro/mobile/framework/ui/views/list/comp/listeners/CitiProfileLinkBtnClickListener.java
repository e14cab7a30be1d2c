package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import android.view.View;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;

/** Told when the link under a card row is tapped. */
public interface CitiProfileLinkBtnClickListener {

    void onLinkClicked(View view, int position, CitiRecyclerItem item);
}
