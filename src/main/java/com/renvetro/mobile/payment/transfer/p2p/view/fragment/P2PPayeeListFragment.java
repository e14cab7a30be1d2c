/*
 * Shows the payees a transfer can go to and hands the picked one to amount entry.
 * onActivityCreated attaches two LiveData observers and asks for the first page. Each loaded page
 * either requests the next start index or, on the last page, builds the rows and a fresh adapter.
 * A tap marks the row loading and runs the residency hook. The hook then clears every loading flag
 * and pushes the enter-amount screen with the same argument bundle this fragment received.
 * Subclasses change the flow through the protected hooks for row type, residency check and view
 * model readiness.
 */
package com.renvetro.mobile.payment.transfer.p2p.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.databinding.FragmentP2pPayeeListBinding;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics2.AnalyticsTracker;
import app.mfa.MfaService;
import app.payment.di2.ProgressListener;
import app.payment.model.ObjectRecyclerItem;
import app.payment.p2p.P2pPayeeViewModel;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentUtils;
import identity.IdentityService;
import login.service.LoginService;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;

/**
 * The payees a transfer can go to, loaded page by page with the source accounts each may be paid
 * from. Picking a payee opens the amount entry. P2PPayeeTemplateListFragment lists saved templates
 * through the same screen.
 */
public class P2PPayeeListFragment extends PaymentBaseFragment implements OnRetryListener {

    @Inject
    DashboardView navigator;

    @Inject
    CommonErrorHandler errorHandler;

    @Inject
    LoginService featureFlags;

    @Inject
    ErrorDialogHandler dialogHelper;

    @Inject
    dagger.Lazy<IdentityService> obnezaProvider;

    @Inject
    MfaService mobileTokenHelper;

    @Inject
    PaymentErrorHandlerHelper paymentErrorHandlerHelper;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Used with this fragment as the ViewModelProvider owner, so getViewModel returns the same
     * P2pPayeeViewModel for as long as the fragment's store lives, including across configuration
     * changes.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    protected FragmentP2pPayeeListBinding binding;
    protected AnalyticsTracker analyticsTracker;
    /**
     * The received argument bundle, or an empty one when none was set; proceedToEnterAmount adds
     * to it and passes it on as the next screen's arguments.
     */
    protected Bundle arguments;
    protected boolean isRefreshFlow;
    protected P2PPayeeSourceAccountResponse sourceAccountResponse;

    private P2pPayeeViewModel payeeListViewModel;
    private ProgressListener payeeListener;
    private CitiRecyclerAdaptor adapter;
    /**
     * The one list the adapter renders: setupAdapter refills it in place and clearLoadingState
     * walks it, so both work on exactly the rows the adapter shows.
     */
    private final List<CitiRecyclerItem> items = new ArrayList<>();

