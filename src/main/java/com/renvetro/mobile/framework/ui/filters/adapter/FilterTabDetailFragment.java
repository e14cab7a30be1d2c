/*
 * Shows one filter page. newInstance(String) records the filter type in the arguments, and
 * onCreateView reads it back and inflates the matching layout. The four filter constants select
 * the cards, date, amount or type layout, and any other value, NO_TYPE included, falls back to the
 * tab details layout.
 */
package com.renvetro.mobile.framework.ui.filters.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.ui.AppResources;

public class FilterTabDetailFragment extends Fragment  {
	public static final String CARDS_FILTER = "CARDS_FILTER";
	public static final String DATE_FILTER = "DATE_FILTER";
	public static final String AMOUNT_FILTER = "AMOUNT_FILTER";
	public static final String TYPE_FILTER = "TYPE_FILTER";
	public static final String NO_TYPE = "NO_TYPE";

	private static final String ARG_FILTER_TYPE = "ARG_FILTER_TYPE";

	/**
	 * Set by newInstance(String) and stored in the arguments Bundle. A fragment that the system
	 * recreates therefore keeps its filter type.
	 */
	private String filterType = NO_TYPE;

	/**
	 * No filter type is stored, so onCreateView inflates the tab details layout.
	 */
	public static FilterTabDetailFragment newInstance() {
		Bundle args = new Bundle();
		FilterTabDetailFragment fragment = new FilterTabDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view ;
		Bundle args = getArguments();
		// When the key is missing, the field keeps its current value, which is NO_TYPE unless
		// newInstance(String) set it.
		if (args != null && args.containsKey(ARG_FILTER_TYPE)) {
			filterType = args.getString(ARG_FILTER_TYPE);
		}
		// filterType must not be null here, because a switch on a null String throws
		// NullPointerException; newInstance(null) leads to that case.
		switch (filterType) {
			case CARDS_FILTER:
				// add cards layout
				view = inflater.inflate(AppResources.layout.citi_filter_cards_layout, container, false);

				break;
			case DATE_FILTER:
				// add date layout
				view = inflater.inflate(AppResources.layout.citi_filter_date_layout, container, false);

				break;
			case AMOUNT_FILTER:
				// add amount layout
				view = inflater.inflate(AppResources.layout.citi_filter_amount_layout, container, false);

				break;
			case TYPE_FILTER:
				// add type layout
				view = inflater.inflate(AppResources.layout.citi_filter_type_layout, container, false);

				break;
			default: // NO_TYPE
				// add details layout
				view = inflater.inflate(AppResources.layout.fragment_tab_details, container, false);
				break;
		}
		return view;
	}

	public static FilterTabDetailFragment newInstance(String filterType) {
		Bundle args = new Bundle();
		FilterTabDetailFragment fragment = new FilterTabDetailFragment();
		fragment.setArguments(args);
		args.putString(ARG_FILTER_TYPE, filterType);
		// The field is also set directly, but onCreateView overwrites it from the arguments
		// whenever the key is present.
		fragment.filterType = filterType;
		return fragment;
	}
}
