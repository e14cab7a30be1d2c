/*
 * Shows a one-choice list built from the given display values, ticks the row that matches the
 * current selection, and on a tap reports the chosen value to a SelectionListener and pops the
 * back stack. The caller supplies every input through newInstance as plain fields. onCreateView
 * inflates the binding, then onActivityCreated runs initView to style the header, set margins and
 * attach the adapter. initView reads viewModel, which only getViewModel assigns, so getViewModel
 * must run before onActivityCreated. A row tap and the header back icon share the navigated flag,
 * so the fragment pops itself at most once.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionBinding;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import constants.PaymentConstants;
import navigation2.DashboardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentRefreshPOTSelectionFragment extends CommonBaseBindingFragment<PayViewModel, LayoutCurrencySelectionBinding> {

    private CitiRecyclerAdaptor adapter;
    private LayoutCurrencySelectionBinding binding;
    /**
     * buildItems clears and refills this same list and passes it to the adapter.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    private ObservableMap<String, ObservableMap<String, String>> translations;
    private List<PaymentsRuleConfig.DisplayValues> displayValues;
    private SelectionListener listener;
    /**
     * At build time this is compared with each row's localized label to pre-tick a row. A tap
     * overwrites it with the picked value's key.
     */
    private String selectedValue;
    /**
     * Set by the first row tap or back tap, so a second tap does not pop the back stack again.
     */
    private boolean navigated = false;

    private PayViewModel viewModel;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView navigator;

    /**
     * Routes every row tap to onItemClicked with the row's position.
     */
    private CitiRecyclerAdaptor createAdapter(Context context) {
        return new CitiRecyclerAdaptor(context, buildItems(), (viewHolder, view, position, listViewItem) -> {
            onItemClicked(viewHolder, view, position, listViewItem);
        });
    }

    /**
     * Builds exactly one row per display value, in list order. A null displayValues (a fragment
     * re-created by the framework) or an empty list gives an empty adapter.
     */
    private List<CitiRecyclerItem> buildItems() {
        items.clear();
        if (displayValues == null) {
            return items;
        }
        for (int i = 0; i < displayValues.size(); i++) {
            PaymentsRuleConfig.DisplayValues currentObj = displayValues.get(i);
            // Looks up the value's key in the "PnT_PoT_310" translation group and falls back to
            // the value's own label.
            String placeholderValue = PaymentUtils.getLocalizedText("PnT_PoT_310", currentObj.getKey(), translations, currentObj.getLabel());
            // A row is ticked when its label equals selectedValue. TextUtils.equals also counts
            // two nulls as equal.
            CitiRecyclerDataItem item = new CitiRecyclerDataItem(48, placeholderValue, " ", " ", " ", " ", -1, -1, TextUtils.equals(placeholderValue, selectedValue), false);
            item.setRightIconType("Y");
            // Picks the corner shape from the row's position and the list size; -1 leaves the
            // item's default background.
            int corner = PaymentUtils.getListItemBackground(i, displayValues.size());
            if (corner != -1) {
                item.setCornerRaduis(corner);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * The inputs live in instance fields rather than an arguments Bundle. A fragment the framework
     * re-creates without this factory therefore has them all null.
     */
    public static Fragment newInstance(List<PaymentsRuleConfig.DisplayValues> displayValues,
                                       String selectedValue,
                                       ObservableMap<String, ObservableMap<String, String>> translations, SelectionListener listener) {
        PaymentRefreshPOTSelectionFragment fragment = new PaymentRefreshPOTSelectionFragment();
        fragment.translations = translations;
        fragment.listener = listener;
        fragment.displayValues = displayValues;
        fragment.selectedValue = selectedValue;
        return fragment;
    }

    private void setupRecyclerView() {
        // The search box is hidden because the list is never filtered.
        binding.currencySelectionSearchView.setVisibility(View.GONE);
        if (translations != null)
            binding.currencySelectionHeader.setHeaderTitleText(PaymentUtils.getLocalizedText("PnT_PoT_310", "Lbl_Pnt_PurposeofTransfer", translations, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
        RecyclerView.ItemAnimator itmAnimator = binding.currencySelectionRecyclerView.getItemAnimator();
        // Turning off change animations stops a rebound row from cross-fading when its tick state
        // changes.
        if (itmAnimator instanceof SimpleItemAnimator) { ((SimpleItemAnimator) itmAnimator).setSupportsChangeAnimations(false); }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = createAdapter(getActivity());
        binding.currencySelectionRecyclerView.setHasFixedSize(true);
        binding.currencySelectionRecyclerView.setLayoutManager(layoutManager);
        binding.currencySelectionRecyclerView.setAdapter(adapter);
    }

    /**
     * The position indexes displayValues directly, which holds because buildItems adds exactly one
     * item per value in the same order. The steps run in order: tick the row, report the value,
     * call onCancel, then pop once.
     */
    private void onItemClicked(final CitiViewHolder viewHolder, View view, final int position, final CitiRecyclerDataItem changeAccountListModel) {
        selectedValue = displayValues.get(position).getKey();
        viewHolder.showTickeIcon();
        if (listener != null)
            listener.onValueSelected(displayValues.get(position));
        listener.onCancel();
        if (!navigated) {
            navigated = true;
            navigator.popBackStack();
        }
    }

    /**
     * Notifies the listener, if one is set, then pops the back stack unless a row tap already did.
     */
    private void onBackClicked(View view) {
        if (listener != null)
            listener.onCancel();
        if (!navigated) {
            navigated = true;
            navigator.popBackStack();
        }
    }

    /**
     * Runs only when the payments flow is allowed. It sets the same list margins as initView, also
     * colours the inner layout, lets the list draw into its padding, and turns off layout-change
     * animation on the inner layout.
     */
    private void applyLayoutMargins() {
        int marginTop = (int) getResources().getDimension(AppResources.dimen.size0dp);
        int marginleftRight = (int) getResources().getDimension(AppResources.dimen.size10dp);
        binding.parentLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));
        binding.innerLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) binding.currencySelectionRecyclerView.getLayoutParams();
        listParams.setMargins(marginleftRight, marginTop, marginleftRight, marginleftRight);
        binding.currencySelectionRecyclerView.setLayoutParams(listParams);
        binding.currencySelectionRecyclerView.setClipToPadding(false);
        binding.innerLayout.setLayoutTransition(null);
    }

    /**
     * Margins are resolved from dimension resources: zero for the header and the list's top, and
     * the 10dp size for the list's sides and bottom.
     */
    private void initView() {
        int marginleftRight = (int) getResources().getDimension(AppResources.dimen.size10dp);
        int marginTop = (int) getResources().getDimension(AppResources.dimen.size0dp);

        binding.parentLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));
        PaymentUtils.styleHeaderView(getActivity(), binding.currencySelectionHeader);
        LinearLayout.LayoutParams headParams = (LinearLayout.LayoutParams) binding.currencySelectionHeader.getLayoutParams();
        headParams.setMargins(marginTop, marginTop, marginTop, marginTop);
        binding.currencySelectionHeader.setLayoutParams(headParams);
        binding.currencySelectionHeader.setLeftIconOnClickListener(this::onBackClicked);
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) binding.currencySelectionRecyclerView.getLayoutParams();
        listParams.setMargins(marginleftRight, marginTop, marginleftRight, marginleftRight);
        binding.currencySelectionRecyclerView.setLayoutParams(listParams);
        // The adapter is created after the margins are set, so the list is laid out with them.
        setupRecyclerView();
        if (viewModel.isPaymentsFlowAllowed()) {
            applyLayoutMargins();
        }
    }

    public interface SelectionListener {
        void onValueSelected(PaymentsRuleConfig.DisplayValues value);
        void onCancel();
    }

    @Override
    protected PayViewModel getViewModel() {
        // Builds a new PayViewModel from the injected factory on every call and keeps it in the
        // field that initView reads.
        viewModel = viewModelFactory.create(PayViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutCurrencySelectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
        }
}
