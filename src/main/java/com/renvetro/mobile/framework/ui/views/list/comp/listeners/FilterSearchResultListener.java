package com.renvetro.mobile.framework.ui.views.list.comp.listeners;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;

/** Receives what the adaptor's filter kept for a query. */
public interface FilterSearchResultListener {

    void onReceiveSearchResults(CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results);
}
