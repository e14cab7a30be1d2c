/*
 * Pairs each of the four filter tabs with a tab id equal to the constant's name and with its
 * layout resource; FilterTabDetailFragment inflates the same four layouts for its filter types.
 */
package com.renvetro.mobile.framework.ui.filters.adapter;

import com.renvetro.mobile.framework.ui.AppResources;

/**
 * Enum which contains the layout IDs
 */
public enum FilterAdapterLayoutEnum {
	CARDS("CARDS", AppResources.layout.citi_filter_cards_layout),
	DATE("DATE", AppResources.layout.citi_filter_date_layout),
	AMOUNT("AMOUNT", AppResources.layout.citi_filter_amount_layout),
	TYPE("TYPE", AppResources.layout.citi_filter_type_layout);

	private String tabId;
	private int mLayoutResId;

	FilterAdapterLayoutEnum(String tabId, int layoutResId) {
		this.tabId = tabId;
		this.mLayoutResId = layoutResId;
	}

	public int getLayoutResId() {
		return mLayoutResId;
	}

	public String getTabId() {
		return tabId;
	}
}
