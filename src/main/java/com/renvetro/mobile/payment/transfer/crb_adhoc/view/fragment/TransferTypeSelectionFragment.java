/*
 * Shows a list of transfer types, confirms the user's pick in a dialog and reports it to a
 * listener. onCreateView inflates the layout, styles the header and starts observing the view
 * model's contentLoaded. Each emission sets the localized header title and rebuilds the rows from
 * the view model's label map. Tapping a row marks it selected and opens the dialog. Proceed logs
 * an event, passes the row's map key to the listener and pops the back stack. Cancel logs an event
 * and clears the selection.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.ErrorDialogHandler;
import app.analytics2.AnalyticsTracker;
import app.payee.PayeeTypeViewModel;
import app.billpay.messages.PaymentRecyclerItem;
import navigation2.DashboardView;
import constants.PaymentConstants.DefaultStrings;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.databinding.FragmentTransferTypeSelectionBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class TransferTypeSelectionFragment extends CommonBaseFragment<PayeeTypeViewModel> {

    @Inject
    DashboardView navigator;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ErrorDialogHandler dialogHelper;
    @Inject
    AnalyticsTracker analytics;

    private PayeeTypeViewModel transferTypeViewModel;
    private FragmentTransferTypeSelectionBinding binding;
    /**
     * Plain field set only through setListener, so a fragment instance recreated by the system
     * starts with it null, and confirmed picks then reach no listener.
     */
    private OnTransferTypeSelectedListener listener;
    /**
     * Null until a non-empty label map has been loaded with a context present; onCancelConfirmed
     * checks for that.
     */
    private CitiRecyclerAdaptor adapter;

    private void observeViewModel() {
        // Uses transferTypeViewModel, so getViewModel must have run before onCreateView, or this
        // throws NullPointerException.
        transferTypeViewModel.contentLoaded.observe(this, this::bindHeader);
    }

    /**
     * Receives the key of the confirmed label-map entry, not the text shown on the row.
     */
    public interface OnTransferTypeSelectedListener {
        void onSelected(String transferType);
    }

    /**
     * The flag's value is ignored: every emission, true or false, resets the title and rebuilds
     * the list with a new adapter.
     */
    private void bindHeader(Boolean flag) {
        binding.headerAdhocTransferType.setHeaderTitleText(
                PaymentUtils.getLocalizedText(
                        "P2P_Adhoc_TransferType_310",
                        "Lbl_P2PAdhoc310_TransferType",
                        transferTypeViewModel.content,
                        DefaultStrings.EMPTY_TEXT));

        loadTransferTypes();
    }

    private void onBackClicked(View v) {
        navigateBack();
    }

    private void onItemClicked(CitiViewHolder holder, View v, int position, CitiRecyclerDataItem item) {
        // Marking the row before the dialog keeps it highlighted while the dialog is open. Cancel
        // undoes this; proceed leaves it set as the screen closes.
        item.setSelected(true);
        adapter.notifyDataSetChanged();
        showConfirmationDialog(item);
    }

    private void onProceedConfirmed(CitiRecyclerItem item) {
        analytics.trackEvent("payment_transfer_type_overlay_button_action_proceed",
                PaymentAnalytics.getSharedInstance().transferTypeOverlayEvents(true));
        // The listener is told before the pop, while this fragment is still on the back stack.
        notifyListener(item);
        navigateBack();
    }

    private void onCancelConfirmed(CitiRecyclerItem item) {
        item.setSelected(false);
        analytics.trackEvent("payment_transfer_type_overlay_button_action_cancel",
                PaymentAnalytics.getSharedInstance().transferTypeOverlayEvents(false));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void navigateBack() {
        navigator.popBackStack();
    }

    public static TransferTypeSelectionFragment newInstance() {
        return new TransferTypeSelectionFragment();
    }

    private void notifyListener(CitiRecyclerItem item) {
        // Only a PaymentRecyclerItem holding a String is reported. loadTransferTypes stores the
        // entry key there, so for an entry with key K the listener gets K.
        if (listener != null && item instanceof PaymentRecyclerItem) {
            PaymentRecyclerItem paymentItem = (PaymentRecyclerItem) item;
            if (paymentItem.getObject() instanceof String) {
                listener.onSelected(String.valueOf(paymentItem.getObject()));
            }
        }
    }

    private void setupRecyclerView(List<CitiRecyclerItem> data) {
        // Without a context, no layout manager or adapter is attached, and adapter keeps its
        // previous value.
        if (getContext() != null) {
            binding.rvAdhocTransferType.setLayoutManager(new LinearLayoutManager(getContext()));

            adapter = new CitiRecyclerAdaptor(
                    getContext(),
                    data,
                    this::onItemClicked);

            binding.rvAdhocTransferType.setAdapter(adapter);
        }
    }

    /**
     * Builds the transfer type list from the view model's entries.
     */
    private void loadTransferTypes() {
        // Reads the base class's viewModel field rather than transferTypeViewModel. A null map
        // throws at isEmpty. An empty map builds nothing and leaves the list without an adapter.
        Map<String, String> data = ((PayeeTypeViewModel) viewModel).getFieldLabels();

        boolean isDataAvailable = !data.isEmpty();

        if (isDataAvailable) {
            List<CitiRecyclerItem> items = new ArrayList<>();
            int index = 0;

            // Rows follow the map's iteration order. Each row shows the entry value as its text
            // and carries the entry key as its object for notifyListener.
            for (Map.Entry<String, String> entry : data.entrySet()) {

                CitiRecyclerItem item = (new PaymentRecyclerItem(
                        48,
                        entry.getValue(),
                        DefaultStrings.EMPTY_TEXT,
                        DefaultStrings.EMPTY_TEXT,
                        DefaultStrings.EMPTY_TEXT,
                        DefaultStrings.EMPTY_TEXT,
                        -1,
                        -1,
                        false,
                        false,
                        entry.getKey()));
                ((PaymentRecyclerItem) item).setRightIconType("Y");
                // Index and total pick the corner background: with three entries the calls are (0,
                // 3), (1, 3) and (2, 3). A result of -1 leaves that row's corners unchanged.
                int listBackground = PaymentUtils.getListItemBackground(index, data.size());
                if (listBackground != -1) {
                    item.setCornerRaduis(listBackground);
                }
                items.add(item);
                index++;
            }

            if (!items.isEmpty()) {
                setupRecyclerView(items);
            }

        }

    }

    private void showConfirmationDialog(CitiRecyclerItem item) {
        // If the fragment is detached, neither the overlay event nor the dialog happens, and the
        // tapped row stays marked selected.
        if (getContext() != null) {
            analytics.trackScreen("payment_transfer_type_overlay_on_load",
                    PaymentAnalytics.getSharedInstance().transferTypeOverlayPageEvents(true));
            // Title, message and both button labels come from the same content section and fall
            // back to DefaultStrings.FALLBACK_TEXT, while the header falls back to EMPTY_TEXT.
            // Both button callbacks capture the tapped item.
            dialogHelper.showErrorMessageWithStrings(
                    getContext(),
                    PaymentUtils.getLocalizedText(
                            "P2P_Adhoc_TransferType_310",
                            "Lbl_P2PAdhoc310_TransferType",
                            transferTypeViewModel.content,
                            DefaultStrings.FALLBACK_TEXT),
                    PaymentUtils.getLocalizedText(
                            "P2P_Adhoc_TransferType_310",
                            "Txt_P2PAdhoc310_TransferType",
                            transferTypeViewModel.content,
                            DefaultStrings.FALLBACK_TEXT),
                    PaymentUtils.getLocalizedText(
                            "P2P_Adhoc_TransferType_310",
                            "Btn_P2PAdhoc310_Proceed",
                            transferTypeViewModel.content,
                            DefaultStrings.FALLBACK_TEXT),
                    () -> onProceedConfirmed(item),
                    PaymentUtils.getLocalizedText(
                            "P2P_Adhoc_TransferType_310",
                            "Btn_P2PAdhoc310_Cancel",
                            transferTypeViewModel.content,
                            DefaultStrings.FALLBACK_TEXT),
                    () -> onCancelConfirmed(item),
                    false,
                    true);
        }

    }

    private void initViews() {
        PaymentUtils.styleHeaderView(getContext(), binding.headerAdhocTransferType);

        // The back icon only pops the back stack; the listener is not called.
        binding.headerAdhocTransferType.setLeftIconOnClickListener(this::onBackClicked);
    }

    @Override
    protected PayeeTypeViewModel getViewModel() {
        // Each call asks the factory again and replaces transferTypeViewModel with the result.
        transferTypeViewModel = viewModelFactory.create(PayeeTypeViewModel.class);
        return transferTypeViewModel;
    }

    public void setListener(OnTransferTypeSelectedListener listener) {
        // Called by the host after newInstance, which takes no arguments and sets no listener.
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sends the list-screen event through the same builder the dialog path uses, here with
        // false where the dialog passes true.
        analytics.trackScreen("payment_transfer_type_on_load",
                PaymentAnalytics.getSharedInstance().transferTypeOverlayPageEvents(false));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to container; the returned root is what the fragment shows.
        binding = FragmentTransferTypeSelectionBinding.inflate(
                layoutInflater, container, false);

        // Both steps below need binding, so they must follow the inflate.
        observeViewModel();
        initViews();

        return binding.getRoot();
    }

}
