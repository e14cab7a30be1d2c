/*
 * Shows a searchable list of the user's PayNow contacts and saved payees, resolves a typed or
 * tapped entry into a payee through the view model, and then opens the next payment screen.
 * Keystrokes go from the search box's text watcher into a BehaviorSubject. They are debounced for
 * 500 ms and filtered by the list adapter. When the text is phone-like, NRIC-format, UEN-format or
 * separator-style and has no local match, searchRunnable starts a delayed lookup. Results come
 * back through LiveData observers registered in onCreateView, initView and onActivityCreated, and
 * lead to a resolved payee row, source-account loading and proceedToNextStep. Boolean fields such
 * as mobileLookup, uenMode, vpaPending, pendingSelection and inputLocked are shared across these
 * callbacks, decide which branch each step takes, and are reset where a flow ends or is cancelled.
 */
package com.renvetro.mobile.payment.paynow.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.utils.ShareUtils;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiInfoBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPaynowContactListBinding;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;
import com.renvetro.mobile.payment.paynow.data.model.MobileValidation.PayNowContactListViewData;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountDetails;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountList;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import app.analytics2.AnalyticsTracker;
import ui.callback.ActionCallback;
import ui.callback.OnRetryListener;
import constants.PaymentConstants;
import countrycode.SourceCodeItem;
import identity.IdentityService;
import navigation2.DashboardView;
import rules.RulesManager;
import transfer.model.PayeeInfo;
import transfer.model.TransferResponse;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import paynow.viewmodel.PayNowViewModel;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Lists the user's PayNow contacts and favourites and resolves the search input
 * to a payee before opening the payment screen.
 */
public class PayNowContactListFragment extends PaymentBaseFragment<PayNowViewModel, FragmentPaynowContactListBinding> implements OnRetryListener {
    /**
     * Request code passed to requestPermissions for READ_CONTACTS; onRequestPermissionsResult
     * compares against it to choose whether contacts are loaded with device access.
     */
    private static final int CONTACTS_REQUEST_CODE = 201;
    /**
     * Fallback separator, used when the view model's rule text 1 is empty. Text ending in the
     * separator switches filtering to the NFI code rows, and text containing it is treated as a
     * separator-style entry.
     */
    private static final String DEFAULT_FAVOURITE_SEPARATOR = "#";

    private CitiRecyclerAdaptor adapter;
    /**
     * Backing list handed to the adapter. appendListItems replaces it with a new copy on every
     * addition, so the adapter built in rebuildAdapter holds the final instance, and
     * clearListItems empties that same instance before the next rebuild.
     */
    private List<CitiRecyclerItem> listItems = new ArrayList<>();
    private List<CitiRecyclerItem> yourContactItems;
    private List<CitiRecyclerItem> favouriteItems;
    /**
     * Reused by buildFavouriteItems, which clears and refills it and returns this same instance.
     * filteredItems can therefore point at it, and clearing it on a cell tap empties that filtered
     * list too.
     */
    private List<CitiRecyclerItem> dataItems = new ArrayList<>();
    private List<CitiRecyclerItem> filteredItems;
    /**
     * Latest search input as seen by onSearchTextChanged and the adapter filter callback; the
     * lookup runnable sends this value, not the search box text, to the view model.
     */
    private String searchText;
    private Flowable<Object> searchObservable;
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    private Handler handler;
    private Runnable searchRunnable;
    private RelativeLayout footerLayout;
    /**
     * Row count from the adapter's last filter pass. The lookup runnable calls the view model only
     * when this equals emptyResultCount, so input that matches a local contact starts no remote
     * lookup.
     */
    private int resultCount;
    private RecyclerView recyclerView;
    private CitiHeaderView header;
    private CitiErrorView errorView;
    private CitiSearchView searchView;
    private EditText searchBox;
    private TextView emptySearchView;
    private SourceAccountList sourceAccounts;
    private ArrayList<PayeeInfo> accountList;
    private PayNowContactListViewData viewData;

    /**
     * Set when the pending lookup is for a UEN-format entry or a UEN favourite; it selects the UEN
     * error text and routes proceedToNextStep to the UEN details screen.
     */
    private boolean uenMode = false;
    /**
     * Set for separator-style entries whose prefix is neither NRIC-format nor phone-like, or for
     * VPAC favourites; it also routes proceedToNextStep to the UEN details screen.
     */
    private boolean vpaPending;
    /**
     * True while the input is a separator-style entry. The lookup runnable then sends the raw
     * text, and taps on payee rows start no payee lookup.
     */
    private boolean mobileLookup = false;
    /**
     * True only when the input is exactly "+", which makes rebuildAdapter prepend the
     * favouriteItems rows.
     */
    private boolean plusPrefix = false;

    /**
     * Set before a delete and, after the result dialog closes, set to the delete outcome. The
     * favourite-items observer rebuilds the list only while it is true and then clears it, and
     * updateLoading shows the full-screen loader only while it is true.
     */
    private boolean loading = false;
    private boolean angbaoFlow = false;
    /**
     * When true, updateLoading shows the vvDisabled blocker instead of the loaders, so taps are
     * absorbed during a lookup started from a contact row.
     */
    private boolean inputLocked = false;
    /**
     * True while a saved-favourite payee is being resolved. It changes the subline shown for
     * contacts, the analytics payment type, the error text and the bundle built in
     * proceedToNextStep.
     */
    private boolean pendingSelection;
    /**
     * Set when a country row fills the search box, so the next normal filter pass refreshes row 0
     * once and then clears it.
     */
    private boolean fromSearchPick = false;

    /**
     * Minimum input length that schedules a lookup, also passed to the view model's number
     * formatting. For example "91234567" (8 characters) schedules one, while "9123456" does not
     * unless mobileLookup is already set.
     */
    private final int minSearchLength = 8;
    private final int emptyResultCount = 0;

    /**
     * Payee whose lookup is in flight; while it is non-null, further taps on enabled rows start no
     * new lookup. It is cleared on a lookup result, on a lookup error, when a bundle is built and
     * when the search view is opened.
     */
    private PayeeInfo selectedContact;
    private CitiRecyclerDataItem selectedItem;
    /**
     * Lookup reference number from the last successful result. A tap on a disabled payee row sends
     * it, with lastLookupResult, to fetchSourceAccounts, and it is placed in the payee bundle.
     */
    private String accountReference = null;
    private TransferResponse lastLookupResult;
    private SourceAccountDetails defaultAccount;
    private PayNowViewModel payNowViewModel;
    private CitiFullScreenLoader loader;
    private Context context;
    /**
     * Set by the cancel button so that clearing the box does not bring the overlay back; focusing
     * the search view resets it.
     */
    private boolean overlayHidden = false;
    /**
     * Set by showContactResults after a failed lookup; the next focus gain restores filteredItems
     * into the adapter when they exist, and then clears this flag.
     */
    private boolean resultsReady = false;

    /**
     * Delay before the lookup runnable runs. Together with lastTypedMillis it forms the check at
     * the start of the runnable: for input handled at T, the runnable is posted for T+2000 and
     * passes because T+2000 is later than T+1500.
     */
    long searchDelayMillis = 2000L;
    long lastTypedMillis = 0L;

    /**
     * Assigned in onCreateView, and every view lookup below goes through it, so nothing here may
     * run before onCreateView inflates it.
     */
    FragmentPaynowContactListBinding binding;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    RulesManager featureFlags;

    @Inject
    IdentityService contactResolver;

    /**
     * Receives the Editable from each afterTextChanged. It is created in initSearchPipeline, so
     * the watcher must not fire before that method runs.
     */
    private io.reactivex.rxjava3.subjects.BehaviorSubject<Object> searchSubject;

