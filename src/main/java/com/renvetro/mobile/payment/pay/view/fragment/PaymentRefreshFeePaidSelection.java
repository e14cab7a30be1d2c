/*
 * Shows a single-choice list of charge bearer types and reports the tapped one to a
 * caller-supplied listener before leaving the screen. newInstance stores the options, the
 * preselected key, the header texts and the listener in plain fields. onCreateView inflates the
 * binding, and onActivityCreated then runs initView, which styles the header and list margins and
 * calls setupViews to attach an adapter built from those fields. A row tap or the header's back
 * icon notifies the listener if there is one and always pops the dashboard back stack.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentFeesPaidByBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.android.gms.common.util.CollectionUtils;
import crb.viewmodel.CrbTransferViewModel;
import navigation2.DashboardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentRefreshFeePaidSelection extends CommonBaseBindingFragment<CrbTransferViewModel, FragmentFeesPaidByBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private CrbTransferViewModel viewModel;
    private FragmentFeesPaidByBinding binding;
    private FeePaidSelectionListener listener;
    /**
     * Compared against each option's key, not its label, when rows are built, to decide which row
     * starts ticked.
     */
    private String selectedKey;
    private List<PaymentsRuleConfig.ChargeBearerType> chargeBearerTypes;
    /**
     * A single reused list: buildItems clears and refills this same instance on each call, so any
     * list it returned earlier changes with it.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    /**
     * Header texts; either one left null keeps whatever the layout already shows for it.
     */
    private String title;
    private String rightActionText;

    @Inject
    DashboardView dashboardView;

    @Override
    protected CrbTransferViewModel getViewModel() {
        viewModel = viewModelFactory.create(CrbTransferViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onActivityCreated runs, because initView reads its views
        // with no null check.
        binding = FragmentFeesPaidByBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public interface FeePaidSelectionListener {
        void onSelected(PaymentsRuleConfig.ChargeBearerType data);
        void onBack();
    }

    private CitiRecyclerAdaptor createAdapter(final Context context) {
        return new CitiRecyclerAdaptor(context, buildItems(chargeBearerTypes),
                new CitiRecyclerViewClickListener() {
                    @Override
                    public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem data) {
                        // position indexes chargeBearerTypes directly; this holds because
                        // buildItems adds exactly one row per entry, in the same order.
                        holder.showTickeIcon();
                        if (listener != null) {
                            listener.onSelected(chargeBearerTypes.get(position));
                        }
                        // Pops even when no listener was given, so a tap always closes the screen.
                        dashboardView.popBackStack();
                    }
                });
    }

    private List<CitiRecyclerItem> buildItems(List<PaymentsRuleConfig.ChargeBearerType> displayItems) {
        items.clear();
        // A null or empty option list gives no rows, so the screen shows only its header.
        if (CollectionUtils.isEmpty(displayItems)) {
            return items;
        }
        for (int i = 0; i < displayItems.size(); i++) {
            // All row arguments are fixed except the label and the checked flag; e.g. with keys A
            // and B and selectedKey B, only the second row starts ticked.
            CitiRecyclerItem item = new CitiRecyclerDataItem(48,
                    displayItems.get(i).getLabel(), " ", " "," ", " ",
                    -1,
                    -1,
                    TextUtils.equals(displayItems.get(i).getKey(),selectedKey),
                    false);
            item.setRightIconType("Y");

            // The background depends on the row's position within the list size; -1 means the
            // item's corner setting is left unchanged.
            int backgroundRes = PaymentUtils.getListItemBackground(i, displayItems.size());
            if (backgroundRes != -1) {
                item.setCornerRaduis(backgroundRes);
            }
            items.add(item);
        }

        return items;
    }

    /**
     * State is kept in fields rather than fragment arguments, so it exists only on the instance
     * created here.
     */
    public static Fragment newInstance(String selectedKey, FeePaidSelectionListener listener,
                                       List<PaymentsRuleConfig.ChargeBearerType> chargeBearerTypes,
                                       String title, String rightActionText) {
        PaymentRefreshFeePaidSelection instance = new PaymentRefreshFeePaidSelection();
        instance.listener = listener;
        instance.selectedKey = selectedKey;
        instance.chargeBearerTypes = chargeBearerTypes;
        instance.title = title;
        instance.rightActionText = rightActionText;
        return instance;
    }

    private void setupViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        binding.feesPaidByRecyclerView.setHasFixedSize(true);
        binding.feesPaidByRecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemAnimator cimg = binding.feesPaidByRecyclerView.getItemAnimator();
        if (cimg instanceof g_2) {
            ((g_2) cimg).S(false);
        }

        if (title != null) {
            binding.feesPaidByHeader.setHeaderTitleText(title);
        }
        if (rightActionText != null) {
            binding.feesPaidByHeader.setHeaderRightActionText(rightActionText);
        }
        // buildItems runs inside createAdapter at this point, so the options and selectedKey from
        // newInstance must already be set.
        binding.feesPaidByRecyclerView.setAdapter(createAdapter(getActivity()));
    }

    private void onBackClick(View view) {
        if (listener != null) {
            listener.onBack();
        }
        // Back always pops, with or without a listener; onBack is only a notification.
        dashboardView.popBackStack();
    }

    private void initView() {
        // getDimension returns float pixels; the cast truncates them to whole pixels.
        int spacing10 = (int) getResources().getDimension(R.dimen.size10dp);
        int spacing0 = (int) getResources().getDimension(R.dimen.size0dp);

        binding.parentLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
        binding.innerLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));

        PaymentUtils.styleHeaderView(getActivity(), binding.feesPaidByHeader);

        // The casts assume the header sits in a LinearLayout and the list in a FrameLayout; any
        // other parent type throws ClassCastException here.
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) binding.feesPaidByHeader.getLayoutParams();
        // The header gets only a 10dp top margin, while the list below gets 10dp on its sides and
        // bottom.
        headerLayoutParams.setMargins(spacing0, spacing10, spacing0, spacing0);
        binding.feesPaidByHeader.setLayoutParams(headerLayoutParams);

        binding.feesPaidByHeader.setLeftIconOnClickListener(this::onBackClick);

        FrameLayout.LayoutParams listviewLayoutParams = (FrameLayout.LayoutParams) binding.feesPaidByRecyclerView.getLayoutParams();
        listviewLayoutParams.setMargins(spacing10, spacing0, spacing10, spacing10);
        binding.feesPaidByRecyclerView.setLayoutParams(listviewLayoutParams);

        setupViews();
    }
}
