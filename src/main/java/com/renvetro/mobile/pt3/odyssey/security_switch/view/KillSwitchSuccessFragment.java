/*
 * Success screen shown after the kill-switch flow. When the view model's all-kill-switch flag is
 * TRUE and the KillSwitch_500 content group exists, it fills the title, description and Done label
 * from that group. Done finishes the host activity with an empty result.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.databinding.FragmentKillSwitchSuccessBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;

import javax.inject.Inject;
import javax.inject.Named;

import evnoren.EvnoRenViewModel;

public class KillSwitchSuccessFragment extends BaseFragment<EvnoRenViewModel> {

    private EvnoRenViewModel mViewModel;
    private FragmentKillSwitchSuccessBinding mBinding;

    @Inject
    IKeyValueStore mKeyValueStore;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Keeps the binding, because initListener and updateSuccessViews reach the views through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentKillSwitchSuccessBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
    }

    public static KillSwitchSuccessFragment newInstance() {
        return new KillSwitchSuccessFragment();
    }

    @Override
    protected EvnoRenViewModel getViewModel() {
        // Calls the factory directly instead of going through a ViewModelProvider, so the result
        // is neither looked up in nor kept by any ViewModelStore.
        mViewModel = mViewModelFactory.create(EvnoRenViewModel.class);
        return mViewModel;
    }

    protected void initListener() {
        mBinding.btnDone.setOnClickListener(v -> {
            // Ends the whole host activity rather than popping this fragment.
            getBaseActivity().finishWithResult("");
        });

        // Observed with the fragment as owner, so updates keep arriving until the fragment itself
        // is destroyed.
        mViewModel.getAllKillSwitchFlag().observe(this, this::updateSuccessViews);
    }

    /**
     * Any value other than TRUE, or a missing content group, leaves the layout's own texts
     * unchanged.
     */
    private void updateSuccessViews(Boolean aBoolean) {
        if (Boolean.TRUE.equals(aBoolean)) {
            ObservableMap<String, String> data = mViewModel.contentMap.get("KillSwitch_500");
            if (data != null) {
                String title = mViewModel.getValueOrDefault(data, "Txt_Unblock_Digital_Txn_Confirm_Title");
                String desc = mViewModel.getValueOrDefault(data, "Txt_Unblock_Digital_Txn_Confirm_Desc");
                String btnText = mViewModel.getValueOrDefault(data, "Btn_Unblock_Digital_Txn_Done");

                mBinding.tvSuccess.setText(title);
                mBinding.tvDesc.setText(desc);
                mBinding.btnDone.setText(btnText);
            }

        }
    }
}
