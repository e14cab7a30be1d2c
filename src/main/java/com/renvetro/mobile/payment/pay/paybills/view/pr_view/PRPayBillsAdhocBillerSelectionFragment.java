/*
 * Shows the list of billers for an ad hoc bill payment and hands the chosen merchant onward. When
 * the view model's refresh flag is on, the list is filled page by page from the view model: a
 * search request fires one second after typing pauses, and each response is flattened and appended
 * to the base class's adaptor, with pageToken marking whether more pages exist. When the flag is
 * off, filtering and response handling fall back to the base class. A selection either goes to the
 * listener or pushes PRPayBillsAdhocFragment; when neither the refresh nor the detailed-list flag
 * is set, the merchant's details are fetched first and forwarded. onViewReady must create the two
 * runnables before typing or scrolling posts them, and errors open a dialog whose retry button
 * re-requests the data.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import constants.PaymentConstants;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData.MerchantCategory;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData.Merchants;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.AdhocPayBilllerSelectionFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.payment.model.PayeeRecyclerItem;
import ui.callback.OnRetryListener;

public class PRPayBillsAdhocBillerSelectionFragment extends AdhocPayBilllerSelectionFragment {

    /**
     * Both delayed tasks go through this one handler, so removeCallbacks can cancel a pending
     * search or loader hide before a new one is posted.
     */
    protected Handler handler = new Handler();
    /**
     * Assigned in onViewReady and posted from the scroll listener to hide the loader one second
     * after the end of the last page is reached.
     */
    protected Runnable hideLoaderRunnable;
    /**
     * Time of the latest keystroke in refresh mode, written by filterBillers and compared in
     * searchMerchants.
     */
    protected long lastTypingTime = 0L;
    protected Runnable searchRunnable;
    @Inject
    CommonErrorHandler commonErrorHandler;
    /**
     * Read from the fragment arguments in onCreate and copied into the bundle with every
     * selection, so the next screen knows which flow it came from.
     */
    private boolean fromPaymentRefreshFlow;
    /**
     * The merchant whose detail request was started here; retryMerchantLoad re-sends it after a
     * detail error.
     */
    private Merchants pendingDetailMerchant;

    /**
     * Retries the merchant-detail request for the merchant last selected here. A detail request
     * started by the base class (new payments flow) sets no merchant here, so the current page is
     * requested again instead.
     */
    private void retryMerchantLoad() {
        if (pendingDetailMerchant != null) {
            viewModel.fetchMerchantDetails(pendingDetailMerchant);
        } else {
            viewModel.fetchFilteredMerchants(pageToken, null);
        }
    }

    /**
     * Labels come from contentMap under the biller-list screen key, with the default text when a
     * key is missing; the retry button calls retryMerchantLoad.
     */
    private void showMerchantDetailError(ApplicationException exception) {
        commonErrorHandler.showDownArrowButtonErrorMessage(getContext(), PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_MerchantDetailfailed", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText), null, PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Btn_Retry", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText), () -> retryMerchantLoad(), null, null, true);
    }

    /**
     * Runs from hideLoaderRunnable; visibility 8 is View.GONE.
     */
    private void hideLoader() {
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            binding.loaderLayout.setVisibility(8);
        }
    }

    /**
     * Runs from searchRunnable after the one-second debounce and restarts paging for the new
     * query; an empty search box sends a null query.
     */
    private void searchMerchants() {
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            if (System.currentTimeMillis() > lastTypingTime) {
                String statement = null;
                if (binding.searchBarPay.getSearchBoxEditText() != null && !TextUtils.isEmpty(binding.searchBarPay.getSearchBoxEditText().getText())) {
                    statement = binding.searchBarPay.getSearchBoxEditText().getText().toString();
                }
                // The old pages are dropped so the new query's results replace them rather than
                // being appended.
                allMerchants.clear();
                billerGroups.clear();
                // With no adaptor, populateMerchants takes its setupRecyclerView branch for the
                // first response, and the scroll listener stops requesting pages for the old
                // query.
                adaptor = null;
                // A null token makes the first request start from the first page.
                pageToken = null;

                setLoadingState(true);
                viewModel.fetchFilteredMerchants(null, statement);
            }
        }
    }

    /**
     * Bound to the header's left icon in onHeaderUpdated; the view argument is not used.
     */
    private void navigateBack2(View view) {
        navigator.popBackStack();
    }

    /**
     * Re-requests the page that failed, sending a null query rather than the search box text.
     */
    private void retryAfterLoadError() {
        viewModel.fetchFilteredMerchants(pageToken, null);
    }

    /**
     * Returns new instance of fragment
     */
    public static PRPayBillsAdhocBillerSelectionFragment newInstance(OnRetryListener listener) {
        PRPayBillsAdhocBillerSelectionFragment fragment = new PRPayBillsAdhocBillerSelectionFragment();
        billerCategory = listener;
        return fragment;
    }

    /**
     * Whatever the argument, the loader and the empty-result message are hidden and the list is
     * shown; only the view model's loading flag follows the argument.
     */
    private void setLoadingState(boolean loadingState) {
        binding.loaderLayout.setVisibility(8);
        binding.llParentList.setVisibility(0);
        binding.rlPayeelistEmptyMessage.setVisibility(8);
        viewModel.setIsLoading(loadingState);
    }

    /**
     * Loads the next page once the list is scrolled to its last item.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (adaptor != null) {

                // Assumes a LinearLayoutManager. With 20 rows, paging starts once row 19 is fully
                // visible; with an empty adaptor both sides are -1, so it also fires.
                int lastFirstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (lastFirstVisiblePosition == adaptor.getItemCount() - 1) {
                    // A non-empty token means the server has more pages; without one the loader
                    // only flashes.
                    if (!TextUtils.isEmpty(pageToken)) {
                        // The query defaults to the empty string here, whereas searchMerchants
                        // sends null for an empty box.
                        String query = PaymentConstants.DefaultStrings.emptyString;
                        if (binding.searchBarPay.getSearchBoxEditText() != null && !TextUtils.isEmpty(binding.searchBarPay.getSearchBoxEditText().getText())) {
                            query = binding.searchBarPay.getSearchBoxEditText().getText().toString();
                        }
                        viewModel.fetchFilteredMerchants(pageToken, query);
                        // The loader stays up until populateMerchants or onFilterResults hides it.
                        binding.loaderLayout.setVisibility(0);
                    } else {
                        binding.loaderLayout.setVisibility(0);
                        // Clearing the pending hide first means repeated scroll events at the end
                        // leave one hide, one second after the last event.
                        handler.removeCallbacks(hideLoaderRunnable);
                        handler.postDelayed(hideLoaderRunnable, 1000);
                    }
                }
            }
        }
    };

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();

        // The listener is removed before it is added because setupRecyclerView can run again from
        // populateMerchants; a second registration would send each page request twice.
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            binding.billOrgRecyclerView.removeOnScrollListener(scrollListener);
            binding.billOrgRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Two choices decide the path: whether a listener is set (notify it or push the next screen)
     * and whether a flag is on (use the list entry directly or fetch its details first).
     */
    @Override
    protected void onMerchantSelected(PayeeRecyclerItem item) {
        if (null != listener) {
            if (viewModel.isRefreshCardsBillsLoansEnabled() || viewModel.isDetailedListEnabled()) {
                selectionMade = true;
                fragmentArgs.putParcelable("SelectedMerchant", (Merchants) item.getObject());
                fragmentArgs.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefreshFlow);
                listener.onMerchantChosen((Merchants) item.getObject(), fragmentArgs);
            } else {
                // Only the fetched detail, not the tapped list entry, is passed to the listener.
                viewModel.getMerchantDetailResult().observe(this, new Observer<Merchants>() {
                    @Override
                    public void onChanged(Merchants merchant) {
                        fragmentArgs.putParcelable("SelectedMerchant", merchant);
                        fragmentArgs.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefreshFlow);
                        selectionMade = true;
                        listener.onMerchantChosen(merchant, fragmentArgs);
                    }
                });
                // Stored before the request so a failed detail call can be retried with the same
                // merchant.
                pendingDetailMerchant = (Merchants) item.getObject();
                viewModel.fetchMerchantDetails(pendingDetailMerchant);
            }
        } else {
            // Creates the bundle when none was supplied so the selection can be attached.
            if (fragmentArgs == null) fragmentArgs = new Bundle();
            if (viewModel.isRefreshCardsBillsLoansEnabled() || viewModel.isDetailedListEnabled()) {
                fragmentArgs.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefreshFlow);
                fragmentArgs.putParcelable("SelectedMerchant", (Merchants) item.getObject());
                // The next screen is pushed under the "payBillCardLoans" tag with the selected
                // merchant in its arguments.
                navigator.pushFragment(fragmentArgs,
                        PRPayBillsAdhocFragment.newInstance(), PRPayBillsAdhocFragment.class, "payBillCardLoans");
            } else {
                viewModel.getMerchantDetailResult().observe(this, new Observer<Merchants>() {
                    @Override
                    public void onChanged(Merchants merchant) {
                        fragmentArgs.putParcelable("SelectedMerchant", merchant);
                        fragmentArgs.putBoolean("isFromPaymentRefreshFlow", fromPaymentRefreshFlow);
                        navigator.pushFragment(fragmentArgs,
                                PRPayBillsAdhocFragment.newInstance(), PRPayBillsAdhocFragment.class, "payBillCardLoans");
                    }
                });
                pendingDetailMerchant = (Merchants) item.getObject();
                viewModel.fetchMerchantDetails(pendingDetailMerchant);
            }
        }
    }

    @Override
    protected void observeErrors() {
        // Only detail-request errors are observed here; list-load errors reach showLoadError.
        viewModel.getDetailErrorResult().observe(this, error -> {
            showMerchantDetailError(error);
        });
    }

    @Override
    protected String getCancelLabel() {
        // No cancel text is shown; onSearchTextChanged puts a clear icon on that view instead.
        return PaymentConstants.DefaultStrings.emptyString;
    }

    /**
     * Needs a non-null adaptor, which populateMerchants checks. New rows go to both the data list
     * and the filtered list so filtering keeps the appended pages; with 10 rows present, 5 new
     * rows start at position 10.
     */
    protected void addMerchantItems(List<CitiRecyclerItem> items) {
        int positionStart = adaptor.getDataItemsList().size();

        int sizeBeforeInsertion = adaptor.getDataItemsList().size();
        adaptor.getDataItemsList().addAll(items);
        adaptor.getFilteredList().addAll(items);

        adaptor.notifyItemRangeInserted(positionStart, sizeBeforeInsertion - 1);
        adaptor.notifyDataSetChanged();
        // Hidden because rows have just been added.
        binding.rlPayeelistEmptyMessage.setVisibility(8);
    }

    @Override
    protected void filterBillers(CharSequence constraint) {
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            // Debounce: the search runs once typing has paused
            lastTypingTime = System.currentTimeMillis();
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 1000);
        } else {
            super.filterBillers(constraint);
        }
    }

    @Override
    protected void handleMerchantResponse(ApiResponseWrapperAlt<MerchantListResponseData> response, Merchants merchant) {

        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            if (response.getResponseData().getMerchantInformation() == null) {
                // A response without merchant information is passed as a non-empty constraint with
                // null results, so onFilterResults hides the list and shows the empty message.
                onFilterResults("ERROR_200", null);
            } else {
                populateMerchants(response.getResponseData(), merchant);
            }
        } else {
            super.handleMerchantResponse(response, merchant);
        }

        // Tracked after every response, in either mode.
        analytics.trackState("merchant_list_load_state", null);
    }

    protected void populateMerchants(MerchantListResponseData responseData, Merchants merchant) {
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            // An adaptor cleared by searchMerchants sends the first page of a new query to the
            // else branch.
            if (adaptor != null && responseData.getMerchantInformation() != null) {
                List<Merchants> merchantsList = new ArrayList<Merchants>();
                // Accessibility label handed to the item builder with the other announcement text.
                String key = viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320", "A11y_PayBills_Adhoc_Button");
                // Each category's merchants are merged into one flat list; the detailed-list flag
                // selects which merchants each category returns.
                for (MerchantCategory category : responseData.getMerchantInformation()) {
                    merchantsList.addAll(category.getMerchants(viewModel.isDetailedListEnabled()));
                }

                // An empty page appends nothing, but setLoadingState below still hides the loader.
                if (merchantsList.size() > 0) {
                    List<CitiRecyclerItem> items = viewModel.buildMerchantItems(merchantsList, merchant,
                            getString(R.string.accessibility_content_appending), mAccessibilityManager, key);
                    addMerchantItems(items);
                    binding.loaderLayout.setVisibility(8);
                }

            } else {
                viewModel.setIsLoading(false);
                setupRecyclerView();
            }

            // Runs in both branches, so the loading flag is cleared after each refresh-mode
            // response.
            setLoadingState(false);
        }
    }

    @Override
    protected void onSearchTextChanged(CharSequence editable) {

        binding.searchBarPay.getSearchOrClearImageView().setImageResource(R.drawable.search_icon);

        Drawable drawable2 = getResources().getDrawable(R.drawable.search_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to an 18dp
        // square first.
        drawable2.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.size18dp), getResources().getDimensionPixelOffset(R.dimen.size18dp));

        binding.searchBarPay.getCancelTextView().setText(PaymentConstants.DefaultStrings.emptyString);
        // The clear icon appears only while there is text to clear.
        if (TextUtils.isEmpty(editable)) {
            binding.searchBarPay.getCancelTextView().setCompoundDrawables(null, null, null, null);
        } else {
            binding.searchBarPay.getCancelTextView().setCompoundDrawables(null, null, drawable2, null);
        }
    }

    @Override
    protected void onSearchFocusChanged(boolean hasFocus) {
        // The header stays visible and the overlay hidden whether the search box gains or loses
        // focus.
        binding.citiheaderChooseBillPayee.setVisibility(0);
        binding.overlayLayout.setVisibility(8);
        if (hasFocus) {
            binding.searchBarPay.getSearchBoxEditText().setCursorVisible(true);
            binding.searchBarPay.getSearchBoxEditText().setTextCursorDrawable(R.drawable.edit_text_cursor_drawable);
        } else {
            binding.searchBarPay.getSearchBoxEditText().setCursorVisible(false);
        }
    }

    @Override
    protected void onSearchFocusUpdated() {
        binding.citiheaderChooseBillPayee.setVisibility(0);

    }

    @Override
    protected void onViewReady() {
        // Created here, and must exist before filterBillers or the scroll listener posts them.
        hideLoaderRunnable = () -> hideLoader();
        searchRunnable = () -> searchMerchants();
    }

    @Override
    protected void onHeaderUpdated() {
        //root
        binding.choosePayeeParent.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
        binding.rlParentList.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));

        CitiHeaderView citiHeader = binding.citiheaderChooseBillPayee;
        citiHeader.setChangeIconColor(true);
        citiHeader.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.refresh_bg_color));
        citiHeader.setHeaderIconColor(ContextCompat.getColor(getContext(), R.color.refresh_text_color));
        citiHeader.findViewById(R.id.headerRightActionTextLL).setVisibility(8);
        citiHeader.setHeaderLeftActionIconID(R.drawable.ic_down_chevron_blue);
        citiHeader.setLeftIconOnClickListener(view -> {
            navigateBack2(view);
        });
        citiHeader.setHeaderTextColor(ContextCompat.getColor(getContext(), R.color.refresh_text_color));

        int size10DP = getResources().getDimensionPixelOffset(R.dimen.size10dp);
        int size6DP = getResources().getDimensionPixelOffset(R.dimen.size6dp);
        int size3DP = getResources().getDimensionPixelOffset(R.dimen.size3dp);

        //search_bar_pay
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) binding.searchBarPay.getLayoutParams();
        relativeParams.addRule(RelativeLayout.BELOW, citiHeader.getId());
        relativeParams.height = getResources().getDimensionPixelOffset(R.dimen.size45dp);

        relativeParams.setMargins(size10DP, 0, size10DP, 0);
        binding.searchBarPay.getSearchViewRoot().setBackgroundResource(R.drawable.grey_round_rect);
        binding.searchBarPay.getSearchToolBarLL().getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.size45dp);

        binding.searchBarPay.setLayoutParams(relativeParams);

        //ll_parent_list
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.llParentList.getLayoutParams();
        // The list sits under the search bar, so the header, search bar and list stack in that
        // order.
        layoutParams.addRule(RelativeLayout.BELOW, binding.searchBarPay.getId());
        layoutParams.setMargins(size10DP, size10DP, size10DP, size10DP);
        binding.llParentList.setLayoutParams(layoutParams);
        binding.llParentList.setBackgroundResource(R.drawable.round_corner_list);

        //bill_org_recycler_view
        LinearLayout.LayoutParams billOrgLayoutParams = (LinearLayout.LayoutParams) binding.billOrgRecyclerView.getLayoutParams();
        billOrgLayoutParams.topMargin = size3DP;
        binding.billOrgRecyclerView.setLayoutParams(billOrgLayoutParams);

        binding.billOrgRecyclerView.setPadding(size6DP, size3DP, size6DP, size3DP);

        // In the empty state the icon and title are hidden, leaving only the description.
        View noPayeeIcon = binding.getRoot().findViewById(R.id.img_no_payees);
        noPayeeIcon.setVisibility(8);

        View noPayeeTV = binding.getRoot().findViewById(R.id.tv_nopayee);
        noPayeeTV.setVisibility(8);
        TextView noPayeeDesc = binding.getRoot().findViewById(R.id.tv_nopayee_desc);
        // This text is read from viewModel.content, while the dialogs read viewModel.contentMap.
        noPayeeDesc.setText(PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_NoResultFound", viewModel.content, PaymentConstants.DefaultStrings.defaultText));

        binding.overlayLayout.setVisibility(8);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stays false when no arguments were supplied or the key is absent.
        if (fragmentArgs != null) {
            fromPaymentRefreshFlow = fragmentArgs.getBoolean("isFromPaymentRefreshFlow", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The soft-input mode is set on the activity's window, so it applies beyond this
        // fragment's views.
        getActivity().getWindow().setSoftInputMode(32);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onFragmentResumed() {
        // The analytics state name depends on which mode the list runs in.
        if (viewModel.isRefreshCardsBillsLoansEnabled()) {
            analytics.trackState("card_bill_loan_bill_organization_load_state", null);
        } else {
            analytics.trackState("merchant_list_load_state", null);
        }
    }

    @Override
    protected void onFilterResults(CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {

        binding.overlayLayout.setVisibility(View.GONE);
        binding.loaderLayout.setVisibility(View.GONE);

        // Three outcomes: no constraint shows the list, a constraint with matches shows the list,
        // and anything else, including null results, shows the empty message.
        if (TextUtils.isEmpty(constraint)) {
            binding.llParentList.setVisibility(View.VISIBLE);
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        } else if (results != null && results.getCount() > 0) {
            binding.llParentList.setVisibility(View.VISIBLE);
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        } else {
            binding.llParentList.setVisibility(View.GONE);
            binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void showLoadError(ApplicationException exception) {
        // The error event carries the exception's code and message; retry calls
        // retryAfterLoadError to re-request the current page.
        binding.loaderLayout.setVisibility(View.GONE);
        analytics.trackState("unable_to_load_merchant_list_state", PaymentAnalytics.getSharedInstance().flowErrorEvents(PaymentAnalytics.billPaymentsLabel,
                        (exception).getCode(),
                        (exception).getMessage(),
                        true
                )
        );
        commonErrorHandler.showDownArrowButtonErrorMessage(getContext(), PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Lbl_PayBills_Adhoc_BillerList_UnableToLoadMerchant", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText), null, PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310", "Btn_Retry", viewModel.contentMap, PaymentConstants.DefaultStrings.defaultText), () -> retryAfterLoadError(), null, null, true);
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // The check keeps getResources from running while the fragment is detached from its
        // activity.
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color), false);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Exit sets the same colour as enter.
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color), false);
        }
    }
}
