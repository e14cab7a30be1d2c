/*
 * Shows a bottom sheet that explains why an enrolment step stopped and offers a way out or a way
 * forward. newInstance stores a reason string. onViewCreated then runs initView, which binds the
 * views and decides whether the second update-ID button applies, and initListner, which wires the
 * listeners and an observer. Only when the view model's content state turns true does initData
 * choose content keys for the reason and write the texts. Button taps report an analytics event
 * through the host activity, notify the ErrorAwareListener set by setOblavoCallback and dismiss
 * the sheet, while a cancel by back press or outside touch only reports an error.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment;

import app.prelogin3.PreloginViewModel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.callbacks2.ErrorAwareListener;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetSignpassCancelBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Bottom sheet shown when Oblavo enrolment is cancelled or fails. It picks its texts from the
 * "OblavoEnroll_900" content block according to the reason passed to newInstance.
 */
public class EduOblavoCancelBottomSheet extends BaseBottomSheetDialogFragment<PreloginViewModel> {

    /**
     * Selects the text set in initData; the default empty string, or any value not matched there,
     * falls through to the generic keys.
     */
    private String reasonForCancel = "";
    /**
     * Set to true in initView only when update-ID is enabled and the stored profile has no
     * national ID tag; it decides whether mBtnTop is bound, shown, labelled and clickable, so it
     * must be set before initListner and updateContentToText read it.
     */
    private boolean isTransmitUpdateIDFlow = false;
    private ImageView mIvClose;
    private BottomSheetSignpassCancelBinding mBinding;
    private TextView mTvHeader, mTvDesc;
    /**
     * mBtnTop is assigned only when isTransmitUpdateIDFlow is true, so each use of it sits behind
     * that flag.
     */
    private CUCiruclarProgressButton  mBtnTop ,mBtnBottom;
    private ErrorAwareListener mCallback;
    /**
     * Holds the block last picked by initData; updateContentToText reads both this field and its
     * parameter, which refer to the same map.
     */
    private ObservableMap<String, String> content;
    @Inject
    @Named("Oblavo")
    ViewModelProvider.Factory mViewModelFactory;
    /**
     * Assigned only in getViewModel; initListner and initData dereference it, so it has to be set
     * before onViewCreated reaches them.
     */
    private PreloginViewModel mViewModel;
    @Inject
    IKeyValueStore mKeyValueStore;
    @Inject
    StorageSession mSessionManager;
    @Inject
    IdentityServiceApi mIdentityService;
    @Inject
    RulesManager mRulesManager;
    /**
     * Chooses the separator between the two description paragraphs: an HTML line break when the
     * rule is on, a blank line when it is off.
     */
    private boolean mIsEduFromHtmlEnabled;
    //--- Key names
    private static String KEY_TITLE        = "Hdr_OblavoEnroll_Generic_Error_900";
    /**
     * The key fields are static, so every instance shares them and initData overwrites them on
     * each run; KEY_CTA2 changes only in the NRIC case, so other reasons keep whatever value it
     * already holds, which starts as the generic button key.
     */
    private static String KEY_DESC1        = "Txt_OblavoEnroll_Generic_Error_900_Desc1";
    private static String KEY_DESC2        = "Txt_OblavoEnroll_Generic_Error_900_Desc2";
    private static String KEY_CTA1        = "Btn_OblavoEnroll_Generic_Error_900";
    private static String KEY_CTA2        = "Btn_OblavoEnroll_Generic_Error_900";


    /**
     * Returns the missing-content marker when the map is null or lacks the key, so a missing entry
     * shows a placeholder; a key that is present with a null value still yields null.
     */
    private String getValue(Map<String, String> objMap, String objKey)
    {
        return (objMap != null && objMap.containsKey(objKey)) ? objMap.get(objKey) : Constants.UiStringConstants.missingContent;
    }

