/*
 * Shows one list row per AccountDetail and reports the user's choice or a cancel to an
 * AccountSelectionListener. onCreateView inflates the binding, reads the account list from the
 * arguments, builds the RecyclerView, then observes the view model's content-loaded flag to set
 * the header title. viewModel must be set through getViewModel before onCreateView, since
 * buildItems and observeHeaderTitle both use it. A static OnRetryListener set in newInstance is
 * shared by all instances and is called only on cancel.
 */
package com.renvetro.mobile.pt3.starter.melmevel.view;

import navigation.DashboardNavigator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.melmevel.GWAccountSelectionViewModel;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem;
import com.renvetro.mobile.pt3.databinding.FragmentGwAccountCurrencySelectionBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.AccountDetail;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWAccountSelectionData;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import ui.callback.OnRetryListener;

public class GWAccountSelectionFragment extends BaseFragment {
  /**
   * Static, so each newInstance call replaces it for every instance. It lives outside the
   * arguments Bundle and so is not part of the fragment's saved state.
   */
  static OnRetryListener backCallback;
  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;
  @Inject
  DashboardNavigator navigator;
  private GWAccountSelectionViewModel viewModel;
  private FragmentGwAccountCurrencySelectionBinding binding;
  private AccountSelectionListener listener;
  private GWAccountSelectionData selectionData;
  private List<AccountDetail> accountDetails;
  Bundle arguments;

  /**
   * Must be called before the user taps cancel or a row, because both paths call listener
   * directly.
   */
  public void setListener(AccountSelectionListener listener) {
    this.listener = listener;
  }

  /**
   * Needs non-null arguments. If the melmeVelSelectionAccountListData key or its value is missing,
   * accountDetails stays null, and buildItems needs a non-null list to iterate.
   */
  private void readArguments() {
    this.arguments = this.getArguments();
    if (this.arguments.containsKey("melmeVelSelectionAccountListData")) {
      this.selectionData = (GWAccountSelectionData) this.arguments.getParcelable("melmeVelSelectionAccountListData");
      if (this.selectionData != null) {
        this.accountDetails = this.selectionData.getAccountDetails();
      }
    }
  }

  /**
   * The back callback runs and the pop is requested before the listener hears onCancel.
   */
  private void onCancelClicked(View view) {
    this.closeSelection();
    this.listener.onCancel();
  }

  /**
   * Runs on each change of the content-loaded flag. On true it reads Txt_MultipleFXAccount_Title
   * from the GWEnrollment_200 map inside accountSelectionContent; both keys must be present by
   * then.
   */
  private void updateHeaderTitle(Boolean contentLoaded) {
    if (contentLoaded) {
      String title = (String) ((Map) this.viewModel.accountSelectionContent.get("GWEnrollment_200")).get("Txt_MultipleFXAccount_Title");
      this.binding.accountCurrencySelectionHeaderTitle.setText(title);
    }

  }

  /**
   * Builds one ObjectRecyclerDataItem per account in list order. The title comes from a format
   * resource filled with the currency code, the account name (looked up by id, with "Account" as
   * the second argument), the default label and the account type. The balance line is currency
   * code plus formatBalance text, and the image is chosen by currency code. The AccountDetail
   * itself is stored as the item's object, which onCellClicked reads back.
   */
  private List<CitiRecyclerItem> buildItems(Context context) {
    List<CitiRecyclerItem> items = new ArrayList<>();
    Iterator accountDetailIterator = this.accountDetails.iterator();

    while (accountDetailIterator.hasNext()) {
      AccountDetail account = (AccountDetail) accountDetailIterator.next();
      String currencyTitle = String.format(context.getString(2131952114), account.getCurrencyCode(), this.viewModel.getAccountName(account.getAccountId(), "Account"), this.viewModel.getDefaultLabel(this.getContext()), this.viewModel.getAccountType(account.getAccountId()));
      String formattedPrice = String.format(context.getString(2131952113), account.getCurrencyCode(), this.formatBalance(account));
      int imageResource = UIUtils.getCardImage(account.getCurrencyCode());
      items.add(new ObjectRecyclerDataItem(6, currencyTitle, "Available Balance ", formattedPrice, "", null, -1, imageResource, false, false, account));
    }

    return items;
  }

