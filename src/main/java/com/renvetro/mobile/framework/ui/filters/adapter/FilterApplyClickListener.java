package com.renvetro.mobile.framework.ui.filters.adapter;

import android.view.View;

import com.renvetro.mobile.framework.ui.filters.adapter.model.FilterDataModels;

/** Told the chosen filters when the filter sheet's apply button is tapped. */
public interface FilterApplyClickListener {

    void onApplyClicked(View view, FilterDataModels filterDataModels);
}