    /**
     * Every branch reads the same "OblavoEnroll_900" block and differs only in key names; for
     * example "NRIC" picks the validation-required texts and is the only reason that sets a
     * separate second button label. It runs only from the content-state observer, after initView
     * has bound the text views.
     */
    private void initData() {
        switch (reasonForCancel) {
            case "UserCanceled":
                content = mViewModel.contentMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_OblavoEnroll_Generic_Error_900";
                KEY_DESC1 = "Txt_OblavoEnroll_Generic_Error_900_Desc1";
                KEY_DESC2 = "Txt_OblavoEnroll_Generic_Error_900_Desc2";
                KEY_CTA1 = "Btn_OblavoEnroll_Generic_Error_900";
                updateContentToText(content);
                break;
            case "IDFACE":
                content = mViewModel.contentMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_OblavoEnroll_FV_Unsuccessful_Error_900";
                KEY_DESC1 = "Txt_OblavoEnroll_FV_Unsuccessful_Error_900_Desc1";
                KEY_DESC2 = "Txt_OblavoEnroll_FV_Unsuccessful_Error_900_Desc2";
                KEY_CTA1 = "Btn_OblavoEnroll_FV_Unsuccessful_Error_900";
                updateContentToText(content);
                break;
            case "NRIC":
                content = mViewModel.contentMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_OblavoEnroll_Validation_Required_Error_900";
                KEY_DESC1 = "Txt_OblavoEnroll_Validation_Required_Error_900_Desc1";
                KEY_DESC2 = "Txt_OblavoEnroll_Validation_Required_Error_900_Desc2";
                KEY_CTA1 = "Btn_OblavoEnroll_Validation_Required_Error_900_Label1";
                KEY_CTA2 = "Btn_OblavoEnroll_Validation_Required_Error_900_Label2";
                updateContentToText(content);
                break;
            case "Camera permission denied":
                content = mViewModel.contentMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_OblavoEnroll_FV_Hardware_Access_Denied_Error_900";
                KEY_DESC1 = "Txt_OblavoEnroll_FV_Hardware_Access_Denied_Error_900_Desc1";
                KEY_DESC2 = "Txt_OblavoEnroll_FV_Hardware_Access_Denied_Error_900_Desc2";
                KEY_CTA1 = "Btn_OblavoEnroll_FV_Hardware_Access_Denied_Error_900";
                updateContentToText(content);
                break;
            default:
                content = mViewModel.contentMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_OblavoEnroll_Generic_Error_900";
                KEY_DESC1 = "Txt_OblavoEnroll_Generic_Error_900_Desc1";
                KEY_DESC2 = "Txt_OblavoEnroll_Generic_Error_900_Desc2";
                KEY_CTA1 = "Btn_OblavoEnroll_Generic_Error_900";
                updateContentToText(content);
                break;
        }

    }

    /**
     * Each handler dismisses the sheet, but sends analytics and notifies the callback only when a
     * callback has been set.
     */
    private void initListner() {
        mIvClose.setOnClickListener(v -> {
            if (mCallback != null) {
                // Close sends a CANCEL analytics event and then an error "CANCELLATION", while
                // onCancel reports the error without the event.
                getBaseActivity().transmitLoginEnroll("VAL_REQUIRED", "CANCEL", "skip", "");
                mCallback.onError("CANCELLATION");
            }
            dismiss();
        });

        mBtnBottom.setOnClickListener(v -> {

            if (mCallback != null) {
                getBaseActivity().transmitLoginEnroll("VAL_REQUIRED", "SUCCESS", "Proceed UpdateID Flow", "");
                // Records identity verification as initiated in the session store before handing
                // control to onContinue.
                mSessionManager.getStore().put("idVerificationStatus", "INITIATE");
                mCallback.onContinue();
            }
            dismiss();
        });

        // The top button is wired only in the update-ID layout; its tap also records INITIATE but
        // continues through onBack instead of onContinue.
        if (isTransmitUpdateIDFlow) {
            mBtnTop.setOnClickListener(v -> {
                if (mCallback != null) {
                    getBaseActivity().transmitLoginEnroll("VAL_REQUIRED", "SUCCESS", "Proceed APin Flow", "");
                    mSessionManager.getStore().put("idVerificationStatus", "INITIATE");
                    mCallback.onBack();
                }
                dismiss();
            });
        }

        // Observing with the fragment as owner re-runs initData each time the content state emits
        // true; false and null values are ignored.
        mViewModel.getContentState().observe(this, isContentRequired -> {
            if (Boolean.TRUE.equals(isContentRequired)) {
                initData();
            }
        });
    }

    /**
     * With update-ID enabled and a profile whose national-ID flag is false, the flag becomes true
     * and the top button turns visible; with no profile in the store the flag stays false. Also
     * reads the HTML rule and sends the INITIATE analytics event for this sheet.
     */
    private void initView()
    {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mBtnBottom = mBinding.btnBottom;
        if (mSessionManager != null && mSessionManager.getStore() != null) {
            LoginResponse profileData = (LoginResponse) mSessionManager.getStore().get("ProfileData");
            if (profileData != null && mIdentityService.isUpdateIdEnabled()) {
                isTransmitUpdateIDFlow = !profileData.isNationalIdTaggedFlag();
            }
        }
        if (isTransmitUpdateIDFlow) {
            mBtnTop = mBinding.btnTop;
            mBtnTop.setVisibility(View.VISIBLE);
        }
        // Lets back press and outside touches cancel the sheet, which routes them to onCancel.
        setBottomSheetCancelable(true);
        mIsEduFromHtmlEnabled = RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", mRulesManager);

        this.getBaseActivity().transmitLoginEnroll("VAL_REQUIRED", "INITIATE", "", "");
    }

