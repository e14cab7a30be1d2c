package com.renvetro.mobile.payment.payid.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.utils.ShareUtils;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayidContactListBinding;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem;
import com.renvetro.mobile.payment.payid.data.response.DetailsInquiryResponse;
import com.renvetro.mobile.payment.payid.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.paynow.data.model.MobileValidation.PayNowContactListViewData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import constants.PaymentConstants;
import navigation2.DashboardView;
import app.analytics2.AnalyticsTracker;
import payid.PayIdViewModel;
import rules.RulesManager;
import suggestion.ContactSuggestion;
import transfer.model.PayeeInfo;
import ui.callback.ActionCallback;
import ui.callback.OnRetryListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

/**
 * Serves as the click listener handed to each adapter it builds, so row taps arrive in
 * onCellClicked, and as the retry listener whose onRetry2 refreshes the list.
 */
public class PayIDContactListFragment extends PaymentBaseFragment<PayIdViewModel, FragmentPayidContactListBinding> implements OnRetryListener, CitiRecyclerViewClickListener {

    /**
     * Factory qualified as FRAGMENT; getViewModel passes it to the provider scoped to this
     * fragment.
     */
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;

    /**
     * Used to pop this screen on back and to push the enter-amount fragment once a payment bundle
     * exists.
     */
    @Inject
    protected DashboardView navigator;

    @Inject
    protected AnalyticsTracker analytics;

    /**
     * Only read in resolveErrorMessage, to turn a proxyServiceDown code into display text.
     */
    @Inject
    public CommonErrorHandler errorHandler;

    @Inject
    RulesManager featureToggle;

    private FragmentPayidContactListBinding binding;
    private PayIdViewModel viewModel;
    /**
     * Captured in onCreateView only when getContext is non-null; the loader dialog, the list
     * adapters and the shimmer adapter are built with it.
     */
    private Context context;

    /**
     * Last type picker shown; dismissTypeSheet hides it together with the loader, so before any
     * sheet exists the loader is left as it is.
     */
    private BottomSheetDialogFragment typeSheet;
    private CitiFullScreenLoaderDialog loaderDialog;
    /**
     * Created in initView with the creating thread's looper; it schedules and cancels hideRunnable
     * as the user types.
     */
    private Handler handler;

    /**
     * Screen texts from the view model; null until bindViewData runs, and the error and invite
     * text methods fall back to empty or default text while it is null.
     */
    private PayNowContactListViewData viewData;
    /**
     * Payees from the last load, kept so refreshFullList and refreshPartialList can rebuild the
     * items when the search text changes.
     */
    private List<PayeeInfo> contactList;

    private CitiRecyclerAdaptor adapter;
    /**
     * The list object given to the adapter in setupAdapter; the refresh methods clear and refill
     * this same object rather than creating a new one.
     */
    private List<CitiRecyclerItem> displayItems;

    private String searchText;
    /**
     * Both are set by the watcher's notifyResults from the last filter pass; validateAndLookup and
     * showTypeSheet act only when resultCount is 0, and validateAndLookup also needs searchText to
     * be non-empty.
     */
    private int resultCount;
    /**
     * True from tapping a country suggestion until the next filter result arrives; while set, the
     * watcher filters by the country code of the text instead of the raw text.
     */
    private boolean contactSelected;
    /**
     * Payee whose tap started the current lookup or account fetch; it decides which branch
     * onLookupResult, showInviteLink, showSearchError and onAccountsLoaded take, and those paths
     * clear it when they finish.
     */
    private PayeeInfo pendingContact;

    private final int defaultTypeIndex = 0;
    private final int defaultFilterIndex = 0;
    /**
     * Delay before hideRunnable runs after the last non-empty change; it must stay above the 1500
     * ms pause that showTypeSheet checks, or the sheet would never appear when the runnable fires.
     */
    private final long searchDelayMillis = 2000L;
    private final long retryDelayMillis = 500L;

    /**
     * Wall-clock time of the last non-empty text change, compared with System.currentTimeMillis in
     * showTypeSheet.
     */
    private long lastTypingTime = 0;

    /**
     * Set by showInviteLink after a lookup replaced the list; the next focus on the search view
     * puts filteredItems back and clears it.
     */
    private boolean listDirty = false;

    /**
     * Runs showTypeSheet; assigned in initObserver, which onCreateView calls after initView has
     * attached the text watcher.
     */
    private Runnable hideRunnable;

    /**
     * Row most recently tapped; onCellClicked turns its spinner on, and the lookup, error and
     * account paths turn it off again, finding the row by its index in the filtered list.
     */
    private CitiRecyclerDataItem selectedItem;

    /**
     * Value and type of the latest lookup, stored before the request because results come back
     * later: lookupType picks the not-registered message and lookupValue goes into the payment
     * bundle and the known-payee check.
     */
    private String lookupValue;

