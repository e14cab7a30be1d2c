/*
 * Bottom sheet listing emergency actions on the sign-on screen: an optional report-lost-or-stolen
 * row and exactly one of block or unblock digital transactions, labelled from the
 * KillSwitch_Signon_100 content group. The rows are built each time the view model's
 * all-kill-switch flag turns TRUE while the view is alive. A tap on any row goes to the registered
 * EmergencyCenterCallback, chosen by the row's headline, and always dismisses the sheet.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.network.request3.EmergencyCenterCallback;
import evnoren.EvnoRenViewModel;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetEmergencyCenterBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class EmergencyCenterBottomSheet extends BaseAuthBindingBottomSheet<EvnoRenViewModel, BottomSheetEmergencyCenterBinding> {

    private EvnoRenViewModel mViewModel;
    private TextView mTvHeader;
    private ImageView mIvClose;
    private RecyclerView mRvItems;
    /**
     * Optional; while it is null, row taps only dismiss the sheet.
     */
    private EmergencyCenterCallback mCallback;

    /**
     * Read by initData to decide whether the report-lost-or-stolen row is shown.
     */
    @Inject
    RulesManager mRulesManager;

    @Inject
    IKeyValueStore mKeyValueStore;

    @Inject
    StorageSession mSessionManager;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Its isCustomerBlocked answer decides whether the block row or the unblock row is shown.
     */
    @Inject
    IdentityServiceApi mIdentityService;

    /**
     * Takes no arguments; the caller sets the callback separately with setEmergencyCenterCallback.
     */
    public static EmergencyCenterBottomSheet newInstance() {
        return new EmergencyCenterBottomSheet();
    }

    /**
     * Always scoped to this sheet through P.a with the injected factory, unlike
     * BlockDetailBottomSheet, which can reuse its parent's view model.
     */
    @Override
    protected EvnoRenViewModel getViewModel() {
        mViewModel = P
                .a(EmergencyCenterBottomSheet.this, mViewModelFactory)
                .get(EvnoRenViewModel.class);
        return mViewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initListener();
    }

    private void initListener() {
        // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and cannot touch stale views.
        mViewModel.getAllKillSwitchFlag().observe(getViewLifecycleOwner(), aBoolean -> {
            if (Boolean.TRUE.equals(aBoolean)) {
                initData();
            }
        });

        // Closes directly, with no flag set on the view model.
        mIvClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mRvItems = mBinding.rvItems;
    }

    private void initData() {
        ObservableMap<String, String> data = mViewModel.contentMap.get("KillSwitch_Signon_100");
        String header = mViewModel.getValueOrDefault(data, "Lbl_Signon_EmergencyCenter");

        String reportLostStolen = mViewModel.getValueOrDefault(data, "Lbl_Signon_Report_Lost_Stolen");
        String reportLostStolenDesc = mViewModel.getValueOrDefault(data, "Txt_Signon_Report_Lost_Stolen_Desc");

        String block = mViewModel.getValueOrDefault(data, "Lbl_Signon_Block_Digital_Txn");
        String blockDesc = mViewModel.getValueOrDefault(data, "Txt_Signon_Block_Digital_Txn_Desc");

        String unblock = mViewModel.getValueOrDefault(data, "Lbl_Signon_Unblock_Digital_Txn");
        String unblockDesc = mViewModel.getValueOrDefault(data, "Txt_Signon_Unblock_Digital_Txn_Desc");

        mTvHeader.setText(header);

        List<CitiRecyclerItem> item_list = new ArrayList<>();

        // The report row appears only when the IsPreloginReportLostStolen feature rule is enabled,
        // so the list holds one or two rows.
        if (RuleUtils.isFeatureRuleEnable("IsPreloginReportLostStolen", mRulesManager)) {
            item_list.add(
                    new CitiRecyclerDataItem(
                            null,
                            70,
                            reportLostStolen,
                            reportLostStolenDesc,
                            R.drawable.ic_policy_icon,
                            true,
                            2131099878,
                            16,
                            0
                    )
            );
        }
        // Block and unblock are mutually exclusive: a blocked customer sees only unblock, and
        // everyone else sees only block.
        if (mIdentityService.isCustomerBlocked()) {
            item_list.add(
                    new CitiRecyclerDataItem(
                            null,
                            70,
                            unblock,
                            unblockDesc,
                            R.drawable.ic_emergency_center_block,
                            true,
                            2131099878,
                            16,
                            0
                    )
            );
        } else {
            item_list.add(
                    new CitiRecyclerDataItem(
                            null,
                            70,
                            block,
                            blockDesc,
                            R.drawable.ic_emergency_center_block,
                            true,
                            2131099878,
                            16,
                            0
                    )
            );
        }

        mRvItems.setNestedScrollingEnabled(false);

        // Taps are routed by comparing the headline with the label strings. A null or
        // missingContent headline skips the callback, and report is checked before block or
        // unblock. For example, when the customer is blocked, tapping the unblock row calls
        // onToggleDigitalBlock.
        CitiRecyclerAdaptor rvAdapter = new CitiRecyclerAdaptor(requireContext(), item_list, (holder, view, click_type, object) -> {
            CitiRecyclerDataItem item = (CitiRecyclerDataItem) object;
            String headline = item.getHeadline();

            if (headline != null && !Constants.UiStringConstants.missingContent.equals(headline)) {
                if (mCallback != null) {
                    if (headline.equals(reportLostStolen)) {
                        mCallback.onReportLostStolen();
                    } else if (headline.equals(block) || headline.equals(unblock)) {
                        mCallback.onToggleDigitalBlock();
                    }
                }
            }
            // Runs for every tap, including taps that reach no callback.
            EmergencyCenterBottomSheet.this.dismiss();
        });

        mRvItems.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        mRvItems.setAdapter(rvAdapter);
    }

    @Override
    public BottomSheetEmergencyCenterBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_emergency_center, null, false);
    }

    /**
     * Kept in a plain field, so a sheet recreated by the system starts with no callback until this
     * is called again.
     */
    public void setEmergencyCenterCallback(EmergencyCenterCallback emergencyCenterCallback) {
        this.mCallback = emergencyCenterCallback;
    }
}
