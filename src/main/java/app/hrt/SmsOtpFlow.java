/*
 * Decides which step a session needs before it counts as verified. sendCode stores the session id
 * and the three handlers, then checkInterdictions picks one path. If the weak-profile checker is
 * valid it is only reset; if HRT is required, the HRT flow starts with continueFlow as its success
 * handler. If the device is trusted and not locked, an SMS OTP check runs; otherwise success is
 * reported at once. onFlowSuccess runs the success handler and clears the stored fields.
 */
package app.hrt;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.mfa.AuthStateHandler;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;

import auth.ResponseWrapper;

import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;

import rules.RulesManager;

public class SmsOtpFlow extends InterdictionBaseService implements MfaPresenter {

    private RulesManager context;
    private String sessionId;
    private Action successHandler;
    private Consumer<Throwable> errorHandler;
    private Action cancelHandler;
    private MfaService otpState;
    private HrtManager hrtManager;
    private ApiService2 sessionManager;
    private AuthStateHandler weltetecChecker;

    public SmsOtpFlow(RulesManager context, StorageSession storageSession, MfaService hessianBusiness,
                      HrtManager hrtManager, ApiService2 iNwHelper, AuthStateHandler profileValidator) {
        super( storageSession);
        this.otpState = hessianBusiness;
        this.hrtManager = hrtManager;
        this.sessionManager = iNwHelper;
        this.weltetecChecker = profileValidator;
        this.context = context;
    }

    private void resetState() {
        sessionId = null;
        successHandler = null;
        errorHandler = null;
        cancelHandler = null;
    }

    /**
     * This method is called to check clarify the state of interdictions
     */
    private void checkInterdictions() {

        // On this path neither the success nor the error handler is called here.
        if(weltetecChecker.isValid(sessionId)){
            weltetecChecker.reset();
        }else if (hrtManager.isHrtRequired(sessionId)) {
            // HRT must be completed first - MFA will resume from the callback.
            hrtManager.startHrtFlow(() -> continueFlow(), errorHandler, cancelHandler);

        }else if (otpState.isDeviceTrusted(sessionId)
                && !otpState.isLocked()) {

            startSmsOtpVerification();
        } else {
            onFlowSuccess(null);
        }
    }

    /**
     * Resumes the flow once HRT has completed
     */
    private void continueFlow() {
        // Only device trust is checked after HRT; the lock check from checkInterdictions is not
        // repeated.
        if(otpState.isDeviceTrusted(sessionId)){
            startSmsOtpVerification();
        }else{
            onFlowSuccess(null);
        }
    }

    private void handleError(final Throwable e) {
        try {
            // Any throw, including one from a null errorHandler, is caught and printed so it does
            // not reach the calling service.
            this.errorHandler.accept(e);
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    private void startSmsOtpVerification() {
        // The feature rule selects the session-scoped verifyMfa call; otherwise checkMfaStatus
        // runs without the session id.
        if (RuleUtils.isFeatureRuleEnable("isContextualSmsOtpEnabled", context)) {
            otpState.verifyMfa(sessionId, (response) -> onFlowSuccess( response), (error) -> handleError(error), cancelHandler);
        } else {
            otpState.checkMfaStatus(response -> onFlowSuccess(response), error -> handleError(error), cancelHandler);
        }
    }

    private void onFlowSuccess(ResponseWrapper response) {
        try {
            // The response is ignored. State is cleared only after the success handler returns
            // normally; if it throws, the fields stay set.
            this.successHandler.run();
            resetState();
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public MfaService getService() {
        return otpState;
    }

    @Override
    public void sendCode(String sessionId, Action successHandler, Consumer<Throwable> errorHandler, Action cancelHandler) {

        this.sessionId = sessionId;
        this.successHandler = successHandler;
        this.errorHandler = errorHandler;
        this.cancelHandler = cancelHandler;
        checkInterdictions();
    }

    @Override
    public void dismiss() {
        sessionManager.clearAll();
    }

}
