package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.LayoutConfirmReviewSelectionBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import constants.PaymentConstants;

import crb.viewmodel.CrbTransferViewModel;

import navigation2.DashboardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Full-screen picker for a key/value map. The user can filter it with the search box. The pick is
 * reported through ItemSelectionCallback, and then the screen pops itself off the back stack. All
 * inputs arrive through fields set in newInstance.
 */
public class PaymentRefreshConfirmReviewItemSelectionFragment extends CommonBaseBindingFragment<CrbTransferViewModel, LayoutConfirmReviewSelectionBinding> {

    /**
     * The callback used to return the event related to the selection made.
     */
    private PaymentRefreshConfirmReviewItemSelectionFragment.ItemSelectionCallback listener;

    /**
     * Key/value choices to be displayed in the screen
     */
    private Map<String, String> choices;

    @Inject
    DashboardView router;

    /**
     * screen title
     */
    private String title;

    /**
     * Search hint text to be displayed
     */
    private String searchHint;

    /**
     * The cancel text to be displayed
     */
    private String cancelText;

    /**
     * Items to be displayed in the list
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();

    /**
     * The selectedKey which needs to be highlighted in the list
     */
    private String selectedKey;

    /**
     * Adapter used for filtering/search operations
     */
    private CitiRecyclerAdaptor adaptor;

    private LayoutConfirmReviewSelectionBinding binding;
    private CrbTransferViewModel viewModel;
    private boolean searchFocused;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Override
    protected CrbTransferViewModel getViewModel() {
	viewModel = viewModelFactory.create(CrbTransferViewModel.class);
	return viewModel;
    }

    private void setupAdaptor(Context context) {
	//initializing the adaptor
	adaptor = new CitiRecyclerAdaptor(context, buildItems(), new CitiRecyclerViewClickListener() {
	    @Override
	    public void onCellClicked(CitiViewHolder holder, View view, int index, CitiRecyclerDataItem dataItem) {
		// Callers receive onItemSelected before onDismiss. The keyboard is closed while the search
		// box still exists, before navigateBack pops this screen.
		holder.showTickeIcon();
		listener.onItemSelected(index, dataItem.getHeadline());
		KeyboardListener.forceCloseKeyboard(binding.voCodeListSearchView.getSearchBoxEditText());
		listener.onDismiss();
		navigateBack();
	    }
	});
    }

    /**
     * Creates a new instance of the Selection Fragment with the given arguments
     *
     * @param selectedKey The key to be highlighted in the list
     * @param items       The items to be displayed in the list
     * @param title       Screen headline
     * @param searchHint  Search hint text
     * @param cancelText  Cancel text to be displayed
     * @param listener    Callback to update listener about the selection events
     * @return the fragment instance.
     */
    public static Fragment newInstance(String selectedKey,
				       Map<String, String> items, String title,
				       String searchHint, String cancelText, PaymentRefreshConfirmReviewItemSelectionFragment.ItemSelectionCallback listener) {
	PaymentRefreshConfirmReviewItemSelectionFragment fragment = new PaymentRefreshConfirmReviewItemSelectionFragment();
	fragment.listener = listener;
	fragment.selectedKey = selectedKey;
	fragment.choices = items;
	fragment.title = title;
	fragment.searchHint = searchHint;
	fragment.cancelText = cancelText;
	return fragment;
    }

    /**
     * Builds the item list from the choices map
     *
     * @return the items to be displayed in the list
     */
    private List<CitiRecyclerItem> buildItems() {
	// Clears the shared list first, so repeated builds never duplicate rows. The same list
	// instance is returned on every call.
	items.clear();
	// A null choices map yields an empty list.
	if (null != choices) {
	    int index = 0;
	    // Row order follows the map's iteration order, so a map with no defined order gives no
	    // fixed row order.
	    for (Map.Entry<String, String> code_name : choices.entrySet()) {
		// Only rows whose key equals selectedKey are marked. TextUtils.equals treats two nulls as
		// equal.
		CitiRecyclerItem item = new CitiRecyclerDataItem(45, code_name.getKey(), code_name.getValue(), "", "", "", -1, -1, TextUtils.equals(code_name.getKey(), selectedKey), false);
		item.setRightIconType("Y");
		// Corner rounding depends on the row index and the total count. For 3 choices the calls
		// are (0,3), (1,3) and (2,3). A result of -1 leaves the item's default corners untouched.
		int position = PaymentUtils.getListItemBackground(index, choices.size());
		if (position != -1)
		    item.setCornerRaduis(position);
		items.add(item);
		index++;
	    }
	}
	return items;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	initView();
    }

    /**
     * Callback interface used to communicate the selection events
     * back to its parent holder
     */
    public interface ItemSelectionCallback {
	/**
	 * Callback to be fired when selection event is canceled/dismissed
	 */
	void onDismiss();

	/**
	 * Callback to be fired when an item is selected from the menu
	 *
	 * @param index Index of the selected item
	 * @param key   The key of the selected item
	 */
	void onItemSelected(int index, String key);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	binding = LayoutConfirmReviewSelectionBinding.inflate(inflater, container, false);
	return binding.getRoot();
    }

    /**
     * Sets up the recycler view
     */
    private void setupRecyclerView() {
	LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
	binding.recyclerView.setHasFixedSize(true);
	binding.recyclerView.setLayoutManager(layoutManager);
	RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
	if (itemAnimator instanceof g_2)
	    ((g_2) itemAnimator).S(false);
	binding.header.setHeaderTitleText(title);
	// Needs adaptor to be built already. initView calls setupAdaptor before this method.
	binding.recyclerView.setAdapter(adaptor);
	binding.voCodeListSearchView.getSearchBoxEditText().setHint(searchHint);
    }

