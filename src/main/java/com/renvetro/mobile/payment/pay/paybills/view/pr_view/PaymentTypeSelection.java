/*
 * Shows a list of choices and lets the user pick one; the caller builds it with newInstance and
 * receives the result through the nested Listener. newInstance stores the values, the currently
 * selected key, the header texts and the listener in fields. onCreateView inflates the binding,
 * and onActivityCreated styles the layout and attaches an adapter whose rows come from buildItems.
 * Tapping a row reports the matching value and pops the back stack; the header's left icon reports
 * cancel and pops it as well.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.payment.qr.PaymentUtils;

import app.billpay2.AddBillPayeeAdhocViewModel;

import navigation2.DashboardView;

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
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.databinding.FragmentPaymentTypeBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentTypeSelection extends CommonBaseBindingFragment<AddBillPayeeAdhocViewModel, FragmentPaymentTypeBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned only in getViewModel. buildItems reads it for row labels, so getViewModel must have
     * run before the adapter is built.
     */
    AddBillPayeeAdhocViewModel viewModel;
    @Inject
    DashboardView router;

    private FragmentPaymentTypeBinding binding;
    private PaymentTypeSelection.Listener listener;
    private List<PaymentsRuleConfig.DisplayValues> displayValues;
    private String headerTitle;
    private String headerActionText;

    /**
     * Reused by buildItems, which clears it before refilling, so a rebuild never appends duplicate
     * rows.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    /**
     * Compared with each value's getValue, not its key, to mark the preselected row.
     */
    String selectedKey = "";

    /**
     * Rows are built when the adapter is created, and row taps are routed to onItemSelected.
     */
    private CitiRecyclerAdaptor createAdapter(Context context) {
        return new CitiRecyclerAdaptor(
                context,
                buildItems(displayValues),
                this::onItemSelected);
    }

    /**
     * Stores all inputs directly in fields rather than in an argument Bundle, so they exist only
     * on this instance. A null listener is allowed and simply skips the callbacks.
     */
    public static Fragment newInstance(String selectedKey, PaymentTypeSelection.Listener listener, List<PaymentsRuleConfig.DisplayValues> displayValues, String headerTitle, String headerActionText) {
        PaymentTypeSelection fragment = new PaymentTypeSelection();
        fragment.listener = listener;
        fragment.selectedKey = selectedKey;
        fragment.displayValues = displayValues;
        fragment.headerTitle = headerTitle;
        fragment.headerActionText = headerActionText;
        return fragment;
    }

    /**
     * Produces one row per display value in list order; onItemSelected relies on this to map a row
     * position back to its value. Each label is the view model's adhoc label for the key, falling
     * back to the given label. Example: with three values where only the second has a value equal
     * to selectedKey, only that row is marked selected. A null or empty list gives no rows.
     */
    private List<CitiRecyclerItem> buildItems(List<PaymentsRuleConfig.DisplayValues> displayValues) {
        items.clear();
        String label = "";
        if (!CollectionUtils.isEmpty(displayValues)) {
            for (int i = 0; i < displayValues.size(); i++) {
                label = viewModel.getAdhocLabelOrDefault(displayValues.get(i).getKey(), displayValues.get(i).getLabel());
                CitiRecyclerDataItem citiRecyclerDataItem = new CitiRecyclerDataItem(48, label, " ", " ", " ", " ", -1, -1, TextUtils.equals(displayValues.get(i).getValue(), selectedKey), false);
                citiRecyclerDataItem.setRightIconType("Y");
                // A result of -1 means no corner radius is set, and the item keeps its default
                // background.
                int cornerRaduis = PaymentUtils.getListItemBackground(i, displayValues.size());
                if (cornerRaduis != -1) {
                    citiRecyclerDataItem.setCornerRaduis(cornerRaduis);
                }
                items.add(citiRecyclerDataItem);
            }
        }
        return items;
    }

    /**
     * Shows the tick first, then reports the value at the row position and closes the screen; with
     * no listener it just closes.
     */
    private void onItemSelected(CitiViewHolder holder, View view, int postion, CitiRecyclerDataItem item) {
        holder.showTickeIcon();
        if (listener != null) {
            listener.onValueSelected(displayValues.get(postion));
        }
        router.popBackStack();
    }

    /**
     * Cancel path for the header's left icon: notifies the listener when present, then pops the
     * back stack.
     */
    private void onBackClicked(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        router.popBackStack();
    }

    private void setupRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.paymentTypeRecyclerView.setHasFixedSize(true);
        binding.paymentTypeRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = binding.paymentTypeRecyclerView.getItemAnimator();
        // Disabling change animations makes rows that are updated in place redraw without the
        // default cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Header texts override the layout's own only when provided.
        if (headerTitle != null)
            binding.paymentTypeHeader.setHeaderTitleText(headerTitle);
        if (headerActionText != null)
            binding.paymentTypeHeader.setHeaderRightActionText(headerActionText);
        binding.paymentTypeRecyclerView.setAdapter(createAdapter(getActivity()));
    }

    private void initView() {
        int padding10 = (int) getResources().getDimension(AppResources.dimen.size10dp);
        int padding0 = (int) getResources().getDimension(AppResources.dimen.size0dp);
        binding.parentLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));
        binding.innerLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));
        PaymentUtils.styleHeaderView(getActivity(), binding.paymentTypeHeader);
        // The casts require the header to sit in a LinearLayout and the list in a FrameLayout. The
        // header gets a 10dp top margin, and the list 10dp on the sides and bottom.
        LinearLayout.LayoutParams headerParam = (LinearLayout.LayoutParams) binding.paymentTypeHeader.getLayoutParams();
        headerParam.setMargins(padding0, padding10, padding0, padding0);
        binding.paymentTypeHeader.setLayoutParams(headerParam);

        binding.paymentTypeHeader.setLeftIconOnClickListener(v -> onBackClicked(v));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.paymentTypeRecyclerView.getLayoutParams();
        params.setMargins(padding10, padding0, padding10, padding10);
        binding.paymentTypeRecyclerView.setLayoutParams(params);
        // Adapter setup comes last, after styling and the back listener are in place.
        setupRecycler();
    }

    @Override
    protected AddBillPayeeAdhocViewModel getViewModel() {
        // Each call creates a new view model from the injected factory instead of fetching a
        // shared one, and keeps it for buildItems.
        viewModel = viewModelFactory.create(AddBillPayeeAdhocViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding is already inflated when initView styles it.
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the returned root is attached by the fragment
        // framework.
        binding = FragmentPaymentTypeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Caller callback: onValueSelected receives the chosen value and onCancel fires on back, each
     * before the back stack is popped.
     */
    public interface Listener {
        void onValueSelected(PaymentsRuleConfig.DisplayValues value);

        void onCancel();
    }
}
