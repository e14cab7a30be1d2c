/*
 * Base class for a searchable payee list page inside the pay screen, with a shimmer placeholder,
 * empty and error panels and a search bar with an overlay. onCreateView inflates the layout and
 * gets the view model from the subclass. onActivityCreated sets up the list, shows the shimmer and
 * observes two streams. Loaded content triggers a fetch and fills the no-payee texts; error
 * messages add a new-payee row and pick the empty or error panel. Subclasses supply
 * createViewModel, showItems and the adapter, which every search, cancel and retry path uses, so
 * it must be set before any of those events fire.
 */
package com.renvetro.mobile.payment.id_payments.view;

import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.analytics2.AnalyticsTracker;

import app.payment.di2.ProgressListener;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerAddNewItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPayBillsBinding;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import ui.callback.OnRetryListener;

import constants.PaymentConstants.DefaultStrings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class IDPaymentsBaseFragment<V extends CommonBaseViewModel>  extends PaymentBaseFragment implements OnRetryListener {
    protected FragmentPayBillsBinding binding;
    protected CitiRecyclerAdaptor adapter;
    /**
     * Passed to fetchEligibleSourceAccounts; reload resets it to null before refetching.
     */
    protected String searchText = null;
    protected long timestamp;
    /**
     * Shared by the error observer and reload: the observer adds the new-payee row only while this
     * list is empty, and reload clears it.
     */
    protected List<CitiRecyclerItem> items = new ArrayList<>();
    /**
     * Parent's listener for hiding its header and tabs during search; it may be null, so every
     * call is guarded.
     */
    private ProgressListener callback;
    private IDPayBaseFragmentViewModel viewModel;
    private boolean searchFocused;
    @Inject protected AnalyticsTracker eventTracker;

    public void setVisibilityListener(ProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPayBillsBinding.inflate(inflater, container, false);
        // Created here, before onActivityCreated, because the observers registered there need it.
        viewModel = createViewModel();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator = binding.billPayList.getItemAnimator();
        // Turning off change animations only works on a SimpleItemAnimator, so other animators are
        // left alone.
        if(itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.billPayList.setLayoutManager(linearLayoutManager);
    }

    protected void updateSearchVisibility(List<CitiRecyclerItem> items) {
        // The search bar shows only for two or more items: null, an empty list or a single item
        // all hide it, while three items show it.
        if (items != null && !items.isEmpty() && items.size() != 1)
            binding.searchBarPay.setVisibility(View.VISIBLE);
        else
            binding.searchBarPay.setVisibility(View.GONE);
    }

    protected abstract IDPayBaseFragmentViewModel createViewModel();

    protected abstract void showItems(List<CitiRecyclerItem> items);

    protected void updateEmptyState(List<CitiRecyclerItem> items){
        // Uses the same threshold as updateSearchVisibility; for fewer than two items only the
        // empty message is shown, and the list's own visibility is left as it was.
        if (items != null && !items.isEmpty() && items.size() != 1) {
            binding.billPayList.setVisibility(View.VISIBLE);
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        } else {
            binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    protected void showShimmer() {
        // All panels and the search bar are hidden while the placeholder adapter fills the list.
        binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
        binding.searchBarPay.setVisibility(View.GONE);
        // Skipped when the fragment has no context, so the list keeps its current adapter.
        if (getContext() != null)
            binding.billPayList.setAdapter(new ShimmerAdapter(getContext(), 10, 5));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
        showShimmer();
        // Each content load starts a fetch with the current search text and fills the no-payee
        // labels from the loaded content.
        viewModel.contentLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean contentLoaded) {
                viewModel.fetchEligibleSourceAccounts(searchText);
                ((TextView) binding.getRoot().findViewById(R.id.tv_nopayee)).setText(PaymentUtils.getMapValueOrDefault("PayBills_120",
                        "Lbl_UBP_PayeeUnavailable", viewModel.content, DefaultStrings.DEFAULT_VALUE));
                ((TextView) binding.getRoot().findViewById(R.id.tv_nopayee_desc)).setText(PaymentUtils.getMapValueOrDefault("PayBills_120",
                        "Lbl_UBP_PayeeUnavailableDescription", viewModel.content, DefaultStrings.DEFAULT_VALUE));
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are ignored.
                if (!TextUtils.isEmpty(message)) {
                    // The new-payee row and a panel are added only on the first error while the
                    // list is empty; later errors just redisplay the existing items.
                    if (items.isEmpty()) {
                        items.add(new CitiRecyclerAddNewItem(PaymentUtils.getMapValueOrDefault("PayBills_120",
                                "Lbl_PayBills120_NewPayee", viewModel.content, DefaultStrings.DEFAULT_VALUE)));
                        // A substring match picks the panel: "HTTP 404" shows the empty message,
                        // and a message such as "timeout" shows the error panel with its retry
                        // link.
                        if (message.contains("404") || message.contains("resourceNotFound")) {
                            binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
                        } else {
                            binding.rlPayeelistErrorMessage.setVisibility(View.VISIBLE);
                        }
                    }
                    showItems(items);
                }
            }
        });

        binding.rlPayeelistErrorMessage.findViewById(R.id.retryLink).setOnClickListener((View v) -> {
            // The retry link fully reloads; onRetry2 only refreshes the existing adapter.
            reload();
        });
        binding.searchBarPay.setOverlayLayout(binding.overlayLayout);
        binding.searchBarPay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // Focusing the search hides the parent's header and tabs, opens the keyboard, sets
                // the cancel label and shows the overlay when the box is empty.
                if (isFocused) {
                    searchFocused = true;
                    if (callback != null) {
                        callback.setProgressVisible(true);
                    }
                    KeyboardListener.showKeyBoard(getActivity());
                    binding.searchBarPay.getCancelTextView().setText(PaymentUtils.getMapValueOrDefault("PayBills_Adhoc_BillerList_310",
                            "Lbl_PayBills_Adhoc_BillerList_Cancel", viewModel.content, DefaultStrings.DEFAULT_VALUE));
                    if (TextUtils.isEmpty(binding.searchBarPay.getSearchBoxEditText().getText())) {
                        binding.overlayLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchFocused = false;
                }
            }
        });

        binding.searchBarPay.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel undoes the search: it clears the text, focus and label, hides the
                // overlay, keyboard and panels, and resets the filter to show all items. It then
                // restores the parent's header and tabs.
                binding.searchBarPay.getSearchBoxEditText().setText("");
                binding.searchBarPay.getSearchBoxEditText().clearFocus();
                binding.searchBarPay.getCancelTextView().setText("");
                binding.overlayLayout.setVisibility(View.GONE);
                KeyboardListener.forceCloseKeyboard(binding.searchBarPay.getSearchBoxEditText());
                binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
                binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
                adapter.applySearch("", new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(final CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {

                    }
                });

                if (callback != null) {
                    callback.setProgressVisible(false);
                }
            }
        });
        // Adding the visible-password variation keeps the text readable while keyboards usually
        // stop offering suggestions for it.
        binding.searchBarPay.getSearchBoxEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        binding.searchBarPay.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {
                // Filters on every keystroke; the panels and overlay are updated only once the
                // adapter reports its results.
                adapter.applySearch(text.toString(), new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(final CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {
                        // The empty message shows only when a non-empty query matches nothing:
                        // "xyz" with zero results shows it, and an empty query never does.
                        if (text.toString().length() > 0 && results.getCount() == 0) {
                            binding.rlPayeelistEmptyMessage.setVisibility(View.VISIBLE);
                        }else{
                            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
                        }
                        binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
                        // The overlay covers the list only while the query is empty and the box
                        // still has focus.
                        if (TextUtils.isEmpty(text.toString()) && binding.searchBarPay.getSearchBoxEditText().isFocused()) {
                            binding.overlayLayout.setVisibility(View.VISIBLE);
                        } else
                            binding.overlayLayout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.searchBarPay.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping search starts from an empty query with the overlay shown and the full
                // list restored through an empty filter.
                binding.searchBarPay.getSearchBoxEditText().setText("");
                binding.overlayLayout.setVisibility(View.VISIBLE);
                binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
                binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
                adapter.applySearch("",new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(final CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {

                    }
                });
            }
        });
    }

    protected void reload() {
        // Clearing items first lets the error observer add the new-payee row again if the refetch
        // fails.
        items.clear();
        searchText = null;
        showShimmer();
        viewModel.fetchEligibleSourceAccounts(searchText);
    }

    @Override
    public void onRetry2() {
        // Ignored once the fragment is detached from its activity.
        if (getActivity() != null && isAdded()) {
            refreshList();
        }
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
        // Setting the adapter again swaps out a shimmer placeholder for the real list.
        binding.billPayList.setAdapter(adapter);
        binding.billPayList.postInvalidate();
    }
}