    private SearchTextWatcher searchWatcher;

    /**
     * Builds one data row per entry of the view model's NFI code map, from the entry's value and
     * key, into the shared dataItems list. A null map yields an empty list.
     */
    private List<CitiRecyclerItem> buildFavouriteItems() {
        dataItems.clear();
        if (payNowViewModel.getNfiCodeMap() != null) {
            for (Map.Entry<String, String> entry : payNowViewModel.getNfiCodeMap().entrySet()) {
                CitiRecyclerDataItem item = new CitiRecyclerDataItem(1, entry.getValue(), null, null, entry.getKey(), null, -1, -1, false, false);
                dataItems.add(item);
            }
        }
        return dataItems;
    }

    @Override
    protected PayNowViewModel getViewModel() {
        // Also stores the instance in payNowViewModel, which every other method dereferences;
        // onCreateView calls this first through binding.setViewmodel.
        payNowViewModel = ViewModelProviders.of(this, viewModelFactory).get(PayNowViewModel.class);
        return payNowViewModel;
    }

    public static PayNowContactListFragment newInstance() {
        return new PayNowContactListFragment();
    }

    /**
     * Ignores null emissions, so the last non-null account item list stays in favouriteItems.
     */
    private void setFavouriteItems(List<CitiRecyclerItem> favourite_items) {
        if (favourite_items != null) {
            favouriteItems = favourite_items;
        }
    }

    /**
     * Wires the text watcher to the subject and subscribes once. LATEST backpressure keeps only
     * the newest text, debounce waits for 500 ms of quiet, and delivery is on the main thread
     * because onSearchTextChanged touches views. The subscription is held in disposables and
     * disposed in onDestroy.
     */
    private void initSearchPipeline() {
        searchWatcher = new SearchTextWatcher();
        searchBox.addTextChangedListener(searchWatcher);
        searchSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        searchObservable = searchSubject.toFlowable(BackpressureStrategy.LATEST);
        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        disposables.add(searchObservable
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(input -> onSearchTextChanged(input)));
    }

