/*
 * Shows a searchable list of billers for an ad hoc bill payment, keeping only prepaid or only
 * postpaid merchants according to the "IsPrepaid" argument. onActivityCreated registers observers
 * on the view model; the merchant-list observer keeps requesting pages while the response carries
 * a next start index, appends each page's categories, and then caches them and builds the list
 * through setupBillerList. When the view model already holds a payee list for the mode, no request
 * is made at all. Tapping a merchant requests its details, and the detail observer either hands
 * the merchant and the arguments bundle to the selection listener or pushes
 * IDPostPaidAdhocFragment. The exit and selection flags set along the way decide the slide-down
 * animation.
 */
package com.renvetro.mobile.payment.id_payments.id_pay_bills.view;

import app.payment.qr.PaymentUtils;
import constants.PaymentConstants;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import app.analytics2.AnalyticsTracker;
import app.list.ObjectDataItem;
import app.payments.MerchantListViewModel;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentChooseBillPayeeBinding;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.AdhocPayBilllerSelectionFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class IDPostPaidAdhocBillerSelectionFragment extends CommonBaseBindingFragment<MerchantListViewModel, FragmentChooseBillPayeeBinding> {
    /**
     * Set in onCreateView; every listener and observer below reads views through it.
     */
    private FragmentChooseBillPayeeBinding binding;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView navigator;
    @Inject AnalyticsTracker analytics;
    /**
     * Assigned only inside getViewModel, and onActivityCreated dereferences it immediately, so
     * getViewModel must have run before then.
     */
    private MerchantListViewModel viewModel;
    /**
     * The same Bundle object returned by getArguments(), captured in onCreate. setupBillerList
     * reads "IsPrepaid" from it, and the click handlers write "SelectedMerchant" into it before
     * passing it on.
     */
    private Bundle arguments;
    private CitiRecyclerAdaptor adaptor;
    /**
     * Merchant categories appended page by page, or replaced by the view model's cached payee list
     * when one exists.
     */
    private List<MerchantListResponseData.MerchantCategory> billerGroups = new ArrayList<>();
    /**
     * Every merchant from every category, flattened in category order by setupBillerList.
     */
    private List<MerchantListResponseData.Merchants> allMerchants = new ArrayList<>();
    /**
     * The subset of allMerchants whose prepaid flag matches the mode; this is what the adaptor
     * shows.
     */
    private List<MerchantListResponseData.Merchants> filteredMerchants = new ArrayList<>();
    /**
     * Read from the "SelectedBiller" argument and passed to toRecyclerItems together with the
     * filtered merchants.
     */
    private MerchantListResponseData.Merchants selectedMerchant;

    private CitiFullScreenLoaderDialog loaderDialog;

    private CitiSearchView searchView;

    /**
     * True while the search bar has focus; the list's touch listener closes the keyboard on drag
     * only in that state.
     */
    private boolean searchFocused;

    /**
     * Next start index from the last page; null for the first request.
     */
    private String paginationToken = null;
    /**
     * Set by the header cancel action and read by onCreateAnimation to choose the slide-down exit.
     */
    private boolean exitRequested = false;
    /**
     * Set when a merchant is tapped while a selection listener exists; it also leads to the
     * slide-down animation.
     */
    private boolean selectionConfirmed = false;

    /**
     * When present, a chosen merchant and the cancel action go to this listener instead of the
     * navigator.
     */
    private AdhocPayBilllerSelectionFragment.SelectionListener selectionListener;
    /**
     * Handed unchanged to IDPostPaidAdhocFragment.newInstance when a merchant is chosen.
     */
    private OnRetryListener requestData;

    /**
     * requestData is stored directly in a field, not in the arguments bundle.
     */
    public static IDPostPaidAdhocBillerSelectionFragment newInstance(OnRetryListener requestData) {
        IDPostPaidAdhocBillerSelectionFragment fragment = new IDPostPaidAdhocBillerSelectionFragment();
        fragment.requestData = requestData;
        return fragment;
    }


    @Override
    protected MerchantListViewModel getViewModel() {
        // Each call asks the factory for a view model and overwrites the field with the result.
        viewModel = viewModelFactory.create(MerchantListViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchView = binding.searchBarPay;
        // Does nothing until loaderDialog exists. While loading with no categories yet, the list
        // gets a shimmer placeholder adapter; once loading stops, the dialog is hidden.
        viewModel.getIsLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (loaderDialog != null) {
                    if (isLoading != null && isLoading) {
                        if (billerGroups != null && billerGroups.size() == 0) {
                            binding.billOrgRecyclerView.setAdapter(new ShimmerAdapter(IDPostPaidAdhocBillerSelectionFragment.this.getContext(), 10, 5));
                        }
                    } else {
                        loaderDialog.hideLoading();
                    }
                }
            }
        });

        viewModel.getRequestFlag().observe(
                this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean requestFlag) {
                        // Each label is looked up in the view model's content maps by screen key
                        // and label key, falling back to the default value. Every emission
                        // reapplies them whatever the flag's value.
                        binding.citiheaderChooseBillPayee.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_BillerOrg", viewModel.contentMaps, PaymentConstants.Content.DEFAULT_VALUE));
                        binding.citiheaderChooseBillPayee.setHeaderRightActionText(PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_Cancel", viewModel.contentMaps, PaymentConstants.Content.DEFAULT_VALUE));
                        binding.searchBarPay.getSearchBoxEditText().setHint(PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Txt_PayBills_Adhoc_BillerList_SearchBiller", viewModel.contentMaps, PaymentConstants.Content.DEFAULT_VALUE));
                        binding.searchBarPay.getCancelTextView().setText(PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_Cancel", viewModel.contentMaps, PaymentConstants.Content.DEFAULT_VALUE));
                    }
                }
        );

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator = binding.billOrgRecyclerView.getItemAnimator();
        // The cast is applied only when the list's item animator is of that type.
        if (itemAnimator instanceof g_2) {
            ((g_2) itemAnimator).S(false);
        }
        binding.billOrgRecyclerView.setLayoutManager(linearLayoutManager);
        // exitRequested is set before leaving so the exit animation becomes the slide-down.
        binding.citiheaderChooseBillPayee.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRequested = true;
                if (selectionListener != null) {
                    selectionListener.onBackRequested();
                }
                else {
                    navigator.popBackStack();
                }
            }
        });

        // searchView is the same view as binding.searchBarPay, so this cancel listener and the
        // later setCancelListener call both target that one view.
        searchView.setOverlayLayout(binding.overlayLayout);

        searchView.setTopLayOutTopHideOnFocus(binding.citiheaderChooseBillPayee);

        searchView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchBarPay.getSearchBoxEditText().setText("");
                binding.searchBarPay.getSearchBoxEditText().clearFocus();
                binding.citiheaderChooseBillPayee.setVisibility(View.VISIBLE);
                KeyboardListener.forceCloseKeyboard(binding.getRoot());

            }
        });

        searchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Text typed before setupBillerList has built the adaptor is ignored.
                if (adaptor == null) return;
                adaptor.applySearch(charSequence.toString(),new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(CharSequence seq, CitiRecyclerAdaptor.CitiFilteredResults results) {
                        // The overlay stays visible only when the query is empty and the box is
                        // focused. Clearing the text while typing brings it back, and any
                        // non-empty query hides it so the filtered results show.
                        if (TextUtils.isEmpty(charSequence.toString()) && binding.searchBarPay.getSearchBoxEditText().isFocused()) {
                            binding.overlayLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.overlayLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Drives the paging loop. A successful page with a non-empty next index triggers another
        // loadMerchants call with that index. A page whose index is null or empty ends the loop:
        // the categories are saved for the mode, loading is switched off and the list is built.
        // Failed responses and null data change nothing here.
        viewModel.getMerchantListResult().observe(
                this,
                new Observer<ApiResponseWrapperAlt<MerchantListResponseData>>() {
                    @Override
                    public void onChanged(
                            ApiResponseWrapperAlt<MerchantListResponseData> data) {
                        if (data.getResponse().isSuccess()) {
                            boolean isPrePaid = false;
                            // Prepaid mode only when arguments exist and "IsPrepaid" is true; a
                            // missing key reads as false.
                            if (getArguments() != null && getArguments().getBoolean("IsPrepaid")) {
                                isPrePaid = true;
                            }

                            if (data.getResponseData() != null) {
                                MerchantListResponseData listResponse = data.getResponseData();

                                // Appends rather than replaces, so billerGroups grows across pages
                                // in arrival order.
                                billerGroups.addAll(listResponse.getMerchantInformation());

                                paginationToken = listResponse.getNextStartIndex();
                                if (!TextUtils.isEmpty(paginationToken)) {
                                    viewModel.loadMerchants(paginationToken, isPrePaid);
                                } else {
                                    viewModel.savePayeeList(billerGroups, isPrePaid);
                                    viewModel.setIsLoading(false);
                                    setupBillerList();
                                }
                            }
                        }
                    }
                }
        );

        // Load failures go to handleError with the ApplicationException.
        viewModel.getMerchantListError().observe(this, error -> handleError(error));
        loaderDialog = new CitiFullScreenLoaderDialog(getActivity());
        // The same prepaid test as in the result observer, used to pick the cache entry and the
        // first request.
        boolean isPrepaid = false;
        if (getArguments() != null && getArguments().getBoolean("IsPrepaid")) {
            isPrepaid = true;
        }

        // A non-empty cached list for this mode is reused directly with no network call. Otherwise
        // loading starts with a null pagination token, which shows the shimmer through the loading
        // observer.
        if (viewModel.getPayeeList(isPrepaid) != null && viewModel.getPayeeList(isPrepaid).size() > 0) {
            billerGroups = viewModel.getPayeeList(isPrepaid);
            setupBillerList();
        } else {
            viewModel.setIsLoading(true);
            viewModel.loadMerchants(paginationToken, isPrepaid);
        }
        // While focused, the header is hidden, the overlay is shown and the cancel label is filled
        // in. On blur, all three are reversed, and the cancel text is emptied.
        binding.searchBarPay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    searchFocused = true;
                    binding.searchBarPay.getCancelTextView().setText(PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_Cancel", viewModel.contentMaps, PaymentConstants.Content.DEFAULT_VALUE));
                    binding.citiheaderChooseBillPayee.setVisibility(View.GONE);
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    searchFocused = false;
                    binding.citiheaderChooseBillPayee.setVisibility(View.VISIBLE);
                    binding.overlayLayout.setVisibility(View.GONE);
                    binding.searchBarPay.getCancelTextView().setText("");
                }

            }
        });

        // Unlike the earlier cancel handler, this one hides the cancel text view and the overlay
        // as well as clearing the text and focus.
        binding.searchBarPay.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                binding.searchBarPay.getSearchBoxEditText().setText("");
                binding.citiheaderChooseBillPayee.setVisibility(View.VISIBLE);
                binding.searchBarPay.getCancelTextView().setVisibility(View.GONE);
                binding.searchBarPay.getSearchBoxEditText().clearFocus();
                binding.overlayLayout.setVisibility(View.GONE);
            }
        });

        // Sends a screen tag chosen by the prepaid flag, and only when arguments exist.
        if (getArguments() != null) {
            if (getArguments()
                    .getBoolean("IsPrepaid"))
                analytics.trackLinkWithData("id_bill_payment_adhoc_prepaid_select_organization", null);
            else analytics.trackLinkWithData("id_bill_payment_adhoc_postpaid_select_organization",null);
        }

    }

    private static void handleError(ApplicationException error) {

    }

    /**
     * Expects the arguments bundle to be present. Flattens all categories, then keeps a merchant
     * only when its prepaid flag equals the mode. For example, in prepaid mode, merchant A
     * (prepaid) and merchant B (postpaid) yield only A. Null merchants are skipped. Both merchant
     * lists are appended to, not cleared.
     */
    private void setupBillerList() {

        for (MerchantListResponseData.MerchantCategory category : billerGroups) {
            allMerchants.addAll(category.getMerchants(false));
        }

        for (MerchantListResponseData.Merchants merchant : allMerchants) {
            if (merchant != null) {
                if (merchant.isPrepaidFlag() && arguments.getBoolean("IsPrepaid", false)) {
                    filteredMerchants.add(merchant);
                } else if (!merchant.isPrepaidFlag() && !arguments.getBoolean("IsPrepaid", false)) {
                    filteredMerchants.add(merchant);
                }
            }
        }

        adaptor = new CitiRecyclerAdaptor(getActivity(), viewModel.toRecyclerItems(filteredMerchants, selectedMerchant), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {

                // Toggles the tick on the tapped row, then rebinds that position so the change is
                // drawn.
                if (holder.isSelected()) {
                    holder.hideTickIcon();
                } else {
                    holder.showTickeIcon();
                }
                adaptor.notifyItemChanged(position);

                // Only ObjectDataItem rows carry a merchant; other rows only toggle their tick and
                // send analytics.
                if (item instanceof ObjectDataItem) {
                    if (selectionListener != null) {
                        selectionConfirmed = true;
                        // Each tap registers a new observer on the detail result before
                        // loadMerchantDetails is called. The detailed merchant goes into the
                        // bundle as "SelectedMerchant", while the listener receives the tapped
                        // list object plus that bundle.
                        viewModel.getMerchantDetailResult().observe(IDPostPaidAdhocBillerSelectionFragment.this, new Observer<MerchantListResponseData.Merchants>() {
                            @Override
                            public void onChanged(MerchantListResponseData.Merchants merchant) {

                                boolean isPrePaid = false;
                                if (getArguments() != null && getArguments().getBoolean("IsPrepaid")) {
                                    isPrePaid = true;
                                }
                                // "IsPrepaid" is written back so the next screen sees the same
                                // mode.
                                arguments.putParcelable("SelectedMerchant", merchant);
                                arguments.putBoolean("IsPrepaid", isPrePaid);

                                selectionListener.onMerchantChosen((MerchantListResponseData.Merchants) ((ObjectDataItem) item).getObject(), arguments);
                            }
                        }
                        );
                        viewModel.loadMerchantDetails((MerchantListResponseData.Merchants) ((ObjectDataItem) item).getObject());
                    } else {
                        // Without arguments a fresh bundle is created here so the detail observer
                        // has somewhere to store the merchant.
                        if (arguments == null) {
                            arguments = new Bundle();
                        }

                        viewModel.getMerchantDetailResult().observe(IDPostPaidAdhocBillerSelectionFragment.this, new Observer<MerchantListResponseData.Merchants>() {
                            @Override
                            public void onChanged(MerchantListResponseData.Merchants merchant) {

                                boolean isPrePaid = false;
                                if (getArguments() != null && getArguments().getBoolean("IsPrepaid")) {
                                    isPrePaid = true;
                                }
                                arguments.putParcelable("SelectedMerchant", merchant);
                                arguments.putBoolean("IsPrepaid", isPrePaid);

                                // Pushes the bill entry screen with the bundle, under the
                                // "payBillCardLoans" tag.
                                navigator.pushFragment(arguments, IDPostPaidAdhocFragment.newInstance(requestData), IDPostPaidAdhocFragment.class, "payBillCardLoans");

                            }
                        }
                        );
                        viewModel.loadMerchantDetails((MerchantListResponseData.Merchants) ((ObjectDataItem) item).getObject());
                    }
                }
                // The same mode-dependent tag as the screen tag is sent again on every tap.
                if (getArguments() != null) {
                    if (getArguments()
                            .getBoolean("IsPrepaid"))
                        analytics.trackLinkWithData("id_bill_payment_adhoc_prepaid_select_organization", null);
                    else analytics.trackLinkWithData("id_bill_payment_adhoc_postpaid_select_organization",null);
                }
            }
        });


        binding.billOrgRecyclerView.setAdapter(adaptor);
        // Returns false so the list still scrolls; the keyboard is closed only on a drag while the
        // search bar has focus.
        binding.billOrgRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE
                        && searchFocused
                        && binding.billOrgRecyclerView != null) {
                    KeyboardListener.forceCloseKeyboard(binding.billOrgRecyclerView);
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching; the container only supplies layout parameters.
        binding = FragmentChooseBillPayeeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onActivityCreated, so setupBillerList and the click handlers see this bundle
        // and the preselected merchant.
        this.arguments = getArguments();
        if (arguments != null) {
            selectedMerchant = arguments.getParcelable("SelectedBiller");
        }

    }

    /**
     * Entering uses the slide-up animation. The second check does not test enter, so once either
     * flag is set the slide-down replaces any animation, including an enter one.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation defaultAnimation = super.onCreateAnimation(transit, enter, nextAnim);

        // Enter animation when the fragment is being added
        if (enter && getActivity() != null) {
            defaultAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_up);
        }

        // Slide down when the user cancelled or a merchant was chosen
        if ((exitRequested || selectionConfirmed) && getActivity() != null) {
            defaultAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_down);
        }

        return defaultAnimation;
    }

    /**
     * Must be set before a merchant is tapped to route the choice to the listener instead of
     * navigation.
     */
    public void setSelectionListener(AdhocPayBilllerSelectionFragment.SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Sends the "addnewbill" tag each time the fragment resumes.
        analytics.trackLinkWithData("addnewbill",null);
    }

}