    private String lookupType;

    /**
     * True when a tapped payee started the lookup, so updateLoadingState shows the tap-blocking
     * view instead of the transparent loader; validateAndLookup sets it back to false for typed
     * lookups.
     */
    private boolean proceedPending = false;

    /**
     * Filtered list from the last search pass, restored by the focus listener when listDirty is
     * set.
     */
    private List<CitiRecyclerItem> filteredItems;

    /**
     * Runs from onCreateView once the binding and context exist; the resize input mode set here
     * replaces the pan mode from onCreate, since onCreateView comes later in the lifecycle.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        loaderDialog = new CitiFullScreenLoaderDialog(context);
        handler = new Handler();

        // Returning true consumes every touch that reaches the root view, so touches no child
        // handles stop here.
        binding.getRoot().setOnTouchListener((v, event) -> true);
        binding.citiSearchViewPayIdContact.setOverlayLayout(binding.overlayLayout);
        binding.citiHeaderView.setRightIconOnClickListener(this::onBackClicked);
        setupLayoutManager();
        // The permission result, granted or not, is what starts the payee load in
        // onRequestPermissionsResult, so the list only fills after this request completes.
        requestContactsPermission();
        attachSearchWatcher();
        setSearchListeners();
        observeShareInvite();
    }

    private void observeShareInvite() {
        // Each emission of the refresh-requested value opens the share sheet; the Boolean it
        // carries is not read.
        viewModel.getRefreshRequested().observe(this, this::shareInvite);
    }

    private void onBackClicked(View view) {
        // Pops this screen first, then disables navigation on the navigator.
        navigator.popBackStack();
        navigator.disableNavigation();
    }

    private void onSearchClicked(View view) {
        binding.citiHeaderView.setVisibility(View.GONE);
        // Clearing pendingContact makes a later lookup result build its row from the typed text
        // rather than from a tapped payee.
        pendingContact = null;
        showResultsList();
    }

    private void onSearchCancelled(View view) {
        binding.citiHeaderView.setVisibility(View.VISIBLE);
        binding.tvPhoneNumberHint.setVisibility(View.GONE);
        // Setting empty text fires the watcher, which shows the overlay and rebuilds the partial
        // list; the overlay is hidden again a few lines below, so that order matters.
        binding.citiSearchViewPayIdContact.getSearchBoxEditText().setText("");
        binding.citiSearchViewPayIdContact.getSearchBoxEditText().clearFocus();
        binding.overlayLayout.setVisibility(View.GONE);
        binding.citiSearchViewPayIdContact.getCancelTextView().setVisibility(View.GONE);
    }

    private void setupLayoutManager() {
        // Without an activity the layout manager set on the list is null.
        LinearLayoutManager layoutManager = getActivity() != null ? new LinearLayoutManager(getActivity()) : null;
        UIUtils.setNoItemRecyclerViewAnimation(binding.recyclerViewContactList);
        binding.recyclerViewContactList.setLayoutManager(layoutManager);
    }

    private void requestContactsPermission() {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        // The explanation popup is only possible when the host is the common base activity and
        // descriptions are reported enabled; every other path asks straight away with request code
        // 201, the code onRequestPermissionsResult checks.
        if (getActivity() instanceof CommonBaseActivity) {
            if (GMPAppUtils.isPermissionDescriptionEnabled(((CommonBaseActivity) getActivity()).getViewModel(),
                ((CommonBaseActivity) getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((CommonBaseActivity) getActivity()).getFeatureFlags(),
                    ((CommonBaseActivity) getActivity()).getViewModel(), object -> showPermissionDescription(permissions, object));
            } else {
                requestPermissions(permissions, 201);
            }
        } else {
            requestPermissions(permissions, 201);
        }
    }

    private void showPermissionDescription(String[] permissions, JSONObject jsonObject) {
        // The permission request runs only when the popup handler invokes the callback, so the
        // payee load waits until then.
        GMPAppUtils.handlePermissionDescription(getActivity(), jsonObject, permissions, () -> requestContactPermission(permissions));
    }

    private void requestContactPermission(String[] permissions) {
        requestPermissions(permissions, 201);
    }

    private void attachSearchWatcher() {
        SearchTextWatcher watcher = new SearchTextWatcher();
        binding.citiSearchViewPayIdContact.getSearchBoxEditText().addTextChangedListener(watcher);
    }

    private void setSearchListeners() {
        binding.citiSearchViewPayIdContact.setSearchClickListener(this::onSearchClicked);
        binding.citiSearchViewPayIdContact.setCancelListener(this::onSearchCancelled);
    }

    private void initObserver() {
        initHideRunnable();
        observeResults();
        observeAccounts();
        observeLoading();
        // Passes the payee-loading flag on to loadContacts, treating null as false.
        viewModel.getPayeeLoadingLiveData().observe(this, isLoading -> viewModel.loadContacts(isLoading != null && isLoading));
        viewModel.getContactListData().observe(this, this::bindViewData);
        // Each favourite-payee emission rebuilds the adapter from scratch.
        viewModel.getFavouritePayees().observe(this, this::onContactsLoaded);
    }

    private void onContactsLoaded(ArrayList<PayeeInfo> payeeInfo) {
        contactList = payeeInfo;
        setupAdapter(payeeInfo);
        // The empty state needs an adapter whose data list exists and is empty; a null data list
        // shows the list instead.
        if (adapter != null && adapter.getDataItemsList() != null && adapter.getDataItemsList().isEmpty()) {
            showEmptyState();
        } else {
            showResultsList();
        }
    }

    private void initHideRunnable() {
        hideRunnable = this::showTypeSheet;
    }

    private void observeResults() {
        viewModel.getProxyDetailsLiveData().observe(this, this::onLookupResult);
        viewModel.getErrorLiveData().observe(this, this::onLookupFailed);
    }

    private void onLookupResult(DetailsInquiryResponse response) {
        // A null response is handled like an error emission: the invite link and the default error
        // text appear.
        if (response == null) {
            handleLookupError(null);
        } else {
            ArrayList<PayeeInfo> starterList = new ArrayList<>();
            // A tapped payee is shown as the single row; otherwise a row is built from the trimmed
            // search text, with the email slot filled only when the proxy value is EMAIL.
            if (pendingContact != null) {
                starterList.add(pendingContact);
            } else {
                String id = binding.citiSearchViewPayIdContact.getSearchBoxEditText().getText().toString().trim();
                PayeeInfo contact = new PayeeInfo(response.getProxyNickName(), id, id, "EMAIL".equals(response.getProxyValue()) ? id : null, response.getProxyValue());
                // A disabled row makes a later tap in onCellClicked fetch source accounts instead
                // of starting another lookup.
                contact.setEnabled(false);
                starterList.add(contact);
            }
            // Replaces the displayed filtered list with this one row; the search results are not
            // kept here.
            adapter.setFilteredList(viewModel.buildContactItems(starterList, false, false));
            adapter.notifyDataSetChanged();
            binding.citiSearchViewPayIdContact.getSearchBoxEditText().clearFocus();
            pendingContact = null;
            selectedItem = null;
        }
        // Runs on both branches, so the type sheet and the loader close whatever the outcome.
        dismissTypeSheet();
    }

    private void handleLookupError(Throwable throwable) {
        // showInviteLink runs first because it reads pendingContact for the invite text, and
        // showSearchError then clears it.
        showInviteLink();
        showSearchError(throwable);
    }

    private void onLookupFailed(Throwable throwable) {
        handleLookupError(throwable);
        dismissTypeSheet();
    }

    private void observeAccounts() {
        viewModel.getSourceAccountsLiveData().observe(this, this::onAccountsLoaded);
    }


    private void observeLoading() {
        // Observed with the view lifecycle owner, unlike the other observers here, which use the
        // fragment itself.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), this::updateLoadingState);
    }


    private void updateLoadingState(Boolean isLoading) {
        // Null counts as not loading. While a payee tap is being processed, a no-op click listener
        // on the blocking view swallows taps; otherwise the transparent loader shows only when no
        // row is selected, since a selected row shows its own spinner.
        if (isLoading != null && isLoading) {
            if (proceedPending) {
                binding.vvDisabled.setVisibility(View.VISIBLE);
                binding.vvDisabled.setOnClickListener(v -> {});
            } else if (selectedItem == null) {
                binding.transparentLoading.setVisibility(View.VISIBLE);
            }
        } else {
            // The view hidden is chosen by the current proceedPending, which matches the one shown
            // only if the flag did not change during the load.
            if (proceedPending) {
                binding.vvDisabled.setVisibility(View.GONE);
                binding.vvDisabled.setOnClickListener(null);
            } else {
                binding.transparentLoading.setVisibility(View.GONE);
            }
        }
    }

    // Validates the typed text as the chosen PayID type and looks it up; shows the type's error otherwise.
    private void validateAndLookup(String contactType) {
        // Does nothing unless the last filter found no match and text exists, so a type picked
        // after the search did match something is ignored.
        if (resultCount == 0 && !TextUtils.isEmpty(searchText)) {
            proceedPending = false;
            KeyboardListener.forceCloseKeyboard(binding.citiSearchViewPayIdContact.getSearchBoxEditText());
            switch (contactType) {
                case "MOBILE":
                    // Example: 61-412345678 has a dash and no leading plus, so it becomes
                    // +61-412345678 and skips the country-code step; text with no plus at all gets
                    // the country code for the view data's currency added by the view model.
                    if (searchText.contains("-") && !((String.valueOf(searchText.charAt(0))).contains("+"))) {
                        searchText = "+" + searchText;
                    }
                    if (!searchText.contains("+")) {
                        searchText = viewModel.prefixWithCountryCode(searchText, viewData.getCurrencyCode());
                    }
                    // Whitespace is stripped before normalising; an empty normaliser result keeps
                    // the previous text, and the mobile check below decides whether the lookup
                    // runs.
                    String fixed = viewModel.normalizePhoneNumber(searchText.replaceAll("\\s", ""), viewData.getTransactionType(), viewData.getCurrencyCode());
                    if (!TextUtils.isEmpty(fixed)) {
                        searchText = fixed;
                    }
                    if (viewModel.isMobileNumber(searchText)) {
                        applyLookup(searchText, contactType, false);
                        showResultsList();
                        return;
                    }
                    break;
                case "EMAIL":
                    if (!TextUtils.isEmpty(searchText)) {
                        // Lowercased before validation, so the lookup sends the lowercase address.
                        searchText = searchText.toLowerCase();
                    }
                    if (viewModel.isEmailAddress(searchText)) {
                        applyLookup(searchText, contactType, false);
                        showResultsList();
                        return;
                    }
                    break;
                case "AUSTRALIAN_BUSINESS_NUMBER":
                    if (viewModel.isBusinessNumber(searchText)) {
                        applyLookup(searchText, contactType, false);
                        showResultsList();
                        return;
                    }
                    break;
                case "ORGANISATION_IDENTIFIER":
                    if (viewModel.isOrgId(searchText)) {
                        applyLookup(searchText, contactType, false);
                        showResultsList();
                        return;
                    }
                    break;
            }
            // Reached by every failed check and by any type not listed above, which gets an empty
            // message from getErrorMessageFor.
            showErrorMessage(contactType);
        }
    }

    private void showErrorMessage(String contactType) {
        binding.errorView.setVisibility(View.VISIBLE);
        binding.errorView.setErrorMsgText(getErrorMessageFor(contactType));
        // Dismissing the sheet here also hides the loader shown in onPayIdTypeSelected.
        dismissTypeSheet();
        binding.emptyContactView.setVisibility(View.GONE);
        binding.recyclerViewContactList.setVisibility(View.GONE);
        binding.citiSearchViewPayIdContact.getCancelTextView().setVisibility(View.VISIBLE);
        binding.contactErrorLayout.setVisibility(View.VISIBLE);
    }

    private void applyLookup(String value, String contactType, boolean showLoadingState) {
        // Results arrive later through live data, so resolveErrorMessage and onAccountsLoaded read
        // these fields then rather than receiving them as arguments.
        this.lookupValue = value;
        this.lookupType = contactType;
        viewModel.fetchProxyDetails(contactType, value, showLoadingState);
    }

    private void onPayIdTypeSelected(String payIdType) {
        analytics.trackStateWithData("PayID Type selected", PaymentAnalytics.getSharedInstance().payeeTypeEvents(17, payIdType));
        // This loader is hidden by dismissTypeSheet, which the lookup result, the failure path and
        // showErrorMessage call.
        loaderDialog.showTransparentLoading();
        validateAndLookup(payIdType);
    }

    // Offers the PayID type picker when the search matched nothing and typing has paused.
    private void showTypeSheet() {
        // Example: last keystroke at 10000 ms posts the runnable for 12000 ms; at 12000 the pause
        // check 12000 > 11500 passes, so with no matches the keyboard closes and the sheet opens.
        if (resultCount == 0 && (System.currentTimeMillis() > lastTypingTime + 1500L)) {
            KeyboardListener.forceCloseKeyboard(binding.getRoot());
            // getFragmentManager can be null when the fragment is detached; the sheet is then
            // created but not shown.
            typeSheet = PayIDTypeBottomSheet.getInstance(viewData, this::onPayIdTypeSelected);
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                typeSheet.show(manager, "BottomSheet");
            }
        } else {
            // With matches, or with typing too recent, the list stays visible instead.
            showResultsList();
        }
    }

    private void showEmptyState() {
        binding.emptyContactView.setVisibility(View.VISIBLE);
        binding.recyclerViewContactList.setVisibility(View.GONE);
        binding.contactErrorLayout.setVisibility(View.GONE);
        dismissTypeSheet();
    }

    private void showInviteLink() {
        if (pendingContact != null) {
            if (viewData != null) {
                // Fills the nickname, the first word of the tapped payee's name and the bank name
                // into the invite format; without a tapped payee the branch-name text is shown
                // instead.
                binding.paynowLink.setText(String.format(getString(R.string.contact_invite_link), viewData.getNickname(), firstWord(pendingContact.getName()), viewData.getBankName()));
            }
        } else {
            if (viewData != null) {
                binding.paynowLink.setText(viewData.getBranchName());
            }
        }
        // listDirty tells the focus listener to put the filtered results back later; the tapped
        // row's spinner is turned off and that row redrawn.
        listDirty = true;
        if (selectedItem != null) {
            selectedItem.setLoading(false);
            adapter.notifyItemChanged(adapter.getFilteredList().indexOf(selectedItem));
        }
        binding.emptyContactView.setVisibility(View.GONE);
        binding.recyclerViewContactList.setVisibility(View.VISIBLE);
        binding.citiSearchViewPayIdContact.getCancelTextView().setVisibility(View.VISIBLE);
        binding.contactErrorLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void showSearchError(Throwable throwable) {
        binding.errorView.setVisibility(View.VISIBLE);

        // The message depends on the error code and the type last looked up, as worked out in
        // resolveErrorMessage.
        String errorMsg = resolveErrorMessage(throwable);
        binding.errorView.setErrorMsgText(errorMsg);

        // The tapped payee replaces the list as a single row, and pendingContact and selectedItem
        // are cleared so later callbacks take the typed-text branches.
        if (pendingContact != null) {
            ArrayList<PayeeInfo> errorList = new ArrayList<>();
            errorList.add(pendingContact);
            adapter.setFilteredList(viewModel.buildContactItems(errorList, false, false));
            binding.citiSearchViewPayIdContact.getSearchBoxEditText().clearFocus();
            binding.citiHeaderView.setVisibility(View.GONE);
            pendingContact = null;
            selectedItem = null;
        }

        analytics.trackStateWithData("Contact Not Found",
            PaymentAnalytics.getSharedInstance().payeeAccountErrorEvents(
                17,
                errorMsg));
    }


    private String firstWord(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Example: "first second" gives "first"; empty or null input gives null, which
            // String.format prints as the text null.
            return value.split(" ")[0];
        }
        return null;
    }

    private void dismissTypeSheet() {
        // Does nothing before the first sheet is created, leaving the loader as it is.
        if (typeSheet != null) {
            typeSheet.dismiss();
            loaderDialog.hideLoading();
        }
    }

    private void showResultsList() {
        binding.emptyContactView.setVisibility(View.GONE);
        binding.contactErrorLayout.setVisibility(View.GONE);
        binding.recyclerViewContactList.setVisibility(View.VISIBLE);
    }


    private void setupAdapter(List<PayeeInfo> payeeList) {
        // Saved payee items come first, then contact items from the given list; single lookup rows
        // elsewhere are built with both flags false instead of true.
        displayItems = new ArrayList<>();
        displayItems.addAll(viewModel.getPayeeItems());
        displayItems.addAll(viewModel.buildContactItems(payeeList, true, true));
        adapter = new CitiRecyclerAdaptor(context, displayItems, this);
        binding.citiSearchViewPayIdContact.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // After a lookup replaced the list, focusing the search restores the last filtered
                // results; the swap is posted to the main looper so it runs after this focus
                // callback returns.
                if (hasFocus && listDirty && filteredItems != null) {
                    showResultsList();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            adapter.setFilteredList(filteredItems);
                            listDirty = false;
                        }
                    });
                }
                if (hasFocus) {
                    binding.citiHeaderView.setVisibility(View.GONE);
                    binding.tvPhoneNumberHint.setVisibility(View.VISIBLE);
                    // The overlay only covers an empty search box; the watcher hides it once text
                    // is typed.
                    if (TextUtils.isEmpty(binding.citiSearchViewPayIdContact.getSearchBoxEditText().getText().toString())) {
                        binding.overlayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        disableItemAnimator();
        binding.recyclerViewContactList.setAdapter(adapter);
    }

    private void disableItemAnimator() {
        // The animator is removed only when it is an instance of g_2.
        if (binding.recyclerViewContactList.getItemAnimator() instanceof g_2) {
            binding.recyclerViewContactList.setItemAnimator(null);
        }
    }

    /**
     * Re-sets the adapter as well as notifying, which also replaces the shimmer adapter if it is
     * still attached, then schedules a redraw.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
        binding.recyclerViewContactList.setAdapter(adapter);
        binding.recyclerViewContactList.postInvalidate();
    }

    private void refreshFullList() {
        // Does nothing until setupAdapter has created the list. Used when the text is exactly a
        // plus: country items first, then saved payees, then contacts.
        if (displayItems == null) return;
        displayItems.clear();
        displayItems.addAll(viewModel.buildCountryItems());
        displayItems.addAll(viewModel.getPayeeItems());
        displayItems.addAll(viewModel.buildContactItems(contactList, true, true));
    }

    private void refreshPartialList() {
        // Used when the search text becomes empty: the same order without the country items.
        if (displayItems == null) return;
        displayItems.clear();
        displayItems.addAll(viewModel.getPayeeItems());
        displayItems.addAll(viewModel.buildContactItems(contactList, true, true));
    }

    private void shareInvite(Boolean isConfirmed) {
        // Both share strings come from the content map under this screen's key, with the default
        // constant when a key is missing, and fill the format's two slots.
        analytics.trackStateWithData("Invite Recipient to PayID", PaymentAnalytics.getSharedInstance().inviteRecipientEvents(17));
        ShareUtils.share(getActivity(),
            String.format(getString(R.string.pay_now_share_text),
                PaymentUtils.getMapValueOrDefault(viewModel.getScreenKey(), "Lbl_PayID_Share_Message", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                PaymentUtils.getMapValueOrDefault(viewModel.getScreenKey(), "Lbl_PayID_Share_Link", viewModel.contentMap, PaymentConstants.DefaultStrings.DEFAULT_VALUE)));
    }

    private void showShimmer() {
        binding.emptyContactView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);
        binding.recyclerViewContactList.setVisibility(View.VISIBLE);
        // The shimmer adapter stands in for the list until onContactsLoaded sets a real adapter.
        binding.recyclerViewContactList.setAdapter(new ShimmerAdapter(context, 6, 5));
    }

    private void onAccountsLoaded(SourceAccountListResponse accounts) {
        Bundle bundle;
        // A tapped payee supplies bank code, names and lookupValue, plus a flag that is true when
        // the payee is verified or the view model knows lookupValue; a typed lookup passes nulls
        // and false.
        if (pendingContact != null) {
            bundle = viewModel.buildPaymentBundle(
                accounts,
                binding.citiSearchViewPayIdContact.getSearchBoxEditText().getText().toString().trim(),
                pendingContact.getBankCode(),
                pendingContact.getName(),
                viewModel.getProxyNickName(),
                lookupValue, pendingContact.getFullName(),
                true,
                pendingContact.isVerified() || viewModel.isKnownPayee(lookupValue));
        } else {
            bundle = viewModel.buildPaymentBundle(
                accounts,
                binding.citiSearchViewPayIdContact.getSearchBoxEditText().getText().toString().trim(),
                null,
                null,
                viewModel.getProxyNickName(),
                null, null,
                false,
                false);
        }
        // A null bundle leads to the no-account dialog, and pendingContact is kept in that case.
        if (bundle == null) {
            showNoSourceAccountDialog();
        } else {
            pendingContact = null;
            if (selectedItem != null && adapter != null) {
                selectedItem.setLoading(false);
                adapter.notifyItemChanged(adapter.getFilteredList().indexOf(selectedItem));
                selectedItem = null;
            }
            // The next fragment receives the bundle and a reference to this fragment.
            navigator.pushFragment(bundle, PayIDEnterAmountFragment.newInstance(bundle, this), PayIDEnterAmountFragment.class, "paynow");
        }
    }

    private void showNoSourceAccountDialog() {
        if (getActivity() != null) {
            PaymentUtils.showSslErrorWithAction(getActivity(),
                PaymentUtils.getMapValueOrDefault(viewModel.getScreenKey(), "Lbl_NoSourceAccnt", viewModel.contentMap, getString(R.string.no_source_acc_available)),
                new ActionCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // On confirm, the adapter is refreshed only while still attached, and the
                        // tapped row's spinner is turned off.
                        if (getActivity() != null && isAdded()) {
                            refreshAdapter();
                            if (selectedItem != null) {
                                selectedItem.setLoading(false);
                            }
                        }
                    }
                });
        }
    }

    private void bindViewData(PayNowContactListViewData viewData) {
        // Null emissions are ignored, so the earlier texts stay in place.
        if (viewData != null) {
            this.viewData = viewData;
            binding.emptyContactView.setText(viewData.getEmail());
            binding.citiSearchViewPayIdContact.getSearchBoxEditText().setHint(this.viewData.getAccountNumber());
            binding.citiSearchViewPayIdContact.setCancelText(this.viewData.getVerificationCode());
            binding.tvPhoneNumberHint.setText(this.viewData.getAmountText());
        }
    }

    private String resolveErrorMessage(Throwable throwable) {
        // The default is the view data's display name or the default constant; a
        // proxyNotRegistered code in any case switches to the per-type text for lookupType,
        // proxyServiceDown to the error handler's text, and other codes or non-application errors
        // keep the default.
        String value = viewData != null ? viewData.getDisplayName() : PaymentConstants.DefaultStrings.DEFAULT_VALUE;
        if (throwable instanceof ApplicationException) {
            String errorCode = getErrorMessage((ApplicationException) throwable);
            if ("proxyNotRegistered".equalsIgnoreCase(errorCode)) {
                value = getFallbackMessage(lookupType);
            } else if ("proxyServiceDown".equalsIgnoreCase(errorCode)) {
                value = errorHandler.getErrorMessage(errorCode);
            }
        }
        return value;
    }

    private String getErrorMessageFor(String contactType) {
        // Each of the four PayID types maps to one view data text; null view data, a null type or
        // any other type gives an empty string.
        if (viewData != null && contactType != null) {
            switch (contactType) {
                case "ORGANISATION_IDENTIFIER":
                    return viewData.getReferenceNumber();
                case "EMAIL":
                    return viewData.getUpdatedDate();
                case "MOBILE":
                    return viewData.getCreatedDate();
                case "AUSTRALIAN_BUSINESS_NUMBER":
                    return viewData.getExpiryDate();
            }
        }
        return "";
    }

    /**
     * Text for a PayID that is not registered, chosen per type the same way, with the same empty
     * fallback.
     */
    private String getFallbackMessage(String contactType) {
        if (viewData != null && contactType != null) {
            switch (contactType) {
                case "ORGANISATION_IDENTIFIER":
                    return viewData.getValidationMessage();
                case "EMAIL":
                    return viewData.getValidationStatus();
                case "MOBILE":
                    return viewData.getContactName();
                case "AUSTRALIAN_BUSINESS_NUMBER":
                    return viewData.getContactType();
            }
        }
        return "";
    }

