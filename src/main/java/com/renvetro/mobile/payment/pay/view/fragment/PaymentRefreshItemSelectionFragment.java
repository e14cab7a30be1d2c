/*
 * Shows a single-choice list of display values whose row texts the listener may supply, and
 * reports taps and back presses to that listener. newInstance stores the options, the preselected
 * text, the title and the listener in fields. onCreateView inflates the binding, and
 * onActivityCreated runs initView, which styles the header, sets list margins and calls setupViews
 * to set the title and attach the adapter. initView then applies a compact layout when the view
 * model allows the payments flow. This screen never pops the back stack itself; on a tap or a back
 * press it only notifies the listener.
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
import com.renvetro.mobile.payment.databinding.LayoutItemSelectionBinding;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import navigation2.DashboardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentRefreshItemSelectionFragment extends CommonBaseBindingFragment<PayViewModel, LayoutItemSelectionBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private PayViewModel viewModel;
    private LayoutItemSelectionBinding binding;
    private ItemSelectionListener listener;
    /**
     * Compared with each row's display text in buildItems; a tap later overwrites it with the
     * tapped option's key.
     */
    private String selectedKey;
    private List<PaymentsRuleConfig.DisplayValues> displayValues;
    private List<CitiRecyclerItem> items = new ArrayList<>();
    private CitiRecyclerAdaptor adapter;
    /**
     * Passed to the header as given, with no null check.
     */
    private String title;

    @Inject
    DashboardView dashboardView;

    @Override
    protected PayViewModel getViewModel() {
        // viewModel is assigned only here; initView reads it, so this must have run before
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
        binding = LayoutItemSelectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * getDisplayText lets the caller choose each row's text, and onSelected receives the option
     * together with its value.
     */
    public interface ItemSelectionListener {
        void onSelected(PaymentsRuleConfig.DisplayValues data, String selectedValue);
        void onBack();
        String getDisplayText(PaymentsRuleConfig.DisplayValues data);
    }

    private CitiRecyclerAdaptor createAdapter(final Context context) {
        return new CitiRecyclerAdaptor(context, buildItems(),
                (viewHolder, view, positionInAdaptor, data) -> onItemClick(viewHolder, view, positionInAdaptor, data));
    }

    public static Fragment newInstance(List<PaymentsRuleConfig.DisplayValues> displayValues,
                                       String selectedKey,
                                       String title,
                                       ItemSelectionListener listener) {
        // State lives only in fields, so it exists only on the instance created here.
        PaymentRefreshItemSelectionFragment instance = new PaymentRefreshItemSelectionFragment();
        instance.listener = listener;
        instance.displayValues = displayValues;
        instance.selectedKey = selectedKey;
        instance.title = title;
        return instance;
    }

    /**
     * displayValues is null when the fragment was recreated by the system; no rows are built then.
     * A row starts checked when its shown text equals selectedKey, so selectedKey must be display
     * text, not a key.
     */
    private List<CitiRecyclerItem> buildItems() {
        items.clear();
        if (displayValues == null) {
            return items;
        }
        String data;
        for (int i = 0; i < displayValues.size(); i++) {
            PaymentsRuleConfig.DisplayValues displayValue = displayValues.get(i);
            // The label is only the default; when a listener is present, its return value always
            // replaces it as the row text.
            data = displayValue.getLabel();
            if (listener != null) {
                data = listener.getDisplayText(displayValue);
            }

            // Only the text and the checked flag vary per row; e.g. a listener text of Monthly
            // with selectedKey Monthly starts that row ticked.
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

    private void setupViews() {
        binding.itemSelectionHeader.setHeaderTitleText(title);
        RecyclerView.ItemAnimator cimg = binding.itemSelectionRecyclerView.getItemAnimator();
        if (cimg instanceof g_2) {
            ((g_2) cimg).S(false);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = createAdapter(getActivity());
        binding.itemSelectionRecyclerView.setHasFixedSize(true);
        binding.itemSelectionRecyclerView.setLayoutManager(linearLayoutManager);
        binding.itemSelectionRecyclerView.setAdapter(adapter);
    }

    private void onItemClick(CitiViewHolder viewHolder, View view, int positionInAdaptor, CitiRecyclerDataItem item) {
        // Records the option's key, and the tick is shown directly on the tapped holder without
        // rebuilding the rows.
        selectedKey = displayValues.get(positionInAdaptor).getKey();
        viewHolder.showTickeIcon();
        if (listener != null) {
            // The second argument is the option's value, not its key or its display text.
            listener.onSelected(displayValues.get(positionInAdaptor), displayValues.get(positionInAdaptor).getValue());
        }
    }

    private void onBackClick(View view) {
        if (listener != null) {
            // Without a listener, the back icon does nothing on this screen.
            listener.onBack();
        }
    }

    /**
     * Applied after initView's styling: it sets the inner background, stops clipping to the list's
     * padding and removes innerLayout's layout transition, while the list margins repeat the same
     * values.
     */
    private void applyCompactLayout() {
        int spacing0 = (int) getResources().getDimension(R.dimen.size0dp);
        int spacing10 = (int) getResources().getDimension(R.dimen.size10dp);

        binding.parentLayout.setBackgroundColor(
                getResources().getColor(R.color.refresh_bg_color));
        binding.innerLayout.setBackgroundColor(
                getResources().getColor(R.color.refresh_bg_color));

        RelativeLayout.LayoutParams listviewLayoutParams = (RelativeLayout.LayoutParams) binding.itemSelectionRecyclerView.getLayoutParams();
        listviewLayoutParams.setMargins(spacing10, spacing0, spacing10, spacing10);
        binding.itemSelectionRecyclerView.setLayoutParams(listviewLayoutParams);
        binding.itemSelectionRecyclerView.setClipToPadding(false);

        binding.innerLayout.setLayoutTransition(null);
    }

    private void initView() {
        int spacing10 = (int) getResources().getDimension(R.dimen.size10dp);
        int spacing = (int) getResources().getDimension(R.dimen.size0dp);

        binding.parentLayout.setBackgroundColor(
                getResources().getColor(R.color.refresh_bg_color));

        PaymentUtils.styleHeaderView(getActivity(), binding.itemSelectionHeader);

        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) binding.itemSelectionHeader.getLayoutParams();
        headerLayoutParams.setMargins(spacing, spacing, spacing, spacing);
        binding.itemSelectionHeader.setLayoutParams(headerLayoutParams);
        // The back icon is routed to onBackClick, which only notifies the listener.
        binding.itemSelectionHeader.setLeftIconOnClickListener(view -> onBackClick(view));

        RelativeLayout.LayoutParams listviewLayoutParams = (RelativeLayout.LayoutParams) binding.itemSelectionRecyclerView.getLayoutParams();
        listviewLayoutParams.setMargins(spacing10, spacing, spacing10, spacing10);
        binding.itemSelectionRecyclerView.setLayoutParams(listviewLayoutParams);

        setupViews();
        // Compact styling runs last so its settings take precedence over those made above.
        if (viewModel.isPaymentsFlowAllowed()) {
            applyCompactLayout();
        }
    }
}
