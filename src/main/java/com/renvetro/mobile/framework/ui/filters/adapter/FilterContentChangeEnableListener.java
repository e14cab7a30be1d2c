package com.renvetro.mobile.framework.ui.filters.adapter;

/** Told how many filters are set whenever that changes, so the sheet can enable its buttons. */
public interface FilterContentChangeEnableListener {

    void onFilterContentChanged(int filterSelectedCount);
}
