/*
 * Shows a bottom sheet that either asks the user to consent to face verification or explains why a
 * verification attempt failed, and it picks which one by checking whether the session's redirect
 * URL contains "Consent". newInstance copies values and callbacks out of an
 * IprooveVerificationSession. onViewCreated binds the views and picks the visible layout. Once the
 * view model reports ready, initFaceDataData picks label keys for the reason and
 * updateContentToText fills the texts from the view model's label map. Proceeding checks for
 * camera permission, or requests it, before the session goes to
 * VerificationFlow.startVerification; cancelling, denying permission or closing an error reports
 * the outcome through submitVerification or the session's callbacks.
 */
package com.renvetro.mobile.pt3.sfaceverification.view;

import app.identity.verify.IprooveVerificationSession;

import ui.prelogin.PreOblavoViewModel;

import rules.RulesManager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetFaceConsentBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.bridge.StorageSession;
import app.face.verification.SdkBridge;
import app.face.verification.VerificationFlow;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;

import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * The session, the strings and the handlers are set only in newInstance, so an instance created
 * any other way keeps the empty-string defaults and null references.
 */
public class IprooveConsentBottomSheet extends BaseBottomSheetDialogFragment<PreOblavoViewModel> {
    private CUCiruclarProgressButton mBtnFVContinue;
    private BottomSheetFaceConsentBinding mBinding;
    private TextView mTvDesc, mTvHeader;
    /**
     * Starts as the session's redirect URL and is later overwritten with outcome codes. Its value
     * selects the label keys in initFaceDataData and the layout in initView.
     */
    private String reasonForCancel = "";
    private String mControlFlowID = "";
    private String mCalledFrom = "";
    private String mSessionToken = "";
    private ImageView mIvClose;
    private PreOblavoViewModel mViewModel;
    /**
     * Label map for the current page, taken from the view model's dataMap. updateContentToText
     * reads every text from it.
     */
    private ObservableMap<String, String> content;
    private LinearLayout mLlFVContentLayout, mLlFVErrorLayout, mLlFVTwoLayout;

    private TextView mTvFvHeader, mTvFvDesc;
    /**
     * These keys are static, so values written by initFaceDataData stay in place for later
     * instances of the sheet until overwritten. KEY_DESC2 and KEY_CTA2 are reassigned only in the
     * Consent case.
     */
    private static String KEY_TITLE = "Hdr_OblavoEnroll_Generic_Error_900";
    private static String KEY_DESC1 = "Txt_OblavoEnroll_Generic_Error_900_Desc1";

    private static String KEY_DESC2 = "Txt_OblavoEnroll_Generic_Error_900_Desc2";

    private static String KEY_CTA1 = "Btn_OblavoEnroll_Generic_Error_900";

    private static String KEY_CTA2 = "Btn_OblavoEnroll_Generic_Error_900";
    private CUCiruclarProgressButton mBtnFVErrorClose, mBtnFVCancel;
    /**
     * Read from a feature rule in initView. When true, the two description parts are joined with
     * an HTML break instead of a blank line.
     */
    private boolean mIsEduFromHtmlEnabled;
    private String mFaceSdkError = "";
    /**
     * Decides whether cancelling submits a failed verification or runs handleErrors, and which
     * views updateContentToText fills.
     */
    private boolean isFVConsentflow = false;
    private Consumer<Throwable> errorHandler;
    private Consumer<Object> successHandler;
    /**
     * Session handed to VerificationFlow. This sheet writes the redirect URL and auth code into it
     * before submitting.
     */
    private IprooveVerificationSession iprooveSDKRequest;

    @Inject
    SdkBridge mFaceIdentifaceService;
    @Inject
    VerificationFlow mCommonIproovService;
    /**
     * Used by getViewModel to build the PreOblavoViewModel.
     */
    @Inject
    @Named("OblavoFace")
    ViewModelProvider.Factory mViewModelFactory;

    @Inject
    RulesManager mRulesManager;
    @Inject
    IKeyValueStore mKeyValueStore;

    @Inject
    IdentityServiceApi mIdentityService;
    @Inject
    StorageSession mSessionManager;

