/*
 * Runs the create-and-confirm passcode step of mobile token enrollment, either in normal
 * onboarding or, when the arguments ask for it, as an unlock code reset. On activity creation it
 * takes the navigator from the host, reads the reset flag and sets up a two-page switcher whose
 * passcode inputs are sized by a config rule. It also binds the view model streams and resets the
 * view model while a full-screen loader shows. The view model checks the first entry, and a valid
 * entry moves the switcher to the confirm page. A matching confirmation starts secure channel
 * signing, and the enroll result decides where to go. Failures and skips end either in a reset
 * error event with back navigation or on a summary screen.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiPasscodeView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentOnboardPasscodeBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics2.AnalyticsTracker;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import rules.RulesManager;
import app.analytics4.PreLoginQuaviTroHelper;
import app.onboarding2.ObnezaOnboardingViewModel;

public class OnboardPasscodeFragment extends BaseBindingFragment<ObnezaOnboardingViewModel, FragmentOnboardPasscodeBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    LoginNavigationControllerImpl navigator;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    RulesManager configProvider;
    @Inject
    PreLoginQuaviTroHelper eventBuilder;

    protected FragmentOnboardPasscodeBinding binding;
    protected ObnezaOnboardingViewModel viewModel;

    private ViewSwitcher switcher;
    private ImageView backIcon;
    private CitiFullScreenLoader loader;
    private CitiPasscodeView initialPasscodeView;
    private CitiPasscodeView confirmPasscodeView;
    private TextView descText;

    /**
     * The first passcode entered, kept to compare with the confirmation. It is static, so all
     * instances share it.
     */
    private static String enteredPasscode = "";
    /**
     * True while the initial page is visible. It decides which input the skip button closes the
     * keyboard for.
     */
    private boolean isInitialStep = true;
    /**
     * These come from the alert title and message in applyErrorMessages: the title is shown for a
     * rejected first entry and the message for a mismatched confirmation.
     */
    private String validationMessage;
    private String confirmErrorMessage;
    private int pinLength;

    /**
     * Set from the "isResetUnlockCodeFlow" argument. In the reset flow the skip button is hidden,
     * the view model is told to overwrite, and failures post the reset error event instead of
     * opening the summary.
     */
    boolean isResetFlow=false;

    private void loadPinLength() {
        Integer pin = configProvider.getIntegerRule("MFAConfig", "cmtUnlockPasscodeLength");
        // For example, a rule value of 4 gives a 4-digit input, and a missing rule (null) gives 6.
        pinLength = pin != null ? pin : 6;
    }

    private void navigateAfterResetError(){
        // Posts "prelogin_reset_unlock_code_error" with code 283 on the event bus before popping
        // back, so subscribers hear that the reset failed.
        EventBus.getDefault().post(new BusEvent("prelogin_reset_unlock_code_error", 283));
        navigator.popBackStack();
    }

    /**
     * Both passcode views take pinLength, so loadPinLength must run before setupViews.
     */
    private void setupConfirmPasscodeView() {
        confirmPasscodeView = binding.passcodeConfirmLayout.passcodeViewConfirm;
        confirmPasscodeView.setPinLength(pinLength);
        confirmPasscodeView.setPinEnteredListener(OnboardPasscodeFragment.this::onConfirmPinEntered);
    }

    private void setupInitialPasscodeView() {
        initialPasscodeView = binding.passcodeInitialLayout.passcodeViewInitial;
        initialPasscodeView.setPinLength(pinLength);
        initialPasscodeView.setPinEnteredListener(OnboardPasscodeFragment.this::onInitialPinEntered);
    }

    /**
     * The confirmation must equal the stored first entry exactly. On a match the keyboard closes,
     * signing starts with that passcode and the loader shows until an enroll result or error hides
     * it. On a mismatch confirmErrorMessage is shown and the user stays on the confirm page.
     */
    private void onConfirmPinEntered(String passcode) {
        if (passcode.equals(enteredPasscode)) {
            KeyboardListener.forceCloseKeyboard(confirmPasscodeView);
            viewModel.startSecureChannelSign(enteredPasscode);
            loader.showLoading();
        } else {
            confirmPasscodeView.showError(confirmErrorMessage);
        }
    }

    /**
     * The entry is stored before the view model checks it; onValidateResult or onValidateError
     * hides the loader.
     */
    private void onInitialPinEntered(String passcode) {
        enteredPasscode = passcode.toString();
        viewModel.checkPassword(enteredPasscode);
        loader.showLoading();
    }

    private void applyErrorMessages(ObnezaOnboardingViewModel.AlertMessage alerts) {
        validationMessage = alerts.title;
        confirmErrorMessage = alerts.message;
    }

    /**
     * Back returns to the initial page, hides the back icon and clears the initial input, so both
     * entries must be typed again.
     */
    private void onBackIconClicked(View view) {
        switcher.showPrevious();
        isInitialStep = true;
        backIcon.setVisibility(View.GONE);
        initialPasscodeView.reset();
    }

    /**
     * Only a true proceed event acts: it hides the loader and leaves the screen, with a reset
     * error in the reset flow and the summary otherwise. null and false are ignored.
     */
    private void onCheckComplete(Boolean isChecked) {
        if (isChecked != null && isChecked) {
            loader.hideLoading();
            if(isResetFlow){
                navigateAfterResetError();
            }else{
                navigateAfterInit();
            }
        }
    }

    /**
     * An init error is handled the same way as a failed init.
     */
    private void onInitError(BaseException error) {
        Logger2.debug("Init Error = " + error);
        loader.hideLoading();
        if (isResetFlow) {
            navigateAfterResetError();
        } else {
            navigateAfterInit();
        }
    }

    /**
     * A successful init keeps the user here, with focus and keyboard on the initial input. A
     * failed init leaves the screen, as an init error does.
     */
    private void onInitResult(Boolean isInit) {
        loader.hideLoading();
        if (!isInit) {
            Logger2.debug("Init Fail");
            if (isResetFlow) {
                navigateAfterResetError();
            } else {
                navigateAfterInit();
            }
        } else {
            Logger2.debug("Init Success");
            initialPasscodeView.requestFocus();
            KeyboardListener.toggleKeyboardVisibility(initialPasscodeView.getContext());
        }
    }

    /**
     * Shows the exception's message under the initial input, and the user stays on the first page.
     */
    private void onValidateError(BaseException error) {
        Logger2.debug("Validat Error = " + error);
        loader.hideLoading();
        initialPasscodeView.showError(error.getMessage());
    }

    /**
     * A valid first entry moves to the confirm page, shows the back icon, clears the confirm input
     * and records analytics. An invalid one shows validationMessage and stays put.
     */
    private void onValidateResult(Boolean isValid) {
        loader.hideLoading();
        if (!isValid) {
            Logger2.debug("Validate Fail");
            initialPasscodeView.showError(validationMessage);
        } else {
            Logger2.debug("Validate Success");
            switcher.showNext();
            isInitialStep = false;
            backIcon.setVisibility(View.VISIBLE);
            confirmPasscodeView.reset();
            analytics.trackLinkWithData("onboard_passcodeconfirm", null);
            analytics.trackStateWithData("Onboard CitiMobileToken Enrolled", eventBuilder.buildEnrollData(true, "Mobile Token"));
        }
    }

    /**
     * In the reset flow an enroll error reports the reset error. Otherwise the screen moves on as
     * if enrollment had finished.
     */
    private void onEnrollError(BaseException error) {
        Logger2.debug("Enroll Error = " + error);
        loader.hideLoading();
        if (isResetFlow) {
            navigateAfterResetError();
        } else {
            navigateAfterEnroll();
        }
    }

    /**
     * Success in the normal flow clears the pending flag, closes the keyboard, notifies, then
     * calls navigateAfterEnroll. Success in the reset flow posts the completed event 282 and goes
     * back, skipping navigateAfterEnroll. Failure in the reset flow reports the reset error.
     * Failure in the normal flow falls through to navigateAfterEnroll, just like success.
     */
    private void onEnrollResult(Boolean isEnroll) {
        loader.hideLoading();
        if (!isEnroll) {
            Logger2.debug("Enroll Fail");
            if(isResetFlow){
                navigateAfterResetError();
                return;
            }
        } else {
            Logger2.debug("Enroll Success");
            viewModel.setPendingMobileTokenEnrolment(false);
            KeyboardListener.forceCloseKeyboard(confirmPasscodeView);
            notifyOnboardingSuccess();
            if(isResetFlow){
                EventBus.getDefault().post(new BusEvent("prelogin_reset_unlock_code_completed", 282));
                navigateBack();
                return;
            }
        }
        navigateAfterEnroll();
    }

    public static OnboardPasscodeFragment newInstance() {
        return new OnboardPasscodeFragment();
    }

    /**
     * Needs backIcon from setupViews. Every stream is observed with this fragment as lifecycle
     * owner.
     */
    private void bindObservers() {
        viewModel.getAlerts().observe(this, alerts -> applyErrorMessages(alerts));
        // Skip closes the keyboard of whichever page is showing and opens the summary without
        // enrolling; it is hidden in the reset flow.
        binding.skip.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                KeyboardListener.forceCloseKeyboard(isInitialStep ? initialPasscodeView : confirmPasscodeView);
                navigateAfterInit();
            }
        });
        backIcon.setOnClickListener(view -> onBackIconClicked(view));
        viewModel.getProceedEvent().observe(this, isChecked -> onCheckComplete(isChecked));
        viewModel.getInitErrors().observe(this, error -> onInitError(error));
        viewModel.getInitResult().observe(this, isInit -> onInitResult(isInit));
        viewModel.getValidateErrors().observe(this, error -> onValidateError(error));
        viewModel.getPasswordValid().observe(this, isValid -> onValidateResult(isValid));
        viewModel.getEnrollErrors().observe(this, error -> onEnrollError(error));
        viewModel.getEnrollResult().observe(this, isEnroll -> onEnrollResult(isEnroll));
    }

    @Override
    protected ObnezaOnboardingViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ObnezaOnboardingViewModel.class);
        return viewModel;
    }

    protected void setupViews() {
        // Found through getView(), so this must run after onCreateView. Made clickable so the
        // loader consumes taps while it is shown.
        loader = getView().findViewById(R.id.onboard_full_screen_loader);
        loader.setClickable(true);
        switcher = binding.vsPasscode;
        descText = binding.txtDesc;
        viewModel.getDescriptionEvents().observe(OnboardPasscodeFragment.this, new Observer<ObnezaOnboardingViewModel.DescriptionMessage>() {
            @Override
            public void onChanged(ObnezaOnboardingViewModel.DescriptionMessage descriptionMessage) {
                String desc = descriptionMessage.text;
                // An empty description leaves the current text and visibility unchanged. When
                // accessibility is on, the title's content description is taken from the
                // onboardingContent entry.
                if (!TextUtils.isEmpty(desc)) {
                    descText.setText(desc);
                    descText.setVisibility(View.VISIBLE);
                }
                if (mAccessibilityManager.isAccessibilityEnabled()){
                    binding.title.setContentDescription(viewModel.onboardingContent.get("OnboardingCitiMobileToken_200").get("Txt_OnboardingCitiMobileToken_Reenrollment_Title_VoiceOver"));
                }
            }
        });
        backIcon = binding.backIcon;
        backIcon.setVisibility(View.GONE);

        // The same slide animations are used for showNext and showPrevious.
        Animation leftIn = AnimationUtils.loadAnimation(getContext(), R.anim.animation_slide_in_left);
        switcher.setInAnimation(leftIn);
        Animation rightOut = AnimationUtils.loadAnimation(getContext(), R.anim.animation_slide_out_right);
        switcher.setOutAnimation(rightOut);

        setupInitialPasscodeView();
        setupConfirmPasscodeView();
    }

    protected void navigateAfterEnroll() {
        // After enrollment, a flow started from settings shows the success screen; any other flow
        // shows the summary.
        if (viewModel.isFromSettings()) {
            navigator.openOnboardSuccessful(getArguments());
        } else {
            navigator.openOnboardSummary(getArguments());
        }
    }

    protected void navigateAfterInit() {
        // Skip and init failures always open the summary, whether or not the flow came from
        // settings.
        navigator.openOnboardSummary(getArguments());
    }

    protected void notifyOnboardingSuccess() {
        navigator.notifyCordovaWithoutSplashLoader("angular:obnezaOnboardSuccess");
    }

    protected void navigateBack() {
        navigator.popBackStack();
    }

    protected void initNavigator() {
        FragmentActivity activity = getActivity();
        // Only a LoginActivity host supplies the navigator; with any other host the method returns
        // without assigning it.
        if (getActivity() == null || !(activity instanceof LoginActivity)) {
            return;
        }
        LoginActivity loginActivity = (LoginActivity) activity;
        navigator = (LoginNavigationControllerImpl) loginActivity.getNavigationController();
    }
    @Override

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The navigator comes first because every handler may navigate. The reset flag is read
        // before it shapes the skip button and the view model. Pin length is loaded before the
        // views, and the views are set up before the observers.
        initNavigator();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isResetFlow = bundle.getBoolean("isResetUnlockCodeFlow", false);
        }
        if(isResetFlow){
            binding.skip.setVisibility(View.GONE);
        }
        viewModel.setOverwrite(isResetFlow);
        loadPinLength();
        setupViews();
        bindObservers();
        viewModel.resetObneza();
        // The loader stays visible until one of the result handlers hides it.
        loader.showLoading();
        analytics.trackLinkWithData("onboard_passcode", null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboard_passcode, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onDetach()  {
        super.onDetach();
    }
}
