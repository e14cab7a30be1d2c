/*
 * Drives a push-authentication screen for one ticket by passing its launch arguments to
 * TransmitAuthViewModel and turning that view model's LiveData output into loaders, bottom sheets,
 * login sheets or navigation. The view model emits string popup events, booleans and error codes.
 * handleEvent and the on* observers turn these into sheets, and the sheets' buttons call back into
 * the view model (retryPullFlow, startReenrollFlow, handleRetry) or end the flow. Ending goes one
 * of two ways: reportFailure finishes the hosting activity with a status in wallet flows, and
 * popBackStack removes this fragment and signals the login screen otherwise. onCreate has to
 * configure the view model before onViewCreated attaches observers and loads content, and
 * onDestroyView undoes the listener, the subscriptions and the stored pending-transaction keys.
 */
package com.renvetro.mobile.pt3.starter.veldenor.view;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.analytics4.AnalyticsEventParams;
import app.analytics4.AuthResultListener;
import app.analytics4.AuthenticationListener;
import app.bridge.StorageSession;
import auth2.LoginContext;
import app.auth.api.AuthSessionState;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import app.profile.UserProfileLifecycleListener;
import app.profile.UserProfileManager;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import rules.RulesManager;
import app.session3.LoginSessionService;
import auth.api.SessionState;
import app.timer.CountdownTimer;
import auth.content.TransmitAuthViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.FcmJobWorker;
import com.renvetro.mobile.pt3.databinding.FragmentTransmitAuthBinding;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyAuthLoginBottomSheet;
import com.renvetro.mobile.pt3.odyssey4.login.ui.AuthLoginBottomSheet;
import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.profile.UserProfileLifecycleEvent;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements AuthenticationListener so password submission, reset, cancel and dialog dismissal
 * reach the view model, and UserProfileLifecycleListener so a completed language change can resume
 * a profile switch.
 */
public class TransmitAuthFragment extends BaseFragment<TransmitAuthViewModel> implements AuthenticationListener, UserProfileLifecycleListener {

    /**
     * Used only by getViewModel to build the view model that BaseFragment exposes as mViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned only by newInstance and not read from the arguments bundle, so it is null when the
     * fragment is created any other way. Each user checks for null and takes a separate branch: a
     * different login sheet, a fragment result, or an attached reset fragment.
     */
    private LoginFragmentViewModel loginViewModel;

    @Inject
    SessionState sessionManager;

    @Inject
    CountdownTimer profileRepository;

    @Inject
    StorageSession storageSession;

    @Inject
    ApiService2 configStore;

    @Inject
    AuthSessionState deviceInfo;

    @Inject
    LoginSessionService errorMessageResolver;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    RulesManager featureToggles;

    @Inject
    IdentityServiceApi biometricHelper;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    UserProfileManager lifecycleRegistry;

    @Inject
    AnalyticsTracker quaviTroTracker;


    /**
     * These three keep their defaults when onCreate finds no arguments bundle, and they are then
     * passed to initialize as they are.
     */
    private String ticketId = "";
    private boolean preloginPullFlow = false;
    private boolean cmtEnabled = false;
    /**
     * Each sheet field is created lazily on first use and then reused. The login sheet fields are
     * replaced on every showLoginSheet call and are never set back to null.
     */
    private CitiBottomSheet leaveSheet;
    private CitiBottomSheet alertSheet;
    private CitiBottomSheet forceLogoutSheet;
    private CitiBottomSheet sendSmsSheet;
    private CitiBottomSheet confirmSheet;
    private OdysseyAuthLoginBottomSheet odysseyLoginSheet;
    private AuthLoginBottomSheet authLoginSheet;
    /**
     * Stays null if there are no arguments, and is "" if the key is absent. Only the value
     * "LoginAuth" makes popBackStack notify the login screen.
     */
    private String eventFrom;
    private String countryCode;

    // ==========================================
    // 1. Lifecycle Methods
    // ==========================================

