/*
 * Shows a bottom sheet that either asks the user for face verification consent or explains why
 * face verification failed. The choice depends on whether the reason string given to newInstance
 * contains "Consent". newInstance copies the bundle values into fields. initView then picks the
 * visible layout section and, for failures, records the status in the session store and sends a
 * login-enroll event. Once the view model reports ready, initFaceDataData maps the reason to
 * content keys, and updateContentToText fills the texts from the view model's content map. The
 * buttons and the cancel path either finish the activity with a result, post a status event, or
 * hand off to the camera flow.
 */
package com.renvetro.mobile.pt3.sfaceverification.view;

import ui.prelogin.PreOblavoViewModel;

import rules.RulesManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.face.verification.SdkBridge;
import app.identity.IdentityServiceApi;
import app.bridge.StorageSession;
import app.logging2.Logger2;
import events.BusEvent;
import events.EventBus;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetFaceConsentBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * initListner reads mViewModel, which is assigned only in getViewModel, so getViewModel must have
 * run before onViewCreated calls initListner.
 */
public class FaceConsentBottomSheet extends BaseBottomSheetDialogFragment<PreOblavoViewModel> {

    private ImageView mIvClose;
    private TextView mTvHeader, mTvDesc, mTvFvHeader, mTvFvDesc;
    private CUCiruclarProgressButton mBtnFVErrorClose, mBtnFVContinue, mBtnFVCancel;
    private LinearLayout mLlFVErrorLayout, mLlFVContentLayout, mLlFVTwoLayout;

    private BottomSheetFaceConsentBinding mBinding;

    private ObservableMap<String, String> content;
    /**
     * These keys are static, so every instance shares them. initFaceDataData reassigns them just
     * before each updateContentToText call, and updateContentToText reads them by name.
     */
    private static String KEY_TITLE = "Hdr_OblavoEnroll_Generic_Error_900";
    private static String KEY_DESC1 = "Txt_OblavoEnroll_Generic_Error_900_Desc1";
    private static String KEY_CTA1 = "Btn_OblavoEnroll_Generic_Error_900";

    /**
     * KEY_DESC2 and KEY_CTA2 are reassigned only in the "Consent" case, so every other case keeps
     * the value they already hold.
     */
    private static String KEY_DESC2 = "Txt_OblavoEnroll_Generic_Error_900_Desc2";
    private static String KEY_CTA2 = "Btn_OblavoEnroll_Generic_Error_900";
    /**
     * Drives which layout is shown, which content keys are used, and what goes into the store, the
     * log events and the posted payloads. In the consent flow it is overwritten with
     * "user_skip_consent" when the user backs out.
     */
    private String reasonForCancel = "";
    private String mCalledFrom = "";
    private String mSessionToken = "";
    private String mControlFlowID = "";
    /**
     * Computed once in newInstance from the initial reason and never recomputed, even after
     * reasonForCancel is rewritten.
     */
    private boolean isFVConsentflow = false;

    @Inject
    @Named("OblavoFace")
    ViewModelProvider.Factory mViewModelFactory;

    private PreOblavoViewModel mViewModel;

    @Inject
    SdkBridge mFaceIdentifaceService;

    @Inject
    StorageSession mSessionManager;

    @Inject
    IdentityServiceApi mIdentityService;

    @Inject
    RulesManager mRulesManager;

    @Inject
    IKeyValueStore mKeyValueStore;
    /**
     * Read in initView from a feature rule; it decides whether two descriptions are joined with
     * "<br>" or with a blank line.
     */
    private boolean mIsEduFromHtmlEnabled;

    /**
     * Sent only on the generic failure path of initView, as the last argument of the "_AUTH"
     * "ERROR" event.
     */
    private String mFaceSdkError  = "";

    public FaceConsentBottomSheet() {
    }