    public static P2PPayeeListFragment newInstance(Bundle bundle) {
        P2PPayeeListFragment fragment = new P2PPayeeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected P2pPayeeViewModel getViewModel() {
        // onActivityCreated observes this field, so this method or setPayeeListViewModel has to
        // have run by then.
        payeeListViewModel = new ViewModelProvider(this, viewModelFactory).get(P2pPayeeViewModel.class);
        return payeeListViewModel;
    }

    protected void setPayeeListViewModel(P2pPayeeViewModel viewModel) {
        this.payeeListViewModel = viewModel;
    }

    public void setPayeeListener(ProgressListener listener) {
        this.payeeListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentP2pPayeeListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        analyticsTracker = analytics;
        arguments = getArguments() != null ? getArguments() : new Bundle();
        isRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow");
        // Both observers use the fragment itself as lifecycle owner: a page response goes to
        // onPayeePageLoaded, and any error only shows the unable-to-load state.
        payeeListViewModel.getPayeeSourceAccounts().observe(this, response -> onPayeePageLoaded(response));
        payeeListViewModel.getSourceAccountsError().observe(this, error -> showUnableToLoadState());
        // The hook runs before the first request is made, so a subclass can set up state that page
        // handling reads.
        onViewModelReady();
        loadPayeePage(null);
    }

    /** Hook run once the view model is known, before the first page is requested. */
    protected void onViewModelReady() {
    }

    /** A flow started from this list that goes back to it reloads the list from its first page. */
    @Override
    public void onRetry2() {
        loadPayeePage(null);
    }

    /** Requests the page of payees that starts at the given index (null for the first page). */
    public void loadPayeePage(String startIndex) {
        // onPayeePageLoaded or showUnableToLoadState hides the loader; a chained page request
        // shows it again straight away.
        setProgressVisible(true);
        payeeListViewModel.loadPayeeSourceAccounts(startIndex, 1);
    }

    private void onPayeePageLoaded(P2PPayeeSourceAccountResponse response) {
        setProgressVisible(false);
        // A null response is handled like an error: progress off and the error message shown, with
        // the current list left as it was.
        if (response == null) {
            showUnableToLoadState();
            return;
        }
        // Each page replaces the stored response. While a response names a next start index, that
        // page is requested at once and no rows are built. For example, a response with next index
        // "20" calls loadPayeePage("20"), and only a response whose next index is null or empty
        // reaches initView.
        sourceAccountResponse = response;
        if (!TextUtils.isEmpty(response.getNextStartIndex())) {
            loadPayeePage(response.getNextStartIndex());
            return;
        }
        initView();
    }

    /** Sets up the list and fills it. */
    protected void initView() {
        binding.payeeListRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // A completed load hides the error message that an earlier failure may have left visible.
        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        sortAndBuildList();
    }

    protected void sortAndBuildList() {
        // Passing false shows the header before the payee count is known; checkPayeeListState then
        // shows the empty message if needed.
        List<CitiRecyclerItem> rows = buildPayeeItems(false);
        List<P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations> payees =
                sourceAccountResponse != null ? sourceAccountResponse.getPayeeSourceAccountCombinations() : null;
        // Each payee becomes one row with its nickname, name and display account number, initials
        // from the nickname, and the payee object itself attached so a selection can reach it.
        if (!checkPayeeListState(payees)) {
            for (P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations payee : payees) {
                rows.add(new ObjectRecyclerItem(getPayeeItemType(), payee.getPayeeNickName(), payee.getPayeeName(),
                        payee.getDisplayPayeeAccountNumber(), "", getNameInitials(payee.getPayeeNickName()), "BILLPAYEE", -1, -1, payee));
            }
        }
        // The adapter is installed even with no rows, which drops any rows left from an earlier
        // load.
        setupAdapter(rows);
    }

    /** True, with the empty message shown, when there is nothing to list. */
    protected boolean checkPayeeListState(List<?> payees) {
        boolean empty = payees == null || payees.isEmpty();
        binding.rlPayeelistEmptyMessage.setVisibility(empty ? View.VISIBLE : View.GONE);
        return empty;
    }

    /** A new row list; the header row tells an empty list apart from a list still to be filled. */
    protected List<CitiRecyclerItem> buildPayeeItems(boolean isEmpty) {
        List<CitiRecyclerItem> rows = new ArrayList<>();
        binding.payeeListHeaderText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        return rows;
    }

    /**
     * Row type given to every payee row; subclasses override it to render their rows differently.
     */
    protected int getPayeeItemType() {
        return 6;
    }

    protected String getNameInitials(String name) {
        return TextUtils.isEmpty(name) ? "" : getInitials(name);
    }

    protected void setupAdapter(List<CitiRecyclerItem> rows) {
        items.clear();
        items.addAll(rows);
        // A new adapter over the shared items list on each build; the click callback ignores the
        // view and position and passes only the holder and item on.
        adapter = new CitiRecyclerAdaptor(getActivity(), items, (holder, view, position, item) -> startPayeeSelection(holder, item));
        binding.payeeListRecyclerview.setAdapter(adapter);
    }

    /** Picking a payee: its row shows progress until the amount entry opens. */
    protected void startPayeeSelection(CitiViewHolder citiViewHolder, CitiRecyclerDataItem citiRecyclerDataItem) {
        // Only payee rows react to a tap; other row types are ignored.
        if (citiRecyclerDataItem instanceof ObjectRecyclerItem) {
            citiRecyclerDataItem.setLoading(true);
            citiViewHolder.showProgress();
            checkPayeeResidencyAlert();
        }
    }

    /** Hook for payees that need the residency step first; the plain list opens the adhoc transfer. */
    protected void checkPayeeResidencyAlert() {
        // Passes an empty list, so the enter-amount screen receives no source accounts from here.
        proceedToEnterAmount(new ArrayList<>());
    }

    protected void proceedToEnterAmount(ArrayList<AccountData> sourceAccounts) {
        // Clearing first means the rows are no longer shown in progress if the user comes back to
        // this list.
        clearLoadingState();
        // Overwrites any earlier "sourceAccounts" entry in the shared bundle, which serves both as
        // the push arguments and as the arguments of the new P2PEnterAmountFragment.
        arguments.putParcelableArrayList("sourceAccounts", sourceAccounts);
        navigator.pushFragment(arguments, P2PEnterAmountFragment.newInstance(arguments), P2PEnterAmountFragment.class, "payTransfer");
    }

    protected void clearLoadingState() {
        // Resets the loading flag on every data row, then redraws the whole list, since the
        // changed rows are not tracked.
        for (CitiRecyclerItem item : items) {
            if (item instanceof CitiRecyclerDataItem) {
                ((CitiRecyclerDataItem) item).setLoading(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void showUnableToLoadState() {
        // Hides progress too, because this is also where the view model's error LiveData lands.
        setProgressVisible(false);
        binding.rlPayeelistErrorMessage.setVisibility(View.VISIBLE);
    }

    protected void showUnableToProceedDialog() {
        PaymentUtils.showErrorDialog(getContext(), payeeListViewModel.getLocalizedText("Txt_P2P_UnableToProceed"));
    }

    private void setProgressVisible(boolean visible) {
        binding.loaderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (payeeListener != null) {
            payeeListener.setProgressVisible(visible);
        }
    }
}