  /**
   * Passes the raw double and the view model's decimal count for this account's currency to
   * MelmeVelUtils. Two accounts with equal balances can therefore show different text if their
   * currencies differ.
   */
  private String formatBalance(AccountDetail accountBalance) {
    return MelmeVelUtils.getFormattedAmountValue(accountBalance.getAccountBalance(), this.viewModel.getDisplayDecimalCount(accountBalance.getCurrencyCode()));
  }

  /**
   * Only the cancel path comes here, so only cancel runs the shared back callback; a row tap pops
   * without it.
   */
  private void closeSelection() {
    if (backCallback != null) {
      backCallback.onRetry2();
    }

    this.navigator.popBackStack();
  }

  public static GWAccountSelectionFragment newInstance(OnRetryListener backUpdateCallback) {
    backCallback = backUpdateCallback;
    return new GWAccountSelectionFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Order matters: initView and observeHeaderTitle write into the binding, and buildItems inside
    // initView needs the accountDetails set by readArguments.
    this.binding = FragmentGwAccountCurrencySelectionBinding.inflate(inflater, container, false);
    this.readArguments();
    this.initView();
    this.observeHeaderTitle();
    return this.binding.getRoot();
  }

  private void observeHeaderTitle() {
    // Uses the fragment as lifecycle owner, so the observer is removed when the fragment is
    // destroyed.
    this.viewModel.getContentLoaded().observe(this, this::updateHeaderTitle);
  }

  private void initView() {
    // With a fixed size the list skips re-measuring itself on item changes. Change animations are
    // turned off just below so a rebound row does not cross-fade.
    this.binding.accountCurrencySelectionRecyclerView.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
    RecyclerView.ItemAnimator itemAnimator = this.binding.accountCurrencySelectionRecyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    this.binding.accountCurrencySelectionRecyclerView.setLayoutManager(linearLayoutManager);
    // Rows are built once here, so later changes to accountDetails do not reach this adapter.
    CitiRecyclerAdaptor adapter = new CitiRecyclerAdaptor(this.getContext(), this.buildItems(this.getContext()), new CitiRecyclerViewClickListener() {
      @Override
      public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {
          // A row tap requests the pop first and then hands the row's AccountDetail to the
          // listener. Items that are not ObjectRecyclerDataItem are skipped.
          GWAccountSelectionFragment.this.navigator.popBackStack();
          if (item instanceof ObjectRecyclerDataItem) {
            GWAccountSelectionFragment.this.listener.onAccountSelected((AccountDetail) ((ObjectRecyclerDataItem) item).getObject());
          }

      }
    });
    // The header's right icon is the cancel control.
    this.binding.accountCurrencySelectionHeader.setRightIconOnClickListener(this::onCancelClicked);
    this.binding.accountCurrencySelectionRecyclerView.setAdapter(adapter);
  }

  @Override
  protected BaseViewModel getViewModel() {
    // Calling the factory directly returns a new instance on each call instead of one kept by a
    // ViewModelProvider across configuration changes.
    this.viewModel = (GWAccountSelectionViewModel) this.viewModelFactory.create(GWAccountSelectionViewModel.class);
    return this.viewModel;
  }

  @Override
  protected void setStatusBarColorWhenEnter() {
    // Enter and exit use the same colour resource and flag, so leaving this screen keeps the same
    // status bar colour.
    CitiStatusBarUtil.setStatusBarColor(this.getActivity(), this.getResources().getColor(2131100936), false);
  }

  @Override
  protected void setStatusBarColorWhenExit() {
    CitiStatusBarUtil.setStatusBarColor(this.getActivity(), this.getResources().getColor(2131100936), false);
  }

  /**
   * onCancel comes from the header icon and onAccountSelected from a row tap.
   */
  public interface AccountSelectionListener {
    void onCancel();

    void onAccountSelected(AccountDetail accountDetail);
  }
}