    /**
     * Each missing key leaves its field as an empty string. For example, a bundle holding only
     * idVerificationReason "Consent" gives isFVConsentflow true and empty token, flow id, caller
     * and error code.
     */
    public static FaceConsentBottomSheet newInstance(Bundle args) {
        FaceConsentBottomSheet pFace = new FaceConsentBottomSheet();

        pFace.reasonForCancel = args.containsKey("idVerificationReason")
                ? args.getString("idVerificationReason") : "";
        pFace.mControlFlowID = args.containsKey("CONTROL_FLOW_ID_OBLAVO")
                ? args.getString("CONTROL_FLOW_ID_OBLAVO") : "";
        pFace.mCalledFrom = args.containsKey("OBLAVO_PASSED_BY")
                ? args.getString("OBLAVO_PASSED_BY") : "";
        pFace.mSessionToken = args.containsKey("sessionToken")
                ? args.getString("sessionToken") : "";
        pFace.mFaceSdkError = args.containsKey("IPROOV_SDK_ERROR_FEEDBACK_CODE")?
                args.getString("IPROOV_SDK_ERROR_FEEDBACK_CODE") : "";
        // This uses contains rather than equals, while initFaceDataData switches on exact strings.
        // A reason that merely includes "Consent" gets the consent layout here, but only the exact
        // value "Consent" gets the consent content keys.
        pFace.isFVConsentflow = pFace.reasonForCancel.contains("Consent");
        return pFace;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ftx = fragmentManager.beginTransaction();
            ftx.add(this, tag);
            ftx.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + e.getMessage());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (isFVConsentflow) {
            reasonForCancel = "user_skip_consent";
        }
        handleErrorClicks();
        addLoggerCancelState();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom sheet theme without a title bar; it must be set in onCreate, before
        // the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ShowModeBottomSheetDialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and without attaching; the dialog attaches the root later.
        // mBinding is kept for initView and onStart.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_face_consent, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        View containerView = mBinding.getRoot();
        // Casts the parent of the inflated root to FrameLayout, since BottomSheetBehavior is read
        // from that container.
        final FrameLayout bottomSheet = (FrameLayout) containerView.getParent();