    /**
     * The reason goes into a field rather than into the arguments bundle, which is created empty.
     */
    public static EduOblavoCancelBottomSheet newInstance(String _reasonForCancel) {
        Bundle args = new Bundle();
        EduOblavoCancelBottomSheet fragment = new EduOblavoCancelBottomSheet();
        fragment.reasonForCancel = _reasonForCancel;
        fragment.setArguments(args);
        return fragment;
    }

    private void setBottomSheetCancelable(boolean flag) {
        setCancelable(flag);
    }

    /**
     * Desc2 is appended only when it is non-empty and not the placeholder: Desc1 "A" and Desc2 "B"
     * give "A\n\nB" with the rule off and "A<br>B" with it on. In the update-ID layout the bottom
     * button shows KEY_CTA2 and the top one KEY_CTA1; otherwise the bottom one shows KEY_CTA1. A
     * null or empty block sets every visible text to the placeholder.
     */
    private void updateContentToText(ObservableMap<String, String> content) {
        if(content != null && content.size() > 0) {
            mTvHeader.setText(getValue(this.content, KEY_TITLE));

            if (!getValue(content,KEY_DESC2).contains(Constants.UiStringConstants.missingContent) && getValue(content,KEY_DESC2).length() > 0) {
                mTvDesc.setText(getValue(content,KEY_DESC1) +(mIsEduFromHtmlEnabled?"<br>":"\n\n")+getValue(content,KEY_DESC2));
            } else {
                mTvDesc.setText(getValue(content,KEY_DESC1));
            }
            if (isTransmitUpdateIDFlow) {
                mBtnBottom.setText(getValue(this.content, KEY_CTA2));
                mBtnTop.setText(getValue(this.content, KEY_CTA1));
            }
            else{
                mBtnBottom.setText(getValue(this.content,KEY_CTA1));
            }
        }
        else {
            mBtnBottom.setText(Constants.UiStringConstants.missingContent);
            mTvDesc.setText(Constants.UiStringConstants.missingContent);
            mTvHeader.setText(Constants.UiStringConstants.missingContent);
            if (isTransmitUpdateIDFlow) {
                mBtnTop.setText(Constants.UiStringConstants.missingContent);
            }
        }
    }

    /**
     * Returns content unless it is null or empty, in which case fallbackContent is returned.
     */
    protected String getContent(String content, String fallbackContent) {
        if (!TextUtils.isEmpty(content)) {
            return content;
        } else {
            return fallbackContent;
        }
    }

    /**
     * Notifies the callback with CANCELLATION and dismisses the sheet; this path sends no
     * analytics event.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onError("CANCELLATION");
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style in onCreate applies it before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without a parent; the dialog attaches the root to its own sheet container.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_signpass_cancel, null, false);
        return mBinding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The root's parent is the sheet container, and forcing STATE_EXPANDED on each start shows
        // the whole sheet at once.
        View view = (View) mBinding.getRoot().getParent();
        BottomSheetBehavior bottom = BottomSheetBehavior.from((FrameLayout) view);
        if(bottom != null){
            bottom.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationo;
        }

        // Order matters: initView binds the views and sets the update-ID flag before initListner
        // registers handlers and the observer that use them.
        initView();
        initListner();
    }

    /**
     * Sets bottom sheet listener
     *
     * @param cb listener notified of the user's choice
     */
    public void setOblavoCallback(ErrorAwareListener cb) {
        // Without a callback, every button only dismisses the sheet and sends no analytics.
        this.mCallback = cb;
    }

    /**
     * show fragment
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String _tag) {
        // commitNowAllowingStateLoss adds the sheet at once, even after the host has saved its
        // state; an IllegalStateException, such as one from a manager that is already running
        // transactions, is logged and the sheet is not shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, _tag);
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException ise) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + ise.getMessage());
        }
    }

    @Override
    protected PreloginViewModel getViewModel() {
        // Fetches the fragment-scoped view model through the "Oblavo" factory and caches it in
        // mViewModel for initListner and initData.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(PreloginViewModel.class);
        return mViewModel;
    }

}
