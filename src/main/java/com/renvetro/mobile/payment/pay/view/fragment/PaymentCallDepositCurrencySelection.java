/*
 * Currency picker built on PaymentCurrencySelection that turns the given currency list into tagged
 * rows and reads every label from the view model's content under sectionKey. create sets the
 * fields directly and copies the default currency, style flag and section key into the arguments.
 * onCreate reads those back before the base class's onCreate runs.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;
import constants.PaymentConstants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.TaggedRecyclerDataItem;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.List;

public class PaymentCallDepositCurrencySelection extends PaymentCurrencySelection
{
	/**
	 * Argument keys for the three values that create stores and onCreate restores.
	 */
	private static final String ARG_DEFAULT_CURRENCY = "arg_default_currency";
	private static final String ARG_STYLEABLE = "arg_styleable";
	private static final String ARG_SECTION_KEY = "arg_section_key";

	/**
	 * Content section in which every label and accessibility text is looked up.
	 */
	private String sectionKey;

	public PaymentCallDepositCurrencySelection()
	{
	}

	/**
	 * Values go into fields; the default currency, style flag and section key are also kept in
	 * arguments so they survive when the fragment is recreated.
	 */
	public static Fragment create(List<PaymentsRuleConfig.CurrencyList> currencyList,
	                              boolean isStyleable, String defaultCurrency,
	                              PaymentCurrencySelection.SelectionListener listener, String sectionKey)
	{
		PaymentCallDepositCurrencySelection bankSearchFragment = new PaymentCallDepositCurrencySelection();
		bankSearchFragment.listener = listener;
		bankSearchFragment.currencyList = currencyList;
		bankSearchFragment.selectedCurrencyCode = defaultCurrency;
		bankSearchFragment.useStyledLayout = isStyleable;
		bankSearchFragment.sectionKey = sectionKey;
		Bundle args = new Bundle();
		args.putString(ARG_DEFAULT_CURRENCY, defaultCurrency);
		args.putBoolean(ARG_STYLEABLE, isStyleable);
		args.putString(ARG_SECTION_KEY, sectionKey);
		bankSearchFragment.setArguments(args);
		return bankSearchFragment;
	}

	@Override
	protected void addCurrencyItems(List<PaymentsRuleConfig.CurrencyList> currencyList)
	{
		// The list is not kept in the arguments, so a fragment recreated by the system has none
		// and shows no rows.
		if (currencyList == null) {
			return;
		}
		for (int i = 0; i < currencyList.size(); i++) {
			PaymentsRuleConfig.CurrencyList currencyItem = currencyList.get(i);
			int imgId = UIUtils.getCardImage(currencyItem.getCurrencyCode());
			// A currency for which getCardImage returns 0 gets no row, yet i still advances, so
			// the index passed to addItem follows the source list.
			if (imgId == 0) {
				continue;
			}
			// The description key is the prefix plus the code, for example KEY_PREFIX + "USD"; a
			// missing key gives the default text.
			String currencyDesc = PaymentUtils.getMapValueOrDefault(sectionKey,
					PaymentConstants.CurrencyKeys.KEY_PREFIX + currencyItem.getCurrencyCode(), currencySelectionViewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);

			int viewType = getCurrencyViewType();
			// Row text joins the code and the description through the two_str_common string
			// resource.
			String desc = String.format(this.getString(R.string.two_str_common), currencyItem.getCurrencyCode(), currencyDesc);
			// The row is marked selected by a case-insensitive match, so "usd" selects "USD";
			// selectedCurrencyCode must not be null here.
			addItem(new TaggedRecyclerDataItem(viewType, desc, "", "", "", "", -1, imgId, selectedCurrencyCode.equalsIgnoreCase(currencyItem.getCurrencyCode()), false, currencyItem), i, currencyList);
		}
	}

	@Override
	protected String getCancelText()
	{
		// This getter and the three below need the sectionKey section to exist in content, because
		// the second get is called on whatever the first returns.
		return currencySelectionViewModel.content.get(sectionKey).get("Lbl_Pnt_Currency320_Cancel");
	}

	@Override
	protected String getHeaderTitle()
	{
		return currencySelectionViewModel.content.get(sectionKey).get("Lbl_Pnt_Currency320_DestinationCurrency");
	}

	@Override
	protected String getNoResultsText() {
		return currencySelectionViewModel.content.get(sectionKey).get("Txt_Currency320_NoData");
	}

	@Override
	protected String getSearchHint()
	{
		return currencySelectionViewModel.content.get(sectionKey).get("Txt_Pnt_Currency320_SearchCurrency");
	}

	@Override
	protected void setNoResultIcon(TextView mErrorTV) {
		// Places the icon in the top slot of the relative compound drawables, so it appears above
		// the no-results text.
		mErrorTV.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_no_currency, 0, 0);
	}

	@Override
	protected void setupSearchAccessibility(CitiSearchView searchView) {
		// Descriptions for the cancel and clear controls are set only while accessibility is on.
		if (mAccessibilityManager.isEnabled()) {
			String buttonDesc = currencySelectionViewModel.localize(sectionKey,"A11y_Pnt_Currency320_Button");
			AccessibilityManager.addAccessInfoRoleDesc(searchView.getCancelTextView(), buttonDesc);
			searchView.setClearImgText(currencySelectionViewModel.localize(sectionKey,"A11y_Pnt_Currency320_Clear"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Restored before super.onCreate so the base class sees them; without arguments the fields
		// keep the values create assigned.
		Bundle args = getArguments();
		if (args != null) {
			selectedCurrencyCode = args.getString(ARG_DEFAULT_CURRENCY);
			useStyledLayout = args.getBoolean(ARG_STYLEABLE);
			sectionKey = args.getString(ARG_SECTION_KEY);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