    /**
     * Back always pops the screen. onDismiss and the keyboard close only happen when a listener
     * was given.
     */
    private void onBackClicked(View view) {
	if (listener != null) {
	    listener.onDismiss();
	    KeyboardListener.forceCloseKeyboard(binding.voCodeListSearchView.getSearchBoxEditText());
	}
	navigateBack();
    }

    private void navigateBack() {
	router.popBackStack();
    }

    /**
     * Runs from onActivityCreated, after onCreateView has set binding.
     */
    private void initView() {
	// getDimension returns pixels as a float, and the cast drops any fraction.
	int dimens10dp = (int) getResources().getDimension(R.dimen.size10dp);
	int dimens0dp = (int) getResources().getDimension(R.dimen.size0dp);
	int dimens45dp = (int) getResources().getDimension(R.dimen.size45dp);

	binding.parentLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
	PaymentUtils.styleHeaderView(getActivity(), binding.header);
	setupAdaptor(getActivity());
	// These casts depend on the header sitting in a LinearLayout and the list in a FrameLayout.
	// Changing the parent layouts throws ClassCastException here.
	LinearLayout.LayoutParams headerLayoutParam = (LinearLayout.LayoutParams) binding.header.getLayoutParams();
	headerLayoutParam.setMargins(dimens0dp, dimens10dp, dimens0dp, dimens0dp);
	binding.header.setLayoutParams(headerLayoutParam);

	binding.header.setLeftIconOnClickListener(view -> onBackClicked(view));

	FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.recyclerView.getLayoutParams();
	layoutParams.setMargins(dimens10dp, dimens0dp, dimens10dp, dimens10dp);
	binding.recyclerView.setLayoutParams(layoutParams);
	binding.voCodeListSearchView.setVisibility(View.VISIBLE);
	binding.voCodeListSearchView.setOverlayLayout(binding.overlayLayout);

	//providing margins programmatically to all the sides except the bottom
	LinearLayout.LayoutParams searchParams = (LinearLayout.LayoutParams) binding.voCodeListSearchView.getLayoutParams();
	searchParams.setMargins(dimens10dp, dimens10dp, dimens10dp, dimens0dp);
	binding.voCodeListSearchView.setLayoutParams(searchParams);
	//applying custom background on search view
	binding.voCodeListSearchView.getSearchViewRoot().setBackgroundResource(R.drawable.search_rounded_corner);
	//changing the height of the search view
	binding.voCodeListSearchView.getSearchToolBarLL().getLayoutParams().height = dimens45dp;
	//applying bottom padding to search view
	binding.voCodeListSearchView.setPadding(dimens0dp, dimens0dp, dimens0dp, dimens10dp);
	binding.voCodeListSearchView.setClipToPadding(false);

	setupRecyclerView();

	// searchFocused mirrors this focus state. The list's touch listener reads it to decide whether
	// to close the keyboard.
	binding.voCodeListSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    @Override
	    public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
		    searchFocused = true;
		    // The cancel label is shown only while the search has focus and is reset when focus
		    // leaves.
		    binding.voCodeListSearchView.getCancelTextView().setText(cancelText);
		    binding.header.setVisibility(View.GONE);
		    binding.overlayLayout.setVisibility(View.VISIBLE);
		} else {
		    searchFocused = false;
		    binding.header.setVisibility(View.VISIBLE);
		    binding.overlayLayout.setVisibility(View.GONE);
		    binding.voCodeListSearchView.getCancelTextView().setText(PaymentConstants.DefaultStrings.defaultText);
		}
	    }
	});

	binding.voCodeListSearchView.setCancelListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Setting the text fires the watcher below, so applySearch reruns with the new query.
		binding.voCodeListSearchView.getSearchBoxEditText().setText(PaymentConstants.DefaultStrings.defaultText);
		binding.header.setVisibility(View.VISIBLE);
		binding.voCodeListSearchView.getCancelTextView().setVisibility(View.GONE);
		binding.voCodeListSearchView.getSearchBoxEditText().clearFocus();
		binding.overlayLayout.setVisibility(View.GONE);
	    }
	});

	//for filtering/searching the data
	binding.voCodeListSearchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	    }

	    @Override
	    public void onTextChanged(final CharSequence s, int start, int before, int count) {
		adaptor.applySearch(s.toString(), new FilterSearchResultListener() {
		    @Override
		    public void onReceiveSearchResults(CharSequence charSequence, CitiRecyclerAdaptor.CitiFilteredResults citiFilteredResults) {
			// The overlay appears only for an empty query while the box has focus. Any typed text
			// hides it so the filtered rows are visible. The check uses s captured from
			// onTextChanged, not the filter's charSequence.
			if (TextUtils.isEmpty(s.toString()) && binding.voCodeListSearchView.getSearchBoxEditText().isFocused()) {
			    binding.overlayLayout.setVisibility(View.VISIBLE);
			} else {
			    binding.overlayLayout.setVisibility(View.GONE);
			}
		    }

		});
	    }

	    @Override
	    public void afterTextChanged(Editable s) {
	    }
	});

	//setting a touch listener to the recycler view
	//the purpose is to hide the keyboard if keyboard is in focus
	//and the user scrolls through the list of items.
	binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		// Only a drag closes the keyboard, so plain taps still reach row clicks.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && searchFocused && binding.recyclerView != null) {
		    KeyboardListener.forceCloseKeyboard(binding.recyclerView);
		}
		// Returning false leaves the event to the RecyclerView, so scrolling and clicks keep
		// working.
		return false;
	    }
	});
    }
}
