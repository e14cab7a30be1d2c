package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import auth.fingerprint.FingerprintAuthCallback;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.analytics2.AnalyticsTracker;

import quavitro.AuthPageAnalytics;

import app.analytics4.PreLoginQuaviTroHelper;

import app.api.ServiceApi;

import app.bridge.StorageSession;

import app.device2.PreferenceUtils;

import app.logging2.Logger2;

import analytics.perf.TransmitErrorUtils;

import rules.RulesManager;

import navigation2.FragmentHost;

import events.BusEvent;

import events.EventBus;

import common.SchedulerProvider;

import features.FeatureFlags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentFingerprintDialogBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FingerprintDialogFragment extends BaseBindingDialogFragment<LoginFragmentViewModel, FragmentFingerprintDialogBinding> {

    // region [Inject service objects]

    @Inject
    EventBus rxBus;

    @Inject
    ServiceApi serviceApi;

    @Inject
    FeatureFlags featureToggles;

    @Inject
    AppFlowPerfLogger perfLogger;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    FingerprintAuthenticator biometricManager;

    @Inject
    StorageSession sessionStore;
    // endregion

    // region [UI Components]

    private TextView messageView;
     Button cancelButton;
    private ImageView iconView;
    private FragmentFingerprintDialogBinding binding;
    // endregion

    // region [Internal objects]

    private SharedPreferences prefs;

    private Context context;

    private LoginFragment loginFragment;
    private String initialMessage;
    private String cancelButtonText;
    private String lockedMessage;
    private String retryMessage;

    String migration;
    int failedAttempts;
    boolean shouldNavigateToPasswordScreen;
    String touchIdToken;
    private boolean jwsCallReceived = false;
    private boolean waitingForFpAuth = false;
    private boolean initBioSucceeded = false;
    private boolean clickedFingerprintLink = false;
    private boolean calledByQrScan = false;
    private boolean calledByPartnerAuth = false;
    // endregion

    private LoginFragmentViewModel.ApplicationInfo2 loginParams = null;

    @Inject
    RulesManager configProvider;

    @Inject
    AppFlowPerfLogger instrumentationLogger;

    /**
     * Creates a new instance of the dialog
     *
     * @param loginFragment                  LoginFragment object
     * @param context                        Activity context
     * @param encodedToken                   The existing device token
     * @param isMigration                    Migration flag ("true" or "false")
     * @param shouldNavigateToPasswordScreen Whether the password screen is shown after the dialog is dismissed
     * @param jwsServiceCallReceived         Whether the JWS service call has returned
     * @param isJwsServiceSucceeded          Whether the JWS service call succeeded
     * @param clickedOnFingerprintIcon       Has the user clicked on the Finger Print link
     * @param applicationInfoModel           Texts shown in the dialog
     * @return The newly created FingerprintDialogFragment
     */
    public static FingerprintDialogFragment newInstance(LoginFragment loginFragment, Context context, String encodedToken, String isMigration, boolean shouldNavigateToPasswordScreen, boolean jwsServiceCallReceived, boolean isJwsServiceSucceeded, boolean clickedOnFingerprintIcon, LoginFragmentViewModel.ApplicationInfo2 applicationInfoModel) {
        FingerprintDialogFragment fingerprintDialogFragment = new FingerprintDialogFragment();
        // context, loginFragment and loginParams are held only in fields, not in the arguments.
        // setRetainInstance keeps them across configuration changes, and getViewModel recovers
        // them from LoginActivity when they are null.
        fingerprintDialogFragment.context = context;
        fingerprintDialogFragment.loginFragment = loginFragment;
        fingerprintDialogFragment.loginParams = applicationInfoModel;

        // Add token to bundle
        Bundle bundle = new Bundle();
        bundle.putString("touchIDToken", encodedToken);
        bundle.putString("migration", isMigration);
        bundle.putBoolean("shouldNavigateToPasswordScreen", shouldNavigateToPasswordScreen);
        bundle.putBoolean("jwsServiceCallReceived", jwsServiceCallReceived);
        bundle.putBoolean("isJwsServiceSucceeded", isJwsServiceSucceeded);
        bundle.putBoolean("onClickFingerPrintLink", clickedOnFingerprintIcon);
        fingerprintDialogFragment.setArguments(bundle);
        return fingerprintDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // On back press or any other cancel, the password field is shown only when the dialog was
        // not opened through the fingerprint link.
        dismissAndShowPasswordField(!clickedFingerprintLink);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null) {
            touchIdToken = bundle.getString("touchIDToken");
            migration = bundle.getString("migration");
            shouldNavigateToPasswordScreen = bundle.getBoolean("shouldNavigateToPasswordScreen");
            jwsCallReceived = bundle.getBoolean("jwsServiceCallReceived");
            initBioSucceeded = bundle.getBoolean("isJwsServiceSucceeded");
            clickedFingerprintLink = bundle.getBoolean("onClickFingerPrintLink");
        }

        // Retain this fragment across configuration changes.
        setRetainInstance(true);

        // Override Theme.Dialog in order to have a background
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

        // Called here so that loginFragment and context are recovered before anything else reads
        // them.
        getViewModel();
        // The init payload subscription starts before the view exists, so onRxEventReceived may
        // run before onCreateView.
        subscribeToRxEvents();
    }

    private static boolean isInitPayloadEvent(BusEvent busEvent) throws Throwable {
    // Only events with code 151 reach onRxEventReceived.
    return busEvent.getCode() == 151;
}

    private void onRxEventReceived(BusEvent event) throws Throwable {

        Logger2.debug("++++++++++++++++++++++++ setEventBus onSubscribe " );
        jwsCallReceived = true;
        // Any init payload event counts as an answer. Only an InitResponse under this key is a
        // success; anything else requests init again.
        if (event.getData().get("IS_INIT_PAY_LOAD_SUCCESS") instanceof InitResponse) {

                Logger2.debug("++++++++++++++++++++++++ setEventBus onSubscribe " );
                Logger2.debug("++++++++++++++++++++++++ isFPWaitingForJws " + waitingForFpAuth);

                if (waitingForFpAuth) {
                    // the fingerprint was already accepted, so continue the login
                    notifyAuthenticationSucceeded();

                } else {
                    // subscribe an event and wait for finger print listener to be called
                    subscribeToWaitingEvent();
                }
                initBioSucceeded =  true;
        } else {
            showReinitPrompt();
        }
        Logger2.debug("rxEvent received +++++++ event name is " + event.getName());
    }

    private static void logSubscribeError(Throwable throwable) throws Throwable {
        if (throwable != null) {
            Logger2.debug("Unable to subscribe EventBus" + throwable.toString());
        }
    }

    private void onFpAuthWaitingEvent(BusEvent eventPayload) throws Throwable {
        Logger2.debug("called" + eventPayload.getCode() + waitingForFpAuth);
        if (waitingForFpAuth) {
            notifyAuthenticationSucceeded();
        }
    }
    private static  boolean isWaitingForFpAuthEvent(BusEvent eventPayload)throws Throwable {
        // Matches the code posted by onAuthenticationSucceeded while it waits for the init call.
        return eventPayload.getCode() == 912;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fingerprint_dialog, container, false);

        // Without the login fragment this dialog cannot work, so the LoginActivity is started again
        // and the user logs in normally.
        if(loginFragment==null && getActivity() != null) {
            getActivity().finish();

            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
            return binding.getRoot();
        }

        binding.setViewmodel(getViewModel());

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Setting it to false avoids it firing the cancel callback when user taps outside the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        // A null value from the view model counts as false.
        calledByQrScan =getViewModel().getCalledByQRScanFragment().f() == null ? false: getViewModel().getCalledByQRScanFragment().f();
        calledByPartnerAuth = getViewModel().getPartnerAuthMode().f() ==null ? false :getViewModel().getPartnerAuthMode().f();
        messageView = binding.dialogMessage;
        cancelButton = binding.cancelButton;

        // Set cancel button
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LogUtil.isLoginIntrumentationEnabled(configProvider)) {
                    TransmitErrorUtils.logTransmitError(instrumentationLogger, "Login_Instrumentation", "TouchId_FingerPrint", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Fingerprint dialog cancel")));

                }
                // With the feature toggle on, the view model can force the password field whatever
                // way the dialog was opened.
                if (featureToggles.isEnabled() && getViewModel().isPasswordShowOnCancelEnabled())
                    dismissAndShowPasswordField(true);
                else
                    dismissAndShowPasswordField(!clickedFingerprintLink);
            }
        });

        if(loginParams != null) {
            initialMessage = loginParams.place;
            cancelButtonText = loginParams.cancel;
            lockedMessage = loginParams.locked;
            retryMessage = loginParams.notRecognized;
        } else {
            // Without login parameters, every text falls back to the same default, including the
            // cancel button label.
            initialMessage = cancelButtonText = lockedMessage = retryMessage = Constants.DefaultValues.missingContent;
        }
        messageView.setText(initialMessage);

        if (mAccessibilityManager.isEnabled()) {
            messageView.announceForAccessibility(initialMessage);
        }

        cancelButton.setText(cancelButtonText);
        // prefs must be set here because onResume and authenticationSucceeded read the preference
        // key through it.
        prefs = context.getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
        iconView = binding.dialogIcon;

        if (PartnerAuthFragment.isPartnerAuthActive) {
            analyticsTracker.trackLinkWithData(AuthPageAnalytics.pageName, AuthPageAnalytics.getInstance().buildPageData("Touch ID"));
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers are tied to this fragment's lifecycle and are added only when a login fragment
        // is present.
        if (loginFragment != null) {
            initObserver();
        }
    }

    private void initObserver() {
        loginFragment.getViewModel().getRetryInitResponseEvent().observe(this, response -> onInitBioSuccess(response));
        loginFragment.getViewModel().getRetryInitErrorEvent().observe(this, error -> onInitBioError(error));
    }

    private void onInitBioSuccess(InitResponse initResponse) {
        if (initResponse != null) {
            Logger2.debug("Android FP - getInitBioSuccess");
            jwsCallReceived = true;
            initBioSucceeded = true;
            loginFragment.getViewModel().setIsLoading(false);
            String fedChallengeCode = getChallengeCode();
            Logger2.debug("Android FP - Calling authenticationSucceeded" + fedChallengeCode);
            if (!TextUtils.isEmpty(fedChallengeCode)) {
                // The challenge is ready but the fingerprint has not been accepted yet, so nothing
                // happens. The later onAuthenticationSucceeded finds the challenge and continues
                // by itself.
                if (!waitingForFpAuth) {
                    return;
                }
                authenticationSucceeded(fedChallengeCode);
            }
        }
    }

    private void onInitBioError(BaseException initBioError) {
        Logger2.debug("Android FP - getInitBioError");
        jwsCallReceived = true;
        // A failed init closes the dialog. The password field is shown only when the dialog was
        // not opened from the fingerprint link.
        initBioSucceeded = false;
        loginFragment.getViewModel().setIsLoading(false);
        dismissAndShowPasswordField(!clickedFingerprintLink);
    }

    private void notifyAuthenticationSucceeded() {
        loginFragment.getViewModel().setIsLoading(false);
        String fedChallengeCode = getChallengeCode();
        Logger2.debug("Calling authenticationSucceeded" + fedChallengeCode);
        if (!TextUtils.isEmpty(fedChallengeCode)) {
            authenticationSucceeded(fedChallengeCode);
        }
    }



    /**
     * Continues the login after the fingerprint was accepted, either with the signed challenge
     * or, on a first fingerprint login, with the stored Android FP token.
     *
     * @param fedChallengeCode The challenge code retrieved from JWS/ Server random
     */
    private void authenticationSucceeded(String fedChallengeCode) {
        /**
         * set the waitingForFpAuth flag to false . it would have been set to true
         * if api call is still pending
         */
        waitingForFpAuth = false;
        // Only the exact string "false" goes straight to the enhanced login. Any other value goes
        // to the stored preference check below.
        if (migration.equals("false")) {
            Logger2.debug("Fingerprint Authentication succeeded.");
            Logger2.debug("++++++++++++++++++++++++ authenticationSucceeded  enhanceCall ++++++++++++++++++++++++");
            callEnhancedLogin(fedChallengeCode);
        } else {
            // An empty value under this preference key means a first fingerprint login. The stored
            // Android FP token is used and the challenge code is ignored. onResume makes the same
            // check to choose between initialize and enroll, so the two must stay in step.
            if (PreferenceUtils.getString(prefs, "d034cac1253c4850843c7cbabbef169g", "").isEmpty()) {
                FingerprintDBHelper fingerprintDBHelper = new FingerprintDBHelper(getContext());
                /* Run the login call after retrieving device details */
                loginFragment.getViewModel().runAfterDeviceDetails(() -> loginWithAndroidToken(fingerprintDBHelper));
                // The dialog closes at once; the login itself runs later, once device details are
                // available.
                dismiss();
            } else {
                Logger2.debug("Fingerprint Authentication succeeded.");
                callEnhancedLogin(fedChallengeCode);
            }
        }
    }

    private void showReinitPrompt() {
        loginFragment.getViewModel().initLogin(true);
    }

    /**
     * Dismisses or Closes Fingerprint Dialog Fragment then can show password prompt
     *
     * @param showPasswordField true to show password prompt
     */
    private void dismissAndShowPasswordField(boolean showPasswordField) {
        // Every dismissal path is logged as a prompt cancel, including the fourth failed attempt
        // and a failed init.
        logLoginError("Login_Screen", "Prompt Cancel", "Biometric");
        Logger2.debug("TestL--dismissAndShowPasswordField()--isCalledByQRScanFragment--" + calledByQrScan);
        Logger2.debug("AppLinkTest--dismissAndShowPasswordField()--isCalledByPartnerAuthFlow--" + calledByPartnerAuth);
        // Stop listening for fingerprint events
        if(biometricManager!=null)
            biometricManager.stopListening();
        // Password navigation needs both the caller's flag and the argument. The QR scan flow
        // takes precedence over partner auth, and the default login layout is used otherwise.
        if (showPasswordField && shouldNavigateToPasswordScreen) {
            if(calledByQrScan) {
                getViewModel().getS1Event().setValue(true);
            } else if (calledByPartnerAuth) {
                getViewModel().getPartnerAuthPasswordEvent().setValue(true);
            }else {
                if(featureToggles.isEnabled()) {
                    loginFragment.loginWithExistingAccount();
                    loginFragment.delayedStartCheck();
                }else
                    loginFragment.updateDefaultLoginLayout(true, false);
            }
        }

        // Dismissal happens whether or not the password field is shown. State loss is allowed
        // because this also runs from onPause.
        if(getActivity()!=null && isAdded()){
            dismissAllowingStateLoss();
        }
    }



    /**
     * Shows an error message with the error icon in the dialog
     *
     * @param errorMessage message to show; the retry message is used when it is empty
     */
    private void showError(CharSequence errorMessage) {
        // Get the error message
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = retryMessage;
        }

        // Show the error icon
        iconView.setImageResource(R.drawable.ic_fingerprint_error);

        // Show error message with error icon
        messageView.setText(errorMessage);

        if (mAccessibilityManager.isEnabled()) {
            messageView.announceForAccessibility(errorMessage);
        }

        // Change the color of error message
        messageView.setTextColor(messageView.getResources().getColor(R.color.app_text_orange_color));
    }

    /**
     * Performing the fingerprint login
     *
     * @param fedChallengeCode challenge code to sign
     */
    private void callEnhancedLogin(String fedChallengeCode) {

            try {
                Logger2.debug("++++++++++++++++++++++++ enhanceCall -----" + fedChallengeCode);
                try {
                    // When the session must be initialised again, no signature is made now. The
                    // flag and the repeated init request let onInitBioSuccess or the init payload
                    // event call back in with a new challenge, and the dialog stays open
                    // meanwhile.
                    if (serviceApi.isSessionValid()) {
                        Logger2.debug("enhanceCall -- doesRequireReInit() = true");
                        waitingForFpAuth = true;
                        showReinitPrompt();
                    } else {
                        Logger2.debug("enhanceCall -- doesRequireReInit() = false - so getting signature");
                        Logger2.debug("enhanceCall -- token = [redacted]");
                        Logger2.debug("enhanceCall -- fedChallengeCode = " + fedChallengeCode);
                        String signature = biometricManager.encrypt(touchIdToken, fedChallengeCode);
                        Logger2.debug("enhanceCall -- signature = [redacted]");
                        if (TextUtils.isEmpty(signature)) {
                            // delete the existing Android FP Token because it must be invalid
                            Logger2.debug("enhanceCall -- deleteAndroidFPToken - when signature is empty");
                            logBiometricEvent("A_FingerPrint_No_Signature", "BiometricTokenRemoved");
                            // The login fragment is told after the token is removed, so its Touch
                            // ID state reflects the deletion.
                            loginFragment.deleteBiometricToken();
                            loginFragment.onTouchIdStateChanged();
                        } else {
                            Logger2.debug("enhanceCall -- fingetPrintLogin");
                            // The key id sent with the signature is read after signing.
                            String fedKeyId = biometricManager.getTimeStamp();
                            /* Run the login call after retrieving device details */
                            loginFragment.getViewModel().runAfterDeviceDetails(() -> loginWithSignature(signature, fedKeyId));
                        }
                        // Reached after either signature outcome, so the dialog closes both when
                        // the token was deleted and when the login was queued.
                        dismiss();
                    }
                } catch (Exception e) {
                    Logger2.debug("enhanceCall -- deleteAndroidFPToken - when exception");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



    /**
     * Extracts challenge code based on the JWS flag from JSON
     *
     * @return Challenge code from JSON
     */
    private String getChallengeCode() {
        // Stays empty when the settings value is missing, is not a JSON object, or lacks the
        // chosen field. String.valueOf turns a null value into "null", which also fails to parse.
        // Callers treat empty as "challenge not ready".
        String fedChallengeCode = "";
        try {
                JSONObject json = new JSONObject(String.valueOf(sessionStore.getSettings().get("InitDataString")));
                // The config rule picks which decrypted field of the init data serves as the
                // challenge.
                fedChallengeCode = configProvider.getBooleanRule("useSRNForBiometric")
                        ? json.getString("decrypt_srv_ran")
                        : json.getString("decrypt_fedChallengeCode");
        } catch (JSONException e) {
            // Do nothing
        }
        return fedChallengeCode;
    }

    private void loginWithAndroidToken(FingerprintDBHelper fingerprintDBHelper) throws Throwable {
    /* Log in with the stored Android FP token */
        loginFragment.getViewModel().loginWithFingerprint(false, "", "", fingerprintDBHelper.getAndroidFPToken()
        );
    }

    private void loginWithSignature(String signature, String fedKeyId) throws Throwable {
        /*Login with Signature */
        loginFragment.getViewModel().loginWithFingerprint(true, signature, fedKeyId, touchIdToken);
    }

    /**
     * Receives the fingerprint authentication events and updates the dialog.
     */
    private class FingerprintCallback implements app.auth.fingerprint.FingerprintCallback {

        /**
         * Shows the error message on dialog. This will be called by the system when a non-recoverable error has been encountered and
         * the authentication has stopped.
         *
         * @param errMsgId     An integer identifying the error message
         * @param errorMessage A human-readable error string that can be shown on a dialog
         */

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errorMessage) {

            if (LogUtil.isLoginIntrumentationEnabled(configProvider)) {
                TransmitErrorUtils.logTransmitError(instrumentationLogger, "Login_Instrumentation", "TouchId_FingerPrint",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("FP authentication error")));
            }

            Logger2.debug("TestL --onAuthenticationError()");
            // Lockout gets the locked message only when the view model enables lockout handling;
            // otherwise it is shown like any other error.
            if (loginFragment != null
                    && loginFragment.getViewModel() != null
                    && loginFragment.getViewModel().isFpErrorLockoutContentEnabled()
                    && errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                failedAttempts = 0;
                showError(lockedMessage);
            } else if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                // Show error and have user login with password
                failedAttempts = 0;
                showError(errorMessage);
            } else {
                // Dismiss and Show PasswordField
                if (!featureToggles.isEnabled()) {
                    dismissAndShowPasswordField(!clickedFingerprintLink);
                }
            }

            // Save site catalyst tracking link
            analyticsTracker.trackLinkWithData("login_biometric", PreLoginQuaviTroHelper.getInstance()
                    .withBiometric (true));
        }

        /**
         * We show the user an error message on the dialog. The user can immediately try again.
         *
         * @param helpMsgId  An integer identifying the error message
         * @param helpString A human-readable string that can be shown in UI
         */
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

            if (LogUtil.isLoginIntrumentationEnabled(configProvider)) {
                TransmitErrorUtils.logTransmitError(instrumentationLogger, "Login_Instrumentation", "TouchId_FingerPrint",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("FP authentication help")));
            }

            Logger2.debug("TestL --onAuthenticationHelp()");
            // An empty help string leaves the current text and icon unchanged, and the attempt
            // count is never touched here.
            if (!TextUtils.isEmpty(helpString)) {
                iconView.setImageResource(R.drawable.ic_fingerprint_error);
                messageView.setText(helpString);
                messageView.setTextColor(messageView.getResources().getColor(R.color.app_text_orange_color));

                if (mAccessibilityManager.isEnabled()) {
                    messageView.announceForAccessibility(helpString);
                }
            }

            // Save site catalyst tracking link
            analyticsTracker.trackLinkWithData("login_biometric", PreLoginQuaviTroHelper.getInstance()
                    .withBiometric (true));
        }

        /**
         * In this phase, the user has authenticated by presenting their fingerprint
         *
         * @param result An object containing authentication-related data
         */

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (LogUtil.isLoginIntrumentationEnabled(configProvider)) {
                TransmitErrorUtils.logTransmitError(instrumentationLogger, "Login_Instrumentation", "TouchId_FingerPrint",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("FP authentication success")));
            }

            Logger2.debug("TestL --onAuthenticationSucceeded()");
            EventBus eventBus = EventBus.getInstance();
            // Posted on every accepted fingerprint, before the challenge is checked.
            eventBus.post(new BusEvent("touch_id", 816));

            // Get the challenge code
            String fedChallengeString = getChallengeCode();
            // A migration of "true" continues even with an empty challenge, because
            // authenticationSucceeded may then log in with the stored token. Otherwise an
            // available challenge continues at once, and the branches below handle a challenge
            // that has not arrived yet.
            if (migration.equals("true")) {
                authenticationSucceeded(fedChallengeString);
            } else if (!TextUtils.isEmpty(fedChallengeString)) {
                authenticationSucceeded(fedChallengeString);
            } else {
                // The init call has answered. If it succeeded but left the challenge empty,
                // nothing happens here and the dialog stays open. If it failed, init is requested
                // again, and waitingForFpAuth lets its answer finish the login.
                if (jwsCallReceived) {
                    if (!initBioSucceeded) {
                        /**
                         * The service call has returned without success while the user has already
                         * authenticated. waitingForFpAuth makes the login continue once the
                         * init call is repeated and the challenge code is available.
                         */
                        waitingForFpAuth = true;
                        // start Spinner
                        if (loginFragment != null) {
                            loginFragment.getViewModel().setIsLoading(true);
                        }
                        showReinitPrompt();
                    }
                } else {
                    // set the flag waitingForFp for onfpWaiting Event listener
                    waitingForFpAuth = true;
                    // start Spinner
                    if (loginFragment != null) {
                        loginFragment.getViewModel().setIsLoading(true);
                    }
                    // the waiting event lets the login continue if its listener is already subscribed
                    eventBus.post(new BusEvent("waiting_for_fp_auth", 912));
                }
            }
        }

        /**
         * Shows an failure message on the dialog. This will be called by the system when the fingerprint has been successfully scaned.
         * However, recognition has failed
         */
        @Override
        public void onAuthenticationFailed() {
            if (LogUtil.isLoginIntrumentationEnabled(configProvider)) {
                TransmitErrorUtils.logTransmitError(instrumentationLogger, "Login_Instrumentation", "TouchId_FingerPrint",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("FP authentication failed")));
            }

            Logger2.debug("TestL --onAuthenticationFailed()");
            // Counts recognition failures since the last resume or error callback. Attempts 1 and
            // 2 show the retry message, 3 shows the locked message, and 4 sets the max-attempt
            // flag and leaves for the password screen. From 5 on, only the tracking link below
            // runs.
            if (++failedAttempts < 3) {
                showError(retryMessage);
            }

            // Check to give the user an option to login with password instead of fingerprint
            if (failedAttempts == 3) {
                showError(lockedMessage);
            } else if (failedAttempts == 4) {
                // The flag is stored before dismissing, so it is already set when the password
                // screen appears.
                sessionStore.getStore().put("finger_max_attempt", true);
                dismissAndShowPasswordField(true);
            }

            // Save site catalyst tracking link
            analyticsTracker.trackLinkWithData("login_biometric", PreLoginQuaviTroHelper.getInstance()
                    .withBiometric (true));
        }
    }



    private void startBiometricListener() {
        biometricManager.setCallback(new FingerprintCallback());
    }

    private void subscribeToRxEvents() {
        rxBus.listen(BusEvent.class)
                .filter(FingerprintDialogFragment::isInitPayloadEvent)
                .subscribeOn(SchedulerProvider.getScheduler())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onRxEventReceived, FingerprintDialogFragment::logSubscribeError);
    }

    private void subscribeToWaitingEvent() {
        rxBus.listen(BusEvent.class)
                .filter(FingerprintDialogFragment::isWaitingForFpAuthEvent)
                .subscribeOn(SchedulerProvider.getScheduler())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onFpAuthWaitingEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the prompt; the dialog is not shown again on return.
        if (getActivity() != null && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the attempt count from zero.
        failedAttempts = 0;

        if (loginFragment != null && loginFragment.isAdded()) {
            // Start listening for fingerprint events
            startBiometricListener();
            loginFragment.getViewModel().fetchFingerprintMigration();
            // Later migration values from the view model replace the one from the arguments, and
            // authenticationSucceeded reads the latest one.
            loginFragment.getViewModel().fingerprintMigration.observe(loginFragment, isMigration -> setMigration(isMigration));

            // Same decision as in authenticationSucceeded: "false" or a stored preference value
            // enrolls, and an empty value initializes for a first login.
            if (migration.equals("false")) {
                Logger2.debug("++++++++++++++++++++++++ onResume isMigration.equals(FALSE) ++++++++++++++++++++++++");
                biometricManager.enroll(context);
            } else {
                if (PreferenceUtils.getString(prefs, "d034cac1253c4850843c7cbabbef169g", "").isEmpty()) {
                    if (biometricManager!=null)
                    biometricManager.initialize(context);
                } else {
                    biometricManager.enroll(context);
                }
            }
            // Set Default Fingerprint Icon
            iconView.setImageResource(R.drawable.ic_fp_40px);

        }
    }

    private void setMigration(String isMigration) {
        migration = isMigration;
    }

    @Override
    protected LoginFragmentViewModel getViewModel() {
        // get the loginFragment from LoginActivity
        if (loginFragment == null && getActivity() instanceof LoginActivity
                && ((LoginActivity) getActivity()).getCurrentFragment() instanceof FragmentHost) {
            loginFragment = (LoginFragment)((FragmentHost)((LoginActivity) getActivity()).getCurrentFragment()).getCurrentBindingFragment();

            context = getActivity();

            loginParams = loginFragment.getViewState();
        }
        // Requires a login fragment, either passed to newInstance or recovered above.
        return loginFragment.getViewModel();
    }


    public void logBiometricEvent(String pageName, String modulename) {
        // The log is recorded only when both names are non-empty.
        if (!StringUtils.isNullOrEmpty(pageName) && !StringUtils.isNullOrEmpty(modulename)) {
            perfLogger.setModuleName(modulename);
            perfLogger.setPageName(pageName);
            perfLogger.recordTheLog();
        }
    }

    public void logLoginError(String pageName, String errorMessage, String errorModuleName) {
        if (!StringUtils.isNullOrEmpty(pageName)){
            perfLogger.setErrorModuleName(errorModuleName);
            perfLogger.setErrorPageName(pageName);
            // A null message skips setError, but the error log is still recorded.
            if (errorMessage != null) {
                perfLogger.setError(errorMessage);
            }
            perfLogger.recordTheErrorLog();

        }
    }
}