    public static TransmitAuthFragment newInstance(LoginFragmentViewModel loginViewModel, Bundle bundle) {
        // Arguments go through setArguments so onCreate can read them, while loginViewModel is set
        // directly on the new instance.
        TransmitAuthFragment transmitAuthFragment = new TransmitAuthFragment();
        transmitAuthFragment.setArguments(bundle);
        transmitAuthFragment.loginViewModel = loginViewModel;
        return transmitAuthFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString with a default gives "" for a missing key. When the whole bundle is null,
        // eventFrom and countryCode stay null instead.
        Bundle arguments = getArguments();
        if (arguments != null) {
            ticketId = arguments.getString("ticketId", "");
            preloginPullFlow = arguments.getBoolean("isPreloginPullFlow", false);
            cmtEnabled = arguments.getBoolean("IS_CMT_ENABLED", false);
            eventFrom = arguments.getString("EVENT_FROM", "");
            countryCode = arguments.getString("COUNTRY_CODE", "");
        }

        // The error handler and the login view model are handed over around initialize, so the
        // view model has them before any observer is attached in onViewCreated.
        mViewModel.setErrorHandler(errorHandler);
        mViewModel.initialize(ticketId, preloginPullFlow, cmtEnabled, eventFrom, countryCode);
        mViewModel.setLoginViewModel(loginViewModel);

        // When the fragment has no activity, the session code and enrollment flag are not set at
        // all.
        if (getBaseActivity() != null) {
            mViewModel.setSessionCode(getBaseActivity().getCallingPackage());

            // The source of the enrollment flag depends on storageSession: when it is not ready
            // the flag comes from deviceInfo.isActive(), otherwise from the activity's auth
            // manager.
            if (!storageSession.isReady()) {
                mViewModel.setCmtEnrolled(deviceInfo.isActive());
            } else {
                mViewModel.setCmtEnrolled(getBaseActivity().getAuthManager().isDpEnrolled());
            }
        }
        // Registered here and removed in onDestroyView, so onLifecycleEvent can fire only between
        // those two calls.
        lifecycleRegistry.addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding serves only to inflate the layout. No reference to it is kept, because the
        // screen's UI is made of sheets shown over the activity.
        return FragmentTransmitAuthBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached before subscribeEvents and loadContent, so results those calls
        // publish reach the handlers registered in initObserver.
        initObserver();
        mViewModel.subscribeEvents();
        mViewModel.loadContent();

        // Clears the login activity's pending flag once this screen has a view; other host
        // activities are left alone.
        if (getBaseActivity() instanceof LoginActivity) {
            ((LoginActivity) getBaseActivity()).loginPending = false;
        }
    }

