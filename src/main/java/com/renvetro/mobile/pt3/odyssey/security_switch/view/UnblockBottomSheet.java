/*
 * Shows the confirmation sheet for unblocking digital transactions. Its texts come from the
 * KillSwitch_400 map and are filled only after the all-kill-switch flag is TRUE. The unblock
 * button asks the view model to unblock and dismisses the sheet, while close, Not now and cancel
 * all set the staff kill-switch flag to true. onViewCreated binds the views before wiring the
 * listeners, because the listeners and initData use those view fields.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import com.renvetro.mobile.pt3.R;
import app.bridge.StorageSession;
import rules.RulesManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.BottomSheetUnblockTnxBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import evnoren.EvnoRenViewModel;

/**
 * Unblock confirmation sheet. When hosted by EvnoRenFragment it shares that fragment's view
 * model, so its actions reach that fragment's handlers.
 */
public class UnblockBottomSheet extends BaseAuthBindingBottomSheet<BaseViewModel, BottomSheetUnblockTnxBinding> {

    /**
     * Read by getViewModel only when the parent is not an EvnoRenFragment.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    @Inject
    RulesManager mRulesManager;
    @Inject
    StorageSession mSessionManager;
    @Inject
    IKeyValueStore mKeyValueStore;

    private ImageView mIvClose;
    private TextView mTvHeader;
    private TextView mTvDesc;
    private TextView mTvSubTitle;
    private RecyclerView mRvItems;
    private CitiButton mBtnNotNow;
    private CitiButton mBtnUnblock;
    /**
     * Set by getViewModel. Every listener and onCancel use it.
     */
    private EvnoRenViewModel mViewModel;

    public static UnblockBottomSheet newInstance() {
        return new UnblockBottomSheet();
    }


    /**
     * Calls super first, then fills the view fields and wires the listeners.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initListener and initData read the view fields it
        // fills.
        initView();
        initListener();
    }

    /**
     * Cancel, the close icon and Not now all make the same staff kill-switch flag call with true.
     * EvnoRenFragment.onBlockClearedResult answers TRUE by closing sheets and leaving.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        mViewModel.getStaffKillSwitchFlag().setValue(true);
    }

    private void initListener() {

        // When f() on the flag gives TRUE, the content is filled at once. Otherwise the sheet
        // observes the flag with itself as lifecycle owner and fills the content on each TRUE
        // emission, ignoring false and null.
        if (Boolean.TRUE.equals(mViewModel.getAllKillSwitchFlag().f()))
            initData();
        else
            mViewModel.getAllKillSwitchFlag().observe(this, value -> {
                if (Boolean.TRUE.equals(value))
                    initData();

            });


        // The close icon and Not now do the same as onCancel: each sets the staff flag to true.
        mIvClose.setOnClickListener(v -> mViewModel.getStaffKillSwitchFlag().setValue(true));

        mBtnNotNow.setOnClickListener(v -> mViewModel.getStaffKillSwitchFlag().setValue(true));

        // onPrepareUi is called before the unblock request, and the sheet dismisses itself right
        // away without waiting for a result.
        mBtnUnblock.setOnClickListener(v -> {
            if (getBaseActivity() != null) {
                getBaseActivity().onPrepareUi();
            }

            mViewModel.unblockDigitalTransaction();
            dismiss();
        });

    }


    private void initData() {

        // All seven texts come from the KillSwitch_400 map through getValueOrDefault.
        final ObservableMap<String, String> contentMap = mViewModel.contentMap.get("KillSwitch_400");

        final String title = mViewModel.getValueOrDefault(contentMap, "Txt_Post_Login_Unblock_Digital_Txn_Title");
        final String desc = mViewModel.getValueOrDefault(contentMap, "Txt_Post_Login_Unblock_Digital_Txn_Title_Desc");
        final String notesTitle = mViewModel.getValueOrDefault(contentMap, "Txt_Post_Login_Unblock_Digital_Txn_Notes");
        final String notesBold = mViewModel.getValueOrDefault(contentMap, "Txt_Post_Login_Unblock_Digital_Txn_Notes_Bold_Desc");
        final String notesDesc = mViewModel.getValueOrDefault(contentMap, "Txt_Post_Login_Unblock_Digital_Txn_Notes_Desc");
        final String notNow = mViewModel.getValueOrDefault(contentMap, "Btn_Post_Login_Not_Now_Unblock_Digtial_Txn");
        final String unBlock = mViewModel.getValueOrDefault(contentMap, "Btn_Post_Login_Unblock_Block_Digtial_Txn");

        mTvHeader.setText(title);
        mTvDesc.setText(desc);
        mTvSubTitle.setText(notesTitle);

        // The list holds a single row, built from the bold notes text and the notes description.
        final List<CitiRecyclerItem> dataItemList = new ArrayList<>();

        dataItemList.add(new CitiRecyclerDataItem(70, notesBold, notesDesc, 2131231512, false));

        // With nested scrolling off, the list does not scroll on its own inside the sheet.
        mRvItems.setNestedScrollingEnabled(false);
        // items are not clickable
        final CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(requireContext(), dataItemList,
                (holder, view, position, item) -> {
                });
        // A new vertical divider is added on each initData call.
        mRvItems.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        mRvItems.setAdapter(adaptor);

        mBtnNotNow.setText(notNow);
        mBtnUnblock.setText(unBlock);

    }

    /**
     * Copies the binding's views into fields; the secondary button becomes Not now and the primary
     * button becomes Unblock.
     */
    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mTvSubTitle = mBinding.tvSubTitle;
        mRvItems = mBinding.rvItems;
        mBtnNotNow = mBinding.secondaryButton;
        mBtnUnblock = mBinding.primaryButton;


    }

    /**
     * Inflates the unblock layout with no parent and without attaching it.
     */
    @Override
    public BottomSheetUnblockTnxBinding createBinding() {

        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_unblock_tnx, null, false);

    }

    /**
     * A EvnoRenFragment parent supplies the view model and overwrites its own field. Under
     * any other parent the sheet gets one scoped to itself, and no outer handler sees its flag
     * changes.
     */
    @Override
    protected EvnoRenViewModel getViewModel() {
   if(getParentFragment() instanceof EvnoRenFragment){
       mViewModel =  ((EvnoRenFragment) getParentFragment()).getViewModel();
   } else{
       mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(EvnoRenViewModel.class);
   }
        return mViewModel ;
    }
}
