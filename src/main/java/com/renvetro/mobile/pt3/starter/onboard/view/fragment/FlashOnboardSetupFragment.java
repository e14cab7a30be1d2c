/*
 * Walks a user through the device enrollments that are still pending in onboarding: fingerprint
 * first, then push notifications, then a hand-off to the mobile token passcode screen or a closing
 * screen. On activity creation it copies the view model's three pending flags into the argument
 * bundle, shows a bottom sheet with that bundle and starts watching the push registration results.
 * Continuing the flow runs fingerprint consent and enrollment, then push consent, device token,
 * push init and push enroll. Each step is reached from the previous step's LiveData callback.
 * Every end of the chain (success, refusal, empty token or error) calls navigateNext, which picks
 * the next screen from the mobile token flag.
 */
package com.renvetro.mobile.pt3.starter.onboard.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentFlashOnboardSetupBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintUsersDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.pushnotification.model.OnboardingResponse;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Inject;
import javax.inject.Named;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import analytics.perf.TransmitErrorUtils;
import app.servicing.ServicingEventRepository;
import app.analytics4.PreLoginQuaviTroHelper;
import app.onboarding2.DeviceEnrollmentViewModel;

public class FlashOnboardSetupFragment extends BaseBindingFragment<DeviceEnrollmentViewModel, FragmentFlashOnboardSetupBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AnalyticsTracker analytics;
    @Inject
    PreLoginQuaviTroHelper eventBuilder;
    @Inject
    ServicingEventRepository settings;
    @Inject
    AppFlowPerfLogger perfLogger;

    private DeviceEnrollmentViewModel viewModel;
    private FragmentFlashOnboardSetupBinding binding;

    /**
     * Read from the "IsCardHolder" argument and used only to set the navigator's swipe setting in
     * goToCardHolderScreen.
     */
    private boolean cardHolder;
    /**
     * Each of these three flags means the matching enrollment is still pending. init replaces the
     * true defaults with view model values before any enrollment step reads them.
     */
    private boolean fingerprintEnrolled = true;
    private boolean pushEnrolled = true;
    private boolean cmtEnrolled = true;
    /**
     * This is the fragment's own arguments, or a new empty bundle when there were none. init
     * writes the pending flags into it, and it is passed to the bottom sheet and to the passcode
     * screen.
     */
    private Bundle arguments;
    private String pairedUserId;
    private String fingerprintData = "";
    /**
     * Holds the last device token received; onPushInitSuccess stamps it onto the init response
     * before enrolling.
     */
    private String pushToken = "";


    /**
     * Records the paired user id in the local fingerprint user table with the value "true". The
     * helper is built from getContext(), so this only works while the fragment is attached.
     */
    private void storeFingerprintUser(String pairedUserId) {
        FingerprintUsersDBHelper fingerprintUsersDBHelper = new FingerprintUsersDBHelper(getContext());
        fingerprintUsersDBHelper.insertAndroidFPUsersDetails(pairedUserId, "true");
    }

    /**
     * A pending mobile token goes to the passcode screen with the flag-carrying bundle. Otherwise
     * a flow started from settings ends on the success screen, and any other flow ends on the
     * summary. Those two receive getArguments(), which is the same bundle except when the fragment
     * had no arguments.
     */
    private void navigateNext() {
        if (cmtEnrolled) {
            navigator.openOnboardPasscode(arguments);
        } else if (viewModel.isFromSettings()) {
            navigator.openOnboardSuccessful(getArguments());
        } else {
            navigator.openOnboardSummary(getArguments());
        }
    }

    private void startSetupFlow() {
        // Push registration is requested only when Play services are available to the activity;
        // otherwise this method requests nothing.
        if (viewModel.isPlayServicesAvailable(getActivity())) {
            viewModel.registerPushNotification3();
        }
    }

    /**
     * Receives the result of fingerprint enrollment. An empty or null value skips storing and
     * analytics but still moves on to push enrollment, so the flow always continues past
     * fingerprint. A non-empty value is decrypted with RSAPlugin.decryptAesData before the view
     * model stores it, and the pending flag is cleared.
     */
    private void onFingerprintEnrolled(String password) {
        fingerprintData = password;
        if (!TextUtils.isEmpty(password)) {
            storeFingerprintUser(pairedUserId);
            viewModel.storeFingerprintToken(RSAPlugin.decryptAesData(password));
            viewModel.setPendingFingerprintEnrolment(false);
            analytics.trackStateWithData("Onboard Fingerprint Enrolled", eventBuilder.buildEnrollData(false, "Touch ID"));
        }
        enrollPushNotification();
    }

    /**
     * Receives the fingerprint consent answer. On true, the token observer is attached before
     * enrollment starts for pairedUserId, and the result arrives at onFingerprintEnrolled. On
     * false, fingerprint is skipped and push is offered.
     */
    private void onFingerprintAvailability(Boolean isAvailable) {
        if (isAvailable) {
            viewModel.getTouchIdToken().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onFingerprintEnrolled);
            TransmitErrorUtils.logLegacyUriError(perfLogger, "/GMP/TID/flow.action", "FlashOnboardSetupFragment.java", "enrollFingerprint");
            viewModel.enrollFingerprint(1, pairedUserId);
        } else {
            enrollPushNotification();
        }
    }

    /**
     * A non-empty token starts push init. An empty or null token abandons push and moves straight
     * on through navigateNext.
     */
    private void onPushTokenReceived(String token) {
        pushToken = token;
        if (!TextUtils.isEmpty(pushToken)) {
            viewModel.initPushNotification3(pushToken);
        } else {
            navigateNext();
        }
    }

    /**
     * Receives the push consent answer. Yes waits for the device token; no skips push entirely.
     */
    private void onMineLioCheck(Boolean isChecked) {
        if (isChecked) {
            viewModel.getDeviceTokenLiveData().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onPushTokenReceived);
        } else {
            navigateNext();
        }
    }

    /**
     * On push enrollment success the pending flag is cleared, enrollment status 0 is stored and
     * analytics are recorded before moving on.
     */
    private void onPushEnrolledSuccess(OnboardingResponse onboardingResponse) {
        Logger2.debug("enroll() PushNotification Success = " + onboardingResponse.toString());
        viewModel.setPendingPushNotificationEnrolment(false);
        viewModel.storePushNotificationEnrolled(0);
        analytics.trackStateWithData("Onboard Notification Enrolled", eventBuilder.buildEnrollData(false, "Push Notification"));
        navigateNext();
    }

    /**
     * A failed enrollment stores status 1 (success stores 0), and the flow still moves to the next
     * screen.
     */
    private void onPushEnrolledError(BaseException error) {
        Logger2.debug("enroll() PushNotificationError = " + error);
        viewModel.storePushNotificationEnrolled(1);
        navigateNext();
    }

    private void onPushInitSuccess(OnboardingResponse onboardingResponse) {
        Logger2.debug("init() Success = " + onboardingResponse.toString());
        onboardingResponse.setDeviceToken(pushToken);
        viewModel.enrollPushNotification3(onboardingResponse);
    }

    /**
     * When init fails, enrollment is never attempted and the flow moves on.
     */
    private void onPushInitError(BaseException error) {
        Logger2.debug("init() PushNotificationError = " + error);
        navigateNext();
    }

    /**
     * Receives the view model's proceed event. Only true starts push enrollment, bypassing the
     * fingerprint step; null and false are ignored.
     */
    private void onPrerequisiteChecked(Boolean isChecked) {
        if (isChecked != null && isChecked) {
            enrollPushNotification();
        }
    }

    private void observeMineLio() {
        viewModel.getEnrollSuccessLiveData().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onPushEnrolledSuccess);
        viewModel.getEnrollErrorLiveData().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onPushEnrolledError);
    }

    private void observePushInit() {
        viewModel.getPushInitSuccessLiveData().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onPushInitSuccess);
        viewModel.getPushInitErrorLiveData().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onPushInitError);
    }

    /**
     * Registration is started first. Then the init, enroll and proceed streams are observed with
     * this fragment as lifecycle owner, so their callbacks stop when it is destroyed.
     */
    private void setupObservers() {
        startSetupFlow();
        observePushInit();
        observeMineLio();
        viewModel.getProceedEvent().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onPrerequisiteChecked);
    }

    /**
     * The flags are written under keyFPEnrolled, keyPushNotificationEnrolled and keyCMTEnrolled,
     * so the bottom sheet and later the passcode screen read the same state. arguments must not be
     * null here, and onActivityCreated makes sure of that.
     */
    private void init() {
        fingerprintEnrolled = viewModel.isPendingFingerprintEnrolment();
        pushEnrolled = viewModel.isPendingPushNotificationEnrolment();
        cmtEnrolled = viewModel.isPendingMobileTokenEnrolment();
        arguments.putBoolean("keyFPEnrolled", fingerprintEnrolled);
        arguments.putBoolean("keyPushNotificationEnrolled", pushEnrolled);
        arguments.putBoolean("keyCMTEnrolled", cmtEnrolled);
        FlashOnboardSetupBottomSheet setupBottomSheet = FlashOnboardSetupBottomSheet.newInstance();
        setupBottomSheet.setArguments(arguments);
        setupBottomSheet.setWindowStyleAnimation(R.style.BottomSheetAnimation);
        setupBottomSheet.show(getChildFragmentManager(), setupBottomSheet.getTag());
        setupObservers();
    }


    /**
     * With fingerprint pending, this watches the consent LiveData of the host's login view model
     * and then shows the allow dialog; the answer reaches onFingerprintAvailability. The cast
     * requires the host to be a LoginActivity. Without a pending fingerprint, push is offered
     * directly.
     */
    public void startFingerprintEnrollment() {
        if(fingerprintEnrolled) {
            ((LoginActivity)getActivity()).getLoginViewModel().getFingerprintConsent().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onFingerprintAvailability);
            navigator.showFingerPrintAllowDialog();
        } else {
            enrollPushNotification();
        }
    }

    /**
     * Push is offered only when it is pending and servicing is not enabled. For example, pending
     * push with servicing enabled goes straight to navigateNext. The consent answer arrives at
     * onMineLioCheck.
     */
    public void enrollPushNotification() {
        if (pushEnrolled && !settings.isServicingEnabled()) {
            ((LoginActivity)getActivity()).getLoginViewModel().getPushConsent().observe(FlashOnboardSetupFragment.this, FlashOnboardSetupFragment.this::onMineLioCheck);
            navigator.openPushNotificationDialog(null);
        } else {
            navigateNext();
        }
    }

    /**
     * Also caches the view model in the field. onCreateView calls this, so the field is set before
     * init uses it in onActivityCreated.
     */
    @Override
    protected DeviceEnrollmentViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DeviceEnrollmentViewModel.class);
        return viewModel;
    }

    public void goToCardHolderScreen() {
        navigator.setSwipeEnabled(cardHolder);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        // A missing bundle is replaced by an empty one so init can write the flags. With a bundle,
        // a missing user id becomes "" and a missing card holder flag becomes false.
        arguments = getArguments();
        if (arguments != null) {
            pairedUserId = arguments.getString("UserIdPaired", "");
            cardHolder = arguments.getBoolean("IsCardHolder");
        } else {
            arguments = new Bundle();
        }

        init();
    }

    public void onContinue() {
        startFingerprintEnrollment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flash_onboard_setup, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
