/*
 * Shows a three-column grid of enabled currency codes under a title and a description whose "[No
 * of Currencies]" placeholder becomes the count. onCreateView inflates the binding and observes
 * the view model's content-loaded LiveData. Each emission runs initViews, which reads the launch
 * flag, loads the texts, filters the currencies and builds the adapter. The refresh-flow flag set
 * by newInstance also restyles the header, texts and grid. viewModel is assigned only in
 * getViewModel, which must run before onCreateView.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.offers.CardImageAdapter;

import app.analytics2.AnalyticsTracker;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.databinding.FragmentCrbadhocCurrencyListBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import navigation.DashboardNavigator;

import app.payment.qr.PaymentUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import app.dashboard.PaymentsViewModel;

public class WorldlinkCurrencyListFragment extends BaseBindingFragment<PaymentsViewModel, FragmentCrbadhocCurrencyListBinding> {
  @Inject
  AnalyticsTracker analyticsTracker;
  @Inject
  DashboardNavigator navigator;
  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;
  private PaymentsViewModel viewModel;
  private FragmentCrbadhocCurrencyListBinding binding;
  private boolean isFromPaymentRefreshFlow;
  /**
   * Reused and returned directly by getEnabledCurrencies, so each call clears the same list object
   * that was earlier passed to the adapter.
   */
  private final List<String> currencies = new ArrayList<>();

  /**
   * Keeps the order of getCurrencyList and drops disabled entries while keeping duplicates. For
   * USD enabled, EUR disabled and GBP enabled, it returns [USD, GBP].
   */
  private List<String> getEnabledCurrencies() {
    currencies.clear();
    for (PaymentsRuleConfig.CurrencyList currency : viewModel.getCurrencyList(7, true)) {
      if (currency.isEnabled()) {
        currencies.add(currency.getCurrencyCode());
      }
    }
    return currencies;
  }

  private void onCloseClicked(View view) {
    navigator.popBackStack();
  }

  private void onContentReady(Boolean ready) {
    initViews();
  }

  /**
   * The flag travels in the arguments Bundle so it survives fragment recreation; initViews reads
   * it back under the same key.
   */
  public static WorldlinkCurrencyListFragment newInstance(boolean isFromPaymentRefreshFlow) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isFromPaymentRefreshFlow", isFromPaymentRefreshFlow);
    WorldlinkCurrencyListFragment fragment = new WorldlinkCurrencyListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  private void initViews() {
    // The field starts false and is overwritten only when the key exists, so a fragment built
    // without newInstance stays out of the refresh flow.
    Bundle arguments = getArguments();
    if (arguments != null && arguments.containsKey("isFromPaymentRefreshFlow")) {
      isFromPaymentRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow", false);
    }
    String title = PaymentUtils.getMapValueOrDefault("CRB_GlobalCurrencyList_110", "Hdr_CRB_Globalcurrency",
        viewModel.content, Constants.ContentType.DEFAULT);
    String description = PaymentUtils.getMapValueOrDefault("CRB_GlobalCurrencyList_110", "Txt_CRB_GlobalCurrencyDesc",
        viewModel.content, Constants.ContentType.DEFAULT);
    List<String> enabledCurrencies = getEnabledCurrencies();
    // String.replace swaps every occurrence. With two enabled currencies the text gets "2"; text
    // without the placeholder is left unchanged.
    String countedDescription = description.replace("[No of Currencies]",
        Integer.toString(enabledCurrencies.size()));
    binding.currencyTitle.setText(title);
    binding.currencyDesc.setText(countedDescription);
    binding.currencyListHeader.setRightIconOnClickListener(this::onCloseClicked);
    // Three columns, so seven currencies fill rows of three, three and one.
    binding.currencyRecylerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    CardImageAdapter currencyAdapter =
        new CardImageAdapter(getActivity(), isFromPaymentRefreshFlow, enabledCurrencies);
    binding.currencyRecylerView.setAdapter(currencyAdapter);
    // The payment refresh flow shows a start-aligned, bold layout with its own colors
    if (isFromPaymentRefreshFlow) {
      int topMargin = (int) getResources().getDimension(2131165865);
      int startMargin = (int) getResources().getDimension(2131165844);
      binding.currencyTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      binding.currencyTitle.setGravity(Gravity.START);
      TextView currencyTitle = binding.currencyTitle;
      currencyTitle.setTypeface(currencyTitle.getTypeface(), Typeface.BOLD);
      binding.currencyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131166024));
      binding.currencyDesc.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      binding.currencyDesc.setGravity(Gravity.START);
      binding.parentLayout.setBackgroundColor(getResources().getColor(2131100793));
      binding.currencyListHeader.setBackgroundColor(getResources().getColor(2131100793));
      binding.currencyListHeader.setChangeIconColor(true);
      binding.currencyListHeader.setHeaderIconColor(getResources().getColor(2131100799));
      binding.currencyListHeader.setHeaderTextColor(getResources().getColor(2131100799));
      binding.currencyListHeader.setHeaderRightActionIconID(2131231959);
      // The cast requires the grid's parent to be a RelativeLayout; any other parent would throw
      // ClassCastException here.
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) binding.currencyRecylerView.getLayoutParams();
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
      // The first argument sets the left margin and the second the top, while right and bottom
      // become zero. The values are recomputed on each run, so they do not accumulate.
      layoutParams.setMargins(startMargin, topMargin, 0, 0);
      binding.currencyRecylerView.setLayoutParams(layoutParams);
    }
    // Sends the screen-load event with no extra data, only when the helper returns true for this
    // flag, and again on every initViews run.
    if (QuaviTroHelper.getInstance().checkIfNewSitecatalistImplementationNeeded(isFromPaymentRefreshFlow)) {
      analyticsTracker.trackEvent("more_ccy_screen_load", null);
    }
  }

  @Override
  protected PaymentsViewModel getViewModel() {
    // Calls the factory directly, not through a ViewModelProvider, and overwrites viewModel with
    // each result.
    return viewModel = viewModelFactory.create(PaymentsViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentCrbadhocCurrencyListBinding.inflate(inflater, container, false);
    // Registered after inflation, so initViews never sees a null binding; the fragment itself is
    // the lifecycle owner.
    viewModel.getContentLoaded().observe(this, this::onContentReady);
    return binding.getRoot();
  }

  @Override
  protected void setStatusBarColorWhenEnter() {
    // The flag is set only in initViews, so before content loads it is still false and the default
    // branch runs. getActivity and isAdded guard getResources, which needs an attached fragment.
    if (isFromPaymentRefreshFlow && getActivity() != null && isAdded()) {
      CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100793), false);
    } else {
      super.setStatusBarColorWhenEnter(true);
    }
  }
}
