/*
 * Lets the user pick a bill-pay category or search for a biller, extending
 * AdhocPayBilllerSelectionFragment. Each time the view model's refresh result fires, the header
 * and search labels are set and each rule display value becomes a category row; tapping a row
 * pushes a new AdhocPayBilllerSelectionFragment that gets that value in its bundle. Focusing the
 * search box swaps the category list for the biller results list. Typing is debounced for one
 * second on the shared handler before performSearch asks the view model for the first page of
 * merchants, and scrolling to the end asks for the next page with pageToken. Merchant responses
 * are flattened across categories and appended to the adaptor's lists, and load errors show either
 * the empty-result message or an error sheet.
 */
package com.renvetro.mobile.payment.pay.paybills.view.fragment;

import app.billpay2.BillPayCategoryViewModel;
import app.payment.model.ObjectRecyclerItem;
import app.payment.qr.PaymentUtils;
import navigation2.DashboardView;

import constants.PaymentConstants;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig.DisplayValues;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PayBillCategorySelectionFragment extends AdhocPayBilllerSelectionFragment {

	@Inject
	protected DashboardView navigator;

	@Inject
	@Named("FRAGMENT")
	ViewModelProvider.Factory viewModelFactory;
	/**
	 * Rows for the category list, created in onActivityCreated and appended to by showCategories;
	 * categoryAdaptor is built over this same list.
	 */
	private List<CitiRecyclerItem> categoryItems;

	private boolean loaded = false;

	protected CitiRecyclerAdaptor categoryAdaptor;
	protected Handler handler = new Handler();

	protected long lastInputTime = 0;
	protected Runnable hideLoaderRunnable;
	protected Runnable searchRunnable;

	/**
	 * Pages the search results: registered on billOrgRecyclerView by setupRecyclerView and driven
	 * by pageToken from the base class.
	 */
	protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);

			// Load the next page once the last item is fully visible
			if(adaptor != null && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == adaptor.getItemCount()-1) {
				if (!TextUtils.isEmpty(pageToken)) {
					// Keeps the current query on the next-page request so paging continues the
					// same search, and falls back to the default string when the box is empty.
					String searchText = PaymentConstants.DefaultStrings.defaultValue;
					if (binding.searchBarPay.getSearchBoxEditText() != null && !TextUtils.isEmpty(binding.searchBarPay.getSearchBoxEditText().getText()) ) {
						searchText = binding.searchBarPay.getSearchBoxEditText().getText().toString();
					}
					viewModel.fetchMerchants(pageToken, searchText, null);
					binding.loaderLayout.setVisibility(View.VISIBLE);
				} else {
					// With no page token there is nothing more to fetch, so the loader is only
					// flashed; removing the pending runnable first keeps repeated scroll events
					// from queuing several hides, and the last one hides it 1000 ms later.
					binding.loaderLayout.setVisibility(View.VISIBLE);
					handler.removeCallbacks(hideLoaderRunnable);
					handler.postDelayed(hideLoaderRunnable, 1000);
				}
			}
		}
	};

	/**
	 * Clears the list in place and then reports the removed range using the size taken before
	 * clear(); an empty list is left alone, so no zero-length removal is reported.
	 */
	private void clearItems(List<CitiRecyclerItem> list) {
		if (! list.isEmpty()) {
			int length = list.size();
			list.clear();
			disableItemAnimator();
			adaptor.notifyItemRangeRemoved(0, length);
		}

	}

	private void clearAllItems() {
		if (adaptor != null) {
			// Both the data list and the filtered list are cleared, because appendItems adds every
			// page to both.
			clearItems(adaptor.getDataItemsList());
			clearItems(adaptor.getFilteredList());
		}
	}

	@Override
	protected BillPayCategoryViewModel getViewModel() {
		// Stores the factory result in the shared viewModel field as well as returning it, so
		// later calls through viewModel and getViewModel() use the object made by the latest call.
		viewModel = viewModelFactory.create(BillPayCategoryViewModel.class);
		return (BillPayCategoryViewModel) viewModel;
	}

	@Override
	public void setSelectionListener(SelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Handles one page of merchants: with an adaptor and merchant data, merchants from every
	 * category are gathered into one list, built into rows and appended; otherwise loading is
	 * switched off and setupRecyclerView runs. After performSearch, adaptor is null, so the first
	 * page of a new search takes the else branch.
	 */
	protected void handleMerchantList(MerchantListResponseData merchantList, MerchantListResponseData.Merchants merchants) {
		if (adaptor != null && merchantList.getMerchantInformation() != null) {
			List<MerchantListResponseData.Merchants> merchantsList = new ArrayList<>();
			String title = viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320", "A11y_PayBills_Adhoc_Button");
			for (MerchantListResponseData.MerchantCategory catInfo : merchantList.getMerchantInformation()) {
				merchantsList.addAll(catInfo.getMerchants(getViewModel().isPayeeSearchEnabled()));
			}
			// An empty page appends nothing and leaves the loader as it was; setLoadingState below
			// hides it either way.
			if (merchantsList.size() > 0) {
				appendItems(
						getViewModel().buildMerchantItems(merchantsList, merchants,
								getString(R.string.accessibility_content_appending), mAccessibilityManager, title)
				);
				binding.loaderLayout.setVisibility(View.GONE);
			}
		}
		else {
			getViewModel().setIsLoading(false);
			setupRecyclerView();
		}
		// Runs on both branches, so the loading flag is cleared whatever the response held.
		setLoadingState(false);
	}

	@Override
	protected void onFilterResults(CharSequence longString, CitiRecyclerAdaptor.CitiFilteredResults results) {

		// The overlay and the loader are hidden for every outcome; only the list or the empty
		// message varies.
		getOverlayLayout().setVisibility(View.GONE);
		binding.loaderLayout.setVisibility(View.GONE);

		// An empty query always shows the list; a non-empty query shows the empty message when
		// results is null or has a count of 0, which is how callers passing "ERROR_200" with null
		// results reach it.
		if (TextUtils.isEmpty(longString)) {
			binding.llParentList.setVisibility(View.VISIBLE);
			binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
		} else {
			if (results != null && results.getCount() > 0) {
				binding.llParentList.setVisibility(View.VISIBLE);
				binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
			} else {
				binding.llParentList.setVisibility(View.GONE);
				binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void showLoadError(ApplicationException err) {
		// While the search box has focus, an error is shown as the no-result message instead of a
		// sheet; otherwise a sheet appears only when err is non-null, a context exists and the new
		// payments flow is on.
		if (searchFocused) {
			onFilterResults("ERROR_200", null);
		} else {
			if (err != null){
				if (getContext() != null && viewModel.isNewPaymentsFlow()) {
					String header = viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320", "Lbl_PayBills_Adhoc_BillerList_Error");
					String content = viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320", "Lbl_PayBills_Adhoc_BillerList_UnableToLoadMerchant");
					String primary = viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320", "Btn_Close");
					PaymentUtils.showErrorSheetDefaultIcon(getContext(), header, content, null, primary, null, null);
				}
			}
		}
	}

	@Override
	protected void observeErrors() {
		// Detail errors are observed separately from list load errors, which onActivityCreated
		// wires to handleLoadError.
		viewModel.getDetailErrorResult().observe(this, exception -> showErrorDialog(exception));
	}

	/**
	 * The sheet is shown only when a context exists and the rule flag allows it; the exception
	 * itself is not read.
	 */
	private void showErrorDialog(ApplicationException exception) {
		if (getContext() != null && viewModel.isAllowedByRuleFlag()) {
			String header = viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320", "Lbl_PayBills_Adhoc_BillerList_Error");
			String content = viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320", "Lbl_PayBills_Adhoc_BillerList_MerchantDetailfailed");
			String primary = viewModel.getLocalizedString("PayBills_Adhoc_CategoryList_320", "Btn_Close");
			PaymentUtils.showErrorSheetDefaultIcon(getContext(), header, content, null, primary, null, null);
		}
	}

	private void handleLoadError(ApplicationException exception) {
		showLoadError(exception);
	}

	private void hideLoader() {
		binding.loaderLayout.setVisibility(View.GONE);
	}


	@Override
	protected void observeHeaderState() {
		// Each refresh relabels the header, search bar and empty message, then rebuilds the
		// category adaptor from the current rules.
		getViewModel().getRefreshResult().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean pair) {
				binding.citiheaderChooseBillPayee.setHeaderTitleText(getViewModel().getHeaderLabel());
				binding.citiheaderChooseBillPayee.setHeaderRightActionText(getViewModel().getCancelLabel());
				binding.searchBarPay.getSearchBoxEditText().setHint(getViewModel().getSearchBillerLabel());
				binding.searchBarPay.getCancelTextView().setText(getViewModel().getCancelLabel());
				binding.tvSearchByCategory.setText(getViewModel().getSearchBillerLabel());

				setEmptyMessage();
				setupCategoryLayout();

				showCategories(getViewModel().getCategoryListLabel());

				applyAccessibility(getViewModel().getCategoryListLabel(), getViewModel().getClearLabel(), getViewModel().getHeaderLabel());
			}

		});
	}

	private void setEmptyMessage() {
		TextView responseView = binding.rlPayeelistEmptyMessage.findViewById(R.id.tv_nopayee);
		responseView.setText(getViewModel().getNoResultLabel());
	}

	/**
	 * Search runs only when the text is at least getPayeeLimit() characters and the limit is above
	 * 0; with a limit of 3, "ab" fetches nothing while "abc" fetches the first page (null token).
	 * The previous search's state is cleared in both cases.
	 */
	private void performSearch() {
		clearSearchState();

		if (binding.searchBarPay.getSearchBoxEditText() != null && !TextUtils.isEmpty(binding.searchBarPay.getSearchBoxEditText().getText()) && getViewModel().getPayeeLimit() > 0 &&
				binding.searchBarPay.getSearchBoxEditText().getText().length() >= getViewModel().getPayeeLimit()) {

			String searchText = binding.searchBarPay.getSearchBoxEditText().getText().toString();
			setLoadingState(true);

			getViewModel().fetchMerchants(null, searchText, null);

		}
	}

	private void openSubcategory(DisplayValues categoryDisplayValues) {
		Bundle bundle = new Bundle();
		// The chosen display value travels to the next screen under the "merchantCategoryCode"
		// key.
		bundle.putParcelable("merchantCategoryCode", categoryDisplayValues);

		AdhocPayBilllerSelectionFragment categorySelectionFragment = AdhocPayBilllerSelectionFragment.newInstance();
		// Hands on this fragment's listener so a selection made on the pushed screen reaches the
		// same receiver.
		categorySelectionFragment.setSelectionListener(listener);
		navigator.pushFragment(
				bundle,
				categorySelectionFragment,
				AdhocPayBilllerSelectionFragment.class,
				"payBillCardLoans");
	}

	private void showCategories(final String template_content) {
		// Nothing is built or shown when the rules are null or have no display values, so the
		// category layout keeps its current visibility.
		if (getViewModel().getBillPayRules() != null && !getViewModel().getBillPayRules().getDisplayValues().isEmpty()) {
			for (DisplayValues categoryDisplayValues : getViewModel().getBillPayRules().getDisplayValues()) {
				String label = getViewModel().getLabel(categoryDisplayValues.getKey());
				// The spoken text joins the category label with template_content through the
				// accessibility_content_appending format; it is used only while accessibility is
				// enabled, and otherwise the row gets an empty description.
				String text = String.format(getString(R.string.accessibility_content_appending), label, template_content);

				categoryItems.add(
						new ObjectRecyclerItem(!mAccessibilityManager.isEnabled() ? "" : text,
								5, label,
								R.drawable.list_right_arrow_grey_medium,
								categoryDisplayValues
						));
			}

			categoryAdaptor = new CitiRecyclerAdaptor(getContext(), categoryItems, new CitiRecyclerViewClickListener() {
				@Override
				public void onCellClicked(CitiViewHolder viewHolder, View view, int position, CitiRecyclerDataItem citiRecyclerItem) {
					if (citiRecyclerItem instanceof ObjectRecyclerItem) {
						DisplayValues displayValues = (DisplayValues) ((ObjectRecyclerItem) citiRecyclerItem).getObject();
						// Only categories whose subcategory is empty open the next screen; taps on
						// the others do nothing here.
						if (displayValues != null && TextUtils.isEmpty(displayValues.getSubcategory())) {
							openSubcategory(displayValues);
						}
					}

				}

			});

			binding.categoryRecylerView.setAdapter(categoryAdaptor);
			binding.llCategoryLayout.setVisibility(View.VISIBLE);
			binding.categoryRecylerView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Dragging the category list while search has focus closes the keyboard;
					// returning false leaves the touch to the RecyclerView so scrolling still
					// works.
					if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
						if (searchFocused && binding.categoryRecylerView != null) KeyboardListener.forceCloseKeyboard(binding.categoryRecylerView);
					}
					return false;
				}
			});
		}

	}



	@Override
	protected List<MerchantListResponseData.Merchants> buildMerchantList() {
		// Rebuilds allMerchants from billerGroups on each call, passing the new-payments-flow flag
		// to getMerchants.
		allMerchants.clear();
		for (MerchantListResponseData.MerchantCategory catInfo : billerGroups) {
			allMerchants.addAll(catInfo.getMerchants(getViewModel().isNewPaymentsFlow()));
		}
		return allMerchants;
	}

	/**
	 * Resets paging for a fresh search: with pageToken null the next fetch starts at the first
	 * page, and with adaptor null the scroll listener stops paging until a new adaptor exists.
	 */
	private void clearSearchState() {
		allMerchants.clear();
		billerGroups.clear();
		adaptor = null;
		pageToken = null;
	}

	private void applyAccessibility (String title, String citiClearAction, String choosePayee) {
		// Descriptions are set only while accessibility is enabled, and the role descriptions only
		// when title is non-null.
		if (mAccessibilityManager.isEnabled()) {
			//SearchBar
			if (title != null) {
				AccessibilityManager.addAccessInfoRoleDesc(binding.searchBarPay.getCancelTextView(), title);
				AccessibilityManager.addAccessInfoRoleDesc(binding.citiheaderChooseBillPayee.getHeaderRightActionTextView(), title);
			}
			binding.choosePayeeParent.setContentDescription(choosePayee);
			binding.searchBarPay.setClearImgText(citiClearAction);
		}
	}

	@Override
	protected void filterBillers(CharSequence cs) {
		// Clears shown results at once, then restarts the one-second timer. Typing "ab" and then
		// "abc" within a second cancels the first post, so only one search runs, for "abc".
		clearAllItems();

		lastInputTime = System.currentTimeMillis();
		handler.removeCallbacks(searchRunnable);
		handler.postDelayed(searchRunnable, 1000);
		// An empty, focused search box shows the overlay; any other state hides it and the empty
		// message until results arrive.
		if (TextUtils.isEmpty(cs.toString()) && binding.searchBarPay.getSearchBoxEditText().isFocused()) {
			getOverlayLayout().setVisibility(View.VISIBLE);
		} else {
			getOverlayLayout().setVisibility(View.GONE);
			binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
		}
	}

	protected void appendItems(List<CitiRecyclerItem> items) {
		// New rows go to both the data list and the filtered list; the insert is reported from the
		// old end, and the whole list is then refreshed.
		int currentIndex = adaptor.getDataItemsList().size();
		int currentIndexSize = adaptor.getDataItemsList().size();
		adaptor.getDataItemsList().addAll(items);
		adaptor.getFilteredList().addAll(items);
		adaptor.notifyItemRangeInserted(currentIndex, currentIndexSize - 1);
		adaptor.notifyDataSetChanged();
		binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
	}

	@Override
	protected FrameLayout getOverlayLayout() {
		return binding.overlayLayoutCategory;
	}

	@Override
	protected void handleMerchantResponse(ApiResponseWrapperAlt<MerchantListResponseData> merchantResponse, MerchantListResponseData.Merchants lastMerchants) {
		// A response with no data or no merchant information is shown as the no-result state, not
		// as an error sheet.
		if (merchantResponse.getResponseData() != null && merchantResponse.getResponseData().getMerchantInformation() != null)
			handleMerchantList(merchantResponse.getResponseData(), lastMerchants);
		else {
			onFilterResults("ERROR_200", null);
		}
	}

	@Override
	protected void setupRecyclerView() {
		super.setupRecyclerView();

		// Removing before adding keeps the listener registered once, even when setupRecyclerView
		// runs after every new search.
		binding.billOrgRecyclerView.removeOnScrollListener(scrollListener);
		binding.billOrgRecyclerView.addOnScrollListener(scrollListener);

	}

	/**
	 * Whatever the argument, the loader and empty message are hidden and the list is shown; only
	 * the view model's loading flag follows the argument.
	 */
	private void setLoadingState(boolean loading) {

		binding.loaderLayout.setVisibility(View.GONE);
		binding.llParentList.setVisibility(View.VISIBLE);
		binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);

		getViewModel().setIsLoading(loading);
	}

	private void resetSearchBar(View v) {

		// Clears the text and focus, shows the header and list again, closes the keyboard and
		// moves focus to the parent view.
		binding.searchBarPay.getSearchBoxEditText().setText("");
		binding.searchBarPay.getSearchBoxEditText().clearFocus();

		binding.citiheaderChooseBillPayee.setVisibility(View.VISIBLE);
		binding.llParentList.setVisibility(View.VISIBLE);
		binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);

		KeyboardListener.forceCloseKeyboard(binding.getRoot());
		binding.choosePayeeParent.requestFocus();

	}

	@Override
	protected boolean isFromBillerSelection() {
		return true;
	}

	@Override
	protected void setupSearchBar() {
		// Focus switches between two modes: the search results list with the overlay, or the
		// header and category list. searchFocused records the mode for the scroll, error and touch
		// handlers.
		searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					searchFocused = true;
					binding.searchBarPay.getCancelTextView().setText(getViewModel().getCancelLabel());

					binding.citiheaderChooseBillPayee.setVisibility(View.GONE);
					binding.categoryRecylerView.setVisibility(View.GONE);
					binding.billOrgRecyclerView.setVisibility(View.VISIBLE);
					getOverlayLayout().setVisibility(View.VISIBLE);

				} else {
					searchFocused = false;
					binding.citiheaderChooseBillPayee.setVisibility(View.VISIBLE);
					binding.categoryRecylerView.setVisibility(View.VISIBLE);
					binding.billOrgRecyclerView.setVisibility(View.GONE);
					getOverlayLayout().setVisibility(View.GONE);
					// The cancel text is emptied while search has no focus and set again from the
					// view model on focus.
					binding.searchBarPay.getCancelTextView().setText("");
				}

				onSearchFocusUpdated();
				onSearchFocusChanged(hasFocus);
			}
		});


		searchView.setCancelListener(v -> resetSearchBar(v));

	}

	@Override
	protected void onViewReady() {
		// The handler posts these runnables, so they are created here and not inline, which lets
		// removeCallbacks cancel the same instances later.
		hideLoaderRunnable = () -> hideLoader();
		searchRunnable = () -> performSearch();
	}

	@Override
	public void onFragmentResumed() {
		analytics.trackEvent("bill_payment_load_category",null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getActivity() != null && getActivity().getWindow() != null) {
			// Pan mode moves the window when the keyboard opens instead of resizing the layout.
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here, before showCategories adds rows to it.
		categoryItems = new ArrayList<>();
		getOverlayLayout().setVisibility(View.GONE);

		// List load errors go through showLoadError, which picks the empty message or an error
		// sheet.
		viewModel.getErrorResult().observe(this, exception -> handleLoadError(exception));

	}

	private void disableItemAnimator() {
		// The item animator is removed only when it is of the g_2 type; other animators stay.
		if (binding.billOrgRecyclerView.getItemAnimator() instanceof androidx.recyclerview.widget.g_2) {
			binding.billOrgRecyclerView.setItemAnimator(null);
		}
	}

	private void setupCategoryLayout() {
		// Each call gives the category list a new linear layout manager.
		LinearLayoutManager layoutManager = (new LinearLayoutManager(getActivity()));
		RecyclerView.ItemAnimator animatior = binding.categoryRecylerView.getItemAnimator();
		if (animatior instanceof androidx.recyclerview.widget.g_2) {
			((androidx.recyclerview.widget.g_2) animatior).S(false);
		}
		binding.categoryRecylerView.setLayoutManager(layoutManager);
	}
}