    /**
     * Runs after each debounced change. It first schedules the delayed lookup when the text is
     * long enough or separator mode is active. It then toggles the overlay and handles a lone "+".
     * Last, it runs the adapter filter, whose callback chooses between NFI code rows, separator
     * mode and normal results.
     */
    private void onSearchTextChanged(Object input) {
        searchText = input.toString();
        // The separator comes from the view model's rule text 1, falling back to "#"; it is
        // computed once and captured for the filter callback.
        String separator = !TextUtils.isEmpty(payNowViewModel.getPayNowRuleText(1, false)) ? payNowViewModel.getPayNowRuleText(1, false) : DEFAULT_FAVOURITE_SEPARATOR;
        if (!TextUtils.isEmpty(separator)) {
            lastTypedMillis = System.currentTimeMillis();
            // Example with separator "#": "91234567" schedules a lookup and "abc#" does not; "ab"
            // schedules one only while mobileLookup is already true.
            if (input.toString().length() >= minSearchLength && !input.toString().endsWith(separator)) {
                handler.postDelayed(searchRunnable, searchDelayMillis);
            } else if (mobileLookup && !input.toString().endsWith(separator)) {
                handler.postDelayed(searchRunnable, searchDelayMillis);
            }
        }
        // Reads the live box text rather than the debounced value, so an emptied box clears the
        // search state and favourite rows.
        if (TextUtils.isEmpty(searchBox.getText().toString())) {
            plusPrefix = false;
            searchText = "";
            removeFavouriteItems();
            if (!overlayHidden) {
                binding.overlayLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.overlayLayout.setVisibility(View.GONE);
        }
        plusPrefix = false;
        if (!TextUtils.isEmpty(input.toString()) && input.toString().equalsIgnoreCase("+")) {
            plusPrefix = true;
        }
        if (plusPrefix) {
            // A lone "+" rebuilds the adapter so that rebuildAdapter can prepend the
            // favouriteItems rows for country search.
            rebuildAdapter();
        }
        if (input.toString().length() > 1) {
            if (String.valueOf(input.toString().charAt(0)).equalsIgnoreCase("+") && !fromSearchPick) {
                searchText = input.toString();
            }
        }
        if (adapter != null) {
            final String finalSeparator = separator;
            adapter.applySearch(input.toString(), new FilterSearchResultListener() {
                @Override
                public void onReceiveSearchResults(CharSequence constraints, CitiRecyclerAdaptor.CitiFilteredResults results) {
                    // searchText is overwritten with the filter constraint, so the later steps see
                    // exactly the text that was filtered.
                    searchText = constraints.toString();
                    resultCount = results.getCount();
                    // This branch needs the VPA proxy flag, text longer than the rule value and a
                    // trailing separator. It replaces the filtered list with the NFI code rows, or
                    // shows the VPA error footer when the map is empty. For example, with a rule
                    // value of 3, "abcd#" takes it, while "ab#" falls through to the next check.
                    if (PaymentUtils.isVpaProxyEnabled(featureFlags) && searchText != null && searchText.length() > payNowViewModel.getRuleValue(1, false) && searchText.endsWith(finalSeparator)) {
                        filteredItems = buildFavouriteItems();
                        if (filteredItems.size() > 0) {
                            showRecyclerView();
                        } else {
                            footerLayout.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.VISIBLE);
                            errorView.setErrorMsgText(viewData.getVpaErrorText());
                            recyclerView.setVisibility(View.GONE);
                            emptySearchView.setVisibility(View.GONE);
                        }
                        mobileLookup = true;
                        if (adapter != null) {
                            adapter.setFilteredList(filteredItems);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (PaymentUtils.isVpaProxyEnabled(featureFlags) && searchText != null && searchText.contains(finalSeparator)) {
                        mobileLookup = true;
                    } else {
                        // Normal search: leaves separator mode, keeps the adapter's own filtered
                        // rows, and shows the empty message only when nothing matched a non-empty
                        // query.
                        mobileLookup = false;
                        filteredItems = adapter.getFilteredList();
                        if (resultCount == emptyResultCount && !TextUtils.isEmpty(searchText)) {
                            showEmptySearch();
                        } else {
                            showRecyclerView();
                        }
                        // After a country row fills the box, this one filter pass refreshes row 0
                        // without animation and consumes the flag.
                        if (fromSearchPick) {
                            fromSearchPick = false;
                            disableItemAnimator();
                            adapter.notifyItemChanged(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses Patterns.PHONE with matches(), so the whole string must be phone-like; "91234567"
     * matches and "91234567#x" does not.
     */
    public boolean isPhoneNumber(String string) {
        return Patterns.PHONE.matcher(string).matches();
    }

    private void showEmptySearch() {
        emptySearchView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }

    /** Clears the async row loader and updates the footer hint for the current entry type. */
    private void showContactResults() {
        // With a selected contact, the footer link invites that contact by the first word of the
        // name, using the angbao suffix in that flow; without view data it falls back to fixed
        // English text.
        if (selectedContact != null) {
            if (viewData != null) {
                binding.paynowLink.setText(String.format(getString(R.string.contact_invite_link), viewData.getInvitePrefix(), extractFirstToken(selectedContact.getName()), (angbaoFlow ? viewData.getAngbaoInviteSuffix() : viewData.getInviteSuffix())));
            } else {
                binding.paynowLink.setText(String.format(getString(R.string.contact_invite_link), "Invite ", extractFirstToken(selectedContact.getName()), " to Paynow"));
            }
        } else {
            if (viewData != null) {
                binding.paynowLink.setText(angbaoFlow ? viewData.getAngbaoInviteLinkText() : viewData.getInviteLinkText());
            }
        }
        // Tells the focus listener to restore filteredItems the next time the search view gains
        // focus.
        resultsReady = true;
        // Stops the spinner on the tapped row and redraws only that row, found by its index in the
        // filtered list.
        if (selectedItem != null) {
            selectedItem.setLoading(false);
            disableItemAnimator();
            adapter.notifyItemChanged(adapter.getFilteredList().indexOf(selectedItem));
        }
        emptySearchView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        searchView.getCancelTextView().setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Bridges EditText changes into the search pipeline. Every keystroke cancels any pending
     * lookup runnable, so only the last debounced input can schedule one, and it stops an active
     * fling before the rows change.
     */
    private class SearchTextWatcher implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            handler.removeCallbacks(searchRunnable);
            if (recyclerView.getScrollState() != 0) {
                recyclerView.stopScroll();
            }
        }
        @Override public void afterTextChanged(Editable editable) {
            searchSubject.onNext(editable);
        }
    }

    /**
     * Derives the payee type for bundles built from typed text, in this order: UEN mode,
     * NRIC-format box text, text containing "#" (VPAR when the part before "#" is NRIC-format or
     * phone-like, else VPAC), and otherwise MOBILE. For example "91234567#abc" gives VPAR and
     * "shop#abc" gives VPAC.
     */
    private String getPaymentType(String pending) {
        String type;
        if (uenMode) {
            type = "UEN";
        } else if (payNowViewModel.isNricFormat(searchBox.getText().toString().trim())) {
            type = "NRIC";
        } else if (pending.contains("#") && searchText != null) {
            String[] parts = searchBox.getText().toString().split("#");
            type = (parts.length > 0)
                    ? (payNowViewModel.isNricFormat(parts[0])
                    || isPhoneNumber(parts[0]) ? "VPAR"
                    : "VPAC")
                    : "";
        } else {
            type = "MOBILE";
        }
        return type;
    }

    /**
     * Turns payees into list rows, optionally led by the "YOUR CONTACTS" section header from the
     * content map. The subline is the reference number for a pending saved-favourite selection and
     * the bank code otherwise. Initials appear only when showNfi is true, and each row keeps its
     * PayeeInfo as the attached object for the click handler.
     */
    private List<CitiRecyclerItem> buildContactItems(ArrayList<PayeeInfo> showNfi_contactModels, boolean showNfi, boolean headerEnabled) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        if (headerEnabled) {
            String title = PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_PayNow_YourContacts", payNowViewModel.contentMap, "YOUR CONTACTS");
            items.add(new CitiRecyclerSectionItem(title));
        }
        if (showNfi_contactModels != null) {
            for (PayeeInfo item : showNfi_contactModels) {
                CitiRecyclerItem recycleritem;
                if (PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags) && pendingSelection) {
                    recycleritem = new CardRecyclerItem(1, item.getName(), item.getReferenceNo(), null, null, (showNfi) ? item.getInitials() : "", -1, -1, false, false, item);
                } else {
                    recycleritem = new CardRecyclerItem(1, item.getName(), item.getBankCode(), null, null, (showNfi) ? item.getInitials() : "", -1, -1, false, false, item);
                }
                if (angbaoFlow) {
                    recycleritem.setBgdrawable(R.drawable.citi_list_billpayee_initialbg_redpacket);
                }
                items.add(recycleritem);
            }
        }
        return items;
    }

    /**
     * Returns the text before the first space, so "first second" gives "first"; a null or empty
     * name gives null.
     */
    private String extractFirstToken(String name) {
        if (!TextUtils.isEmpty(name)) {
            String[] nameSplit = name.split(" ");
            return nameSplit[0];
        }
        return null;
    }

    /**
     * Value passed as the first argument to every PaymentAnalytics event builder here: 18 in the
     * angbao flow, otherwise 1.
     */
    private int getNumberLength() {
        return angbaoFlow ? 18 : 1;
    }

    /**
     * Drops the country-search favourite rows from listItems by equality with favouriteItems. It
     * does nothing when country search is off or no favourites have arrived.
     */
    private void removeFavouriteItems() {
        if (payNowViewModel.isCountrySearchEnabled() && favouriteItems != null) {
            if (listItems != null) {
                listItems.removeIf(item -> isFavourite(item));
            }
        }
    }

    private boolean isFavourite(CitiRecyclerItem p) {
        return favouriteItems.contains(p);
    }

    /**
     * Binds the views and registers the LiveData observers. The view fields are assigned first
     * because the observers and initSearchPipeline use them. The permission request then starts
     * the contact load through onRequestPermissionsResult, and the loading and delete observers
     * drive the overlays and the delete result dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        recyclerView = binding.payNowContactList;
        footerLayout = binding.contactListFooterLayout;
        errorView = binding.errorView;
        emptySearchView = binding.emptySearch;
        header = binding.citiHeaderPaynow;
        searchView = binding.citiSearchViewPayNowContact;
        // Hands the overlay to the search view; onSearchTextChanged and the focus listener also
        // toggle it directly.
        searchView.setOverlayLayout(binding.overlayLayout);
        searchBox = searchView.getSearchBoxEditText();
        payNowViewModel.getContactListData().observe(this, new Observer<PayNowContactListViewData>() {
            @Override
            public void onChanged(PayNowContactListViewData payNowContactListViewData) {
                viewData = payNowContactListViewData;
                emptySearchView.setText(viewData.getEmptySearchText());
                searchBox.setHint(viewData.getSearchHint());
                searchView.setCancelText(viewData.getCancelLabel());
            }
        });
        header.setRightIconOnClickListener(view -> onHeaderRightClick(view));
        // Account items feed favouriteItems, the rows that are prepended for "+" and removed by
        // removeFavouriteItems.
        payNowViewModel.getAccountItems().observe(this, items -> setFavouriteItems(items));
        payNowViewModel.getFavouriteItems().observe(this, new Observer<List<CitiRecyclerItem>>() {
            @Override
            public void onChanged(List<CitiRecyclerItem> citiRecyclerItems) {
                // A new contact list is stored without a rebuild unless a delete is in progress.
                // In that case the list is rebuilt and the flag cleared, and a null list during a
                // delete rebuilds without those rows.
                if (citiRecyclerItems != null) {
                    yourContactItems = citiRecyclerItems;
                    if (loading) {
                        loading = false;
                        rebuildAdapter();
                    }
                } else if (loading) {
                    loading = false;
                    yourContactItems = null;
                    rebuildAdapter();
                }
                // Each emission of favourite items registers a further observer on the favourite
                // payees, tied to the view lifecycle. It stores the payees as accountList,
                // rebuilds, and shows the empty message only for an empty, non-null list.
                payNowViewModel.getFavouritePayees().observe(getViewLifecycleOwner(), new Observer<ArrayList<PayeeInfo>>() {
                    @Override
                    public void onChanged(ArrayList<PayeeInfo> payeeInfos) {
                        accountList = payeeInfos;
                        rebuildAdapter();
                        if (payeeInfos != null && payeeInfos.isEmpty()) {
                            showEmptySearch();
                        } else {
                            showRecyclerView();
                        }
                    }
                });
            }
        });
        // When saved favourites are off, payees are observed once here instead, with the same
        // rebuild and empty-list handling.
        if (!PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags)) {
            payNowViewModel.getFavouritePayees().observe(this, new Observer<ArrayList<PayeeInfo>>() {
                @Override
                public void onChanged(ArrayList<PayeeInfo> payeeInfos) {
                    accountList = payeeInfos;
                    rebuildAdapter();
                    if (payeeInfos != null && payeeInfos.isEmpty()) {
                        showEmptySearch();
                    } else {
                        showRecyclerView();
                    }
                }
            });
        }
        // Must come after the view setup, because the permission result calls showShimmer, which
        // uses errorView and the list binding.
        requestContactsPermission();
        initSearchPipeline();
        payNowViewModel.getIsLoading().observe(this, isLoading -> updateLoading(isLoading));
        payNowViewModel.getDeleteSucceeded().observe(this, isSuccess -> showDeleteResult(isSuccess));
    }

    private void showRecyclerView() {
        emptySearchView.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Recreates the layout manager and the adapter from scratch. Rows are stacked in a fixed
     * order: country favourites (only for a lone "+" with country search on), saved contacts (only
     * with the save-favourite flag), then the contacts section built from accountList. The old
     * adapter is told its rows were removed before it is replaced.
     */
    private void rebuildAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        clearListItems();

        if (payNowViewModel.isCountrySearchEnabled() && favouriteItems != null && !TextUtils.isEmpty(searchText) &&
                searchText.length() > 0 && searchText.equalsIgnoreCase("+") && plusPrefix) {
            appendListItems(favouriteItems);
        }

        if (PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags)) {
            if (yourContactItems != null) {
                appendListItems(yourContactItems);
            }
        }

        appendListItems(buildContactItems(accountList, true, true));

        // The info button opens the delete sheet for the tapped row, reading headline, subline and
        // unique key from the filtered list at that position.
        adapter = new CitiRecyclerAdaptor(getContext(), listItems, new CitiInfoBtnClickListener() {
            @Override
            public void onInfoClicked(View view, int pos, CitiRecyclerItem citiRecyclerDataItem) {
                CitiRecyclerItem data = (CitiRecyclerDataItem) adapter.getFilteredList().get(pos);
                showFavouriteDialogFor(data.getHeadline(), data.getSublineOne(), data.getUniqueKey());
            }
        }, new CitiRecyclerViewClickListener() {
            // A row whose object is a SourceCodeItem fills the search box with its label. A
            // PayeeInfo row outside separator mode starts a payee lookup or, for a disabled payee
            // with a known reference, a source account fetch. Any other data row appends its
            // subline to the search text and shows the transparent loader. Analytics is sent last.
            @Override
            public void onCellClicked(final CitiViewHolder pos, View view, int item, CitiRecyclerDataItem citiRecyclerDataItem) {
                analytics.trackStateWithData("selectaccount", PaymentAnalytics.getSharedInstance().payeeAccountClickEvents(getNumberLength()));
                // Returns when the position is beyond the filtered list, which can shrink between
                // the tap and this call.
                if (adapter.getFilteredList().size() <= item) {
                    return;
                }
                selectedItem = (CitiRecyclerDataItem) adapter.getFilteredList().get(item);
                if (payNowViewModel.isCountrySearchEnabled() && !mobileLookup && selectedItem != null && ((CardRecyclerItem) selectedItem).getObject() instanceof SourceCodeItem) {
                    // The setText below re-runs the filter; this flag makes that pass refresh row
                    // 0, and the cursor is moved to the end of the inserted label.
                    fromSearchPick = true;
                    SourceCodeItem getFavouriteObject = (SourceCodeItem) ((CardRecyclerItem) selectedItem).getObject();
                    if (getFavouriteObject != null) {
                        binding.citiSearchViewPayNowContact.getSearchBoxEditText().setText(payNowViewModel.getItemLabel(getFavouriteObject));
                    }
                    binding.citiSearchViewPayNowContact.getSearchBoxEditText().setSelection(binding.citiSearchViewPayNowContact.getSearchBoxEditText().length());
                    inputLocked = true;
                    pendingSelection = false;
                    disableItemAnimator();
                    adapter.notifyItemChanged(item);
                    selectedItem = null;
                } else {
                    if (!mobileLookup && adapter.getFilteredList().get(item) instanceof CitiRecyclerDataItem && ((CardRecyclerItem) adapter.getFilteredList().get(item)).getObject() instanceof PayeeInfo) {
                        PayeeInfo payChoice = ((PayeeInfo) ((CardRecyclerItem) adapter.getFilteredList().get(item)).getObject());
                        selectedItem.setLoading(true);
                        disableItemAnimator();
                        adapter.notifyItemChanged(item);
                        // A lookup starts only for an enabled payee, while the error footer is
                        // hidden and no other lookup is in flight.
                        if (payChoice.isEnabled() && footerLayout.getVisibility() == View.GONE) {
                            if (selectedContact == null) {
                                // The bank code is tried as a phone number first, and a valid
                                // result is sent with the country code added when its length
                                // matches minSearchLength. Otherwise an NRIC-format name sends the
                                // box text, and with saved favourites the raw bank code is sent
                                // with pendingSelection set.
                                String resolvedPayeePhone = payNowViewModel.formatSingaporeNumber(payChoice.getBankCode(), minSearchLength, payChoice.isEnabled());
                                if (payNowViewModel.isValidInput(resolvedPayeePhone)) {
                                    uenMode = false;
                                    selectedContact = payChoice;
                                    KeyboardListener.forceCloseKeyboard(binding.getRoot());
                                    inputLocked = true;
                                    pendingSelection = false;
                                    KeyboardListener.forceCloseKeyboard(searchBox);
                                    payNowViewModel.fetchContactsWithOptions(payNowViewModel.addCountryCodeIfLengthMatches(resolvedPayeePhone, minSearchLength), true, false, false, true, false);
                                } else if (payNowViewModel.isNricFormat(payChoice.getName())) {
                                    selectedContact = payChoice;
                                    KeyboardListener.forceCloseKeyboard(binding.getRoot());
                                    inputLocked = true;
                                    pendingSelection = false;
                                    KeyboardListener.forceCloseKeyboard(searchBox);
                                    payNowViewModel.fetchContactsWithOptions(searchBox.getText().toString(), true, false, false, false, false);
                                } else if (PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags)) {
                                    selectedContact = payChoice;
                                    KeyboardListener.forceCloseKeyboard(binding.getRoot());
                                    // Saved-favourite lookups leave input unlocked, so
                                    // updateLoading shows the loaders rather than the blocker
                                    // view.
                                    inputLocked = false;
                                    pendingSelection = true;
                                    KeyboardListener.forceCloseKeyboard(searchBox);
                                    payNowViewModel.fetchContactsWithOptions(payChoice.getBankCode(), true, false, false, false, true);
                                }
                            }
                        } else if (!payChoice.isEnabled() && !TextUtils.isEmpty(accountReference)) {
                            // Feeds observeSourceAccounts, which then calls proceedToNextStep with
                            // the stored reference.
                            payNowViewModel.fetchSourceAccounts(accountReference, lastLookupResult);
                        }
                    } else if (selectedItem != null) {
                        // Separator-mode pick: the box gets its current text combined with the
                        // row's amount subline through R.string.search_text, which re-runs the
                        // search pipeline. The row is ticked in blue and the NFI code rows are
                        // dropped.
                        searchView.getSearchBoxEditText().setText(String.format(getString(R.string.search_text), searchView.getSearchBoxEditText().getText().toString(), selectedItem.getAmountInSubline()));
                        selectedItem.setHeadLineSelectedTextColor(getResources().getColor(R.color.blue));
                        selectedItem.setShowRightIcon(true);
                        selectedItem.setRightIcon(R.drawable.ic_tick);
                        disableItemAnimator();
                        adapter.notifyItemChanged(item);
                        if (adapter != null) adapter.notifyDataSetChanged();
                        dataItems.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptySearchView.setVisibility(View.GONE);
                        binding.transparentLoading.setVisibility(View.VISIBLE);
                    }

                    // An error footer already on screen means no lookup started, so the row
                    // spinner is turned off again.
                    if (footerLayout.getVisibility() == View.VISIBLE) {
                        selectedItem.setLoading(false);
                    }

                    if (selectedItem != null && selectedItem.getHeadline() != null && selectedItem.getSublineOne() != null) {
                        String paymentType = PaymentConstants.DefaultStrings.DEFAULT_TYPE;

                        // For a typed entry the analytics type comes from the row's subline:
                        // phone, NRIC or UEN format, or the search box prefix when the subline
                        // holds "#". For a pending saved favourite it maps the payee type, for
                        // example VPAC to vpa_c and NRIC to fin. Unmatched cases keep
                        // DEFAULT_TYPE.
                        if (!pendingSelection) {
                            if (!selectedItem.getSublineOne().contains(DEFAULT_FAVOURITE_SEPARATOR)) {
                                if (isPhoneNumber(selectedItem.getSublineOne())) {
                                    paymentType = "mobile";
                                } else if (payNowViewModel.isNricFormat(selectedItem.getSublineOne())) {
                                    paymentType = "fin";
                                } else if (payNowViewModel.isUenFormat(selectedItem.getSublineOne())) {
                                    paymentType = "uen";
                                }
                            } else {
                                String[] parts = searchBox.getText().toString().split("#");
                                if (parts.length > 0) {
                                    if (payNowViewModel.isNricFormat(parts[0]) || isPhoneNumber(parts[0])) {
                                        paymentType = "vpa_r";
                                    } else {
                                        paymentType = "vpa_c";
                                    }
                                }
                            }
                        } else if (pendingSelection) {
                            PayeeInfo payeeInfo = null;
                            if (adapter.getFilteredList() != null && adapter.getFilteredList().size() > item) {
                                payeeInfo = (PayeeInfo) ((CardRecyclerItem) adapter.getFilteredList().get(item)).getObject();
                            }
                            if (payeeInfo != null && payeeInfo.getPayeeType() != null && payeeInfo.getPayeeType().equalsIgnoreCase("VPAR")) {
                                paymentType = "vpa_r";
                            } else if (payeeInfo != null && payeeInfo.getPayeeType() != null && payeeInfo.getPayeeType().equalsIgnoreCase("VPAC")) {
                                paymentType = "vpa_c";
                            } else if (payeeInfo != null && payeeInfo.getPayeeType() != null && payeeInfo.getPayeeType().equalsIgnoreCase("MOBILE")) {
                                paymentType = "mobile";
                            } else if (payeeInfo != null && payeeInfo.getPayeeType() != null && payeeInfo.getPayeeType().equalsIgnoreCase("NRIC")) {
                                paymentType = "fin";
                            } else if (payeeInfo != null && payeeInfo.getPayeeType() != null && payeeInfo.getPayeeType().equalsIgnoreCase("UEN")) {
                                paymentType = "uen";
                            }
                        }

                        // Uses the builder's map directly when it is a HashMap and otherwise
                        // copies it into one.
                        HashMap stringEventsObj = PaymentAnalytics.getSharedInstance().vpaEvents(getNumberLength(), selectedItem.getHeadline(), paymentType) instanceof HashMap
                                ? (HashMap) PaymentAnalytics.getSharedInstance().vpaEvents(getNumberLength(), selectedItem.getHeadline(), paymentType)
                                : new HashMap<>(PaymentAnalytics.getSharedInstance().vpaEvents(getNumberLength(), selectedItem.getHeadline(), paymentType));
                        analytics.trackStateWithData("Payee Selection", stringEventsObj);
                    }
                }

            }
        });

        // Set again on every rebuild. Gaining focus hides the header, shows the disclaimer when
        // the VPA proxy flag is on, and shows the overlay when the box is empty; losing focus only
        // hides the disclaimer.
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private void restoreSearchMargin() {
                setSearchMargin(R.dimen.size0dp);
            }
            @Override
            public void onFocusChange(View view, boolean b) {
                recyclerView.stopScroll();
                // After a failed lookup, focus brings back the saved filtered rows; the swap is
                // posted to the main looper so it runs after the current focus event.
                if (b && resultsReady && filteredItems != null) {
                    showRecyclerView();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                adapter.setFilteredList(filteredItems);
                            }
                            resultsReady = false;
                        }
                    });
                }
                if (b) {
                    overlayHidden = false;
                    if (angbaoFlow) {
                        new Handler(Looper.getMainLooper()).post(() -> restoreSearchMargin());
                    }
                    header.setVisibility(View.GONE);
                    if (PaymentUtils.isVpaProxyEnabled(featureFlags)) {
                        binding.tvNfiDisclaimer.setVisibility(View.VISIBLE);
                        if (viewData != null) {
                            binding.tvNfiDisclaimer.setText(viewData.getNfiDisclaimerText());
                        }
                    }
                    if (TextUtils.isEmpty(searchBox.getText().toString())) {
                        binding.overlayLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.tvNfiDisclaimer.getVisibility() == View.VISIBLE) {
                        binding.tvNfiDisclaimer.setVisibility(View.GONE);
                    }
                }
            }
        });

        disableItemAnimator();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRetry2() {
        if (getActivity() != null && isAdded()) {
            refreshAdapterData();
        }
    }

    /**
     * Re-attaching the same adapter makes the RecyclerView rebind all rows; used after a retry and
     * after the no-source-account dialog.
     */
    public void refreshAdapterData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        recyclerView.setAdapter(adapter);
        recyclerView.postInvalidate();
    }

    /**
     * Removes the item animator only when the current one is a g_2 instance; once it is null,
     * notifyItemChanged redraws rows without a change animation.
     */
    private void disableItemAnimator() {
        if (recyclerView.getItemAnimator() instanceof androidx.recyclerview.widget.g_2) {
            recyclerView.setItemAnimator(null);
        }
    }

    private void setupSearchListeners() {
        // Opening the search clears any in-flight selection and the search text so a new lookup
        // can start, and it removes the country favourite rows.
        searchView.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                header.setVisibility(View.GONE);
                selectedContact = null;
                searchText = "";
                showRecyclerView();
                removeFavouriteItems();
                if (angbaoFlow) {
                    setSearchMargin(R.dimen.size0dp);
                }
            }
        });

        // Cancel returns the screen to its idle state and resets the lookup mode flags. It sets
        // overlayHidden so that the empty text produced by setText("") does not bring the overlay
        // back when it reaches onSearchTextChanged.
        searchView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                header.setVisibility(View.VISIBLE);
                searchBox.setText("");
                searchBox.clearFocus();
                searchText = "";
                removeFavouriteItems();
                mobileLookup = false;
                pendingSelection = false;
                vpaPending = false;
                binding.overlayLayout.setVisibility(View.GONE);
                searchView.getCancelTextView().setVisibility(View.GONE);
                overlayHidden = true;
                if (angbaoFlow) {
                    setSearchMargin(R.dimen.size30dp);
                }
            }
        });
    }

    /**
     * Sets only the top margin to the given dimension, with the other sides at size0dp; the cast
     * requires the search view to sit in a RelativeLayout.
     */
    private void setSearchMargin(int dimenSize) {
        int margin = (int) getResources().getDimension(dimenSize);
        int marginAll = (int) getResources().getDimension(R.dimen.size0dp);
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) binding.citiSearchViewPayNowContact.getLayoutParams();
        params.setMargins(marginAll, margin, marginAll, marginAll);
        binding.citiSearchViewPayNowContact.setLayoutParams(params);
    }

    /**
     * Logs the invite event, then shares a message and link text, each taken from the content map
     * with an English fallback, through the system share flow.
     */
    private void onInviteRequested(Boolean requestInvite) {
        analytics.trackStateWithData("Invite Recipient to PayNow", PaymentAnalytics.getSharedInstance().inviteRecipientEvents(getNumberLength()));
        ShareUtils.share(getActivity(), String.format(getString(R.string.pay_now_share_text),
                PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_PayNow_Share_Message", payNowViewModel.contentMap,
                        "I could not send you money using PayNow as you have not linked your mobile number with PayNow. Find out how"),
                PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_PayNow_Share_Link", payNowViewModel.contentMap, "www.abs.org.sg/PayNow")));
    }

    /**
     * The header's right icon leaves this screen and then disables navigation through the
     * dashboard navigator.
     */
    private void onHeaderRightClick(View view) {
        navigator.popBackStack();
        navigator.disableNavigation();
    }

    private void requestContactsPermission() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_REQUEST_CODE);
    }

    /**
     * Each path shows the shimmer placeholder before loading. Device contacts are requested (true)
     * only when the first result is granted, and an empty result or another request code loads
     * without them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CONTACTS_REQUEST_CODE) {
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showShimmer();
                    payNowViewModel.loadContacts(true);
                }
            } else {
                showShimmer();
                payNowViewModel.loadContacts(false);
            }

        } else {
            showShimmer();
            payNowViewModel.loadContacts(false);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showShimmer() {
        if (emptySearchView != null) {
            emptySearchView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.GONE);
        // The shimmer adapter stays on the list until rebuildAdapter installs the real adapter
        // when payees arrive.
        ShimmerAdapter shimmerAdapter = new ShimmerAdapter(getContext(), 6, 5);
        binding.payNowContactList.setAdapter(shimmerAdapter);
    }

    /**
     * Notifies only when an adapter exists and rows are present, so the first rebuild skips it.
     * The count is taken before clearing so that the removal range matches: for example, 12 rows
     * are reported removed starting at 0.
     */
    private void clearListItems() {
        if (!listItems.isEmpty() && adapter != null) {
            int listSize = listItems.size();
            listItems.clear();
            disableItemAnimator();
            adapter.notifyItemRangeRemoved(0, listSize);
        }
    }

    /**
     * Copies into a new list instead of adding in place, so listItems is a fresh instance after
     * each append.
     */
    private void appendListItems(List<CitiRecyclerItem> newItems) {
        List<CitiRecyclerItem> updated = new ArrayList<>(listItems);
        updated.addAll(newItems);
        listItems = updated;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resize mode set at the end of onCreateView takes over from this pan mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * In the angbao flow both entry and exit use the angbao status bar color; otherwise entry uses
     * white and exit uses the theme's citiBgStart color.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        if (angbaoFlow) {
            applyStatusBarColor();
        } else if (isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (angbaoFlow) {
            applyStatusBarColor();
        } else {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), true);
        }
    }

    /**
     * Order matters here. The view model is obtained through binding.setViewmodel before anything
     * uses payNowViewModel, and the angbao flag is read before theming and before
     * fetchFavouritePayees. The handler is created before the first keystroke can reach the text
     * watcher.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPaynowContactListBinding.inflate(inflater, container, false);
        binding.setViewmodel(getViewModel());
        context = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            angbaoFlow = bundle.getBoolean("isFromAngbaoFlow", false);
            if (angbaoFlow) {
                applyAngbaoTheme();
            }
        }
        observeLookupResult();
        initView();

        handler = new Handler();
        initSearchRunnable();
        setupSearchListeners();
        observeInvite();
        observeSourceAccounts();
        payNowViewModel.fetchFavouritePayees(angbaoFlow);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loader = (CitiFullScreenLoader) binding.getRoot().findViewById(R.id.loadingLayout);
        binding.getRoot().setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
        return binding.getRoot();
    }

    /**
     * Returning true marks every touch on the root view as handled.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Delete flow: the row's info button opens showFavouriteDialogFor, its delete button calls
     * confirmDeleteFavourite, and confirming lands here. loading is set so that the refreshed
     * favourite list triggers a rebuild.
     */
    private void onFavouriteDeleteConfirmed(String favItemKey, View view) {
        loading = true;
        payNowViewModel.deleteFavouritePayee(favItemKey);
    }

    private void onDeleteFavouriteClicked(String qrReference, View view) {
        confirmDeleteFavourite(qrReference);
    }

    /**
     * After the result dialog closes, loading holds the outcome, so only a successful delete
     * rebuilds when the refetched favourites arrive.
     */
    private void onFavouriteDeleteDismissed(Boolean result, View view) {
        loading = result;
        payNowViewModel.fetchFavouritePayees(angbaoFlow);
    }

    /**
     * Opened by the delete-result observer. The header text depends on success, the failure body
     * is passed in both cases, and closing the dialog refetches favourites.
     */
    private void showDeleteResult(Boolean result) {
        PaymentUtils.showDeleteFavoriteDialog(
                getActivity(),
                result,
                payNowViewModel.getPayNow130Text("Lbl_Done"),
                result ? payNowViewModel.getPayNow130Text("Txt_PayNow130_deleteFavouriteSuccess_Header") : payNowViewModel.getPayNow130Text("Txt_PayNow130_deleteFavouriteFailed_Header"),
                payNowViewModel.getPayNow130Text("Txt_PayNow130_deleteFavouriteFailed_Body"),
                (View view) -> onFavouriteDeleteDismissed(result, view)
        );
    }

    /**
     * A non-null result whose status is not "error" becomes a single row named by the account
     * holder, with searchText as both code and reference, and the selection is cleared; in
     * separator mode it also shows the list and hides the transparent loader. Any other result
     * shows the footer and the matching error, and logs the error message or "Error".
     */
    private void onLookupResult(TransferResponse result) {
        if (result != null && !result.getStatus().equals("error")) {
            // The reference and response are kept only when the nested recipient and its reference
            // are present; a later tap on a disabled row uses them.
            if (result.getCasTransferDto() != null && result.getCasTransferDto().getCasRecipient() != null && result.getCasTransferDto().getCasRecipient().getLookupReferenceNo() != null) {
                accountReference = result.getCasTransferDto().getCasRecipient().getLookupReferenceNo();
                lastLookupResult = result;
            }
            ArrayList<PayeeInfo> contactModels = new ArrayList<>();
            contactModels.add(new PayeeInfo(result.getCasTransferDto().getCasRecipient().getAccountName(), searchText, searchText, false));
            adapter.setFilteredList(buildContactItems(contactModels, false, false));
            if (adapter != null) adapter.notifyDataSetChanged();
            searchBox.clearFocus();
            selectedContact = null;
            selectedItem = null;
            if (mobileLookup) {
                showRecyclerView();
                binding.transparentLoading.setVisibility(View.GONE);
                mobileLookup = false;
            }
        } else {
            showContactResults();
            showLookupError(result);
            analytics.trackStateWithData("Contact Not Found", PaymentAnalytics.getSharedInstance().payeeAccountErrorEvents(getNumberLength(), result != null && !TextUtils.isEmpty(result.getErrorMessage()) ? result.getErrorMessage() : "Error"));
        }
    }

    private void observeLookupResult() {
        payNowViewModel.getSourceAccountResult().observe(this, new Observer<TransferResponse>() {
            @Override
            public void onChanged(TransferResponse result) {
                onLookupResult(result);
            }
        });
    }

    /**
     * Keeps the last source account flagged as default; a null list leaves defaultAccount
     * unchanged. It proceeds in either case.
     */
    private void onSourceAccountsLoaded(List<SourceAccountDetails> accountDetails) {
        if (accountDetails != null) {
            for (SourceAccountDetails account : accountDetails) {
                if (account != null && account.isDefaultSourceAccountFlag()) {
                    defaultAccount = account;
                }
            }
        }
        proceedToNextStep();
    }

    private void observeInvite() {
        payNowViewModel.getRefreshRequested().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean invited) {
                onInviteRequested(invited);
            }
        });
    }

    /**
     * With the default-source rule on and more than one account, the default account is fetched
     * first and proceedToNextStep runs from onSourceAccountsLoaded; otherwise it runs now. For
     * example, one account proceeds directly, while three accounts wait for the default.
     */
    private void observeSourceAccounts() {
        payNowViewModel.getSourceAccountList().observe(this, new Observer<SourceAccountList>() {
            @Override
            public void onChanged(SourceAccountList sourceAccountList) {
                sourceAccounts = sourceAccountList;
                if (payNowViewModel.isSourceOfFundDefault(1) && sourceAccounts != null && sourceAccounts.getSrcList() != null && !sourceAccounts.getSrcList().isEmpty() && sourceAccounts.getSrcList().size() > 1) {
                    payNowViewModel.fetchDefaultSourceAccount();
                } else {
                    proceedToNextStep();
                }

            }
        });
    }

    /**
     * Runs after the delay unless a later keystroke removed it. Separator-mode text is sent as
     * typed and sets vpaPending from its prefix. With no local matches, valid input is sent with
     * the country code when its length fits, and NRIC and UEN formats are sent as is, with UEN
     * setting uenMode. Other unmatched text shows the empty message.
     */
    private void initSearchRunnable() {
        searchRunnable = () -> {
            // Skip if newer input arrived within the delay window.
            if (System.currentTimeMillis() > (lastTypedMillis + searchDelayMillis - 500L)) {
                if (mobileLookup) {
                    uenMode = false;
                    inputLocked = false;
                    KeyboardListener.forceCloseKeyboard(searchBox);
                    payNowViewModel.fetchContactsWithOptions(searchText, false, mobileLookup, uenMode, false, false);
                    // For "shop#abc" the prefix is neither NRIC-format nor phone-like, so
                    // vpaPending routes the later payment to the UEN details screen;
                    // "91234567#abc" clears it.
                    if (searchText != null && searchText.contains("#")) {
                        String[] parts = searchBox.getText().toString().split("#");
                        if (parts.length > 0) {
                            if (payNowViewModel.isNricFormat(parts[0]) || isPhoneNumber(parts[0])) {
                                vpaPending = false;
                            } else {
                                vpaPending = true;
                            }
                        }
                    }
                } else if (resultCount == emptyResultCount && searchText != null && payNowViewModel.isValidInput(searchText)) {
                    uenMode = false;
                    inputLocked = false;
                    KeyboardListener.forceCloseKeyboard(searchBox);
                    // The fifth argument repeats isValidInput, which is true on this branch.
                    payNowViewModel.fetchContactsWithOptions(payNowViewModel.addCountryCodeIfLengthMatches(searchText, minSearchLength), false, false, uenMode, payNowViewModel.isValidInput(searchText), false);
                    showRecyclerView();
                } else if (resultCount == emptyResultCount && payNowViewModel.isNricFormat(searchText)) {
                    uenMode = false;
                    inputLocked = false;
                    KeyboardListener.forceCloseKeyboard(searchBox);
                    payNowViewModel.fetchContactsWithOptions(searchText, false, false, uenMode, false, false);
                    showRecyclerView();
                } else if (resultCount == emptyResultCount && payNowViewModel.isUenFormat(searchText)) {
                    uenMode = true;
                    inputLocked = false;
                    KeyboardListener.forceCloseKeyboard(searchBox);
                    payNowViewModel.fetchContactsWithOptions(searchText, false, false, uenMode, false, false);
                    showRecyclerView();
                } else if (resultCount == emptyResultCount && !TextUtils.isEmpty(searchText)) {
                    showEmptySearch();
                } else {
                    showRecyclerView();
                }
            }
        };
    }

    /**
     * Shown when proceedToNextStep gets no bundle; confirming re-attaches the adapter and stops
     * the row spinner so the user can pick again.
     */
    private void showNoSourceAccount() {
        if (getActivity() != null) {
            String message = PaymentUtils.getMapValueOrDefault("PayNow_100", "Lbl_NoSourceAccnt", payNowViewModel.contentMap, getString(R.string.no_source_acc_available));
            PaymentUtils.showSslErrorWithAction(getActivity(), message, new ActionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    if (getActivity() != null && isAdded()) {
                        refreshAdapterData();
                        if (selectedItem != null) {
                            selectedItem.setLoading(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * The delete sheet's labels come from the PayNow 100 content, and its delete button leads to
     * the confirmation sheet with the same reference.
     */
    private void showFavouriteDialogFor(String contactName, String contactNumber, String qrReference) {
        PaymentUtils.showDeletePayeeSheet(getContext(), payNowViewModel.getPayNowString100Text("Lbl_PayNow100_FavouriteName"), contactName,
                payNowViewModel.getPayNowString100Text("Lbl_PayNow100_FavouriteNumber"), contactNumber,
                payNowViewModel.getPayNowString100Text("Btn_PayNow100_Delete"), payNowViewModel.getPayNowString100Text("Btn_PayNow100_Cancel"), (view) -> onDeleteFavouriteClicked(qrReference, view), null);
    }

    private void confirmDeleteFavourite(String qrReference) {
        PaymentUtils.showErrorSheetDefaultIcon(getContext(), payNowViewModel.getPayNowString100Text("Txt_PayNow100_deleteFavourite_Header"),
                payNowViewModel.getPayNowString100Text("Txt_PayNow100_deleteFavourite_Body"),
                payNowViewModel.getPayNowString100Text("Btn_PayNow100_Confirm"),
                payNowViewModel.getPayNowString100Text("Btn_PayNow100_Cancel"),
                (view) -> onFavouriteDeleteConfirmed(qrReference, view), null);
    }

    /**
     * Used for saved-favourite errors, which keep the invite link visible.
     */
    private void showErrorMessage(String string) {
        errorView.setErrorMsgText(string);
        binding.paynowLink.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the error text in this order: UEN mode, NRIC-format box text, separator mode, then the
     * payee type of a pending saved favourite, and otherwise the mobile message. The first three
     * hide the invite link and the last two show it. uenMode is reset afterwards.
     */
    private void showLookupError(TransferResponse transferResponse) {
        errorView.setVisibility(View.VISIBLE);
        if (viewData != null) {
            if (uenMode) {
                errorView.setErrorMsgText(viewData.getUenErrorText());
                binding.paynowLink.setVisibility(View.GONE);
            } else if (payNowViewModel.isNricFormat(searchBox.getText().toString().trim())) {
                errorView.setErrorMsgText(viewData.getNricErrorText());
                binding.paynowLink.setVisibility(View.GONE);
            } else if (mobileLookup) {
                errorView.setErrorMsgText(viewData.getVpaErrorText());
                binding.paynowLink.setVisibility(View.GONE);
            } else {
                if (PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags) && pendingSelection && selectedContact != null && (TextUtils.equals(selectedContact.getPayeeType(), "VPAC") || TextUtils.equals(selectedContact.getPayeeType(), "VPAR"))) {
                    showErrorMessage(viewData.getVpaErrorText());
                } else if (PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags) && pendingSelection && selectedContact != null && TextUtils.equals(selectedContact.getPayeeType(), "MOBILE")) {
                    showErrorMessage(viewData.getMobileErrorText());
                } else if (PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags) && pendingSelection && selectedContact != null && TextUtils.equals(selectedContact.getPayeeType(), "UEN")) {
                    showErrorMessage(viewData.getUenErrorText());
                } else if (PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags) && pendingSelection && selectedContact != null && TextUtils.equals(selectedContact.getPayeeType(), "NRIC")) {
                    showErrorMessage(viewData.getNricErrorText());
                } else {
                    errorView.setErrorMsgText(viewData.getMobileErrorText());
                    binding.paynowLink.setVisibility(View.VISIBLE);
                }
            }
            uenMode = false;
        } else {
            errorView.setErrorMsgText("It looks like this mobile number is not linked to an account to receive funds via Payments.");
        }

        // A contact tapped for the failed lookup stays visible as the only row under the section
        // header, and the selection is cleared so another row can be tried.
        if (selectedContact != null) {
            ArrayList<PayeeInfo> contactModels = new ArrayList<>();
            contactModels.add(selectedContact);
            adapter.setFilteredList(buildContactItems(contactModels, false, true));
            searchBox.clearFocus();
            header.setVisibility(View.GONE);
            selectedContact = null;
            selectedItem = null;
        }
    }

    /** Builds the payee bundle and opens the amount or UEN details screen. */
    private void proceedToNextStep() {
        // A pending saved favourite passes its reference and type with the last two flags true,
        // and a listed contact passes them with the saved flag false. Typed text passes the box
        // text as the reference and the type from getPaymentType.
        Bundle bundle;
        if (selectedContact != null) {
            if (PaymentUtils.isSaveFavouritePayeeEnabled(featureFlags) && pendingSelection) {
                bundle = payNowViewModel.buildPayeeBundleDefault(sourceAccounts, accountReference, searchBox.getText().toString().trim(), selectedContact.getBankCode(), selectedContact.getName(), selectedContact.getReferenceNo(), selectedContact.getPayeeType(), uenMode, true, true, contactResolver.isEnrolled(), defaultAccount);
                if (TextUtils.equals(selectedContact.getPayeeType(), "VPAC")) {
                    vpaPending = true;
                } else if (TextUtils.equals(selectedContact.getPayeeType(), "UEN")) {
                    uenMode = true;
                }
            } else {
                bundle = payNowViewModel.buildPayeeBundleDefault(sourceAccounts, accountReference, searchBox.getText().toString().trim(), selectedContact.getBankCode(), selectedContact.getName(), selectedContact.getReferenceNo(), selectedContact.getPayeeType(), uenMode, true, false, contactResolver.isEnrolled(), defaultAccount);
            }
        } else {
            bundle = payNowViewModel.buildPayeeBundleDefault(sourceAccounts, accountReference, searchBox.getText().toString().trim(), null, null, searchBox.getText().toString().trim(), getPaymentType(searchBox.getText().toString().trim()), uenMode, false, false, contactResolver.isEnrolled(), defaultAccount);
        }
        // A null bundle is treated as no source account being available.
        if (bundle == null) {
            showNoSourceAccount();
        } else {
            // Clears the selection and the row spinner before navigating, so returning to this
            // screen allows a new lookup.
            selectedContact = null;
            if (selectedItem != null) {
                if (adapter != null) {
                    selectedItem.setLoading(false);
                    disableItemAnimator();
                    adapter.notifyItemChanged(adapter.getFilteredList().indexOf(selectedItem));
                    selectedItem = null;
                }
            }
            bundle.putBoolean("isFromAngbaoFlow", angbaoFlow);
            // UEN entries and separator entries flagged by vpaPending go to the UEN details
            // screen; everything else goes to the amount screen, and both screens get this
            // fragment as listener.
            if (uenMode || vpaPending) {
                Fragment enterUENDetailsFragment = PayNowUENPaymentDetails.newInstance(this);
                navigator.pushFragment(bundle, enterUENDetailsFragment, PayNowUENPaymentDetails.class, "paynow");
            } else {
                Fragment enterAmountFragment = PaynowEnterAmountFragment.newInstanceWithListener(bundle, this);
                navigator.pushFragment(bundle, enterAmountFragment, PaynowEnterAmountFragment.class, "paynow");
            }
        }
    }

    /**
     * Applies the angbao look: background, padding, a 30dp search margin, gold cancel and link
     * colors, a transparent header without title, and white icons, list and empty text. It runs
     * only when context is set, which onCreateView does before calling this.
     */
    private void applyAngbaoTheme() {
        if (context != null) {
            binding.rlParentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_angbao_payment_dashboard));
            int top = (int) getResources().getDimension(R.dimen.size0dp);
            int side = (int) getResources().getDimension(R.dimen.size10dp);
            binding.rlParentLayout.setPadding(side, top, side, side);
            setSearchMargin(R.dimen.size30dp);
            binding.citiSearchViewPayNowContact.setCancelTextColor(ContextCompat.getColor(context, R.color.citiGold));
            binding.citiHeaderPaynow.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            binding.citiHeaderPaynow.getHeaderTitleTextView().setVisibility(View.GONE);
            binding.citiHeaderPaynow.setChangeIconColor(true);
            binding.citiHeaderPaynow.setHeaderIconColor(ContextCompat.getColor(context, R.color.globalWhite));

            binding.payNowContactList.setBackgroundColor(ContextCompat.getColor(context, R.color.globalWhite));
            binding.emptySearch.setTextColor(ContextCompat.getColor(context, R.color.globalWhite));
            binding.paynowLink.setTextColor(ContextCompat.getColorStateList(context, R.color.citiGold));
        }
    }

    /**
     * Driven by the view model's loading LiveData. With inputLocked, a clickable blocker with a
     * no-op listener absorbs taps. Otherwise the full-screen loader shows only during delete
     * refreshes, and the transparent overlay only when no row has its own spinner. Hiding follows
     * the same split.
     */
    private void updateLoading(Boolean isLoading) {
        if (isLoading) {
            if (inputLocked) {
                binding.vvDisabled.setVisibility(View.VISIBLE);
                binding.vvDisabled.setOnClickListener(new VvDisabledClickListener(this));
            } else {
                if (loading) {
                    loader.showLoading();
                }
                if (selectedItem == null) {
                    binding.transparentLoading.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (inputLocked) {
                binding.vvDisabled.setVisibility(View.GONE);
                binding.vvDisabled.setOnClickListener(null);
            } else {
                if (loader.isShown()) {
                    loader.hideLoading();
                }
                binding.transparentLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores resize mode and disposes the debounced search subscription so it stops calling
        // into this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An exit that has no animation of its own uses the slide-down animation.
        return super.onCreateAnimation(transit, enter, (!enter && getActivity() != null && nextAnim == 0) ?
                R.anim.anim_slide_down : nextAnim);
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Logs a link event named after the current flow each time the fragment resumes.
        analytics.trackLinkWithData(angbaoFlow ? "angbao" : "paynow", null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Default source accounts fetched by observeSourceAccounts arrive here and continue to
        // proceedToNextStep.
        payNowViewModel.defaultSourceAccounts.observe(this, new Observer<List<SourceAccountDetails>>() {
            @Override
            public void onChanged(List<SourceAccountDetails> sourceAccountDetails) {
                onSourceAccountsLoaded(sourceAccountDetails);
            }
        });
    }
}