    public static PayIDContactListFragment newInstance() {
        return new PayIDContactListFragment();
    }

    @Override
    protected PayIdViewModel getViewModel() {
        // Also stores the instance in viewModel; onCreateView calls this while binding, before
        // initView and initObserver use the field.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PayIdViewModel.class);
        return viewModel;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Applied only while attached, since getResources needs a host.
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (getActivity() != null) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(context.getTheme(), R.attr.citiBgStart), true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // This pan mode is replaced by initView's resize mode once the view is created, and
        // onDestroy leaves resize mode in place.
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When exiting with no animation given and an activity present, the slide-down animation
        // is used; entering keeps the given one.
        return super.onCreateAnimation(transit, enter, !enter && getActivity() != null && nextAnim == 0 ? R.anim.anim_slide_down : nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPayidContactListBinding.inflate(inflater, container, false);
        binding.setViewmodel(getViewModel());
        if (getContext() != null) {
            context = getContext();
        }
        // initView must precede initObserver, because it creates the handler and loader dialog
        // that the observer callbacks and the watcher use.
        initView();
        initObserver();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Leaves the window in resize mode after this screen is destroyed.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        analytics.trackLinkWithData("payid", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        showShimmer();
        // The shimmer shows first; the load then gets true only for request code 201 with a first
        // result of granted, so a denied request, or a cancelled one with empty results, passes
        // false.
        viewModel.fetchPayees(requestCode == 201 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCellClicked(CitiViewHolder holder, View view, int selectedPosition, CitiRecyclerDataItem dataItem) {
        // Ignores taps at or past the end of the current filtered list.
        if (adapter.getFilteredList().size() <= selectedPosition) return;
        analytics.trackStateWithData("Payee Selection", PaymentAnalytics.getSharedInstance().payeeAccountClickEvents(17));
        selectedItem = (CitiRecyclerDataItem) adapter.getFilteredList().get(selectedPosition);
        // A country suggestion fills the box with its prefix code and a dash and puts the cursor
        // at the end; contactSelected makes the watcher filter by country code and then mark this
        // row selected.
        if (adapter.getFilteredList().get(selectedPosition) instanceof CitiRecyclerDataItem &&
            ((CardRecyclerItem) adapter.getFilteredList().get(selectedPosition)).getObject() instanceof ContactSuggestion) {
            contactSelected = true;
            ContactSuggestion contact = (ContactSuggestion) ((CardRecyclerItem) adapter.getFilteredList().get(selectedPosition)).getObject();
            binding.citiSearchViewPayIdContact.getSearchBoxEditText().setText(formatContactPrefix(contact));
            binding.citiSearchViewPayIdContact.getSearchBoxEditText().setSelection(binding.citiSearchViewPayIdContact.getSearchBoxEditText().length());

        } else if (adapter.getFilteredList().get(selectedPosition) instanceof CitiRecyclerDataItem &&
            ((CardRecyclerItem) adapter.getFilteredList().get(selectedPosition)).getObject() instanceof PayeeInfo) {
            PayeeInfo payee = (PayeeInfo) ((CardRecyclerItem) adapter.getFilteredList().get(selectedPosition)).getObject();
            boolean isValid = false;
            // The value from getFullName is compared with the PayID type names; any other value
            // leaves isValid false and leads to an empty error message.
            switch (payee.getFullName()) {
                case "MOBILE":
                    isValid = viewModel.isValidPhoneNumber(payee.getReferenceNo().replaceAll("\\s", ""), viewData.getTransactionType(), viewData.getCurrencyCode());
                    break;
                case "EMAIL":
                    if (!TextUtils.isEmpty(payee.getEmail()) && viewModel.isEmailAddress(payee.getEmail().toLowerCase())) {
                        isValid = true;
                    }
                    break;
                case "AUSTRALIAN_BUSINESS_NUMBER":
                    isValid = viewModel.isBusinessNumber(payee.getReferenceNo());
                    break;
                case "ORGANISATION_IDENTIFIER":
                    isValid = viewModel.isOrgId(payee.getReferenceNo());
                    break;
            }
            if (isValid) {
                selectedItem.setLoading(true);
                adapter.notifyItemChanged(selectedPosition);
                // An enabled payee with no error showing starts a fresh lookup: email payees send
                // the lowercased email, mobile ones the normalised number, others the reference
                // number.
                if (payee.isEnabled() && binding.contactErrorLayout.getVisibility() == View.GONE) {
                    String formatted = payee.getReferenceNo();
                    if (payee.hasEmail()) {
                        formatted = !TextUtils.isEmpty(payee.getEmail()) ? payee.getEmail().toLowerCase() : "";
                    } else if ("MOBILE".equals(payee.getFullName())) {
                        String cleanNumber = payee.getReferenceNo().replaceAll("\\s", "");
                        formatted = viewModel.normalizePhoneNumber(cleanNumber, viewData.getTransactionType(), viewData.getCurrencyCode());
                    }
                    pendingContact = payee;
                    KeyboardListener.forceCloseKeyboard(binding.getRoot());
                    // proceedPending makes the loading view block taps until the lookup finishes.
                    proceedPending = true;
                    KeyboardListener.forceCloseKeyboard(binding.citiSearchViewPayIdContact.getSearchBoxEditText());
                    if (!TextUtils.isEmpty(formatted)) {
                        // Passing true asks the view model to show its loading state for this
                        // lookup.
                        applyLookup(formatted, payee.getFullName(), true);
                    } else {
                        showErrorMessage(payee.getFullName());
                    }
                } else if (!payee.isEnabled()) {
                    pendingContact = payee;
                    viewModel.fetchSourceAccounts();
                }
                // With the error layout visible an enabled payee starts nothing above, so the
                // spinner is turned off here.
                if (binding.contactErrorLayout.getVisibility() == View.VISIBLE) {
                    selectedItem.setLoading(false);
                }
            } else {
                showErrorMessage(payee.getFullName());
            }
        }
    }

    private String formatContactPrefix(ContactSuggestion contact) {
        // Example: a prefix code of 61 fills the search box with 61- .
        return contact.getPrefixCode() + "-";
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change, including clearing the box, cancels a pending type sheet; only non-empty
            // text schedules a new one in afterTextChanged.
            handler.removeCallbacks(hideRunnable);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example queries: a lone + becomes empty, +614 becomes 614, and after a country
            // suggestion the query is the extracted country code.
            String query = s.toString();
            if (s.length() > 0) {
                lastTypingTime = System.currentTimeMillis();
                handler.postDelayed(hideRunnable, searchDelayMillis);
            }
            if (TextUtils.isEmpty(binding.citiSearchViewPayIdContact.getSearchBoxEditText().getText().toString())) {
                binding.overlayLayout.setVisibility(View.VISIBLE);
                refreshPartialList();
            } else {
                binding.overlayLayout.setVisibility(View.GONE);
            }
            // A lone plus shows the full list including countries and filters with an empty query.
            if (s.length() > 0 && s.toString().equalsIgnoreCase("+")) {
                refreshFullList();
                query = "";
            }
            // Strips every plus sign only when a country suggestion was not just chosen.
            if (s.length() > 1 && String.valueOf(s.charAt(0)).equalsIgnoreCase("+") && !contactSelected) {
                query = s.toString().replace("+", "");
            }
            if (contactSelected) {
                // Overrides the query set above while a country suggestion tap is being handled.
                query = viewModel.getCountryCode(s.toString());
            }
            if (adapter != null) {
                // Filter results come back through notifyResults.
                adapter.applySearch(query, this::notifyResults);
            }
        }

        private void notifyResults(CharSequence query, CitiRecyclerAdaptor.CitiFilteredResults results) {
            // These values feed validateAndLookup, showTypeSheet and the focus listener.
            searchText = query.toString();
            resultCount = results.getCount();
            filteredItems = adapter.getFilteredList();
            // No match for non-empty text shows the empty state, which also closes any open type
            // sheet.
            if (resultCount == 0 && !TextUtils.isEmpty(searchText)) {
                showEmptyState();
            } else {
                showResultsList();
            }
            // The tapped suggestion row is marked selected and the first row redrawn, then
            // contactSelected is cleared so later typing filters by the raw text.
            if (contactSelected) {
                contactSelected = false;
                selectedItem.setSelected(true);
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onRetry2() {
        // Rebuilds the list display only while attached to an activity.
        if (getActivity() != null && isAdded()) {
            refreshAdapter();
        }
    }
}