    /**
     * Each string field falls back to "" when the session value is null or empty. For example, a
     * redirect URL of "Consent" gives reasonForCancel "Consent" and isFVConsentflow true, while a
     * null redirect URL gives "", the error layout and the generic error keys.
     */
    public static IprooveConsentBottomSheet newInstance(IprooveVerificationSession iprooveSDKRequest) {
        IprooveConsentBottomSheet fragment = new IprooveConsentBottomSheet();
        fragment.iprooveSDKRequest = iprooveSDKRequest;
        fragment.reasonForCancel = (!TextUtils.isEmpty(iprooveSDKRequest.getRedirectUrl())) ?  iprooveSDKRequest.getRedirectUrl(): "";
        fragment.mControlFlowID = !TextUtils.isEmpty(iprooveSDKRequest.getTransactionId()) ?  iprooveSDKRequest.getTransactionId() : "";
        fragment.mCalledFrom =  (!TextUtils.isEmpty(iprooveSDKRequest.getMobileNumber())) ? iprooveSDKRequest.getMobileNumber(): "";
        fragment.mSessionToken =  (!TextUtils.isEmpty(iprooveSDKRequest.getControlFlowId())) ? iprooveSDKRequest.getControlFlowId(): "";
        fragment.mFaceSdkError =  (!TextUtils.isEmpty(iprooveSDKRequest.getStatusMessage())) ? iprooveSDKRequest.getStatusMessage(): "";
        // Uses contains, so any redirect URL with "Consent" in it counts as a consent flow, while
        // initFaceDataData picks the consent keys only for the exact value "Consent".
        fragment.isFVConsentflow =  fragment.reasonForCancel.contains("Consent");
        fragment.successHandler = iprooveSDKRequest.getSuccessCallback();
        fragment.errorHandler = iprooveSDKRequest.getErrorCallback();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the dialog's content.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_face_consent, null, false);
        return mBinding.getRoot();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits the add synchronously and allows state loss, so the sheet can still be added
        // after the host has saved its state. An IllegalStateException from the manager is logged
        // and the sheet is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + ex.getMessage());
        }
    }

    /**
     * Returns defaultTest when value is null or empty.
     */
    protected String getContent(String value, String defaultTest) {
        return !TextUtils.isEmpty(value) ? value : defaultTest;
    }

    /**
     * A null map or an absent key yields the missing-content constant, which updateContentToText
     * checks for when deciding whether to show the second description.
     */
    private String getValue(Map<String, String> localLanguagelabel, String key) {
        return localLanguagelabel != null && localLanguagelabel.containsKey(key) ? localLanguagelabel.get(key) : Constants.UiStringConstants.missingContent;
    }

    private void initFaceDataData() {

        // Each case sets the title, first description and button keys, then refills the texts from
        // the enrollment page labels. Only "Consent" uses the consent page, and only that case
        // also sets the second description and second button keys. For example,
        // "failure_user_timeout" selects the failure_user_timeout_900 keys, and any unmatched code
        // gets the generic error keys.
        switch (reasonForCancel) {
            case "failure_lighting_too_dark": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_failure_lighting_too_dark_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_lighting_too_dark_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_lighting_too_dark_900";

                updateContentToText(content);
                break;
            }
            case "failure_lighting_backlit": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_failure_lighting_backlit_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_lighting_backlit_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_lighting_backlit_900";

                updateContentToText(content);
                break;
            }
            // Two spellings of the camera-denial code share one set of keys.
            case "error_camera_permission_denied":
            case "Camera permission denied": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_error_camera_permission_denied_900";
                KEY_DESC1 = "Txt_SFV_Error_error_camera_permission_denied_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_error_camera_permission_denied_900";

                updateContentToText(content);
                break;
            }

            case "failure_network_problem": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_failure_network_problem_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_network_problem_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_network_problem_900";

                updateContentToText(content);
                break;
            }

            case "failure_lighting_face_too_bright": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_failure_lighting_face_too_bright_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_lighting_face_too_bright_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_lighting_face_too_bright_900";

                updateContentToText(content);
                break;
            }

            case "failure_motion_too_much_movement": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_failure_motion_too_much_movement_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_motion_too_much_movement_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_motion_too_much_movement_900";

                updateContentToText(content);
                break;
            }

            case "failure_motion_too_much_mouth_movement": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_failure_motion_too_much_mouth_movement_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_motion_too_much_mouth_movement_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_motion_too_much_mouth_movement_900";

                updateContentToText(content);
                break;
            }

            case "failure_user_timeout": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_failure_user_timeout_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_user_timeout_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_user_timeout_900";

                updateContentToText(content);
                break;
            }

            case "user_close_camera": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_Camera_Cancelled_900";
                KEY_DESC1 = "Txt_SFV_Error_Camera_Cancelled_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_Camera_Cancelled_900";

                updateContentToText(content);
                break;
            }

            case "user_skip_consent": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_Skip_Consent_900";
                KEY_DESC1 = "Txt_SFV_Error_Skip_Consent_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_Skip_Consent_900";

                updateContentToText(content);
                break;
            }

            case "ambiguous_outcome": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_ambiguous_outcome_900";
                KEY_DESC1 = "Txt_SFV_Error_ambiguous_outcome_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_ambiguous_outcome_900";

                updateContentToText(content);
                break;
            }
            case "terminateSession": {
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_Max_Retries_900";
                KEY_DESC1 = "Txt_SFV_Error_Max_Retries_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_Max_Retries_900";

                updateContentToText(content);
                break;
            }
            case "Consent": {
                content = mViewModel.dataMap.get(mViewModel.getConsentPageId());

                KEY_TITLE = "Hdr_SFV_Consent_100";
                KEY_DESC1 = "Txt_SFV_Consent_100_Desc1";
                KEY_DESC2 = "Txt_SFV_Consent_100_Desc2";
                KEY_CTA1 = "Btn_SFV_Consent_100_Cancel";
                KEY_CTA2 = "Btn_SFV_Consent_100_Proceed";

                updateContentToText(content);
                break;
            }
            // An empty reason, which comes from a missing redirect URL, also lands here.
            default: {

                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());

                KEY_TITLE = "Hdr_SFV_Error_generic_error_900";
                KEY_DESC1 = "Txt_SFV_Error_generic_error_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_generic_error_900";

                updateContentToText(content);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom sheet theme with no title. It is set in onCreate so it takes
        // effect before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }


    private void initListner() {
        // The close icon goes through the same cancel path as a back press or an outside tap.
        mIvClose.setOnClickListener(closeView -> {
            onCancel(getDialog());
        });


        // Texts are filled only after the view model signals readiness, because the label maps are
        // read from its dataMap. Each later true value repeats the fill using the current reason.
        mViewModel.getReadyState().observe(this, isReadyState -> {
            if (Boolean.TRUE.equals(isReadyState)) {
                initFaceDataData();
            }
        });

        // Records consent in the session store before starting verification or asking for camera
        // permission.
        mBtnFVContinue.setOnClickListener(view -> {
            updateConsentFlowStatus();
            handleFaceWithPermission();
        });
        // Sets the skip reason, although onCancel sets the same value itself.
        mBtnFVCancel.setOnClickListener(view -> {
            reasonForCancel = "user_skip_consent";
            onCancel(getDialog());
        });

        // Reports the stored response or error to the session callbacks before closing.
        mBtnFVErrorClose.setOnClickListener(view -> {
            handleErrors();
            dismiss();
        });
    }

    /**
     * Does nothing when the session manager or its store is null.
     */
    public void updateConsentFlowStatus() {
        if (mSessionManager != null && mSessionManager.getStore() != null) {
            mSessionManager.getStore().put("DISPLAY_CONSENT_STATUS_COMMON", true);
        }
    }

    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mBtnFVErrorClose = mBinding.btnErrorClose;
        mBtnFVContinue = mBinding.btnFvContinue;
        mBtnFVCancel = mBinding.btnFvClose;
        mTvFvHeader = mBinding.tvFvHeader;
        mLlFVErrorLayout = mBinding.llFvErrorLayout;
        mLlFVContentLayout = mBinding.llContentLayout;
        mLlFVTwoLayout = mBinding.llTwoButtons;
        mTvFvHeader = mBinding.tvFvHeader;
        mTvFvDesc = mBinding.tvFvDesc;

        // The consent flow shows the content area and two buttons; every other reason shows only
        // the single-button error area.
        if(reasonForCancel.contains("Consent")) {
            mLlFVErrorLayout.setVisibility(View.GONE);
            mLlFVTwoLayout.setVisibility(View.VISIBLE);
            mLlFVContentLayout.setVisibility(View.VISIBLE);
        }
        else{
            mLlFVTwoLayout.setVisibility(View.GONE);
            mLlFVContentLayout.setVisibility(View.GONE);
            mLlFVErrorLayout.setVisibility(View.VISIBLE);
        }

        // Being cancelable lets back presses and outside taps reach onCancel.
        setBottomSheetCancelable(true);
        // Must be read before the readiness observer fills the texts, since updateContentToText
        // uses this flag; initView runs before initListner for that reason.
        mIsEduFromHtmlEnabled = RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", mRulesManager);
    }

    private void setBottomSheetCancelable(boolean isCancellable) {
        setCancelable(isCancellable);
    }

    /**
     * Callers pass this.content, so the parameter and the field are the same map.
     */
    private void updateContentToText(ObservableMap<String, String> content) {

        if (content != null && content.size() > 0) {
            mTvHeader.setText(getValue(this.content, KEY_TITLE));
            // The second description is appended only when its key resolved to non-empty text
            // without the missing-content marker.
            if (!getValue(content, KEY_DESC2).contains(Constants.UiStringConstants.missingContent) && getValue(content, KEY_DESC2).length() > 0) {
                mTvDesc.setText(getValue(content, KEY_DESC1) + (!mIsEduFromHtmlEnabled ? "\n\n" : "<br>") + getValue(content, KEY_DESC2));
            } else {
                mTvDesc.setText(getValue(content, KEY_DESC1));

            }// if link needed
            // The consent flow replaces the description with the first part alone and appends the
            // second part as a tappable link to the Link_FV_Consent_100 label. The KEY_CTA2 text
            // goes on the continue button and the KEY_CTA1 text on the cancel button.
            if (isFVConsentflow) {
                mTvDesc.setText(getValue(content, KEY_DESC1));
                makeLinkTextClickable(getValue(content, KEY_DESC2), getValue(content, "Link_FV_Consent_100"));
                mBtnFVContinue.setText(getValue(this.content, KEY_CTA2));
                mBtnFVCancel.setText(getValue(this.content, KEY_CTA1));
            }
            else{
                mTvFvHeader.setText(getValue(this.content, KEY_TITLE));
                mTvFvDesc.setText(getValue(this.content, KEY_DESC1));
                mBtnFVErrorClose.setText(getValue(this.content, KEY_CTA1));
            }
        } else {
            mTvDesc.setText(Constants.UiStringConstants.missingContent);
            mTvHeader.setText(Constants.UiStringConstants.missingContent);
            mTvFvDesc.setText(Constants.UiStringConstants.missingContent);
            mTvFvHeader.setText(Constants.UiStringConstants.missingContent);
            mTvFvDesc.setText(Constants.UiStringConstants.missingContent);
            mBtnFVErrorClose.setText(Constants.UiStringConstants.missingContent);
            mBtnFVContinue.setText(Constants.UiStringConstants.missingContent);
            mBtnFVCancel.setText(Constants.UiStringConstants.missingContent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2001 matches the code used by handleFaceWithPermission. An empty result array, as when
        // the request is interrupted, leaves the sheet open.
        if (requestCode == 2001 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial is submitted as a failed verification with the camera-denied code, then
                // logged.
                reasonForCancel = "error_camera_permission_denied";
                iprooveSDKRequest.setRedirectUrl("error_camera_permission_denied");
                iprooveSDKRequest.setAuthCode("FAILED");
                iprooveNotifyCall();
                getBaseActivity().logSdkEvent("OBLAVO", iprooveSDKRequest.getLocale(), iprooveSDKRequest.getLocale()+"_INITIATE", "ERROR", "disable camera permission", "");

            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCommonIproovService.startVerification(iprooveSDKRequest);
            }
            // Runs after either outcome, so the sheet closes whether verification started or was
            // reported as failed.
            dismiss();
        }

    }
    /**
     * Sends the session, with its current redirect URL and auth code, to VerificationFlow.
     */
    private void iprooveNotifyCall() {
        mCommonIproovService.submitVerification(iprooveSDKRequest);
    }

    public boolean checkPermission(Activity activity) {
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        return cameraPermission == PackageManager.PERMISSION_GRANTED;

    }
    /**
     * If permission is already held, verification starts at once and the sheet closes. Otherwise
     * the answer comes back in onRequestPermissionsResult, and the sheet stays open until then.
     */
    public void handleFaceWithPermission() {
        if (checkPermission(getActivity())) {
            mCommonIproovService.startVerification(iprooveSDKRequest);
            dismiss();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 2001);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because getDialog is nullable and a dialog may lack a window.
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        // initView must come before initListner, which uses the views it binds.
        initView();
        initListner();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Every cancel, including a back press, an outside tap and the close icon, is reported as
        // a skipped consent.
        reasonForCancel = "user_skip_consent";
        handleErrorClicks();
        dismiss();

    }

    private void handleErrorClicks() {
        // In the consent flow, the skip is submitted as a failed verification with the reason as
        // its redirect URL. In error flows, the stored response or error goes to the callbacks
        // instead.
        if(isFVConsentflow){
            iprooveSDKRequest.setRedirectUrl(reasonForCancel);
            iprooveSDKRequest.setAuthCode("FAILED");

            iprooveNotifyCall();
        }
        else{
            handleErrors();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Expands the sheet fully on start instead of leaving it at its peek height. The root's
        // parent is cast to the frame the bottom sheet dialog wraps it in.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) mBinding.getRoot().getParent());
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    @Nullable
    @Override
    protected PreOblavoViewModel getViewModel() {
        // Also caches the model in mViewModel, which initListner and initFaceDataData read.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(PreOblavoViewModel.class);
        return mViewModel;
    }

    /**
     * Opens the link in a full-screen dialog holding a web view with JavaScript and DOM storage
     * enabled. The loader stays visible until a page finishes loading, and the close control
     * dismisses the dialog.
     */
    private void loadCitiWebview(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        View mView = getActivity().getLayoutInflater().inflate(R.layout.webview_pt3_widget, null);
        AlertDialog dialog = builder.create();
        CitiWebView webView = mView.findViewById(R.id.faqwebView);
        CitiFullScreenLoader mFullScreenLoader = mView.findViewById(R.id.fpFullScreenLoader);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        mFullScreenLoader.showLoading();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mFullScreenLoader.hideLoading();

            }
        });
        webView.loadUrl(url);

        dialog.setView(mView);
        mView.findViewById(R.id.mTvClosePopup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Appends mFaqCaption to the description as one underlined, coloured clickable span that opens
     * url in the web view dialog. An empty caption leaves the description unchanged.
     */
    private void makeLinkTextClickable(String mFaqCaption, String url) {
        if (!TextUtils.isEmpty(mFaqCaption)) {
            SpannableString spannablestring = null;
            if (!TextUtils.isEmpty(mFaqCaption)) {
                spannablestring = new SpannableString(mFaqCaption);
            }

            if (spannablestring != null) {
                spannablestring.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.co_coxy)), 0,
                        mFaqCaption.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannablestring.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        loadCitiWebview(url);
                    }

                    // Sets the colour at draw time, which takes the place of the foreground span's
                    // colour.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true);
                        ds.setColor(getActivity().getResources().getColor(R.color.co_alicorn));
                    }
                }, 0, mFaqCaption.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvDesc.append(spannablestring);
            // LinkMovementMethod is what delivers taps to the ClickableSpan.
            mTvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * A stored response goes to the success handler and is logged with the auth code. Otherwise a
     * stored error is passed to VerificationFlow.handleError together with both handlers. With
     * neither, the error handler receives a generic Throwable.
     */
    public void handleErrors() {

        if (iprooveSDKRequest.getResponse() != null) {
            successHandler.accept(iprooveSDKRequest.getResponse());
            getBaseActivity().logSdkEvent( "OBLAVO", iprooveSDKRequest.getLocale(), "NotifyAPI", "SUCCESS", "idVerificationStatus "+iprooveSDKRequest.getAuthCode(), "200");
        } else if (iprooveSDKRequest.getError() != null) {
            mCommonIproovService.handleError(iprooveSDKRequest.getError(), iprooveSDKRequest, successHandler, errorHandler);
        }  else {
            errorHandler.accept(new Throwable("genericError"));
        }
    }


}