    @Override
    public void onDestroyView() {
        // The content-loaded observer is removed while the view lifecycle owner is still valid,
        // that is, before super.onDestroyView.
        mViewModel.getContentLoadedEvent().removeObservers(getViewLifecycleOwner());
        super.onDestroyView();

        hideLoader();
        // clear() disposes the current subscriptions but leaves the CompositeDisposable usable, so
        // a recreated view can subscribe again.
        mViewModel.getCompositeDisposable().clear();

        // Resets the MFA state with 0 and no content map. The content-loaded observer sends 2 with
        // the content map.
        biometricHelper.updateMfaState(0, null, getBaseActivity());

        // Posts the session event only if all of these hold: the fragment came from newInstance
        // with a login view model, a paired user id exists, the navigation controller is the login
        // one, and it reports no dashboard in its stack.
        if (loginViewModel != null && !TextUtils.isEmpty(errorMessageResolver.getPairedUserId()) && getBaseActivity().getNavigationController() instanceof LoginNavigationControllerImpl && !((LoginNavigationControllerImpl) getBaseActivity().getNavigationController()).isDashboardInStack()) {
            EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 271));
        }

        // Drops the pending transaction ids and the popup and business flags, so a later launch
        // starts without them.
        storageSession.getSettings().deleteItem("pending_transaction_id");
        storageSession.getSettings().deleteItem("latestPendingTransactionId");
        storageSession.getStore().deleteItem("IS_CONFIRMATION_POPUP_SHOWN");
        storageSession.getStore().deleteItem("businessCode");


        // Removes the performance entries matching "PUSH" and stops profile lifecycle callbacks.
        PerfTracker.removeMatching("PUSH");
        lifecycleRegistry.removeListener(this);
    }

    // ==========================================
    // 2. Event Listeners
    // ==========================================

    private void initObserver() {
        ((TransmitAuthViewModel) mViewModel).getPopupEvent().observe(this, this::handleEvent);

        ((TransmitAuthViewModel) mViewModel).getContentLoadedEvent().observe(getViewLifecycleOwner(), b -> {
            // When content loads, the MFA state is updated with the content map before the view
            // model starts. A failed load shows the generic error sheet.
            if (b) {
                biometricHelper.updateMfaState(2, ((TransmitAuthViewModel) mViewModel).contentMap, getBaseActivity());
                mViewModel.initCcsidAndStart();
            } else {
                showGenericError();
            }
        });

        ((TransmitAuthViewModel) mViewModel).getIsLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        ((TransmitAuthViewModel) mViewModel).getReenrollSuccessEvent().observe(this, this::onSuccessChanged);
        ((TransmitAuthViewModel) mViewModel).getLoginSuccessEvent().observe(this, this::onNavigateChanged);
        ((TransmitAuthViewModel) mViewModel).getLoginResponseEvent().observe(this, this::onLoginResponse);
        ((TransmitAuthViewModel) mViewModel).getConsentFlowEvent().observe(this, this::onControlFlowError);
        ((TransmitAuthViewModel) mViewModel).getErrorCodeEvent().observe(this, this::onNgaError);
        ((TransmitAuthViewModel) mViewModel).getProfileSwitchEvent().observe(getViewLifecycleOwner(), this::startProgrammaticAuth);
    }

    /**
     * Receives popup event strings from the view model. Wallet-flow analytics run first inside a
     * try, so an analytics failure is logged and does not stop the dispatch below.
     */
    private void handleEvent(String event) {
        try {
            if (mViewModel.isWalletFlow()) {
                // Each dependency and the calling app name are checked before tracking. If any is
                // missing, the state is silently not tracked.
                if(featureToggles!=null && featureToggles.isEnabled("isWalletApp2AppSiteCatalystEnabled") && quaviTroTracker!=null && getBaseActivity()!=null && getBaseActivity().getCallingAppName()!=null) {
                    quaviTroTracker.trackState("Error Scenarios", AnalyticsEventParams.INSTANCE.errorScenarioParams(storageSession.isReady(), getBaseActivity().getCallingAppName(), event));
                }
            }
        } catch (Exception e) {
            Logger2.error("Exception during QuaviTro capture :: " + e.getMessage());
        }

        // Each recognised event maps to a single sheet or navigation action.
        switch (event) {
            case "TRANSMIT_AUTH_ERROR_SHOW_ERROR_POPUP":
                showQuestionSheet(mViewModel.errorHeader, mViewModel.errorText, "", mViewModel.closeLabel);
                break;
            case "TRANSMIT_AUTH_ERROR_SHOW_ODYSSEY_ERROR_POPUP":
                showForceLogoutSheet(mViewModel.errorHeader, mViewModel.errorText, mViewModel.closeLabel);
                break;
            case "TRANSMIT_AUTH_SHOW_ASK_FOR_LEAVE":
                showLeaveSheet();
                break;
            // Leaves this screen before starting password reset: with a login view model a bus
            // event is posted, otherwise a reset fragment is attached, and only if the controller
            // is the login one.
            case "TRANSMIT_AUTH_NAV_TO_RESET":
                hideLoader();
                popBackStack();
                if (loginViewModel != null) {
                    EventBus.getInstance().post(new BusEvent("forgot_pwd_clicked", 812));
                } else {
                    if (getBaseActivity() != null) {
                        BaseNavigationControllerImpl h = getBaseActivity().getNavigationController();
                        if (h instanceof LoginNavigationControllerImpl) {
                            ((LoginNavigationControllerImpl) h).attachFragment(RegResetFragment.newInstance("forgotpwd"));
                        }
                    }
                }
                break;
            case "TRANSMIT_AUTH_SHOW_LOGIN_BOTTOM_SHEET":
                showLoginSheet("");
                break;
            case "TRANSMIT_AUTH_SHOW_REENROLL":
                showReenrollSheet();
                break;
            case "TRANSMIT_AUTH_ERROR_ASK_FOR_REENROLL":
                showConfirmSheet();
                break;
            case "TRANSMIT_AUTH_DELETE_NOTIFICATION":
                if (getContext() != null) {
                    // Runs the notification cancel on the io scheduler. onErrorComplete swallows
                    // any error, and the result is ignored, so nothing reaches the UI.
                    Maybe.create(emitter -> scheduleFcmJob(emitter)).subscribeOn(SchedulerProvider.io()).onErrorComplete().ignoreElement().subscribe();
                }
                break;
            case "TRANSMIT_AUTH_CLEAR_POPUP":
                dismissDialogs();
                break;
            case "TRANSMIT_AUTH_ERROR_GENERIC":
                showGenericError();
                break;
            // This case does not show a dialog. It leaves the screen and posts the pre-login pull
            // completion event.
            case "TRANSMIT_AUTH_SHOW_CMT_DIALOG":
                popBackStack();
                EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PRELOGIN_PULL_FAILED_OR_COMPLETED", 404));
                break;
            case "TRANSMIT_AUTH_SHOW_SEND_SMS":
                showSendSmsSheet();
                break;
            case "TRANSMIT_AUTH_LOGOUT":
                if (getBaseActivity() != null) {
                    getBaseActivity().logoutAndClearSession();
                }
                break;
            // Any event not listed ends the flow: wallet flows finish the activity with "failure",
            // and other flows leave this screen.
            default:
                if (mViewModel.isWalletFlow()) {
                    reportFailure("failure");
                } else {
                    popBackStack();

                }
                break;
        }
    }

    // ==========================================
    // 3. State Observers (Processing Data)
    // ==========================================

    private void onLoadingChanged(Boolean loading) {
        // Mirrors the view model's loading flag onto the activity-wide loader.
        if (loading) {
            showLoader();
        } else {
            hideLoader();
        }
    }

    /**
     * The loader is hidden first because onPasswordSubmitted shows it before the request. A false
     * value means the login failed and gives the generic error.
     */
    private void onNavigateChanged(Boolean navigate) {
        hideLoader();
        if (navigate) {
            navigateToSuccessFragment();
        } else {
            showGenericError();
        }
    }

    /**
     * Same branching as onNavigateChanged, but the view model session is cleared afterwards
     * whatever the outcome.
     */
    private void onSuccessChanged(Boolean success) {
        hideLoader();
        if (success) {
            navigateToSuccessFragment();
        } else {
            showGenericError();
        }
        mViewModel.clearSession();
    }

    /**
     * The response content is not used here; its arrival only closes any open login sheet.
     */
    private void onLoginResponse(LoginResponse response) {
        dismissLoginSheets();
    }

    /**
     * Opens post-login terms with the control flow id and a push-auth flag. If the controller is
     * not the login one, only the loader and sheets are cleared.
     */
    private void onControlFlowError(String controlFlowId) {
        hideLoader();
        Logger2.debug("veldenor getConsentRequiredError" + controlFlowId);
        dismissLoginSheets();
        if (getBaseActivity() != null && getBaseActivity().getNavigationController() instanceof LoginNavigationControllerImpl) {
            Bundle bundle = new Bundle();
            bundle.putString("controlFlowId", controlFlowId);
            bundle.putBoolean("IS_PUSH_AUTH_FLOW", true);
            ((LoginNavigationControllerImpl) getBaseActivity().getNavigationController()).openPostLoginTerms(bundle);
        }
    }

    /**
     * Handles errors in a fixed order: access blocked first, then forced password change, then a
     * resolved message. The final branch depends on getPassedBy and on whether a login sheet was
     * ever shown.
     */
    private void onNgaError(NGAErrorCode ngaErrorCode) {
        hideLoader();
        // TextUtils.equals accepts a null error code string. In that case the check is false and
        // processing goes on.
        if (TextUtils.equals(ngaErrorCode.getError(), "accessBlocked")) {
            EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 371));
            dismissLoginSheets();
            return;
        }

        // The isEmpty check runs first so contentEquals is never called on null. For
        // "mustResetPassword", the pending ticket id is cleared and the PUSHOTP_0007 sheet
        // replaces the login sheet.
        if (!TextUtils.isEmpty(ngaErrorCode.getError()) && (ngaErrorCode.getError().contentEquals("mustChangePassword") || ngaErrorCode.getError().contentEquals("mustResetPassword"))) {
            dismissLoginSheets();
            mViewModel.setPendingTicketId("");
            mViewModel.showErrorPopup("Hdr_Error_%s%sPUSHOTP_0007", "Txt_Error_%s%sPUSHOTP_0007");
            showQuestionSheet(mViewModel.errorHeader, mViewModel.errorText, "", mViewModel.closeLabel);
            return;
        }

        // The error code is mapped to a message twice: first by the login session service, then by
        // the error handler.
        String message = errorHandler.getErrorMessage(errorMessageResolver.getErrorMessage2(ngaErrorCode.getError()));
        // With no getPassedBy the login sheet is re-shown with the message. Otherwise, if neither
        // login sheet field was ever set in this fragment, the screen is left instead.
        if (ngaErrorCode.getPassedBy() == null) {
            dismissLoginSheets();
            showLoginSheet(message);
        } else {
            if (odysseyLoginSheet == null && authLoginSheet == null) {
                popBackStack();
            } else {
                String sendStringforLogin = errorMessageResolver.getNgaErrorMessage(ngaErrorCode, message);
                // The session event is posted only when the session manager is not ready, then the
                // login sheet is replaced with the more detailed message.
                if (!sessionManager.isReady()) {
                    EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 370));
                }
                dismissLoginSheets();
                showLoginSheet(sendStringforLogin);
            }
        }
    }

    /**
     * Forwards the profile switch action to the login navigation controller. Other controller
     * types ignore it.
     */
    private void startProgrammaticAuth(String s) {
        BaseNavigationControllerImpl h = getBaseActivity().getNavigationController();
        if (h instanceof LoginNavigationControllerImpl) {
            ((LoginNavigationControllerImpl) h).handleActivityAction(s, "Auth Flow (programmatic)");
        }
    }

    // ==========================================
    // 4. UI Helpers (Dialogs/Sheets)
    // ==========================================

    private void showGenericError() {
        // errorHeader and errorText are read only after showErrorPopup has been called with the
        // generic keys, so the two calls keep this order.
        mViewModel.showErrorPopup("Hdr_Error_%s%sGeneric", "Txt_Error_%s%sGeneric");
        showQuestionSheet(mViewModel.errorHeader, mViewModel.errorText, "", mViewModel.closeLabel);
    }

    /**
     * Picks the sheet type by whether a login view model exists. The view-model path starts from
     * its login bundle and adds a fingerprint label; the other path starts from an empty bundle.
     */
    private void showLoginSheet(String errorMessage) {
        if (loginViewModel != null) {
            Bundle arguments = loginViewModel.buildLoginBundle();
            // Uses the content text for the fingerprint label when it is non-empty, otherwise the
            // string resource.
            arguments.putString("usefingerPrint", !TextUtils.isEmpty(loginViewModel.content.get("Signon_200").get("Txt_Signon_200_biometriclogin_android_fp")) ? loginViewModel.content.get("Signon_200").get("Txt_Signon_200_biometriclogin_android_fp") : getResources().getString(2131951697));
            // Biometrics are offered only outside re-enrollment and only when the flag is exactly
            // "Y". For example, "y" or re-enrollment in progress gives false.
            boolean showBio = !mViewModel.isReenrollFlow() && ("Y".equals(mViewModel.getBiometricEnabled()));
            arguments.putBoolean("isBiometricAuthenticatorEnabled", showBio);
            arguments.putBoolean("TRANSMIT_AUTH_SEND_SMS_ALLOWED", mViewModel.isSmsLinkRequired());

            // A new sheet is built on every call and replaces the field. Callers that re-show it,
            // such as onNgaError, dismiss the previous one first.
            odysseyLoginSheet = OdysseyAuthLoginBottomSheet.newInstance();
            odysseyLoginSheet.setArguments(arguments);
            odysseyLoginSheet.setFragmentManager(getChildFragmentManager());
            odysseyLoginSheet.setWindowStyleAnimation(2132017417);

            if (!TextUtils.isEmpty(errorMessage)) {
                odysseyLoginSheet.setErrorMessage(errorMessage);
            }
            odysseyLoginSheet.show(getChildFragmentManager(), odysseyLoginSheet.getTag());
        } else {
            authLoginSheet = AuthLoginBottomSheet.Companion.newInstance();
            Bundle arguments = new Bundle();

            boolean showBio = !mViewModel.isReenrollFlow() && ("Y".equals(mViewModel.getBiometricEnabled()));
            arguments.putBoolean("isBiometricAuthenticatorEnabled", showBio);
            arguments.putBoolean("TRANSMIT_AUTH_SEND_SMS_ALLOWED", mViewModel.isSmsLinkRequired());

            authLoginSheet.setArguments(arguments);
            if (!TextUtils.isEmpty(errorMessage)) {
                authLoginSheet.displayError(errorMessage);
            }
            authLoginSheet.show(getChildFragmentManager(), authLoginSheet.getTag());
        }
    }

    /**
     * Shows the re-enrollment dialog for the truncated ticket id. Both callbacks end by resetting
     * the re-enroll flag and clearing the view model session.
     */
    private void showReenrollSheet() {
        TransmitReenrollFragment t = TransmitReenrollFragment.newInstance(mViewModel.getTruncatedTicketId());
        t.setCallback(new AuthResultListener() {
            @Override
            public void onSuccess() {
                Logger2.debug("veldenor -- on reenroll success");
                if (loginViewModel != null) {
                    // Enrollment is signalled to the login screen only when a login view model
                    // exists and the modality map has the fingerprint key.
                    if (biometricHelper.getModality().containsKey(Modality.FINGERPRINT.getJwtName())) {
                        loginViewModel.getEnrollmentEvent().setValue(true);
                    }
                }

                mViewModel.setReenrollFlow(false);
                mViewModel.clearSession();
                // Even after a successful re-enrollment, a wallet flow finishes with "failure",
                // while other flows leave this screen.
                if (mViewModel.isWalletFlow()) {
                    reportFailure("failure");
                } else {
                    popBackStack();
                }

            }

            @Override
            public void onError(String error) {
                Logger2.error("veldenor -- on reenroll failed" + error);
                // Every failure is first reported as a REENROLLMENT_PUSH event, with the ticket
                // and error joined into the detail, before any sheet is chosen.
                mViewModel.sendVeldeNorEvent(ServicingEventHistoryRequest.createVeldeNorEventRequest(true, "FAILURE", PerfTracker.join("REENROLLMENT_PUSH_FAILURE", mViewModel.getTruncatedTicketId(), error), "REENROLLMENT_PUSH", LoginContext.currentDateTime(), null));
                //Error showing logic
                if ("SCREEN_LOCK_NOT_ENABLED".equals(error)) {
                    mViewModel.setPendingTicketId("");
                    showQuestionSheet("", errorHandler.getTransmitErrorMessage("SCREEN_LOCK_NOT_ENABLED"), "", mViewModel.lookupContent("Lbl_Close"));
                } else if ("accessBlocked".equals(error)) {
                    if (mViewModel.isWalletFlow()) {
                        reportFailure("failure");
                    }
                } else {
                    showQuestionSheet(mViewModel.lookupContent("Hdr_Error_PUSHOTP_0005"), mViewModel.lookupContent("Txt_Error_PUSHOTP_0005"), "", mViewModel.lookupContent("Lbl_Close"));
                }
                mViewModel.setReenrollFlow(false);
                mViewModel.clearSession();
            }
        });
        t.show(getChildFragmentManager(), t.getTag());
    }

    /**
     * Closes only the SMS, alert and force-logout sheets that are showing. The leave and confirm
     * sheets are not touched.
     */
    private void dismissDialogs() {
        if (null != sendSmsSheet && sendSmsSheet.isShowing()) sendSmsSheet.dismiss();
        if (null != alertSheet && alertSheet.isShowing()) alertSheet.dismiss();
        if (null != forceLogoutSheet && forceLogoutSheet.isShowing()) forceLogoutSheet.dismiss();
    }

    /**
     * Dismisses whichever login sheet fields are set, without checking whether they are showing.
     */
    private void dismissLoginSheets() {
        if (odysseyLoginSheet != null) odysseyLoginSheet.dismiss();
        if (authLoginSheet != null) authLoginSheet.dismiss();
    }

    private void showLeaveSheet() {
        if (getBaseActivity() != null) {
            // The leave sheet's content and listeners are set once at creation. Later calls show
            // the same sheet, with text looked up the first time.
            if (null == leaveSheet) {
                leaveSheet = new CitiBottomSheet(getBaseActivity());
                leaveSheet.createBottomSheet("ERROR", mViewModel.lookupContent("Hdr_LeaveNow"), mViewModel.lookupContent("Txt_LeaveNow"), 2131232207, mViewModel.lookupContent("Lbl_Yes"), mViewModel.lookupContent("Lbl_No"));
                leaveSheet.setCancelable(false);
                leaveSheet.setCanceledOnTouchOutside(false);
                leaveSheet.setPrimaryButtonClickListener(this::onLeaveConfirmed);
                leaveSheet.setSecondaryButtonClickListener(this::onLeaveCancelled);
            }
            leaveSheet.show();
        }
    }

    /**
     * Unlike the leave sheet, the error text is refreshed on every call, but the confirm sheet's
     * content is fixed when it is first created.
     */
    private void showConfirmSheet() {
        if (getBaseActivity() != null) {
            mViewModel.showErrorPopup("Hdr_Error_%s%sPUSHOTP_0004", "Txt_Error_%s%sPUSHOTP_0004");
            hideLoader();
            if (null == confirmSheet) {
                confirmSheet = new CitiBottomSheet(getBaseActivity());
                confirmSheet.createBottomSheet("QUESTION", mViewModel.errorHeader, mViewModel.errorText, 2131232207, mViewModel.lookupContent("Lbl_OK"), mViewModel.lookupContent("Lbl_Cancel"));
                confirmSheet.setCancelable(false);
                confirmSheet.setCanceledOnTouchOutside(false);
                confirmSheet.setPrimaryButtonClickListener(this::onConfirmPrimaryClick);
                confirmSheet.setSecondaryButtonClickListener(this::onConfirmSecondaryClick);
            }
            confirmSheet.show();
        }
    }

    /**
     * Rebuilds the alert sheet's content on each call and dismisses the force-logout sheet, so the
     * two are never left open together. Only the secondary button gets a listener.
     */
    protected void showQuestionSheet(String title, String description, String leftButton, String rightButton) {
        if (getBaseActivity() != null) {
            hideLoader();
            if (null == alertSheet) alertSheet = new CitiBottomSheet(getBaseActivity());
            if (null != forceLogoutSheet) forceLogoutSheet.dismiss();
            alertSheet.createBottomSheet("QUESTION", title, description, 2131231983, leftButton, rightButton);
            alertSheet.setCancelable(false);
            alertSheet.setCanceledOnTouchOutside(false);
            alertSheet.setSecondaryButtonClickListener(this::onAlertSecondaryClick);
            alertSheet.show();
        }
    }

    /**
     * Counterpart of showQuestionSheet: it closes the alert sheet, and both the primary and close
     * buttons lead to onForceLogoutClick.
     */
    protected void showForceLogoutSheet(String title, String description, String rightButton) {
        if (getBaseActivity() != null) {
            hideLoader();
            if (null == forceLogoutSheet) forceLogoutSheet = new CitiBottomSheet(getBaseActivity(), 2132018272);
            if (null != alertSheet) alertSheet.dismiss();
            forceLogoutSheet.createBottomSheet("FORCE_LOGOUT", title, description, 2131231480, rightButton, "");
            forceLogoutSheet.setCancelable(false);
            forceLogoutSheet.setCanceledOnTouchOutside(false);
            forceLogoutSheet.setPrimaryButtonClickListener(this::onForceLogoutClick);
            forceLogoutSheet.setCloseButtonClickListerner(this::onForceLogoutClick);
            forceLogoutSheet.show();
        }
    }

    /**
     * Fills every placeholder in the SMS text with the masked mobile number. If there is no masked
     * number, the text is shown with its placeholders unchanged.
     */
    protected void showSendSmsSheet() {
        if (getBaseActivity() != null) {
            hideLoader();
            if (null == sendSmsSheet) sendSmsSheet = new CitiBottomSheet(getBaseActivity());
            String sendSmsBody = mViewModel.lookupContent("Txt_Error_PUSHOTP_0008");
            if (!TextUtils.isEmpty(mViewModel.getMaskedMobileNo())) {
                java.util.Set<String> placeholders = TransmitErrorUtils.extractPlaceholders(sendSmsBody);
                for (String placeholder : placeholders) {
                    // Braces are escaped because replaceAll takes a regex. For example, body "Sent
                    // to {n}" with masked number "***12" becomes "Sent to ***12".
                    String search = "\\{".concat(placeholder).concat("\\}");
                    sendSmsBody = sendSmsBody.replaceAll(search, mViewModel.getMaskedMobileNo());
                }
            }
            sendSmsSheet.createBottomSheet("QUESTION", mViewModel.lookupContent("Hdr_Error_PUSHOTP_0008"), sendSmsBody, 2131231983, "", mViewModel.lookupContent("Lbl_Close"));
            sendSmsSheet.setCancelable(false);
            sendSmsSheet.setCanceledOnTouchOutside(false);
            sendSmsSheet.setSecondaryButtonClickListener(this::onSendSmsCancel);
            sendSmsSheet.show();
        }
    }

    // ==========================================
    // 5. Navigation & Actions
    // ==========================================

    private void onLeaveConfirmed(View view) {
        // The view model is told first, then every open sheet is closed. leaveSheet is not
        // null-checked because this listener exists only on a built leave sheet.
        mViewModel.onAskForLeave();
        leaveSheet.dismiss();
        if (null != alertSheet) alertSheet.dismiss();
        if (null != forceLogoutSheet) forceLogoutSheet.dismiss();
        if (null != sendSmsSheet) sendSmsSheet.dismiss();
    }

    private void onLeaveCancelled(View view) {
        leaveSheet.dismiss();
    }

    /**
     * The isShowing guard means a second click on an already dismissed sheet does nothing. A
     * wallet flow ends, and any other flow retries the pull.
     */
    private void onAlertSecondaryClick(View view) {
        if (null != alertSheet && alertSheet.isShowing()) {
            alertSheet.dismiss();
            if (mViewModel.isWalletFlow()) {
                reportFailure("failure");
            } else {
                mViewModel.retryPullFlow();
            }
        }
    }

    private void onForceLogoutClick(View view) {
        if (null != forceLogoutSheet && forceLogoutSheet.isShowing()) {
            forceLogoutSheet.dismiss();
            if (mViewModel.isWalletFlow()) {
                reportFailure("failure");
            } else {
                mViewModel.retryPullFlow();
            }
        }
    }

    /**
     * Re-enrollment starts only while the confirm sheet is visible. The flow itself reports back
     * through TRANSMIT_AUTH_SHOW_REENROLL.
     */
    private void onConfirmPrimaryClick(View view) {
        if (null != confirmSheet && confirmSheet.isShowing()) {
            mViewModel.startReenrollFlow();
            confirmSheet.dismiss();
        }
    }

    private void onConfirmSecondaryClick(View view) {
        // The cancel is sent to the view model before any check, so it is sent even when the sheet
        // is no longer showing.
        mViewModel.sendReenrollCancel("");
        if (null != confirmSheet && confirmSheet.isShowing()) confirmSheet.dismiss();
        if (mViewModel.isWalletFlow()) {
            reportFailure("failure");
        } else {
            popBackStack();
        }
    }

    private void onSendSmsCancel(View view) {
        if (null != sendSmsSheet && sendSmsSheet.isShowing()) {
            mViewModel.handleRetry();
            sendSmsSheet.dismiss();
        }
    }

    /**
     * Removes this fragment through the navigation controller, then, for the "LoginAuth" origin,
     * signals the login screen either through its view model or with a fragment result.
     */
    private void popBackStack() {
        if (getBaseActivity() != null && getBaseActivity().getNavigationController() != null) {
            getBaseActivity().getNavigationController().removeTransmitAuthFragment();
        }

        if ("LoginAuth".equals(eventFrom)) {
            if (this.loginViewModel != null) {
                this.loginViewModel.getTransmitEvent().setValue(true);
            } else {
                getParentFragmentManager().setFragmentResult("LOGIN_HOME_FRAGMENT", new Bundle());
            }
        }
    }

    /**
     * Runs on the io thread from the Maybe, so getContext is read there and may differ from the
     * value checked before subscribing.
     */
    private void scheduleFcmJob(MaybeEmitter<Object> emitter) throws Throwable {
        FcmJobWorker.cancelNotificationsByTicketId(getContext(), mViewModel.getTicketId());
    }

    /**
     * Collects the outcome flags for the success screen. HAS_PENDING_TICKET_ID is true only for a
     * non-empty pending ticket id, and IS_PRE_LOGIN mirrors storageSession.isReady().
     */
    private void navigateToSuccessFragment() {
        if (getBaseActivity() != null) {
            Bundle b = new Bundle();
            boolean pendingTickets = !TextUtils.isEmpty(mViewModel.getPendingTicketId());
            b.putBoolean("HAS_PENDING_TICKET_ID", pendingTickets);
            b.putString("merchantName", mViewModel.getMerchantName());
            b.putString("channelId", mViewModel.getErrorPrefix());
            b.putBoolean("logoutRequired", mViewModel.isInvalidatingTickets());
            b.putBoolean("IS_WALLET_AUTH", mViewModel.isWalletFlow());
            b.putBoolean("IS_PRE_LOGIN", storageSession.isReady());
            b.putString("IS_FROM", getBaseActivity().getCallingAppName());

            getBaseActivity().getNavigationController().addVeldeNorSuccessFragment(b);
        }
    }

    /**
     * Loader calls are skipped while the fragment has no activity, so they are safe to make from
     * late callbacks.
     */
    private void showLoader() {
        if (getBaseActivity() != null) {
            getBaseActivity().showLoading();
        }
    }

    private void hideLoader() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    // ==========================================
    // 6. Helpers & Public API
    // ==========================================

    public void reportFailure(String status) {
        // Ends the whole activity with the given status. Every caller here passes "failure".
        if (getBaseActivity() != null) {
            getBaseActivity().finishWithResult(status);
        }
    }

    /**
     * Passes a later bundle to the view model's argument reader, separate from the arguments
     * onCreate read.
     */
    public void setPendingBundle(Bundle pendingBundle) {
        mViewModel.readArguments(pendingBundle);
    }

    @Override
    public void onLifecycleEvent(UserProfileLifecycleEvent event) {
        // Only the language-set-complete event is acted on, by resuming the paused profile switch.
        if (event == UserProfileLifecycleEvent.LANGUAGE_SET_COMPLETE) {
            mViewModel.resumeProfileSwitch();
        }
    }

    @Override
    public void onLoginSuccess() {
        // A successful login is reported only as a session bus event; navigation comes from the
        // view model's login success event.
        EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 366));
    }

    @Override
    protected TransmitAuthViewModel getViewModel() {
        // Calls the factory directly rather than through a ViewModelProvider, so the instance is
        // not kept in a ViewModelStore.
        return viewModelFactory.create(TransmitAuthViewModel.class);
    }

    @Override
    public void onPasswordSubmitted(String username, String password) {
        ((TransmitAuthViewModel) mViewModel).usernameField.set(username);
        ((TransmitAuthViewModel) mViewModel).secondaryField.set(password);
        // The credentials are stored in the view model fields before the request is sent. The
        // loader shown here is hidden later by the navigate, loading or error observers.
        mViewModel.sendAuthRequest();
        showLoader();
    }

    @Override
    public void onClickPasswordReset() {
        // The reset request goes through the view model, which answers with
        // TRANSMIT_AUTH_NAV_TO_RESET in handleEvent.
        mViewModel.onForgotPassword();
    }

    @Override
    public void onCancel() {
        // Cancelling the login sheet only posts a session bus event; this screen stays open.
        EventBus.getInstance().post(new BusEvent("TRANSMIT_AUTH_PLD_SESSION_EVENT", 395));
    }

    /**
     * When a dialog is dismissed, the view model re-checks the transmit session.
     */
    @Override
    public void onDialogDismiss() { mViewModel.checkTransmitSession(); }

}
