/*
 * Shows a bottom sheet that asks the user to confirm an authorization request, described by a JSON
 * string passed in through the fragment arguments. setupDialog inflates the binding, assigns the
 * views and attaches the listeners. Each time the view model's loaded flag turns true, initData
 * parses the JSON into AuthorizationDetails, picks a label group by channel, and fills the header,
 * description, buttons, function line and channel line. The click handlers, onCancel and the
 * dismiss listener share the mInProcessing and mCanceling flags. Once Proceed has started, closing
 * no longer calls the close callback or dismisses, and once a close has been tapped, Proceed is
 * ignored.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment;

import rules.RulesManager;

import app.analytics2.AnalyticsTracker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.TmxDBHelper;
import com.renvetro.mobile.pt3.databinding.FragmentAuthConfirmationBottomSheetBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.AuthenticationContentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics4.AnalyticsEventParams;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import auth2.AuthorizationDetails;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import analytics.perf.TransmitErrorUtils;

public class AuthConfirmationBottomSheet extends BaseBottomSheetDialogFragment<AuthenticationContentViewModel> {

    /**
     * Read by getViewModel. initListner dereferences mViewModel, so getViewModel must already have
     * run when setupDialog is called.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    @Inject
    TmxDBHelper mDbHelper;

    @Inject
    StorageSession mSessionManager;

    @Inject
    IKeyValueStore mIKeyValueStore;

    @Inject
    Gson mGson;

    @Inject
    AnalyticsTracker mQuaviTroManager;

    protected FragmentAuthConfirmationBottomSheetBinding mBinding;

    protected TextView mHeaderTv;
    protected TextView mDescTv;
    protected TextView mFunctionTv;
    protected TextView mChannelTv;
    protected TextView mContactTv;

    protected CUCiruclarProgressButton mProceedButton;
    protected CUCiruclarProgressButton mCancelButton;
    protected ImageView mCloseImageView;

    protected View.OnClickListener mOnProceedClickListener;
    protected View.OnClickListener mOnCloseClickListener;

    /**
     * Set to true when Proceed is accepted and never cleared in this class. While it is true, the
     * close icon, the cancel button, onCancel and the dismiss listener skip both the close
     * callback and dismiss().
     */
    protected boolean mInProcessing;
    /**
     * Set by a close or cancel tap even when that tap is ignored because processing has started.
     * Once it is true, Proceed taps do nothing.
     */
    protected boolean mCanceling;

    protected AuthenticationContentViewModel mViewModel;

    /**
     * Filled in onCreate from the "CONFIRMATION_JSON" argument and parsed by initData.
     */
    protected String mConfirmationJson;

    /**
     * Only gates the Verification-Initiated analytics event in the Proceed handler. It stays false
     * unless a subclass or caller changes it.
     */
    protected boolean isA2AWallet = false;

    private void initListner() {
        mCloseImageView.setOnClickListener(view -> {
            // The flag is raised before the processing check, so a close tapped during processing
            // still blocks any later Proceed.
            mCanceling = true;

            if (!mInProcessing) {
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClick(view);
                }

                dismiss();
            }
        });

        mCancelButton.setOnClickListener(view -> {
            mCanceling = true;

            if (!mInProcessing) {
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClick(view);
                }

                dismiss();
            }
        });

        mProceedButton.setOnClickListener(view -> {
            if (!mInProcessing && !mCanceling) {

                // Without a proceed listener the tap changes no state at all.
                if (mOnProceedClickListener != null) {
                    // The order is: flag, spinner, hide Cancel, block back press and outside taps,
                    // then the callback. The sheet is therefore locked before the caller's work
                    // starts.
                    mInProcessing = true;
                    startAnimation();

                    mCancelButton.setVisibility(View.GONE);
                    this.setCancelable(false);
                    mOnProceedClickListener.onClick(view);

                    // Analytics errors are caught and logged so they cannot undo the proceed state
                    // already applied.
                    try {
                        if(isA2AWallet) {
                            // The event is sent only for A2A wallet flows, only when the rule is
                            // enabled, and only when the calling app name is known.
                            if (mRulesManager != null && mRulesManager.isRuleEnabled("isWalletApp2AppSiteCatalystEnabled") && mQuaviTroManager != null) {
                                if (getBaseActivity() != null && getBaseActivity().getCallingAppName() != null) {
                                    mQuaviTroManager.trackLinkWithData("Verification-Initiated",
                                            AnalyticsEventParams.INSTANCE.verificationInitiatedParams(mSessionManager.isReady(), getBaseActivity().getCallingAppName()));
                                }
                            }
                        }
                    } catch(Exception e) {
                        Logger2.error("Exception during QuaviTro capture :: " +e.getMessage());
                    }
                }
            }
        });

        // The views are refilled on every true emission. A false value leaves them as they are.
        mViewModel.getLoaded().observe(this, aBoolean -> {
            if (aBoolean)
                initData();
        });
    }

    private void initView() {
        mCloseImageView = mBinding.ivCloseArrow;
        mProceedButton = mBinding.qrProceed;
        mCancelButton = mBinding.qrCancel;

        mHeaderTv = mBinding.tvHeader;
        mDescTv = mBinding.tvDesc;
        mFunctionTv = mBinding.tvFunction;
        mChannelTv = mBinding.tvChannel;
        mContactTv = mBinding.tvContact;
    }

    /**
     * Bolds only the label part of the combined text. For example, label "Function: " with value
     * "Pay" bolds characters 0 to 9 and leaves "Pay" regular.
     */
    protected Spannable getBoldSpannable(String label, String value) {
        Spannable spannableLabel = new SpannableString(label + value);

        Typeface boldFont = ResourcesCompat.getFont(getContext(), R.font.citi_sans_text_bold);
        spannableLabel.setSpan(new CustomTypefaceSpan(boldFont), 0, label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableLabel;
    }

    /**
     * Null or empty input yields "". The result is passed through Matcher.quoteReplacement, so any
     * $ or \ in the content is inserted literally when used as a replaceAll replacement.
     */
    protected String getContent(String value) {
        return Matcher.quoteReplacement(getContent(value, ""));
    }

    /**
     * Returns defaultString unchanged when value is null or empty, so the result can still be
     * null.
     */
    protected String getContent(String value, String defaultString) {
        if (!TextUtils.isEmpty(value))
            return value;

        return defaultString;
    }

    /**
     * Reads the integer rule, and a missing rule gives 0.
     */
    protected int getVeldeNorIncreaseFontSize() {
        return mRulesManager.getIntegerRule("3DSPushAuthIncreaseFontSize")!=null ? mRulesManager.getIntegerRule("3DSPushAuthIncreaseFontSize") : 0;
    }

    /**
     * Any exception, such as a missing label group, a null EVENT_TYPE or a null parse result,
     * stops filling at that point and is only logged. Views set before the failure keep their new
     * text.
     */
    protected void initData() {
        try {
            String channel, eventType, subEventType;

            AuthorizationDetails authorizationDetails = mGson.fromJson(mConfirmationJson, AuthorizationDetails.class);
            String contentKey;

            channel = authorizationDetails.getTransactionDetails().get("channelID");
            // For example, channelID "MB" selects the label group "EvleRix_MB_200".
            contentKey = String.format("EvleRix_%s_200", channel);

            eventType = authorizationDetails.getTransactionDetails().get("EVENT_TYPE");
            subEventType = authorizationDetails.getTransactionDetails().get("SUB_EVENT_TYPE");

            // Key of the function value label. For example, EVENT_TYPE "101" gives "E_101".
            String functionKey = String.format("E_%s", eventType);

            Map<String, String> labels = mViewModel.content.get(contentKey);
            String funcLabel = labels.get("Lbl_Function");
            String channelLabel = labels.get("Lbl_Channel");
            String proceedBtn = labels.get("Btn_EvleRix_200_Proceed");
            String cancelBtn = labels.get("Btn_EvleRix_200_Cancel");
            String funcValue = labels.get(functionKey);
            // The channel value comes from the label group, not from the transaction details.
            String channelValue = labels.get("Channel_Value");

            // For example, event "101" at level "2" gives "E_101_2_Title". If that label is empty,
            // the generic Hdr_EvleRix_200_Title is used.
            String titleKey = String.format("E_%s_%s_Title", eventType, authorizationDetails.getAuthorizationLevel());
            String descKey = String.format("E_%s_%s_Body", eventType, authorizationDetails.getAuthorizationLevel());

            String title = getContent(labels.get(titleKey), labels.get("Hdr_EvleRix_200_Title"));
            String desc = getContent(labels.get(descKey), labels.get("Hdr_EvleRix_200_Body"));

            // Replace each {placeholder} in the description with its content or transaction value
            List<String> placeholders = new ArrayList<>(TransmitErrorUtils.extractPlaceholders(desc));
            for (int i = 0; i < placeholders.size(); i++) {
                String placeholder = placeholders.get(i);

                // A SUB_EVENT_TYPE placeholder is looked up in the labels as "E_<event>_SE_<sub>".
                // For example, event "101" with sub "3" gives "E_101_SE_3". When subEventType is
                // empty, the placeholder falls through to the transaction-details lookup below.
                if (!TextUtils.isEmpty(subEventType) && TextUtils.equals(placeholder, "SUB_EVENT_TYPE")) {
                    String subEventKey = String.format("E_%s_SE_%s", eventType, subEventType);
                    String subEventTypeMap = labels.get(subEventKey);
                    // The braces are escaped so the regex matches the literal "{name}" text. Every
                    // occurrence is replaced, and a missing label becomes an empty string.
                    desc = desc.replaceAll("\\" + "{" + placeholder + "\\" + "}", getContent(subEventTypeMap));
                } else {
                    // Any other placeholder takes the transaction detail with the same name, or ""
                    // when that detail is absent.
                    String paramValue = getContent(authorizationDetails.getTransactionDetails().get(placeholder));
                    desc = desc.replaceAll("\\" + "{" + placeholder + "\\" + "}", paramValue);
                }
            }

            mProceedButton.setText(proceedBtn);
            mCancelButton.setText(cancelBtn);

            // The function line is hidden when its label or value is empty, or when the event type
            // is "000".
            if (!TextUtils.isEmpty(funcLabel) && !TextUtils.isEmpty(funcValue) && !eventType.equals("000")) {
                mFunctionTv.setVisibility(View.VISIBLE);
                mFunctionTv.setText(getBoldSpannable(funcLabel, funcValue));
            } else {
                mFunctionTv.setVisibility(View.GONE);
            }

            // The channel line is shown only when both its label and its value are present.
            if (!TextUtils.isEmpty(channelLabel) && !TextUtils.isEmpty(channelValue)) {
                mChannelTv.setVisibility(View.VISIBLE);
                mChannelTv.setText(getBoldSpannable(channelLabel, channelValue));
            } else {
                mChannelTv.setVisibility(View.GONE);
            }

            mHeaderTv.setText(title);
            mDescTv.setText(desc);

        } catch (Exception ex) {
            Logger2.error(ex.getMessage());
        }
    }

    /**
     * A back press or outside tap is handled like the close icon, except that mCanceling is not
     * set, so Proceed stays usable if processing had already begun.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if (!mInProcessing) {
            if (mOnCloseClickListener != null) {
                mOnCloseClickListener.onClick(getView());
            }

            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments mConfirmationJson stays null. Gson then returns null for it, and
        // initData only logs the resulting error.
        Bundle bundle = this.getArguments();
        if (bundle != null)
            mConfirmationJson = bundle.getString("CONFIRMATION_JSON");
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
        // Marks the popup as shown in the session store every time the fragment is created,
        // including re-creation.
        mSessionManager.getStore().put("IS_CONFIRMATION_POPUP_SHOWN","Y");

    }

    /**
     * Opens the sheet fully expanded instead of at its peek height. The cast assumes the binding
     * root's parent is a FrameLayout.
     */
    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((FrameLayout) mBinding.getRoot().getParent());
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Passing the JSON through the arguments lets a re-created fragment read it again in onCreate.
     */
    public static AuthConfirmationBottomSheet newInstance(String confirmationJson) {
        AuthConfirmationBottomSheet fragment = new AuthConfirmationBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("CONFIRMATION_JSON", confirmationJson);
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    public void setOnProceedClickListener(View.OnClickListener onProceedClickListener) {
        mOnProceedClickListener = onProceedClickListener;
    }

    /**
     * initView must run before initListner, because the listeners attach to the views that
     * initView assigns from the binding.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_auth_confirmation_bottom_sheet, null, false);
        dialog.setContentView(mBinding.getRoot());
        dialog.getWindow().getAttributes().windowAnimations = R.style.AuthDialogTheme;
        // Applies the same rule as onCancel: while processing, the close callback and dismiss()
        // are skipped.
        dialog.setOnDismissListener(dialogInterface -> {
            if (!mInProcessing) {
                if (mOnCloseClickListener != null) {
                    mOnCloseClickListener.onClick(getView());
                }

                dismiss();
            }

        });

        initView();
        initListner();
    }

    /**
     * commitNowAllowingStateLoss adds the sheet immediately and does not throw after state has
     * been saved. A remaining IllegalStateException is logged, and the sheet is not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment "+e.getMessage());
        }
    }

    /**
     * Caches the view model in mViewModel, which initListner and initData read.
     */
    @Override
    protected AuthenticationContentViewModel getViewModel() {
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(AuthenticationContentViewModel.class);
        return mViewModel;
    }

    public void startAnimation() {
        if (mProceedButton != null) {
            mProceedButton.startProgress();
        }
    }

    /**
     * Only the button's progress is stopped and reset. mInProcessing and mCanceling are left as
     * they are.
     */
    public void stopAnimation() {
        if (mProceedButton != null) {
            mProceedButton.stopProgress();
            mProceedButton.resetProgress();
        }
    }
}
