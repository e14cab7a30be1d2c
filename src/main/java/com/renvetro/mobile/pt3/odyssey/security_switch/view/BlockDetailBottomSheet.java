/*
 * Bottom sheet that asks the user to confirm a block on digital transactions. Once the view
 * model's all-kill-switch flag is true, it fills the header, notes, up to three info rows and a
 * read-more link from the KillSwitch_100 content group. Cancel, close and Not now each set the
 * staff kill-switch flag and do not dismiss the sheet here. Block either starts deactivateCustomer
 * under a button animation, which the host later ends through stopAnimation, or posts a message
 * string to the view model and dismisses.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import rules.RulesManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.api.AuthSessionState;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import validation.ContentValidator;
import evnoren.EvnoRenViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetBlockDetailBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class BlockDetailBottomSheet extends BaseAuthBindingBottomSheet<EvnoRenViewModel, BottomSheetBlockDetailBinding> {

    /**
     * Set by getViewModel; onCancel, the listeners and initData all read it, so getViewModel must
     * have run before they do.
     */
    private EvnoRenViewModel mViewModel;

    private TextView mTvHeader, mTvDesc, mTvSubTitle, mTvCheckBox;
    private ImageView mIvClose;
    private RecyclerView mRvItems;
    private CUCiruclarProgressButton mBtnNotNow, mBtnBlock;
    private CheckBox mCheckBox;

    @Inject
    RulesManager mRulesManager;

    @Inject
    IKeyValueStore mKeyValueStore;

    @Inject
    StorageSession mSessionManager;

    /**
     * Used only when the host is not EvnoRenFragment.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Used by the Block click to decide between deactivating and asking for re-enrollment.
     */
    @Inject
    IdentityServiceApi mIdentityService;

    /**
     * Checked first in the Block click; a true isEnabled() stops the flow before any enrollment
     * check.
     */
    @Inject
    AuthSessionState mAppManager;

    /**
     * Takes no arguments bundle; everything shown comes from the view model's content map.
     */
    public static BlockDetailBottomSheet newInstance() {
        return new BlockDetailBottomSheet();
    }

    @Override
    protected EvnoRenViewModel getViewModel() {

        // When hosted by EvnoRenFragment, the parent's view model is reused so the flags
        // and messages set here reach that screen. Any other host gets a view model of its own
        // from the factory.
        if (getParentFragment() instanceof EvnoRenFragment) {
            mViewModel = ((EvnoRenFragment) getParentFragment()).getViewModel();
        } else
            mViewModel = P
                    .a(BlockDetailBottomSheet.this, mViewModelFactory)
                    .get(EvnoRenViewModel.class);

        return mViewModel;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling by back press or outside tap is reported the same way as the close icon and
        // Not now, through the staff kill-switch flag.
        mViewModel.getStaffKillSwitchFlag().setValue(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initListener and initData dereference the view fields
        // it fills.
        initView();
        initListener();
    }

    private void initListener() {

        // If the flag is already TRUE, the rows are built at once; otherwise the observer builds
        // them on each later TRUE and ignores false or null.
        if (Boolean.TRUE.equals(mViewModel.getAllKillSwitchFlag().f())) {
            initData();
        } else
            mViewModel.getAllKillSwitchFlag().observe(this, aBoolean -> {
                if (Boolean.TRUE.equals(aBoolean)) {
                    initData();
                }
            });

        // Only sets the flag; whatever observes the staff kill-switch flag is left to close the
        // sheet.
        mIvClose.setOnClickListener(v -> {
            mViewModel.getStaffKillSwitchFlag().setValue(true);
        });

        // The Block button follows the acknowledgement box: every check enables it and every
        // uncheck disables it.
        mCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            mBtnBlock.setEnabled(b);
        });

        mBtnNotNow.setOnClickListener(v -> {
            mViewModel.getStaffKillSwitchFlag().setValue(true);
        });

        // Three outcomes, checked in order: isEnabled() true posts SCREEN_LOCK_NOT_ENABLED and
        // dismisses; an enrolled device without re-enrollment starts the spinner and calls
        // deactivateCustomer, keeping the sheet open; anything else posts
        // PAGE_KILL_SWITCH_REENROLL and dismisses.
        mBtnBlock.setOnClickListener(v -> {
            if (mAppManager.isEnabled()) {
                mViewModel.getEvnoRenMessageLiveData().setValue("SCREEN_LOCK_NOT_ENABLED");
                dismiss();
            } else if (mIdentityService.isDeviceEnrolled("") && !mIdentityService.isReEnrollmentRequired()){
                // The animation keeps running until a caller invokes stopAnimation.
                mBtnBlock.startAnimation();
                mViewModel.deactivateCustomer();
            } else {
                mViewModel.getEvnoRenMessageLiveData().setValue("PAGE_KILL_SWITCH_REENROLL");
                dismiss();
            }
        });
    }

    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mTvSubTitle = mBinding.tvSubTitle;
        mRvItems = mBinding.rvItems;
        mBtnNotNow = mBinding.btnNegative;
        mBtnBlock = mBinding.btnPositive;
        mCheckBox = mBinding.checkBox;
        mTvCheckBox = mBinding.checkBoxText;
    }

    /**
     * Reads every label up front through getValueOrDefault, so the click handler below can compare
     * against readMore and use readMoreUrl after this method returns.
     */
    private void initData() {

        ObservableMap<String, String> data = mViewModel.contentMap.get("KillSwitch_100");
        String header = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_Title");
        String desc = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_Desc");
        String subTitle = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_Notes");

        String disableSubTitle = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_Disable_SubTitle");
        String disableDesc = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_Disable_Desc");

        String lockedSubTitle = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_Locked_SubTitle");
        String lockedDesc = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_Locked_Desc");

        String viewSubTitle = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_View_SubTitle");
        String viewDesc = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_View_Desc");

        String readMore = mViewModel.getValueOrDefault(data, "Btn_Kill_Switch_readmore");
        String readMoreUrl = mViewModel.getValueOrDefault(data, "Lnk_Kill_Switch_readmore_url");

        String ack = mViewModel.getValueOrDefault(data, "Txt_Block_Digital_Txn_Ack");
        String notNow = mViewModel.getValueOrDefault(data, "Btn_Notnow_Kill_Switch");
        String block = mViewModel.getValueOrDefault(data, "Btn_Activate_Kill_Switch");

        mTvHeader.setText(header);
        mTvDesc.setText(desc);
        mTvSubTitle.setText(subTitle);
        mTvCheckBox.setText(ack);

        // Each info row is added only when its subtitle is non-empty and not the missingContent
        // placeholder; the description is not checked. For example, a missing locked subtitle
        // leaves just the disable and view rows, and if all three subtitles are missing and
        // readMore is invalid, the list is empty.
        List<CitiRecyclerItem> item_list = new ArrayList<>();

        if (!TextUtils.isEmpty(disableSubTitle) && !TextUtils.equals(disableSubTitle, Constants.UiStringConstants.missingContent))
            item_list.add(new CitiRecyclerDataItem(70, disableSubTitle, disableDesc, R.drawable.ic_emergency_center_block, false));

        if (!TextUtils.isEmpty(lockedSubTitle) && !TextUtils.equals(lockedSubTitle, Constants.UiStringConstants.missingContent))
            item_list.add(new CitiRecyclerDataItem(70, lockedSubTitle, lockedDesc, R.drawable.ic_emergency_center_block, false));

        if (!TextUtils.isEmpty(viewSubTitle) && !TextUtils.equals(viewSubTitle, Constants.UiStringConstants.missingContent))
            item_list.add(new CitiRecyclerDataItem(70, viewSubTitle, viewDesc, R.drawable.ic_emergency_center_block, false));

        // The read-more row uses the other constructor, with the external-link icon and no
        // description.
        if (ContentValidator.INSTANCE.isValidContent(readMore)) {
            item_list.add(new CitiRecyclerDataItem(
                    56,
                    readMore,
                    null,
                    -1,
                    R.drawable.ic_dls_external,
                    -1));
        }

        mRvItems.setNestedScrollingEnabled(false);

        // Rows are told apart by headline text only, so only a row whose headline equals readMore
        // opens the link; the three info rows do nothing when tapped.
        CitiRecyclerAdaptor rvAdapter = new CitiRecyclerAdaptor(requireContext(), item_list, (holder, view, click_type, object) -> {
            CitiRecyclerDataItem item = (CitiRecyclerDataItem) object;

            if (item.getHeadline() != null && item.getHeadline().equals(readMore)) {
                try {
                    if (getActivity() != null) {
                        // The URL must pass both URLUtil.isValidUrl and the Patterns.WEB_URL
                        // match, and it is started only when some activity resolves the VIEW
                        // intent. Any exception is logged as "Invalid URL" and does not reach the
                        // user.
                        if (URLUtil.isValidUrl(readMoreUrl) && Patterns.WEB_URL.matcher(readMoreUrl).matches()) {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(readMoreUrl));
                            if (i.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(i);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.error("Invalid URL");
                }
            }
        });

        mRvItems.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        mRvItems.setAdapter(rvAdapter);

        mBtnNotNow.setText(notNow);
        mBtnBlock.setText(block);
    }

    /**
     * Passes the callback to the block button's stopAnimation; this is the counterpart of
     * startAnimation in the Block click.
     */
    public void stopAnimation(Function0<Unit> onAnimationCompleted) {
        mBtnBlock.stopAnimation(onAnimationCompleted);
    }

    /**
     * Inflates with no parent and without attaching, so the binding's root can be placed by the
     * caller.
     */
    @Override
    public BottomSheetBlockDetailBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_block_detail, null, false);
    }
}
