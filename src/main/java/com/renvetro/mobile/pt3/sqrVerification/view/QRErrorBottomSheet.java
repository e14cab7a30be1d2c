/*
 * Bottom sheet that reports a failed in-app QR request and returns a cancelled result to it. It
 * reuses the face consent layout and shows only its error section. Once the view model's status
 * turns true, it picks three text keys from the request's token URL, used here as a reason code,
 * and reads them from the "SecureInAppBrowser_900" content map. The close icon, a framework cancel
 * and the error button all pass result code 0 with an empty Intent to the request's callback and
 * dismiss. It must be built through newInstance, since the stored request is read without null
 * checks.
 */
package com.renvetro.mobile.pt3.sqrVerification.view;

import app.logging2.Logger2;
import app.prelogin.PreloginContentViewModel;
import app.oblavo.OblavoRequest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetFaceConsentBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class QRErrorBottomSheet extends BaseBottomSheetDialogFragment<PreloginContentViewModel> {

    /**
     * Content map for the current screen, read from the view model's dataMap when status becomes
     * true.
     */
    private ObservableMap<String, String> content;
    private BottomSheetFaceConsentBinding mBinding;
    private PreloginContentViewModel mViewModel;
    /**
     * Static and non-final, so the keys chosen last are shared by every instance until the next
     * switch in initQRDataData overwrites them.
     */
    private static String KEY_TITLE = Constants.UiStringConstants.missingContent,
            KEY_DESC1 = Constants.UiStringConstants.missingContent,
            KEY_CTA1 = Constants.UiStringConstants.missingContent;
    private ImageView mIvClose;
    private TextView mTvHeader, mTvDesc, mTvFvHeader;
    private TextView mTvFvDesc;
    private LinearLayout mLlFVTwoLayout;
    private LinearLayout mLlFVErrorLayout;
    private LinearLayout mLlFVContentLayout;
    private CUCiruclarProgressButton mBtnFVErrorClose;
    private CUCiruclarProgressButton mBtnFVContinue;
    private CUCiruclarProgressButton mBtnFVCancel;
  private OblavoRequest qrAuthenticationRequest;

    @Inject
    @Named("OblavoQRError")
    ViewModelProvider.Factory mViewModelFactory;
  /**
   * Holds the request's token URL, which initQRDataData compares against fixed reason codes.
   */
  private String reasonForCancel = "";

  @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; the dialog attaches the root later, which onStart relies
        // on.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_face_consent, null, false);
        return mBinding.getRoot();
    }
    /**
     * Falls back to missingContent when the map is null or lacks the key; a key present with a
     * null value still returns null.
     */
    private String getValue(Map<String, String> content, String key) {
        return content != null && content.containsKey(key) ? content.get(key) : Constants.UiStringConstants.missingContent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window animation is set only when both the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = 2132017417;
        initView();
        initListner();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.FaceVerificationPopUpTheme);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Expands the sheet fully so it does not stop at its peek height; this needs the root's
        // parent to be a FrameLayout.
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) mBinding.getRoot().getParent());
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
    /**
     * Adds and commits immediately, allowing state loss; an IllegalStateException is logged rather
     * than thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + e.getMessage());
        }
    }

    private void setBottomSheetCancelable(boolean cancelAble) {
        setCancelable(cancelAble);
    }

    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mBtnFVErrorClose = mBinding.btnErrorClose;
        mBtnFVContinue = mBinding.btnFvContinue;
        mBtnFVCancel = mBinding.btnFvClose;

        mTvFvHeader = mBinding.tvFvHeader;
        mTvFvDesc = mBinding.tvFvDesc;

        mLlFVErrorLayout = mBinding.llFvErrorLayout;
        mLlFVContentLayout = mBinding.llContentLayout;
        mLlFVTwoLayout = mBinding.llTwoButtons;
        // Only the error section is visible; the two-button and content sections of the shared
        // layout stay hidden.
        mLlFVErrorLayout.setVisibility(View.VISIBLE);
        mLlFVTwoLayout.setVisibility(View.GONE);
        mLlFVContentLayout.setVisibility(View.GONE);

        // Being cancelable lets back presses and outside touches reach onCancel.
        setBottomSheetCancelable(true);

    }

    private void initListner() {
        // Routes the close icon through onCancel, so it shares the cancel path's result reporting.
        mIvClose.setOnClickListener(v -> {
            onCancel(getDialog());
        });

        // mViewModel is set only in getViewModel, so that must have run before this line. Text is
        // filled only on a TRUE status; false or null leave the defaults.
        mViewModel.getStatus().observe(this, aBoolean -> {
            if (Boolean.TRUE.equals(aBoolean)) {
                initQRDataData();
            }
        });

        // Reports the cancelled result before dismissing, then logs the close event with the token
        // URL when an activity is attached.
        mBtnFVErrorClose.setOnClickListener(view1 -> {
          handleError();
            dismiss();
            if (getBaseActivity() != null) {
                getBaseActivity().transmitEvent("OBLAVO", "SECURE_BROWSER", "INAPP_ERRPOPUP", "CLOSE", "INAPP_ERRPOPUP_CLOSE | CLOSE",
                    qrAuthenticationRequest.getTokenUrl());
            }
        });
    }

    /**
     * Result code 0 equals Activity.RESULT_CANCELED; the callback must be non-null because it is
     * called unchecked.
     */
    private void handleError() {
      ActivityResult activityResult=new ActivityResult(0,new Intent());
      qrAuthenticationRequest.getResultCallback().accept(activityResult);
    }

    /**
     * The request is set on the field and not in arguments, so a recreated sheet has no request.
     */
    public static QRErrorBottomSheet newInstance(OblavoRequest data) {
      QRErrorBottomSheet myFragment = new QRErrorBottomSheet();
      myFragment.qrAuthenticationRequest=data;
      myFragment.reasonForCancel=data.getTokenUrl();
      return myFragment;
    }

    /**
     * Each case sets all three static keys and then fills the views from the same map.
     */
    private void initQRDataData() {
        content = mViewModel.dataMap.get("SecureInAppBrowser_900");
        //reasona are URL_NOT_WHITELIST","INVALID_PARAMS","GENERIC_ERROR","CHROME_UNAVAILABLE","CC_GENERATION_ERROR
            switch (reasonForCancel) {
              // Example: a token URL of "CC_GENERATION_ERROR" selects the Hdr, Txt and Btn keys
              // ending in CC_GENERATION_ERROR_900.
              case "CC_GENERATION_ERROR":
                KEY_TITLE = "Hdr_SQV_Error_CC_GENERATION_ERROR_900";
                KEY_DESC1 = "Txt_SQV_Error_CC_GENERATION_ERROR_900_Desc1";
                KEY_CTA1 = "Btn_SQV_Error_CC_GENERATION_ERROR_900";
                updateContentToText(content);
                break;

              case "URL_NOT_WHITELIST":
                KEY_TITLE = "Hdr_SQV_Error_URL_NOT_WHITELIST_900";
                KEY_DESC1 = "Txt_SQV_Error_URL_NOT_WHITELIST_900_Desc1";
                KEY_CTA1 = "Btn_SQV_Error_URL_NOT_WHITELIST_900";
                updateContentToText(content);
                break;

              case "INVALID_PARAMS":
                KEY_TITLE = "Hdr_SQV_Error_INVALID_PARAMS_900";
                KEY_DESC1 = "Txt_SQV_Error_INVALID_PARAMS_900_Desc1";
                KEY_CTA1 = "Btn_SQV_Error_INVALID_PARAMS_900";
                updateContentToText(content);
                break;

              case "CHROME_UNAVAILABLE":
                KEY_TITLE = "Hdr_SQV_Error_CHROME_UNAVAILABLE_900";
                KEY_DESC1 = "Txt_SQV_Error_CHROME_UNAVAILABLE_900_Desc1";
                KEY_CTA1 = "Btn_SQV_Error_CHROME_UNAVAILABLE_900";
                updateContentToText(content);
                break;
              // Any value not matched above, including "GENERIC_ERROR" or an actual URL, gets the
              // generic error keys.
              default:
                KEY_TITLE = "Hdr_SQV_Error_GENERIC_ERROR_900";
                KEY_DESC1 = "Txt_SQV_Error_GENERIC_ERROR_900_Desc1";
                KEY_CTA1 = "Btn_SQV_Error_GENERIC_ERROR_900";
                updateContentToText(content);
                break;
            }
      }

    /**
     * The parameter is only checked for null and size, while the lookups read this.content; both
     * are the same map as called from initQRDataData. A null or empty map puts missingContent in
     * all three views.
     */
    private void updateContentToText(ObservableMap<String, String> content) {
        if (content != null && content.size() > 0) {
            mTvFvHeader.setText(getValue(this.content, KEY_TITLE));
            mTvFvDesc.setText(getValue(this.content, KEY_DESC1));
            mBtnFVErrorClose.setText(getValue(this.content, KEY_CTA1));
        } else {
            mTvFvHeader.setText(Constants.UiStringConstants.missingContent);
            mTvFvDesc.setText(Constants.UiStringConstants.missingContent);
            mBtnFVErrorClose.setText(Constants.UiStringConstants.missingContent);
        }
    }

    @Override
    protected PreloginContentViewModel getViewModel() {
        // Assigns mViewModel as a side effect; initListner and initQRDataData depend on it.
        return mViewModel = ViewModelProviders.of(QRErrorBottomSheet.this, mViewModelFactory).get(PreloginContentViewModel.class);
    }

    /**
     * Reached from the close icon and from a framework cancel; each reports the cancelled result
     * and then dismisses.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
      handleError();
      dismiss();
    }
}
