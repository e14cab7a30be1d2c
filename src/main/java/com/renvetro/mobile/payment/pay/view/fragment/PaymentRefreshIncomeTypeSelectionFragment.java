/*
 * Shows a single-choice list of income types whose row texts come from a content map, and reports
 * the tapped entry to a listener before leaving the screen. newInstance stores the options, the
 * preselected text, the content and the listener in fields. onCreateView inflates the binding, and
 * onActivityCreated runs initView, which styles the header, sets list margins and calls setupViews
 * to set the title and attach the adapter. initView also applies a compact layout when the view
 * model allows the payments flow. Row taps and the back icon share the navigated flag, so this
 * instance pops the dashboard back stack at most once.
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

import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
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

public class PaymentRefreshIncomeTypeSelectionFragment extends CommonBaseBindingFragment<PayViewModel,LayoutCurrencySelectionBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private PayViewModel viewModel;
    private LayoutCurrencySelectionBinding binding;
    private IncomeTypeSelectionListener listener;
    private String selectedKey;
    private List<PaymentsRuleConfig.DisplayValues> displayValues;
    private List<CitiRecyclerItem> items = new ArrayList<>();
    /**
     * When null, setupViews leaves the header title as the layout has it; buildItems still passes
     * it to PaymentUtils, with each label as the fallback.
     */
    private ObservableMap<String, ObservableMap<String, String>> content;
    private CitiRecyclerAdaptor adapter;
    // Ensures the back stack is popped only once
    private boolean navigated = false;

    @Inject
    DashboardView dashboardView;
    @Override
    protected PayViewModel getViewModel() {
        // viewModel is assigned only here, and initView reads it, so this must have run before
        // onActivityCreated.
        viewModel = viewModelFactory.create(PayViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutCurrencySelectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public interface IncomeTypeSelectionListener {
        void onSelected(PaymentsRuleConfig.DisplayValues data);
        void onBack();
    }

    private CitiRecyclerAdaptor createAdapter(final Context context) {
        // Rows are built when the adapter is made, and each tap is forwarded to onItemClick with
        // its adapter position.
        return new CitiRecyclerAdaptor(context, buildItems(),
                (viewHolder, view, positionInAdaptor, data) -> onItemClick(viewHolder, view, positionInAdaptor, data));
    }

    /**
     * displayValues is null when the fragment was recreated by the system; no rows are built then.
     * A row starts checked when its shown text, not its key, equals selectedKey.
     */
    private List<CitiRecyclerItem> buildItems() {
        items.clear();
        if (displayValues == null) {
            return items;
        }
        String data;
        for (int i = 0; i < displayValues.size(); i++) {
            PaymentsRuleConfig.DisplayValues displayValue = displayValues.get(i);
            // The row text is looked up in content by this option's key, with its label passed as
            // the default; this same text is what gets compared with selectedKey.
            data = PaymentUtils.getMapValueOrDefault("P2P_IncomeType_380",
                    displayValue.getKey(), content, displayValue.getLabel());

            // Only the text and the checked flag vary per row; e.g. with texts Salary and Bonus
            // and selectedKey Bonus, only the second row starts ticked.
            CitiRecyclerItem item = new CitiRecyclerDataItem(48, data, " ", " "," "
                    , " ", -1, -1,
                    TextUtils.equals(data, selectedKey), false);
            item.setRightIconType("Y");

            // -1 leaves the item's corner setting unchanged; any other value is passed to it as
            // the corner resource for this position.
            int backgroundRes = PaymentUtils.getListItemBackground(i, displayValues.size());
            if (backgroundRes != -1) {
                item.setCornerRaduis(backgroundRes);
            }
            items.add(item);
        }
        return items;
    }

    public static Fragment newInstance(List<PaymentsRuleConfig.DisplayValues> displayValues, String selectedKey,
                                       ObservableMap<String, ObservableMap<String, String>> content,
                                       IncomeTypeSelectionListener listener) {
        PaymentRefreshIncomeTypeSelectionFragment instance = new PaymentRefreshIncomeTypeSelectionFragment();
        instance.content = content;
        instance.listener = listener;
        instance.displayValues = displayValues;
        instance.selectedKey = selectedKey;
        return instance;
    }

    private void setupViews() {
        // The shared layout's search box is hidden, so this list cannot be filtered.
        binding.currencySelectionSearchView.setVisibility(View.GONE);

        if (content != null) {
            // The title comes from content under a fixed label key, falling back to the constant
            // default text.
            binding.currencySelectionHeader.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("P2P_IncomeType_380",
                    "Lbl_P2P_IncomeType",
                    content, PaymentConstants.DefaultStrings.INCOME_TYPE_LABEL));
        }
        RecyclerView.ItemAnimator cimg = binding.currencySelectionRecyclerView.getItemAnimator();
        if (cimg instanceof g_2) {
            ((g_2) cimg).S(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter is built before it is attached; buildItems runs during createAdapter, so the
        // fields from newInstance must already be in place.
        adapter = createAdapter(getActivity());
        binding.currencySelectionRecyclerView.setHasFixedSize(true);
        binding.currencySelectionRecyclerView.setLayoutManager(linearLayoutManager);
        binding.currencySelectionRecyclerView.setAdapter(adapter);
    }

    private void onItemClick(CitiViewHolder viewHolder, View view, int positionInAdaptor, CitiRecyclerDataItem item) {
        // From here on, selectedKey holds the option's key rather than its display text.
        selectedKey = displayValues.get(positionInAdaptor).getKey();
        viewHolder.showTickeIcon();
        // One tap gives the listener onSelected and then onBack, in that order.
        if (listener != null) {
            listener.onSelected(displayValues.get(positionInAdaptor));
            listener.onBack();
        }
        // This guard is shared with onBackClick: a second tap, or a back click after a tap, still
        // notifies the listener but does not pop again.
        if (!navigated) {
            navigated = true;
            dashboardView.popBackStack();
        }
    }

    private void onBackClick(View view) {
        if (listener != null) {
            listener.onBack();
        }
        if (!navigated) {
            navigated = true;
            dashboardView.popBackStack();
        }
    }

    /**
     * Applied after initView's own styling and overrides part of it: it sets the inner background,
     * stops clipping to the list's padding, and repeats the list margins with the same values.
     */
    private void applyCompactLayout() {
        int spacing0 = (int) getResources().getDimension(R.dimen.size0dp);

        int spacing10 = (int) getResources().getDimension(R.dimen.size10dp);

        binding.parentLayout.setBackgroundColor(
                getResources().getColor(R.color.refresh_bg_color));
        binding.innerLayout.setBackgroundColor(
                getResources().getColor(R.color.refresh_bg_color));

        RelativeLayout.LayoutParams listviewLayoutParams = (RelativeLayout.LayoutParams) binding.currencySelectionRecyclerView.getLayoutParams();
        listviewLayoutParams.setMargins(spacing10, spacing0, spacing10, spacing10);
        binding.currencySelectionRecyclerView.setLayoutParams(listviewLayoutParams);
        binding.currencySelectionRecyclerView.setClipToPadding(false);

        // A null LayoutTransition means child changes inside innerLayout are no longer animated.
        binding.innerLayout.setLayoutTransition(null);
    }

    private void initView() {
        int spacing10 = (int) getResources().getDimension(R.dimen.size10dp);
        int spacing = (int) getResources().getDimension(R.dimen.size0dp);

        binding.parentLayout.setBackgroundColor(
                getResources().getColor(R.color.refresh_bg_color));

        PaymentUtils.styleHeaderView(getActivity(), binding.currencySelectionHeader);

        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) binding.currencySelectionHeader.getLayoutParams();
        // All header margins are zero; only the list gets 10dp on its sides and bottom.
        headerLayoutParams.setMargins(spacing, spacing, spacing, spacing);
        binding.currencySelectionHeader.setLayoutParams(headerLayoutParams);
        binding.currencySelectionHeader.setLeftIconOnClickListener(this::onBackClick);

        RelativeLayout.LayoutParams listviewLayoutParams = (RelativeLayout.LayoutParams) binding.currencySelectionRecyclerView.getLayoutParams();
        listviewLayoutParams.setMargins(spacing10, spacing, spacing10, spacing10);
        binding.currencySelectionRecyclerView.setLayoutParams(listviewLayoutParams);

        setupViews();
        // Compact styling runs last so that its settings take precedence over those made above.
        if (viewModel.isPaymentsFlowAllowed()) {
            applyCompactLayout();
        }
    }
}
