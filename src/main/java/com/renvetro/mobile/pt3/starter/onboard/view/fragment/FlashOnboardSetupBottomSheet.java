/*
 * Bottom sheet that lists which of three enrolments are pending (fingerprint, push notifications,
 * mobile token) and lets the user continue or skip. onCreate reads the pending flags from the
 * arguments, onCreateView finds every view and makes this fragment their click listener, and
 * onActivityCreated applies the window animation and runs init, which fills texts from the parent
 * fragment's view model and shows or hides rows. The parent must be a FlashOnboardSetupFragment:
 * continue calls its onContinue, skip or close call goToCardHolderScreen, and any other dismissal
 * also calls goToCardHolderScreen through onDismiss.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.onboarding2.DeviceEnrollmentViewModel;

import com.renvetro.mobile.pt3.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class FlashOnboardSetupBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

  private ImageView mImageClose;
  private TextView mFlash_onboard_title;
  private TextView mFlash_onboard_des;
  private TextView mFlash_onboard_fp_title;
  private TextView mFlash_onboard_notification_title;
  private TextView mFlash_onboard_cmt_title;
  private TextView mFlash_onboard_cmt_des;
  private TextView mFlash_onboard_fp_des;
  private TextView mFlash_onboard_notification_des;
  private LinearLayout mLlFp;
  private LinearLayout mLlPushNotif;
  private LinearLayout mLlCMT;
  private View mLineFp;
  private View mLinePn;
  private CUCiruclarProgressButton mBtnSkip;
  private CUCiruclarProgressButton mBtnContinue;
  /**
   * -1 means no custom window animation; onActivityCreated overrides windowAnimations only for any
   * other value.
   */
  private int mAnimResId = -1;
  /**
   * Cleared by closeBS so a button-driven dismissal does not reach goToCardHolderScreen a second
   * time in onDismiss.
   */
  private boolean mIsAutoDismissBS = true;
  private boolean mIsPendingFingerprintEnrolment = false;
  private boolean mIsPendingPushNotificationEnrolment = false;
  private boolean mIsPendingMobileTokenEnrolment = false;

  private DeviceEnrollmentViewModel.OnboardingContent mFlashLinkOnBoardingContent;

  /**
   * Missing keys read as false; newInstance attaches no arguments, so unless the caller adds some,
   * all three rows take their not-pending state.
   */
  private void getBundle() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      mIsPendingFingerprintEnrolment = bundle.getBoolean("keyFPEnrolled");
      mIsPendingPushNotificationEnrolment = bundle.getBoolean("keyPushNotificationEnrolled");
      mIsPendingMobileTokenEnrolment = bundle.getBoolean("keyCMTEnrolled");
    }
  }

  /**
   * The flag is cleared before dismiss() because onDismiss checks it during the dismissal.
   */
  private void closeBS() {
    mIsAutoDismissBS = false;
    dismiss();
  }

  /**
   * Returns null when there is no parent fragment and throws ClassCastException if the parent is
   * another type.
   */
  private FlashOnboardSetupFragment getParent() {
    FlashOnboardSetupFragment flashOnboardSetupFragment =
        (FlashOnboardSetupFragment) getParentFragment();
    return flashOnboardSetupFragment;
  }

  private void init() {
    if (getParent() != null) {
      // Observed with this fragment as lifecycle owner, so updates stop when it is destroyed; a
      // null emission still replaces the stored content but leaves the texts as they were.
      getParent().getViewModel().contentSubject.observe(this, content -> {
        mFlashLinkOnBoardingContent = content;
        if (content != null) {
          // TextUtils.isEmpty treats null and "" alike, so a missing label shows as an empty
          // string.
          mFlash_onboard_title.setText(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.title)
                  ? ""
                  : mFlashLinkOnBoardingContent.title);

          mFlash_onboard_des.setText(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.subtitle)
                  ? ""
                  : mFlashLinkOnBoardingContent.subtitle);

          // Views and content fields pair by position: the fingerprint title shows
          // notificationsLabel, the fingerprint description fingerprintLabel, the notification
          // title getStartedLabel, the notification description description1, the token title
          // description2 and the token description description3.
          mFlash_onboard_fp_title.setText(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.notificationsLabel)
                  ? ""
                  : mFlashLinkOnBoardingContent.notificationsLabel);

          mFlash_onboard_fp_des.setText(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.fingerprintLabel)
                  ? ""
                  : mFlashLinkOnBoardingContent.fingerprintLabel);

          mFlash_onboard_notification_title.setText(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.getStartedLabel)
                  ? ""
                  : mFlashLinkOnBoardingContent.getStartedLabel);

          mFlash_onboard_notification_des.setText(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.description1)
                  ? ""
                  : mFlashLinkOnBoardingContent.description1);

          mFlash_onboard_cmt_title.setText(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.description2)
                  ? ""
                  : mFlashLinkOnBoardingContent.description2);

          mFlash_onboard_cmt_des.setText(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.description3)
                  ? ""
                  : mFlashLinkOnBoardingContent.description3);

          mBtnContinue.setText(!TextUtils.isEmpty(mFlashLinkOnBoardingContent.buttonLabel)
              ? mFlashLinkOnBoardingContent.buttonLabel : "");

          // Only the descriptions collapse when empty; the titles stay visible even with empty
          // text.
          mFlash_onboard_des.setVisibility(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.subtitle) ? View.GONE : View.VISIBLE);

          mFlash_onboard_fp_des.setVisibility(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.fingerprintLabel) ? View.GONE : View.VISIBLE);

          mFlash_onboard_notification_des.setVisibility(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.description1) ? View.GONE : View.VISIBLE);

          mFlash_onboard_cmt_des.setVisibility(
              TextUtils.isEmpty(mFlashLinkOnBoardingContent.description3) ? View.GONE : View.VISIBLE);

          // The skip button is hidden when buttonDescription is empty, otherwise it shows that
          // text.
          if (TextUtils.isEmpty(mFlashLinkOnBoardingContent.buttonDescription)) {
            mBtnSkip.setVisibility(View.GONE);
          } else {
            mBtnSkip.setText(mFlashLinkOnBoardingContent.buttonDescription);
          }
        }
      });
    }
    mLlFp.setVisibility(mIsPendingFingerprintEnrolment ? View.VISIBLE : View.GONE);
    // Push row is VISIBLE when pending; when not pending it is GONE if the token is pending and
    // INVISIBLE otherwise. Example: push false, token true gives GONE with the token row visible;
    // both false leaves both rows INVISIBLE, keeping their space.
    if (mIsPendingPushNotificationEnrolment) {
      mLlPushNotif.setVisibility(View.VISIBLE);
    } else {
      if (mIsPendingMobileTokenEnrolment) {
        mLlPushNotif.setVisibility(View.GONE);
      } else {
        mLlPushNotif.setVisibility(View.INVISIBLE);
      }
    }

    mLlCMT.setVisibility(mIsPendingMobileTokenEnrolment
        ? View.VISIBLE : View.INVISIBLE);
    // The line after the fingerprint row is removed only when fingerprint is the sole pending
    // enrolment.
    if (mIsPendingFingerprintEnrolment && !mIsPendingPushNotificationEnrolment
        && !mIsPendingMobileTokenEnrolment) {
      mLineFp.setVisibility(View.GONE);
    }

    // The line after the push row is removed when no token row follows it.
    if (mIsPendingPushNotificationEnrolment && !mIsPendingMobileTokenEnrolment) {
      mLinePn.setVisibility(View.GONE);
    }
  }

  public static FlashOnboardSetupBottomSheet newInstance() {
    FlashOnboardSetupBottomSheet fragment = new FlashOnboardSetupBottomSheet();
    return fragment;
  }

  /**
   * Takes effect only if called before onActivityCreated.
   */
  public void setWindowStyleAnimation(int resId) {
    mAnimResId = resId;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (mAnimResId != -1) {
      // requireNonNull throws if the dialog has no window at this point.
      Objects.requireNonNull(getDialog().getWindow()).getAttributes().windowAnimations =
          mAnimResId;
    }
    if (getDialog() != null){
      // Outside touches no longer dismiss the sheet.
      getDialog().setCanceledOnTouchOutside(false);
    }
    init();
  }

  @Override
  public void onClick(View view) {
    // Each handled click first calls the parent, then closes the sheet through closeBS; other ids
    // do nothing.
    switch (view.getId()) {
      case R.id.btn_continue:
        getParent().onContinue();
        closeBS();
        break;
      case R.id.btn_skip_setup:
      // Skip and the close icon share the path to the card holder screen.
      case R.id.im_bt_close:
        getParent().goToCardHolderScreen();
        closeBS();
        break;
      default:
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBundle();
    // Set in onCreate, before the dialog is created, so the style applies to it.
    setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MaterialDialogSheet);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.flash_onboard_setup_bank, container, false);
    mBtnSkip = view.findViewById(R.id.btn_skip_setup);
    mBtnContinue = view.findViewById(R.id.btn_continue);
    mImageClose = view.findViewById(R.id.im_bt_close);
    mLlFp = view.findViewById(R.id.ll_fp);
    mLlPushNotif = view.findViewById(R.id.ll_push_notif);
    mLlCMT = view.findViewById(R.id.ll_cmt);
    mLineFp = view.findViewById(R.id.line1);
    mLinePn = view.findViewById(R.id.line2);
    mFlash_onboard_title = view.findViewById(R.id.bio_flash_title);
    mFlash_onboard_des = view.findViewById(R.id.bio_flash_details);
    mFlash_onboard_fp_title = view.findViewById(R.id.fp_title);
    mFlash_onboard_fp_des = view.findViewById(R.id.fp_desc);
    mFlash_onboard_notification_title = view.findViewById(R.id.pn_title);
    mFlash_onboard_notification_des = view.findViewById(R.id.pn_desc);
    mFlash_onboard_cmt_title = view.findViewById(R.id.cmt_title);
    mFlash_onboard_cmt_des = view.findViewById(R.id.cmt_desc);
    mBtnSkip.setOnClickListener(this);
    mBtnContinue.setOnClickListener(this);
    mImageClose.setOnClickListener(this);
    return view;

  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // True for any dismissal not started by closeBS, such as a back press, so the parent still
    // moves to the card holder screen.
    if (mIsAutoDismissBS) {
      getParent().goToCardHolderScreen();
    }
  }

}
