/*
 * Shows a searchable list of countries for the ad hoc transfer flow and passes the tapped country
 * back to the caller through CountrySelectionListener, then pops itself off the back stack. The
 * host must supply the list with setCountryItems and the callback with setListener before the view
 * is created, because the adapter is built from the items once, in initViews. Text typed in the
 * search box goes into an Rx subject, is debounced, and is applied to the adapter on the main
 * thread. The focus, cancel and filter handlers share one overlay: it stays visible while the
 * search box is focused and empty. A boolean argument switches on alternate analytics and restyled
 * margins for the payment refresh flow.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics2.AnalyticsTracker;
import app.payee.CountryListViewModel;
import navigation2.DashboardView;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentCrbAdhocCountryListBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import io.reactivex.rxjava3.core.Flowable;

public class CRBAdhocCountryListFragment extends CommonBaseFragment {
    @Inject
    DashboardView navController;
    /**
     * Assigned in getViewModel; initViews dereferences it directly, so it must be set before
     * onCreateView runs.
     */
    private CountryListViewModel viewModel;
    private FragmentCrbAdhocCountryListBinding binding;
    /**
     * Read only when the adapter is constructed in initViews; replacing it later does not change
     * the list on screen.
     */
    private List<CitiRecyclerItem> items;
    private CitiRecyclerAdaptor adapter;
    private CountrySelectionListener listener;
    private String listHeaderType;
    /**
     * Each text change is pushed here by the TextWatcher; the debounced pipeline subscribed to it
     * drives applySearchFilter.
     */
    private io.reactivex.rxjava3.subjects.BehaviorSubject<Object> searchSubject;
    private Flowable<Object> searchObservable;
    /**
     * Holds the search subscription so onDestroyView can dispose it together with the view.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    private boolean isSearchFocused;

    Bundle arguments;
    private boolean isFromPaymentRefreshFlow;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    AnalyticsTracker analytics;

    public static CRBAdhocCountryListFragment newInstance() {
        return new CRBAdhocCountryListFragment();
    }

    @NonNull
    @Override
    protected CommonBaseViewModel getViewModel() {
        // Creates the model through the injected factory, which is named "FRAGMENT", and stores it
        // for the label and accessibility lookups that follow.
        viewModel = viewModelFactory.create(CountryListViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCrbAdhocCountryListBinding.inflate(inflater, container, false);
        // Arguments are read before initViews because initViews uses listHeaderType for the title
        // and isFromPaymentRefreshFlow for the layout branch.
        readArguments();
        initViews();
        return binding.getRoot();
    }

    /**
     * With no arguments bundle, listHeaderType stays null and the refresh flag stays false; a
     * missing flag key also yields false.
     */
    private void readArguments() {
        this.arguments =getArguments();
        if (this.arguments != null) {
            this.listHeaderType = arguments.getString("ListHeaderType");
            this.isFromPaymentRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow", false);
        }
        // PaymentAnalytics decides from the refresh flag which load event is sent:
        // "destination_country_load" in one case, "selectdestinationcountry" in the other.
        if(PaymentAnalytics.getSharedInstance().returnFlag(isFromPaymentRefreshFlow)) {
            analytics.trackLinkWithData("destination_country_load",null);
        }else{
            analytics.trackLinkWithData("selectdestinationcountry",null);
        }
    }

    private void initViews() {
        binding.headerAdhocCountryList.setHeaderTitleText(listHeaderType);
        binding.headerAdhocCountryList.getHeaderLeftActionIcon().setVisibility(View.GONE);
        binding.countryRecylerView.setAdapter(new ShimmerAdapter(getContext(), 10, 1));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        UIUtils.setNoItemRecyclerViewAnimation(binding.countryRecylerView);
        binding.countryRecylerView.setLayoutManager(linearLayoutManager);
        // Built from items as they are now, so setCountryItems must already have run for rows to
        // appear.
        adapter = new CitiRecyclerAdaptor(getContext(), items, new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem dataItem) {
                // The keyboard is closed before the selection is reported and the fragment is
                // popped; listener must have been set through setListener, since it is not
                // null-checked here.
                KeyboardListener.forceCloseKeyboard(binding.countryListSearchView.getSearchBoxEditText());
                holder.showTickeIcon();
                listener.onCountrySelected(dataItem);
                navigateBack();
            }
        });

        binding.headerAdhocCountryList.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onLeftIconClicked, this path pops first and then calls listener.onCancel
                // without a null check.
                navigateBack();
                listener.onCancel();
                KeyboardListener.forceCloseKeyboard(binding.countryListSearchView.getSearchBoxEditText());
            }
        });

        binding.countryRecylerView.setAdapter(adapter);
        binding.countryRecylerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the keyboard only on a drag while search has focus; a plain tap is left
                // alone.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isSearchFocused && binding.countryRecylerView != null) {
                    KeyboardListener.forceCloseKeyboard(binding.countryRecylerView);
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and rows still receive clicks.
                return false;
            }
        });

        binding.countryListSearchView.setOverlayLayout(binding.overlayLayout);
        viewModel.getCloseSignal().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Every label is looked up under the "P2P_Adhoc_CountryList_350" group, and this
                // title replaces the listHeaderType title set at the top of initViews.
                binding.headerAdhocCountryList.setHeaderTitleText(viewModel.countryLabels.get("P2P_Adhoc_CountryList_350").get("Lbl_P2P_Adhoc_CountryList350_Country"));
                binding.headerAdhocCountryList.setHeaderRightActionText(viewModel.countryLabels.get("P2P_Adhoc_CountryList_350").get("Pnt_Cancel"));
                binding.countryListSearchView.getSearchBoxEditText().setHint(viewModel.countryLabels.get("P2P_Adhoc_CountryList_350").get("Txt_P2P_AdhocCountryList310_SearchCountry"));
                applyAccessibilityRole(binding.headerAdhocCountryList.getHeaderRightActionTextView());
            }
        });
        binding.countryListSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Stops any fling so the list does not keep moving while the header and overlay
                // swap.
                binding.countryRecylerView.stopScroll();
                if (hasFocus) {
                    isSearchFocused = true;
                    // Labels may not be loaded yet on an early focus; in that case the cancel text
                    // is simply left unchanged.
                    if (viewModel.countryLabels != null)
                        binding.countryListSearchView.getCancelTextView().setText(viewModel.countryLabels.get("P2P_Adhoc_CountryList_350").get("Pnt_Cancel"));
                    binding.headerAdhocCountryList.setVisibility(View.GONE);
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    isSearchFocused = false;
                    binding.headerAdhocCountryList.setVisibility(View.VISIBLE);
                    binding.overlayLayout.setVisibility(View.GONE);
                    binding.countryListSearchView.getCancelTextView().setText("");
                }
            }
        });

        binding.countryListSearchView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, so the empty query goes through the
                // debounce and resets the filter.
                binding.countryListSearchView.getSearchBoxEditText().setText("");
                binding.headerAdhocCountryList.setVisibility(View.VISIBLE);
                binding.countryListSearchView.getCancelTextView().setVisibility(View.GONE);
                binding.countryListSearchView.getSearchBoxEditText().clearFocus();
                binding.overlayLayout.setVisibility(View.GONE);
                updateCancelAccessibility();
            }
        });

        binding.countryListSearchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchSubject is created after this watcher is attached, but it is assigned
                // before initViews returns, and user typing can only come after that.
                searchSubject.onNext(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Search text is delayed and filtered on the main thread
        searchSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        // LATEST keeps only the newest query when the downstream is busy, so intermediate
        // keystrokes can be dropped.
        searchObservable = searchSubject.toFlowable(BackpressureStrategy.LATEST);
        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

        // Debounce waits for 500 ms without a change: typing "fra" quickly emits one query, "fra",
        // half a second after the last key. Results come back on the main thread because
        // applySearchFilter touches views.
        disposables.add( searchObservable
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    applySearchFilter(query);
                }));

        // Ui changes for the Activity flow
        if(isFromPaymentRefreshFlow) {
            float toolbarHeight = getResources().getDimension(R.dimen.size20dp);
            int marginNone = (int) getResources().getDimension(R.dimen.size0dp);
            int marginSmall = (int) getResources().getDimension(R.dimen.size10dp);
            int marginBottom = (int) getResources().getDimension(R.dimen.size15dp);
            int searchBarHeight = (int) getResources().getDimension(R.dimen.size45dp);
            binding.parentLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
            PaymentUtils.styleHeaderView(getActivity(), binding.headerAdhocCountryList);
            RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) binding.headerAdhocCountryList.getLayoutParams();
            headerLayoutParams.setMargins(marginNone, marginSmall, marginNone, marginNone);
            binding.headerAdhocCountryList.setLayoutParams(headerLayoutParams);
            // Only in the refresh flow does the left icon act as a back action; it cancels and
            // pops.
            binding.headerAdhocCountryList.setLeftIconOnClickListener(view -> onLeftIconClicked(view));

            RelativeLayout.LayoutParams recyclerViewLayoutParams = (RelativeLayout.LayoutParams) binding.countryRecylerView.getLayoutParams();
            recyclerViewLayoutParams.setMargins(marginSmall, marginNone, marginSmall, marginSmall);
            binding.countryRecylerView.setLayoutParams(recyclerViewLayoutParams);

            RelativeLayout.LayoutParams searchViewLayoutParams = (RelativeLayout.LayoutParams) binding.countryListSearchView.getLayoutParams();
            searchViewLayoutParams.setMargins(marginSmall, marginBottom, marginSmall, marginSmall);
            binding.countryListSearchView.setLayoutParams(searchViewLayoutParams);
            binding.countryListSearchView.getSearchViewRoot().setBackgroundResource(R.drawable.search_rounded_corner);
            binding.countryListSearchView.getSearchToolBarLL().getLayoutParams().height = searchBarHeight;
            binding.countryListSearchView.setPadding(marginNone, marginNone, marginNone, marginSmall);
            binding.countryListSearchView.setClipToPadding(false);

            // Removes layout animations so the header and overlay visibility changes in this flow
            // apply at once.
            binding.rlSubParentLayout.setLayoutTransition(null);
        }
    }

    /**
     * listener is null-checked here, so this back action also works when no caller registered a
     * callback.
     */
    private void onLeftIconClicked(View view) {
        if(listener != null){
            listener.onCancel();
        }
        navController.popBackStack();
    }

    private void navigateBack() {
        navController.popBackStack();
    }

    private void applyAccessibilityRole(View view) {
        // Adds role information only when the accessibility manager from the base class is present
        // and enabled.
        if (mAccessibilityManager != null && mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(view, viewModel.getAddButtonLabel());
        }
    }

    private void updateCancelAccessibility() {
        // Same guard as applyAccessibilityRole; it also sets the text for the search view's clear
        // control.
        if ( mAccessibilityManager!= null && mAccessibilityManager.isAccessibilityEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.countryListSearchView.getCancelTextView(), viewModel.getAddButtonLabel());
             binding.countryListSearchView.setClearImgText(viewModel.getClearButtonLabel());
        }
    }



    /**
     * The filter result itself is not read; the callback only decides the overlay. For example, an
     * empty query in a focused box keeps the overlay visible, while a query such as "ger" hides it
     * so matches show.
     */
    private void applySearchFilter(Object query) {
        adapter.applySearch(query.toString(), new FilterSearchResultListener() {
            @Override
            public void onReceiveSearchResults(CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {
                if (TextUtils.isEmpty(query.toString())
                        && binding.countryListSearchView.getSearchBoxEditText().isFocused()) {
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.overlayLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With decorate false, the caller's list is stored as given; with decorate true, its items are
     * styled first. Either way this only takes effect if it runs before initViews.
     */
    public void setCountryItems(List<CitiRecyclerItem> items, boolean decorate) {
        if (decorate) {
            decorateItems(items);
        } else {
            this.items = items;
        }
    }

    /**
     * Mutates each item passed in, then stores them in a new list in the same order.
     */
    private void decorateItems(List<CitiRecyclerItem> items) {
        List<CitiRecyclerItem> recyclerItems = new ArrayList<>();
        for(int i = 0; i < items.size(); i++){
            CitiRecyclerItem recyclerItem = items.get(i);
            recyclerItem.setRightIconType("Y");
            recyclerItem.setListType(48);

            // The background index depends on both the position and the list size; the -1 result
            // leaves that item's corner radius unchanged.
            int index = PaymentUtils.getListItemBackground(i,items.size());
            if(index != -1)
                recyclerItem.setCornerRaduis(index);

            recyclerItems.add(recyclerItem);
        }
        this.items = recyclerItems;
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops a pending debounced query from reaching applySearchFilter
        // after the view is gone.
        if(disposables!=null){
            disposables.dispose();
        }
        super.onDestroyView();
    }

    public void setListener(CountrySelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host: onCountrySelected gets the tapped row's data item, and onCancel is
     * fired by the header's right text and, in the refresh flow, by the left icon.
     */
    public interface CountrySelectionListener {
        void onCountrySelected(CitiRecyclerDataItem item);

        void onCancel();
    }

}
