/*
 * Shows a selectable list of issuing banks taken from the merchant data of
 * DradeLinDefaultViewModel and reports the choice to a BankSelectionListener. onCreateView sets up
 * the list and observers first, then loadBanks either renders the list cached in the view model or
 * asks the view model to fetch merchants, whose result comes back through the merchant LiveData
 * observer, is cached and rendered. Rows are built in the same order as banks, so a clicked
 * position indexes straight into that list. Picking a row or tapping the header's right action
 * both call the listener and then pop this screen off the back stack.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import app.payment.qr.PaymentUtils;
import app.payments.viewmodel.DradeLinDefaultViewModel;
import navigation2.DashboardView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.databinding.FragmentDradeLinAdhocBankListBinding;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PayCardBankListFragment extends CommonBaseFragment {
    @Inject
    DashboardView navigator;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private FragmentDradeLinAdhocBankListBinding binding;
    private RecyclerView recyclerView;
    private CitiRecyclerAdaptor adaptor;
    /**
     * Merchants behind the rows currently shown, in row order; set from the cache or from the
     * merchant observer before setupAdapter runs.
     */
    List<MerchantResponse.Merchant> banks;
    private DradeLinDefaultViewModel viewModel;
    private BankSelectionListener listener;
    /**
     * Name of the row to tick, read from the SELECTED_BANK_NAME argument; stays null when no
     * arguments were passed, so no row is ticked.
     */
    private String selectedBankName;

    /**
     * Rebuilt in place by buildRecyclerItems, so every call returns this same list instance.
     */
    public List<CitiRecyclerItem> items = new ArrayList<CitiRecyclerItem>();

    /**
     * Reads the selected bank name and shows the cached bank list, or requests it if none is cached.
     */
    private void loadBanks() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedBankName = arguments.getString("SELECTED_BANK_NAME");
        }
        // The cached list must be non-null here; an empty one triggers a fetch whose result
        // reaches the merchant observer registered in initViews.
        List<MerchantResponse.Merchant> response = viewModel.getBankList();
        if (!response.isEmpty()) {
            banks = response;
            setupAdapter();
        } else {
            viewModel.loadBillPayMerchants();
        }
    }

    public static PayCardBankListFragment newInstance() {
        return new PayCardBankListFragment();
    }

    @Override
    protected CommonBaseViewModel getViewModel() {
        // Stores the created view model in the field that initViews and loadBanks dereference, so
        // this has to run before onCreateView.
        viewModel = viewModelFactory.create(DradeLinDefaultViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDradeLinAdhocBankListBinding.inflate(inflater, container, false);
        // initViews runs first so the recycler view is bound and the merchant observer is
        // registered before loadBanks can render or start a fetch.
        initViews();
        loadBanks();
        return binding.getRoot();
    }

    /**
     * Must be set before the user taps a row or Cancel, since both handlers call the listener
     * without a null check.
     */
    public void setListener(BankSelectionListener listener) {
        this.listener = listener;
    }

    public interface BankSelectionListener {
        void onBankSelected(MerchantResponse.Merchant selectedBank);

        void onCancel();

    }

    private void setupAdapter() {

        // Each call builds a new adaptor that replaces whatever the recycler view showed,
        // including the shimmer placeholder.
        CitiRecyclerAdaptor adaptor = this.adaptor = new CitiRecyclerAdaptor(getContext(), buildRecyclerItems(banks), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {
                holder.showTickeIcon();
                // position maps directly into banks because buildRecyclerItems adds exactly one
                // row per merchant in list order.
                listener.onBankSelected(banks.get(position));
                navigator.popBackStack();
            }
        });
        recyclerView.setAdapter(adaptor);
    }

    private void initViews() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView = binding.bankRecylerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Placeholder shown while the bank list is not yet known; setupAdapter swaps it for the
        // real adaptor.
        recyclerView.setAdapter(new ShimmerAdapter(getContext(), 10, 1));
        // Observed with the fragment as lifecycle owner; a null response or one with no banks
        // reveals the empty-state view instead of a list.
        viewModel.getMerchantLiveData().observe(this, new Observer<MerchantResponse>() {
            @Override
            public void onChanged(MerchantResponse response) {
                if (response != null) {
                    // Only the first merchantInformation entry is read; an empty list yields no banks.
                    banks = response.getMerchantInformation().isEmpty() ? null
                            : response.getMerchantInformation().get(0).getMerchants();
                    if (banks != null && !banks.isEmpty()) {
                        // Caching the list lets a later loadBanks render at once without another
                        // request.
                        viewModel.saveBankList(banks);
                        setupAdapter();
                    } else {
                        binding.rlEmptyList.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.rlEmptyList.setVisibility(View.VISIBLE);
                }
            }
        });
        UIUtils.setNoItemRecyclerViewAnimation(recyclerView);

        binding.headerAdhocBanklist.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the listener before leaving, so the caller can tell a dismissal
                // apart from a selection.
                listener.onCancel();
                navigator.popBackStack();
            }
        });

        viewModel.getBankRequestStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // The success flag is not read: any status update refreshes the header and
                // empty-state texts from contentMap under the PayCard_NewCard_BankList_310 screen
                // key, falling back to the last argument, such as Issuing bank, when no value is
                // found.
                binding.headerAdhocBanklist.setHeaderTitleText(PaymentUtils.getMapValueOrDefault(
                        "PayCard_NewCard_BankList_310",
                        "Lbl_PayCard_NewCard300_IssuingBankHeader",
                        viewModel.contentMap, "Issuing bank"));
                binding.headerAdhocBanklist.setHeaderRightActionText(PaymentUtils.getMapValueOrDefault(
                        "PayCard_NewCard_BankList_310",
                        "Lbl_PayCard_NewCard300_Cancel",
                        viewModel.contentMap, "Cancel"));
                binding.txtNoPayeeAvailable.setText(PaymentUtils.getMapValueOrDefault(
                        "PayCard_NewCard_BankList_310",
                        "Error_Title",
                        viewModel.contentMap, "No Merchant Banks Available"));
                binding.txtNoPayeeAvailableSubheader.setText(PaymentUtils.getMapValueOrDefault(
                        "PayCard_NewCard_BankList_310",
                        "Error_Message",
                        viewModel.contentMap, "Merchant Banks will be shown here if available"));
            }
        });
    }

    /**
     * Builds the list rows, ticking the bank whose name matches the selected one.
     */
    public List<CitiRecyclerItem> buildRecyclerItems(List<MerchantResponse.Merchant> merchants) {
        items.clear();
        for (MerchantResponse.Merchant merchant : merchants) {
            // Example: with selectedBankName Bank B and merchants Bank A, Bank B, the first row is
            // unticked and the second ticked; several merchants sharing the selected name would
            // all be ticked.
            if (selectedBankName != null && selectedBankName.equals(merchant.getMerchantName())) {
                items.add(new CitiRecyclerDataItem(5, merchant.getMerchantName(),
                        "", "", "", "", -1, -1, true, false));
            } else {
                items.add(new CitiRecyclerDataItem(5, merchant.getMerchantName(),
                        "", "", "", "", -1, -1, false, false));
            }
        }
        return items;
    }
}