        BottomSheetBehavior<?> bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet);

        if (bottomSheetBehaviour != null) {
            // Forces the expanded state so the whole sheet shows at once instead of stopping at
            // the peek height.
            bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the dialog and its window are checked before setting the enter/exit animation on
        // the window attributes.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams wlDialogParams = getDialog().getWindow().getAttributes();
            wlDialogParams.windowAnimations = R.style.ShowModeBottomSheetDialogAnimation;
        }

        // initView must run first, because initListner attaches listeners to the views that
        // initView assigns.
        initView();
        initListner();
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
        mTvFvHeader = mTvFvHeader;
        mTvFvDesc = mBinding.tvFvDesc;

        // Consent: only the content and two-button sections are shown, and nothing is written to
        // the store. Any other reason shows the error section and records the failure below.
        if(reasonForCancel.contains("Consent")){
            mLlFVErrorLayout.setVisibility(View.GONE);
            mLlFVTwoLayout.setVisibility(View.VISIBLE);
            mLlFVContentLayout.setVisibility(View.VISIBLE);
        }else{
            // Runs on every onViewCreated. Status FAILED and the reason are written first, and the
            // camera-close case then overwrites the status with CANCELLED.
            if(Objects.nonNull(mSessionManager) && Objects.nonNull(mSessionManager.getStore())) {
                mSessionManager.getStore().put("idVerificationStatus", "FAILED");
                mSessionManager.getStore().put("idVerificationReason",  reasonForCancel);
                // Three outcomes. "user_close_camera" sends "<type>_AUTH" CANCEL. Camera
                // permission denied sends "<type>_INITIATE" ERROR through addLoggerCancelState.
                // Anything else sends "<type>_AUTH" ERROR with the SDK error code.
                if(reasonForCancel.contains("user_close_camera")){
                    mSessionManager.getStore().put("idVerificationStatus", "CANCELLED");
                    getBaseActivity().transmitLoginEnroll(getBaseActivity().getAuthenticationType() + "_AUTH"  , "CANCEL", reasonForCancel, "");
                }else if(reasonForCancel.contains("error_camera_permission_denied")){
                    addLoggerCancelState();
                }else{
                    getBaseActivity().transmitLoginEnroll(getBaseActivity().getAuthenticationType() + "_AUTH"  , "ERROR", reasonForCancel, mFaceSdkError);
                }
            }
            mLlFVTwoLayout.setVisibility(View.GONE);
            mLlFVContentLayout.setVisibility(View.GONE);
            mLlFVErrorLayout.setVisibility(View.VISIBLE);
        }
        // Keeps the sheet cancelable, so back and outside taps reach onCancel.
        setBottomSheetCancelable(true);
        mIsEduFromHtmlEnabled = RuleUtils.isFeatureRuleEnable(
                "isEduFromHtmlEnabled", mRulesManager);
    }

    /**
     * Builds the event name as the activity's authentication type plus "_INITIATE". It reads
     * reasonForCancel at call time, so callers set the reason first.
     */
    private void addLoggerCancelState(){
        getBaseActivity().transmitLoginEnroll(getBaseActivity().getAuthenticationType() + "_INITIATE"
                , "ERROR", reasonForCancel, "");
    }
    private void setBottomSheetCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    private void initListner() {
        // The close icon goes through onCancel, so it follows the same path as back: store update
        // or status post, a log, then dismiss.
        mIvClose.setOnClickListener(v -> onCancel(getDialog()));

        // Content is filled only when the ready state is true; false or null values are ignored.
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        mViewModel.getReadyState().observe(this, aBoolean -> {
            if(Boolean.TRUE.equals(aBoolean)) {
                initFaceDataData();
            }
        });

        // Records that consent was shown, asks the activity to start the camera flow with the
        // token and flow id, then dismisses. Plain dismiss does not call onCancel, so no failure
        // is recorded.
        mBtnFVContinue.setOnClickListener(v -> {
            updateConsentFlowStatus();
            getBaseActivity().requestCameraAndFlow(mSessionToken, mControlFlowID);
            dismiss();
        });

        // The reason is set before logging so the event carries "user_skip_consent". onCancel then
        // assigns the same value again in the consent flow and finishes the activity.
        mBtnFVCancel.setOnClickListener(v -> {
            reasonForCancel = "user_skip_consent";
            addLoggerCancelState();
            onCancel(getDialog());
        });

        // The error close button reports through handleErrors and then dismisses directly,
        // bypassing onCancel and its INITIATE log.
        mBtnFVErrorClose.setOnClickListener(v -> {
            handleErrors();
            dismiss();
        });
    }

    /**
     * Maps the exact reason string to a content page and key set; an unknown reason falls to the
     * generic error keys. For example, "Camera permission denied" and
     * "error_camera_permission_denied" share one key set.
     */
    private void initFaceDataData() {

        switch (reasonForCancel) {
            case "user_close_camera":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_Camera_Cancelled_900";
                KEY_DESC1 = "Txt_SFV_Error_Camera_Cancelled_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_Camera_Cancelled_900";
                updateContentToText(content);
                break;
            case "error_camera_permission_denied":
            case "Camera permission denied":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_error_camera_permission_denied_900";
                KEY_DESC1 = "Txt_SFV_Error_error_camera_permission_denied_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_error_camera_permission_denied_900";
                updateContentToText(content);
                break;
            case "user_skip_consent":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_Skip_Consent_900";
                KEY_DESC1 = "Txt_SFV_Error_Skip_Consent_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_Skip_Consent_900";
                updateContentToText(content);
                break;
            // The only case that reads a page chosen by the view model instead of the fixed
            // "OblavoEnroll_900" page.
            case "terminateSession":
                content = mViewModel.dataMap.get(mViewModel.getEnrollPageId());
                KEY_TITLE = "Hdr_SFV_Error_Max_Retries_900";
                KEY_DESC1 = "Txt_SFV_Error_Max_Retries_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_Max_Retries_900";
                updateContentToText(content);
                break;
            case "failure_lighting_face_too_bright":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_failure_lighting_face_too_bright_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_lighting_face_too_bright_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_lighting_face_too_bright_900";
                updateContentToText(content);
                break;
            case "failure_lighting_backlit":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_failure_lighting_backlit_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_lighting_backlit_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_lighting_backlit_900";
                updateContentToText(content);
                break;
            case "failure_lighting_too_dark":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_failure_lighting_too_dark_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_lighting_too_dark_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_lighting_too_dark_900";
                updateContentToText(content);
                break;
            case "failure_network_problem":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_failure_network_problem_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_network_problem_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_network_problem_900";
                updateContentToText(content);
                break;
            case "failure_motion_too_much_movement":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_failure_motion_too_much_movement_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_motion_too_much_movement_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_motion_too_much_movement_900";
                updateContentToText(content);
                break;
            case "failure_motion_too_much_mouth_movement":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_failure_motion_too_much_mouth_movement_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_motion_too_much_mouth_movement_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_motion_too_much_mouth_movement_900";
                updateContentToText(content);
                break;
            case "failure_user_timeout":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_failure_user_timeout_900";
                KEY_DESC1 = "Txt_SFV_Error_failure_user_timeout_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_failure_user_timeout_900";
                updateContentToText(content);
                break;
            case "ambiguous_outcome":
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_ambiguous_outcome_900";
                KEY_DESC1 = "Txt_SFV_Error_ambiguous_outcome_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_ambiguous_outcome_900";
                updateContentToText(content);
                break;
            // Only this case sets KEY_CTA2 (continue button label) and KEY_DESC2 (link text).
            // KEY_CTA1 here labels the cancel button, not the error close button.
            case "Consent":
                content = mViewModel.dataMap.get("OblavoConsent_100");
                KEY_TITLE = "Hdr_SFV_Consent_100";
                KEY_DESC1 = "Txt_SFV_Consent_100_Desc1";
                KEY_DESC2 = "Txt_SFV_Consent_100_Desc2";
                KEY_CTA2 = "Btn_SFV_Consent_100_Proceed";
                KEY_CTA1 = "Btn_SFV_Consent_100_Cancel";
                updateContentToText(content);
                break;
            default:
                content = mViewModel.dataMap.get("OblavoEnroll_900");
                KEY_TITLE = "Hdr_SFV_Error_generic_error_900";
                KEY_DESC1 = "Txt_SFV_Error_generic_error_900_Desc1";
                KEY_CTA1 = "Btn_SFV_Error_generic_error_900";
                updateContentToText(content);
                break;
        }
    }

    /**
     * Every caller passes the content field itself, so the parameter and this.content are the same
     * map. A null or empty map puts the missing-content marker on every text and button instead.
     */
    private void updateContentToText(ObservableMap<String, String> content) {
        if (Objects.nonNull(content) && content.size() > 0) {
            mTvHeader.setText(getValue(this.content, KEY_TITLE));

            // Merge 2 descriptions
            if (getValue(content, KEY_DESC2).contains(Constants.UiStringConstants.missingContent) || getValue(content, KEY_DESC2).length() <= 0) {
                mTvDesc.setText(getValue(content, KEY_DESC1));
            } else {
                String mergeDesc = getValue(content, KEY_DESC1) + (mIsEduFromHtmlEnabled ? "<br>" : "\n\n") + getValue(content, KEY_DESC2);
                mTvDesc.setText(mergeDesc);
            }

            // Consent replaces the merged text with DESC1 only, then appends DESC2 as a tappable
            // link pointing at the "Link_FV_Consent_100" value.
            if (isFVConsentflow) {
                mTvDesc.setText(getValue(content, KEY_DESC1));
                makeLinkTextClickable(getValue(content, KEY_DESC2),getValue(content, "Link_FV_Consent_100"));
                mBtnFVContinue.setText(getValue(this.content, KEY_CTA2));
                mBtnFVCancel.setText(getValue(this.content, KEY_CTA1));
            } else {
                // The error layout has its own header, description and button, so the failure
                // texts go there as well.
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

    /**
     * Empty link text appends nothing. Otherwise the whole string is colored and made clickable; a
     * tap opens webUrl in the full-screen dialog.
     */
    private void makeLinkTextClickable(String textToMakeLink, String webUrl) {
        if(!TextUtils.isEmpty(textToMakeLink)){
            SpannableString spannableString = !TextUtils.isEmpty(textToMakeLink)?new SpannableString(textToMakeLink):null;

            if(Objects.nonNull(spannableString)) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.license_item_title)), 0, textToMakeLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            final String url = webUrl;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        loadCitiWebview(url);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true);
                        // updateDrawState runs when the span is drawn, underlining the text and
                        // painting it in the link color over the same range as the foreground
                        // span.
                        ds.setColor(getActivity().getResources().getColor(R.color.link_text_color));
                    }
                };
                spannableString.setSpan(clickableSpan, 0, textToMakeLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Appends after the DESC1 text that updateContentToText already set.
            // LinkMovementMethod is required for ClickableSpan taps to reach onClick.
            mTvDesc.append(spannableString);
            mTvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
    /**
     * Opens the url in a full-screen AlertDialog built from the web view layout, with JavaScript
     * and DOM storage enabled. The url is whatever getValue returned, including the
     * missing-content marker when the link key is absent.
     */
    private void loadCitiWebview(String url){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        final View SubView = getActivity().getLayoutInflater().inflate(R.layout.citi_webview, null);
        AlertDialog dialog = alertDialog.create();
        CitiWebView mWebview = SubView.findViewById(R.id.about_web_view);
        CitiFullScreenLoader loader = SubView.findViewById(R.id.ctv_loading_indicator);

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        // The loader shows until onPageFinished hides it; the back icon only dismisses this
        // dialog, leaving the sheet open.
        loader.showLoading();
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loader.hideLoading();
            }
        });
        mWebview.loadUrl(url);

        dialog.setView(SubView);
        SubView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    /**
     * Returns defaultValue for null or empty input, otherwise the input unchanged.
     */
    protected String getContent(String dataMap, String defaultValue) {
        return TextUtils.isEmpty(dataMap) ? defaultValue : dataMap;
    }

    /**
     * A null map or missing key yields the missing-content marker, which updateContentToText
     * checks for. A key present with a null value returns null.
     */
    private String getValue(Map<String, String> map, String key) {
        return map != null && map.containsKey(key) ? map.get(key) : Constants.UiStringConstants.missingContent;
    }

    /**
     * Any reason containing "terminateSession" opens the activity's error sheet. Every other
     * reason posts an "OBLAVO_FACE_STATUS" event with id 197, status "failure", and the reason,
     * token, flow id and caller.
     */
    public void handleErrors() {
        if(reasonForCancel.contains("terminateSession")) {
            getBaseActivity().showErrorSheet("");
        } else {
            Map<String, Object> payload = new HashMap<>();
            EventBus eventBus = EventBus.getInstance();
            payload.put("CONTROL_FLOW_ID_OBLAVO", mControlFlowID);
            payload.put("idVerificationReason", reasonForCancel);
            payload.put("status", "failure");
            payload.put("sessionToken", mSessionToken);
            payload.put("OBLAVO_PASSED_BY", mCalledFrom);

            eventBus.post(new BusEvent("OBLAVO_FACE_STATUS", 197, payload));
        }
    }

    /**
     * Quietly does nothing when the session manager or its store is null.
     */
    public void updateConsentFlowStatus(){
        if(Objects.nonNull(mSessionManager) && Objects.nonNull(mSessionManager.getStore())) {
            mSessionManager.getStore().put("displayConsentStatus", Boolean.TRUE);
        }
    }

    /**
     * The consent flow assumes mSessionManager and its store are non-null. It stores FAILED with
     * the reason and a bundle whose error-code entry holds the reason (not mFaceSdkError), then
     * finishes the activity with the caller from the view model.
     */
    private void handleErrorClicks() {
        if (isFVConsentflow) {
            mSessionManager.getStore().put("idVerificationStatus", "FAILED");
            mSessionManager.getStore().put("idVerificationReason",  reasonForCancel);
            Bundle payload = new Bundle();

            payload.putString("idVerificationReason", reasonForCancel);
            payload.putString("sessionToken", mSessionToken);
            payload.putString("OBLAVO_PASSED_BY", mCalledFrom);
            payload.putString("CONTROL_FLOW_ID_OBLAVO", mControlFlowID);
            payload.putString("IPROOV_SDK_ERROR_FEEDBACK_CODE", reasonForCancel);
            mSessionManager.getStore().put("IPROOV_SDK_ERROR", payload);
            getBaseActivity().finishWithResult(mViewModel.getOblavoPassedBy(mSessionManager));
        } else {
            handleErrors();
        }
    }

    @Override
    protected PreOblavoViewModel getViewModel() {
        // Scopes the view model to this fragment with the injected factory and caches it in
        // mViewModel for the listeners and content lookups.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(PreOblavoViewModel.class);
        return mViewModel;
    }
}
