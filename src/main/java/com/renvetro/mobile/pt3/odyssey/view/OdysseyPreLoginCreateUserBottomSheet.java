/*
 * Runs the pre-login create-user bottom sheet: it reads the card auth response, regex rules and
 * e-statement flag from its arguments, then reacts to registration results through LiveData
 * observers. onCreate runs before setupDialog in the fragment lifecycle, and setupDialog sets the
 * state flag when feature one is on and then registers the observers in initNgaAPIObserver. A
 * registration response either starts Oblavo registration or dismisses the sheet and navigates to
 * register success, while error codes raise alerts and the weak-password code resets the password
 * form. showEstatementDrawer either records the e-statement choice at once or first shows an
 * opt-in sheet, and both paths end in apiCallCheck.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.imageloader.FeatureFlags;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.odyssey.viewmodel.UserRegistrationViewModel;
import com.renvetro.mobile.pt3.odyssey.viewmodel.FlashUserRegistrationViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class OdysseyPreLoginCreateUserBottomSheet extends OdysseyPreLoginFlashBottomSheetCreateUser {

    /**
     * Set by initializeViewModel from the FRAGMENT-named factory; the observers and handlers below
     * work through mViewModel instead.
     */
    private UserRegistrationViewModel mOdysseyPreLoginCreateUserViewModel;
    /**
     * Starts from the estatementFlag argument (false when there are no arguments) and may be
     * overwritten by the opt-in toggle before it is copied into eStatementEnrollment.
     */
    public boolean isEstatementEnabled;

    /**
     * Read from the ngaCardRegex argument and passed on to the view model in onCreate.
     */
    private NGARegexValidationResponse mRegexValidationResponse;

    @Inject
    IdentityServiceApi mIdentityService;

    /**
     * Gates two choices: feature one sets the state flag in setupDialog, and feature four skips
     * the opt-in sheet in showEstatementDrawer.
     */
    @Inject
    FeatureFlags mTransmitManager;

    @Inject
    PreLoginFlashErrorHandler mErrorHandler;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Read from the ngaCardAuth argument; it supplies the sensitive-field flag for navigation and
     * the e-statement status and allowed flag that decide whether the opt-in toggle shows.
     */
    private NGAUserRegistrationResponse mCardAuthResponse;

    /**
     * Every observer is bound to this fragment's lifecycle, so the callbacks stop when the sheet
     * is destroyed.
     */
    private void initNgaAPIObserver() {

        // When neither mSqrManager nor mAppManager is enabled, Oblavo registration starts,
        // marked as a Oblavo flow only if the identity service is present. Otherwise the sheet
        // closes and waits for a navigation key.
        mViewModel.getRegisterResponse().observe(this, registerResponse -> {
            if (!mSqrManager.isSqrEnabled() && !mAppManager.isEnabled()) {
                if (mIdentityService != null && mIdentityService.isIdentityAvailable()) {
                    mViewModel.markOblavoRegFlow();
                }
                mViewModel.startOblavoRegistration();
            } else {
                dismiss();
                mViewModel.getNavigationLive().observe(this, navigationKey -> {
                    // Navigation gets an empty string as its second argument plus the card auth
                    // response's sensitive-field flag.
                    mNavigationController.openFlashRegisterSuccessWithBind(navigationKey, "", mCardAuthResponse.isSensitiveFieldLessRequiredForFlash());
                });
            }
        });
        // Any error message, empty included, ends the flow: loader hidden, Oblavo value cleared,
        // sheet dismissed, then navigation on the next key.
        mViewModel.getErrorMessage().observe(this, error -> {
            Logger2.debug("TestBindCall---bind success" + error);
            getBaseActivity().hideLoading();
            clearOblavoValue();
            dismiss();
            mViewModel.getNavigationLive().observe(this, navigationKey -> {
                mNavigationController.openFlashRegisterSuccessWithBind(navigationKey, "", mCardAuthResponse.isSensitiveFieldLessRequiredForFlash());
            });

        });
        // A null code has no detail for the handler's alert, so the generic alert is shown
        // instead.
        mViewModel.getErrorCode().observe(this, nGAErrorCode -> {
            Logger2.debug("Registration Failure--");
            if (nGAErrorCode != null) {
                showInvalidError(nGAErrorCode);
            } else {
                showGenericErrorAlert();
            }
        });
        // True restarts Oblavo registration. False posts an empty error message, which the error
        // observer above turns into dismiss and navigate.
        getBaseActivity().getViewModel().getProgressVisible().observe(this, shouldToastError -> {
            getBaseActivity().hideLoading();
            if (shouldToastError) {
                mViewModel.startOblavoRegistration();
            } else {
                mViewModel.getErrorMessage().setValue("");
            }
        });
    }

    public static OdysseyPreLoginCreateUserBottomSheet newInstance() {
        return new OdysseyPreLoginCreateUserBottomSheet();
    }


    /**
     * The callback passed to the handler runs from the alert, and only the
     * commonlyUsedWeakPassword error, in any letter case, changes the form; any other code leaves
     * the fields and the button as they were.
     */
    private void showInvalidError(NGAErrorCode mNGAErrorCode) {
        mErrorHandler.showTransmitErrorAlert(getContext(), mNGAErrorCode,
                () -> {
                    if (mNGAErrorCode.getError().equalsIgnoreCase("commonlyUsedWeakPassword")) {
                        // Stopping progress and resetting come first so the button leaves its
                        // loading state before it is disabled and relabelled with mLblCreateNow.
                        mBtnCreateNext.stopProgress();
                        mBtnCreateNext.resetButton();
                        mBtnCreateNext.setEnabled(false);
                        mBtnCreateNext.setText(mLblCreateNow);
                        // Each Editable is checked for null before clear, since clearing a null
                        // text would throw.
                        if(mCreateEditPassword.getTextInputEditText().getText() != null){
                            mCreateEditPassword.getTextInputEditText().getText().clear();
                        }
                        if(mCreateEditConfirmPassword.getTextInputEditText().getText() != null) {
                            mCreateEditConfirmPassword.getTextInputEditText().getText().clear();
                        }
                        // Focus goes back to the password field so the user can type a new one.
                        setCredFocusAndClear(mCreateEditPassword);
                    }
                });
    }

    @Override
    protected void initializeViewModel() {
        // ViewModelProviders keeps the view model scoped to this fragment, so it survives
        // configuration changes.
        mOdysseyPreLoginCreateUserViewModel = ViewModelProviders.of(this, mViewModelFactory).get(UserRegistrationViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every value read here keeps its default (false or null) and the view
        // model gets no regex response.
        if (getArguments() != null) {
            isEstatementEnabled = getArguments().getBoolean("estatementFlag");
            mCardAuthResponse = getArguments().getParcelable("ngaCardAuth");
            mRegexValidationResponse = getArguments().getParcelable("ngaCardRegex");
            mViewModel.setRegexValidationResponse(mRegexValidationResponse);
        }

    }

    protected void setCredFocusAndClear(OdysseyTextInputEditText editText) {
        // The work is posted to the main looper and waits 1000 ms before focusing the field and
        // opening the keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            editText.setFocusable(true);
            editText.getTextInputEditText().requestFocus();
            // Focus is requested even when the fragment is detached; only the keyboard and the
            // error reset need an activity.
            if (getActivity() != null) {
                KeyboardListener.showKeyBoard(Objects.requireNonNull(getActivity()));
                // The confirm-password error is cleared whichever field was passed in.
                mCreateEditConfirmPassword.hideErrorMsg();
                mCreateEditConfirmPassword.clearErrorBackground();
            }
        }, 1000);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The state flag is set before initNgaAPIObserver registers the observers.
        if (mTransmitManager.isFeatureOneEnabled()) {
            mViewModel.getStateFlag().setValue(true);
        }
        initNgaAPIObserver();

    }

    @Override
    protected void showEstatementDrawer() {

        // With feature four on, no opt-in sheet is shown and the flag from the arguments is used
        // as is.
        if (mTransmitManager.isFeatureFourEnabled()) {
            mViewModel.eStatementEnrollment.set(isEstatementEnabled);
            apiCallCheck();
        } else {
            CitiBottomSheet mBottomSheet = new CitiBottomSheet(getContext(), R.style.CUBottomSheetTheme);
            mBottomSheet.setContentView(R.layout.layout_odyssey_bottomsheet_estatement_v1);
            FlashUserRegistrationViewModel.TermsContent mTermsContent;
            ImageView mBtnClose = mBottomSheet.findViewById(R.id.mBtnClose);
            mBtnClose.setOnClickListener(view -> mBottomSheet.dismiss());

            TextView mLblDesc1 = mBottomSheet.findViewById(R.id.mLblDesc1);
            TextView mLblDesc2 = mBottomSheet.findViewById(R.id.mLblDesc2);
            TextView mLblDesc3 = mBottomSheet.findViewById(R.id.mLblDesc3);
            TextView mLblEstatmentOptIn = mBottomSheet.findViewById(R.id.mLblEstatmentOptIn);
            CUCiruclarProgressButton mButton = mBottomSheet.findViewById(R.id.mBtnRegister);
            CitiSwitch mToggleButton = mBottomSheet.findViewById(R.id.toggleButton);
            LinearLayout llToogleButton = mBottomSheet.findViewById(R.id.ll_toggle);

            // desc3, estatementLabel, desc5 and registerLabel fill the sheet's views, with null or
            // empty values shown as ""; desc4 and tncLabel are stored for the opt-in line. If
            // there is no terms content, both stored descriptions keep their earlier values.
            if (mViewModel.getTermsContent() != null) {
                mTermsContent = mViewModel.getTermsContent();
                mLblDesc1.setText(TextUtils.isEmpty(mTermsContent.desc3) ? "" : mTermsContent.desc3);
                mLblDesc2.setText(TextUtils.isEmpty(mTermsContent.estatementLabel) ? "" : mTermsContent.estatementLabel);
                mLblDesc3.setText(TextUtils.isEmpty(mTermsContent.desc5) ? "" : mTermsContent.desc5);
                mButton.setText(TextUtils.isEmpty(mTermsContent.registerLabel) ? "" : mTermsContent.registerLabel);
                mEstatementDescription1 = TextUtils.isEmpty(mTermsContent.desc4) ? "" : mTermsContent.desc4;
                mEstatementDescription2 = TextUtils.isEmpty(mTermsContent.tncLabel) ? "" : mTermsContent.tncLabel;
            }
            // offer the opt-in toggle only when enrolment is allowed and not done yet
            if ((mCardAuthResponse != null) && mCardAuthResponse.geteStatementEnrollmentStatus() != null &&
                    !mCardAuthResponse.geteStatementEnrollmentStatus().equalsIgnoreCase("ENROLLED")
                    && mCardAuthResponse.iseStatementEnrollmentAllowedFlag()) {
                llToogleButton.setVisibility(View.VISIBLE);
                // The flag takes the switch's current position so a shown toggle and the stored
                // value start out the same.
                isEstatementEnabled = mToggleButton.isSwitchOn();
            } else {
                llToogleButton.setVisibility(View.GONE);
            }

            // Each change of the switch overwrites the flag with its new checked state.
            mToggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                    if (isChecked) {
                        isEstatementEnabled = true;

                    } else {
                        isEstatementEnabled = false;
                    }
                }
            });

            // The opt-in line is built as desc4, a space, then tncLabel styled as a blue, bold,
            // clickable link.
            mLblEstatmentOptIn.setText(new SpannableString(mEstatementDescription1));
            ClickableSpan tnc = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    KeyboardListener.forceCloseKeyboard(widget);
                    showTNCDialog();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link drops the default underline and uses the same blue as the
                    // foreground span.
                    ds.setUnderlineText(false);
                    ds.setColor(getActivity().getResources().getColor(R.color.colorBlueWd));
                }
            };

            SpannableString spanTac = new SpannableString(mEstatementDescription2);
            // All three spans cover the whole label; when tncLabel is empty they have zero length
            // and nothing can be clicked.
            spanTac.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorBlueWd)), 0, spanTac.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTac.setSpan(tnc, 0, spanTac.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTac.setSpan(new StyleSpan(Typeface.BOLD), 0, spanTac.length(), 0);

            mLblEstatmentOptIn.append(Constants.UiStringConstants.space);
            mLblEstatmentOptIn.append(spanTac);
            // LinkMovementMethod is what makes the ClickableSpan react to taps in a plain
            // TextView.
            mLblEstatmentOptIn.setMovementMethod(new LinkMovementMethod());

            mButton.setOnClickListener(view -> {
                // A hidden toggle forces false, so a flag that came from the arguments is not sent
                // when opting in was never offered.
                if (llToogleButton.getVisibility() == View.GONE) {
                    isEstatementEnabled = false;
                }
                mViewModel.eStatementEnrollment.set(isEstatementEnabled);
                // The sheet is dismissed before apiCallCheck runs.
                mBottomSheet.dismiss();
                apiCallCheck();
            });

            // keep the sheet open on back press and outside taps
            mBottomSheet.setCancelable(false);
            mBottomSheet.setCanceledOnTouchOutside(false);
            mBottomSheet.show();
        }
    }

    @Override
    protected void updateUserText(Editable s) {
        // Copies each edit of the user name field into the view model's userText as a plain
        // string.
        mViewModel.userText.setValue(s.toString());
    }

}
