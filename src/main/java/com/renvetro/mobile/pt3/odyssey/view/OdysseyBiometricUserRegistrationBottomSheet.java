/*
 * Shows a bottom sheet, as tall as the screen, that offers biometric registration with an optional
 * e-statement toggle and a terms line, then sends the user to one of two next screens. setupDialog
 * binds the views first and then subscribes to the view model's live data. The register button
 * starts either fingerprint authentication or a fetch of regex validations. A non-empty bind
 * result opens the success screen. An empty result, an error, or more than three fingerprint
 * cancellations fall back to fetching regex validations, and a non-empty response to that fetch
 * opens the create-user sheet. The toggle state is kept in the view model's fingerprintCancelled
 * field and passed on as estatementFlag.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import rules.RulesManager;

import app.callbacks2.ContinueCancelListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.odyssey.R;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PreloginRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.auth.fingerprint.FingerprintAuthenticator;
import app.imageloader.FeatureFlags;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;

import analytics.perf.TransmitErrorUtils;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class OdysseyBiometricUserRegistrationBottomSheet extends BaseBottomSheetDialogFragment<PreloginRegistrationViewModel> implements ContinueCancelListener {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;
    @Inject
    LoginNavigationControllerImpl mNavigationController;
    @Inject
    FeatureFlags mTransmitRuleManager;
    @Inject
    RulesManager mRulesManager;
    @Inject
    FingerprintAuthenticator mDeviceCapabilityManager;
    @Inject
    AppFlowPerfLogger mAppFlowPerfLogger;

    /**
     * Assigned in setupDialog from the sheet's parent view and null before that, so setPeekHeight
     * checks for null.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Set only by getViewModel; every observer and click handler below dereferences it, so
     * getViewModel must run before setupDialog.
     */
    private PreloginRegistrationViewModel mViewModel;
    private ConstraintLayout mContainerLayout;
    private ImageView downImageView;
    private TextView estatementTitle;
    private TextView estatementDesc;
    private TextView termsAndConditions;
    private String mEstatementDescription1;
    private String mEstatementDescription2;
    private CitiSwitch toggleSwitch;
    private CUCiruclarProgressButton registerButton;
    /**
     * -1 means no animation was supplied, and onActivityCreated then leaves the window's animation
     * unchanged.
     */
    private int mAnimResId = -1;
    /**
     * Stays null unless setBackgroundColor is called before onActivityCreated applies it to the
     * window.
     */
    private ColorDrawable mBgColorDrawable;
    /**
     * Read from the "ngaCardAuth" argument in onCreate, and null when the sheet has no arguments.
     */
    private NGAUserRegistrationResponse mCardAuthResponse;
    /**
     * Counts cancel-flag events from the view model. It is only ever incremented, so the limit
     * applies for the whole life of this fragment.
     */
    int biometricCount = 0;

    /**
     * Reacts only to two states: collapsing while the drag lock is on restores the saved state,
     * and hiding closes the keyboard and dismisses the dialog. All other states are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    // Collapsing is undone only when the base class reports the drag as locked,
                    // which keeps the sheet from being pulled down to its peek height.
                    if (isBottomSheetDragLocked() && mBottomSheetBehavior != null) {
                        mBottomSheetBehavior.setState(getSavedState());
                    }
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    // The keyboard is closed before dismiss so it does not stay open over the
                    // screen underneath once the sheet is swiped away.
                    forceCloseSoftKeyboard();
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            return;
        }
    };

    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener = isOpened -> {
    };

    /**
     * No arguments are set here, so mCardAuthResponse stays null unless a caller attaches the
     * "ngaCardAuth" parcelable with setArguments before onCreate.
     */
    public static OdysseyBiometricUserRegistrationBottomSheet newInstance() {
        OdysseyBiometricUserRegistrationBottomSheet fragment = new OdysseyBiometricUserRegistrationBottomSheet();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ObDialog);
        if (getArguments() != null) {

            // The key must match the one used when the create-user sheet's arguments are built in
            // initObserver.
            mCardAuthResponse = getArguments().getParcelable("ngaCardAuth");

        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_odyssey_biometric_register, null);
        dialog.setContentView(contentView);
        // Only outside taps are blocked; onCancel still handles other cancel paths, such as back.
        dialog.setCanceledOnTouchOutside(false);
        // The inflated view's parent is the sheet container inside a CoordinatorLayout, so this
        // cast relies on the dialog's own layout.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            // set callback for changes
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        mBottomSheetBehavior = BottomSheetBehavior.from(parent);

        //set height of the bottomsheet
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // set callback for changes
        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        // The sheet container is made as tall as the display in pixels, for example 2400 on a
        // 1080x2400 screen; the peek height is set separately in initBottomSheet.
        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);
        // Views must be bound before the two init calls, because their observers write to
        // estatementTitle, registerButton and the other views.
        initiateView(contentView);
        initRegistrationContent();
        initObserver();
        // The log line is written only when the rules manager enables login instrumentation.
        if (LogUtil.isLoginIntrumentationEnabled(mRulesManager)) {
            TransmitErrorUtils.logTransmitError(mAppFlowPerfLogger, "Login_Instrumentation", "TouchId_FingerPrint", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("biometric registration")));
        }


    }

    @Override
    protected PreloginRegistrationViewModel getViewModel() {
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment lives.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(PreloginRegistrationViewModel.class);
        return mViewModel;
    }

    public void setPeekHeight(int height) {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setPeekHeight(height);
        }
    }

    /**
     * Uses the measured height of the container layout, which is 0 before layout. Falls back to
     * getScreenHeight when the views have not been bound.
     */
    private int initDefaultPeekHeight() {

        if (mContainerLayout != null) {
            return mContainerLayout.getHeight();
        }
        return getScreenHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
        initBottomSheet();
    }

    /**
     * Sets the peek height once the layout has been measured.
     */
    public void initBottomSheet() {
        Handler handler = new Handler();
        // Posting to the current thread's looper defers the call until after the pending layout
        // pass, so the container has a measured height when it is read.
        handler.post(() -> setPeekHeight(initDefaultPeekHeight()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Anchors the dialog window to the bottom edge with full width and content height, so the
        // sheet rises from the bottom.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(mBgColorDrawable);

        // Applied only when setWindowStyleAnimation was called with a resource id before this
        // callback.
        if (mAnimResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = mAnimResId;
        }

    }

    public void setBackgroundColor(ColorDrawable bgColorDrawable) {
        mBgColorDrawable = bgColorDrawable;
    }

    public void setWindowStyleAnimation(int animResId) {
        mAnimResId = animResId;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

        // Skips the keyboard and dismiss work when the fragment is no longer attached to an
        // activity.
        if (getActivity() != null) {
            forceCloseSoftKeyboard();
            dialog.dismiss();
        }
    }

    /**
     * Listener callback from the skip popup: choosing cancel stops the biometric path and moves to
     * the regex-validation fetch.
     */
    @Override
    public void onCancel() {
        mViewModel.fetchRegexValidations();
    }

    /**
     * Listener callback from the skip popup: choosing continue starts fingerprint authentication
     * again, which can raise another cancel event.
     */
    @Override
    public void onContinue() {
        mViewModel.authenticateWithFingerprint();

    }

    public void showCancelBiometricPopup() {
        // The popup text comes from the view model's content map under "Biometricskip_200".
        // Passing this fragment as listener routes the popup's buttons to onContinue and onCancel.
        BiometricSkipBottomSheetDialog bottomSheetFragment = new BiometricSkipBottomSheetDialog(getActivity(), mViewModel.contentMap.get("Biometricskip_200"), this);
        // The popup cannot be dismissed without choosing one of its two actions.
        bottomSheetFragment.setCancelable(false);
        bottomSheetFragment.show();
    }

    private void initObserver() {
        // A non-empty bind string means binding succeeded: the success screen is opened with that
        // string, and the button's loading state is cleared before the sheet closes.
        mViewModel.getBindResultLiveData().observe(this, s -> {
            if (s != null && !TextUtils.isEmpty(s)) {
                Logger2.debug("TestBindCall---if" + s.length());
                mNavigationController.openFlashRegisterSuccessWithBind("", s, mCardAuthResponse.isSensitiveFieldLessRequiredForFlash());
                registerButton.stopLoading();
                registerButton.resetButton();
                dismiss();
            } else {
                Logger2.debug("TestBindCall---else");
                mViewModel.fetchRegexValidations();
            }

        });
        // Every response stops the button's spinner. Navigation to the create-user sheet happens
        // only when at least one credentials validation is present; otherwise the sheet stays
        // open.
        mViewModel.getRegexValidation().observe(this, ngaCardRegexResponse -> {
            registerButton.stopLoading();
            registerButton.resetButton();
            if (ngaCardRegexResponse != null && ngaCardRegexResponse.getCredentialsValidations() != null && ngaCardRegexResponse.getCredentialsValidations().size() > 0) {
                Bundle params = new Bundle();
                // A null fingerprintCancelled value is sent as false, so the flag is always a
                // concrete boolean.
                params.putBoolean("estatementFlag", mViewModel.fingerprintCancelled.get() != null ? mViewModel.fingerprintCancelled.get() : false);
                params.putParcelable("ngaCardAuth", mCardAuthResponse);
                params.putParcelable("ngaCardRegex", ngaCardRegexResponse);
                mNavigationController.showCreateUserSheet(params);
                dismiss();
            }
        });
        // With a limit of 3, the first three cancel events each show the skip popup, and the
        // fourth and later go straight to the regex-validation fetch.
        mViewModel.getCancelFlagLiveData().observe(this, aBoolean -> {
            int allowedBiometricCount = 3;
            //3 is cancel limit if count more goes for normal enrollment.
            biometricCount = biometricCount + 1;
            if (biometricCount <= allowedBiometricCount) {
                showCancelBiometricPopup();
            } else {
                mViewModel.fetchRegexValidations();
            }
        });
        // Any error from the view model falls back to the same regex-validation path used for a
        // cancelled or failed bind.
        mViewModel.getErrorLiveData().observe(this, error -> {
            mViewModel.fetchRegexValidations();

        });
    }


    private void initRegistrationContent() {

        //Observe registration content
        mViewModel.getRegistrationLiveData().observe(this, response -> {
            // Each missing text becomes an empty string, so the views and the two description
            // fields are never set to null.
            if (response != null) {
                estatementTitle.setText(TextUtils.isEmpty(response.estatementText) ? "" : response.estatementText);
                estatementDesc.setText(TextUtils.isEmpty(response.desc3Text) ? "" : response.desc3Text);
                registerButton.setText(TextUtils.isEmpty(response.registerLabel) ? "" : response.registerLabel);
                mEstatementDescription1 = TextUtils.isEmpty(response.desc4Text) ? "" : response.desc4Text;
                mEstatementDescription2 = TextUtils.isEmpty(response.tncLabel) ? "" : response.tncLabel;

                // Rebuilds the terms line only after both description fields are assigned, which
                // is why updateTncContent can read them without null checks.
                updateTncContent();

            }
        });
        // Requests the peek height again, since new text can change the container's measured
        // height.
        initBottomSheet();
    }

    private void initiateView(View view) {
        mContainerLayout = view.findViewById(R.id.ngaOverlayBottomSheetContainer);
        downImageView = view.findViewById(R.id.downIv);
        estatementTitle = view.findViewById(com.renvetro.mobile.pt3.odyssey.R.id.verifyEstatementTv);
        estatementDesc = view.findViewById(com.renvetro.mobile.pt3.odyssey.R.id.verifyEstatementDesc);
        termsAndConditions = view.findViewById(com.renvetro.mobile.pt3.odyssey.R.id.verifyTermsAndConditionsTv);
        toggleSwitch = view.findViewById(R.id.toggleSwitch);
        registerButton = view.findViewById(R.id.verifyContinueBtnRegisterBio);
        downImageView.setOnClickListener(v -> {
            hideKeypad(v);
            dismiss();
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerButton.startLoading();
                // The fingerprint path is taken only when the feature-four flag is on and the
                // device's secure token equals "Yes", ignoring case; otherwise the flow goes
                // directly to regex validations.
                if (mTransmitRuleManager.isFeatureFourEnabled() && mDeviceCapabilityManager.getSecureToken(getActivity()).equalsIgnoreCase("Yes")) {
                    mViewModel.authenticateWithFingerprint();
                } else {
                    mViewModel.fetchRegexValidations();
                }
            }
        });

        //show the e-statement toggle only when enrollment is allowed and not yet enrolled
        if ((mCardAuthResponse != null && mCardAuthResponse.geteStatementEnrollmentStatus() != null && !mCardAuthResponse.geteStatementEnrollmentStatus().equalsIgnoreCase("ENROLLED")) && mCardAuthResponse.iseStatementEnrollmentAllowedFlag()) {
            estatementTitle.setVisibility(View.VISIBLE);
            estatementDesc.setVisibility(View.VISIBLE);
            toggleSwitch.setVisibility(View.VISIBLE);
            mViewModel.fingerprintCancelled.set(toggleSwitch.isSwitchOn());
        } else {
            estatementTitle.setVisibility(View.GONE);
            estatementDesc.setVisibility(View.GONE);
            toggleSwitch.setVisibility(View.GONE);
        }

        toggleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // mAccessibilityManager is inherited from the base fragment. The new toggle state
                // is announced only while accessibility is enabled.
                if (mAccessibilityManager.isAccessibilityEnabled()) {
                    announceToggleSwitchStatus(isChecked);
                }
                if (isChecked) {
                    mViewModel.fingerprintCancelled.set(true);
                } else {
                    mViewModel.fingerprintCancelled.set(false);
                }
            }
        });


        // In accessibility mode the button gets a height of 44 and the close icon and toggle get
        // descriptions from the sign-on content. Tapping the terms line closes the keyboard.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            registerButton.setBtnHeight(44);
            mViewModel.getSignonContentLiveData().observe(this, content -> {
                AccessibilityManager.addAccessInfoContentDesc(downImageView, content.closeText);
                toggleSwitch.setSwtichButtonDesc(content.toggleText);
            });
            termsAndConditions.setOnClickListener(v -> com.ralvirio.mobile.domain_common.common.utils.KeyboardListener.forceCloseKeyboard(v));
        }
    }

    /**
     * Builds the terms line as desc4Text, a space, and then tncLabel styled green, in the custom
     * font, and clickable.
     */
    private void updateTncContent() {

        SpannableString estatementDescriptionPart = new SpannableString(mEstatementDescription1);
        termsAndConditions.setText(estatementDescriptionPart);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the terms label only closes the keyboard; it does not open anything.
                KeyboardListener.forceCloseKeyboard(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline and repaints the clickable text green while
                // the activity is still attached.
                ds.setUnderlineText(false);
                if (getActivity() != null && getActivity().getResources() != null) {
                    ds.setColor(getActivity().getResources().getColor(com.renvetro.mobile.pt3.odyssey.R.color.ob_green_color));
                }
            }
        };
        Typeface type = ResourcesCompat.getFont(getActivity(), R.font.citisans_regular);
        SpannableString estatementDescriptionPart1 = new SpannableString(mEstatementDescription2);
        // All three spans cover the whole label from 0 to its length, so the entire tncLabel is
        // colored, clickable and in the custom typeface.
        estatementDescriptionPart1.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.ob_green_color)), 0, estatementDescriptionPart1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        estatementDescriptionPart1.setSpan(clickableSpan, 0, estatementDescriptionPart1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        estatementDescriptionPart1.setSpan(new CustomTypefaceSpan(type), 0, estatementDescriptionPart1.length(), 0);

        //separator between the description and the terms link
        termsAndConditions.append(Constants.UiStringConstants.space);
        termsAndConditions.append(estatementDescriptionPart1);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());


    }

    private void announceToggleSwitchStatus(boolean isChecked) {

        // Uses the latest sign-on content. If it has not arrived yet, nothing is announced.
        PreloginRegistrationViewModel.SignonContent signonContent = mViewModel.getSignonContentLiveData().getValue();
        if (signonContent != null) {
            // toggleOnPrimary is announced when the toggle is switched on and toggleOnSecondary
            // when it is switched off.
            String announceText = isChecked ? signonContent.toggleOnPrimary : signonContent.toggleOnSecondary;
            toggleSwitch.announceForAccessibility(announceText);
        }

    }
}
