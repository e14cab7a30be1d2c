/*
 * Wraps the ObdeVik service for authenticate, bind, enrol, push-token and clear-all calls, and
 * adds perf logs, login instrumentation and service-history reports around authenticate and bind.
 * Those two turn the request into JSON, call the service with the shared pendingParams, then
 * attach hooks through doOnSubscribe, doOnSuccess and doOnError. The hooks fire only when a
 * subscriber runs the Single, and the result or error still reaches the caller unchanged. An
 * ObdeVikError is also reported to service history and passed to postReenrollError, with a flag of
 * false on the authenticate path and true on the bind path. Initialisation comes from
 * IdentitySecurityInitializer.
 */
package app.identity;

import handler.UiHandler;
import rules.RulesManager;
import dagger.Lazy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import analytics.perf.JsonMapper;
import analytics.perf.TransmitErrorUtils;
import app.bridge.StorageSession;
import app.logging2.Logger2;
import app.selection2.AuthResponse;
import auth.api.AuthService;
import identity.transmit.ObdeVik;

import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.ModalityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Scoped as a singleton, so the injector hands out one shared instance, and pendingParams is
 * shared by every caller.
 */
@Singleton
public class IdentityTransmitManager extends IdentitySecurityInitializer {

    /*
     * Extra parameters passed along with every authenticate and bind call
     * */
    private final Map<String, Object> pendingParams = new HashMap<>();

    private final AppFlowPerfLogger perfLogger;
    private final JsonMapper transmitEventFactory;
    /**
     * This is a Lazy handle, so the AuthService is first resolved when get() is called. That
     * happens when an error is reported or clear-all runs.
     */
    private final Lazy<AuthService> servicingEventHistory;
    private final Lazy<IdentityServiceApi> identityService;
    /**
     * isReady() is read at the moment of each report and passed as the first argument of every
     * service-history request built here.
     */
    private final StorageSession deviceInfo;
    /**
     * Read only through LogUtil.isLoginIntrumentationEnabled, which decides whether the
     * login-instrumentation lines are written.
     */
    private final RulesManager remoteConfig;


    @Inject
    public IdentityTransmitManager(Context context, JsonMapper transmitEventFactory, AppFlowPerfLogger perfLogger, Lazy<AuthService> servicingEventHistory, Lazy<IdentityServiceApi> identityService, StorageSession deviceInfo, RulesManager remoteConfig) {
        // The base class keeps the context only through a WeakReference.
        super(context);
        this.transmitEventFactory = transmitEventFactory;
        this.perfLogger = perfLogger;
        this.servicingEventHistory = servicingEventHistory;
        this.identityService = identityService;
        this.deviceInfo = deviceInfo;
        this.remoteConfig = remoteConfig;
    }

    /**
     * The Disposable parameter is there only to fit the doOnSubscribe consumer. The log line
     * carries no request data.
     */
    private void logAuthenticateStarted(Disposable disposable) {
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate Started", "", ""));
    }

    /**
     * The perf line is written on every success. The instrumentation line needs instrumentation on
     * and the flow type equal to "FED_ENROLL". For example, "FED_ENROLL" with instrumentation on
     * writes both lines, while a null flow type writes only the perf line.
     */
    private void logAuthenticateEnded(ModalityRequest modality, AuthResponse result) {

        final String errorMessage = "Transmit authenticate Ended| AUTHENTICATE_SUCCESS |" + modality.getModalityName() + "|" + modality.getFlowType();
        // Login Instrumentation
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig) && modality.getFlowType() != null
                && TextUtils.equals(modality.getFlowType(), "FED_ENROLL")) {
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_AUTHENTICATE_ENDED",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit Authentication success - " + modality.getFlowType())));
        }
        // Perf log
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ENDED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", errorMessage, "", ""));
    }

    /**
     * Only ObdeVikError is reported here. Other throwables pass through without being
     * logged, and doOnError still hands every error on to the subscriber.
     */
    private void logAuthenticateError(ModalityRequest modality, Throwable throwable) {
        // The report carries the error code name and the message joined to the error's JSON by a
        // space. It also carries the flow type, or the modality name when the flow type is null or
        // empty.
        if (throwable instanceof ObdeVikError error) {
            servicingEventHistory.get().fetchEventHistory(ServicingEventHistoryRequest.createServicingEventRequest(
                    deviceInfo.isReady(),
                    error.getErrorCode().name(),
                    error.getMessage() + Constants.Delimiters.SPACE + error.toJson(),
                    TextUtils.isEmpty(modality.getFlowType()) ? modality.getModalityName() : modality.getFlowType(),
                    modality.getRequestType().getCode(), "TRANSMIT_AUTHENTICATE"));

            final String errorMessage = "Transmit authenticate error| AUTHENTICATE_ERROR |" + modality.getModalityName() + "|" + modality.getFlowType();

            // Login Instrumentation
            if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
                // Only null takes the generic message. An empty, non-null flow type still takes
                // the first branch and logs "Transmit Authentication error - " with nothing after
                // it.
                if (modality.getFlowType() != null) {
                    TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_AUTHENTICATE_ERROR",
                            TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit Authentication error - " + modality.getFlowType())));
                } else {
                    TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_AUTHENTICATE_ERROR",
                            TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit Authentication error")));
                }
            }
            // false marks the authenticate path; logBindError passes true for the same kind of
            // error.
            TransmitErrorUtils.postReenrollError(error, false);
            Logger2.error("on reject --  errorCode : " + error.getErrorCode() + " ; msg :  " + error.getMessage() + " ; data : " + error.toJson());
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", errorMessage, error.getErrorCode().toString(), error.getMessage()));
        }
    }

    private void logBindStarted(Disposable disposable) {
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_BIND", "TRANSMIT_BIND_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_BIND", "Transmit bind Started", "", ""));
    }

    /**
     * Mirrors logAuthenticateEnded, but the instrumentation line here needs the flow type
     * "BIND_ENROLL".
     */
    private void logBindEnded(EnrollmentConsentRequest enrollmentConsentRequest, AuthResponse authResponse) {
        final String errorMessage = "Transmit bind Ended | BIND_SUCCESS |" + enrollmentConsentRequest.getModalityName() + "|" + enrollmentConsentRequest.getFlowType();
        //INSTRIMENTATION
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig) && enrollmentConsentRequest.getFlowType() != null
                && TextUtils.equals(enrollmentConsentRequest.getFlowType(), "BIND_ENROLL")) {
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_BIND_ENDED",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit bind success - " + enrollmentConsentRequest.getFlowType())));
        }
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_BIND", "TRANSMIT_BIND_ENDED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_BIND", errorMessage, "", ""));
    }

    /**
     * Unlike the authenticate path, errors that are not ObdeVikError are logged too, with
     * the full stack trace.
     */
    private void logBindError(EnrollmentConsentRequest enrollmentConsentRequest, Throwable e) {
        // Built before the type check because both branches write it into their perf lines.
        final String errorMessage = "Transmit bind error | BIND_ERROR |" + enrollmentConsentRequest.getModalityName() + "|" + enrollmentConsentRequest.getFlowType();
        if (e instanceof ObdeVikError identityError) {
            servicingEventHistory.get().fetchEventHistory(ServicingEventHistoryRequest.createServicingEventRequest(
                    deviceInfo.isReady(),
                    identityError.getErrorCode().name(),
                    e.getMessage() + Constants.Delimiters.SPACE + identityError.toJson(),
                    TextUtils.isEmpty(enrollmentConsentRequest.getFlowType()) ? enrollmentConsentRequest.getModalityName() : enrollmentConsentRequest.getFlowType(),
                    enrollmentConsentRequest.getRequestType().getCode(),
                    "TRANSMIT_BIND"));

            //INSTRIMENTATION
            if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
                if (enrollmentConsentRequest.getFlowType() != null) {
                    TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_BIND_ERROR",
                            TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit error - " + enrollmentConsentRequest.getFlowType())));
                } else {
                    TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "TRANSMIT_BIND_ERROR",
                            TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Transmit error")));
                }
            }
            // true marks the bind path, unlike the false passed from logAuthenticateError.
            TransmitErrorUtils.postReenrollError(identityError, true);
            Logger2.error("Transmit ErrorerrorCode = " + identityError.getErrorCode() + "  msg = " + e.getMessage() + " data = " + identityError.toJson());
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_BIND", "TRANSMIT_BIND_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_BIND", errorMessage, identityError.getErrorCode().toString(), e.getMessage()));
        } else {
            // Other throwables skip the service-history report and postReenrollError. They are
            // only logged, with the full stack trace appended to the perf line.
            Logger2.error("Transmit Error errorMessage = " + errorMessage + " msg = " + e.getMessage());
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_BIND", "TRANSMIT_BIND_ERROR",
                    TransmitErrorUtils.buildLogLine("TRANSMIT_BIND", errorMessage + "|" + Log.getStackTraceString(e)));
        }
    }

    /**
     * Calls getOrCreateService on each use rather than keeping a reference, so every method works
     * on whatever instance ObdeVik returns at that moment.
     */
    public Single<Boolean> getModalityState() {
        return ObdeVik.getOrCreateService().fetchModalityState();
    }

    /**
     * Calls the service's authenticate directly with pendingParams and attaches no logging hooks,
     * unlike authenticate(ModalityRequest).
     */
    public Single<AuthResponse> bindWithParams(String requestTypeParam, String modality, JSONObject requestID) {
        return ObdeVik.getOrCreateService().authenticate(requestTypeParam, modality, requestID, pendingParams, null);
    }

    public Single<Boolean> registerPushToken(String token) {
        // setPushToken runs when the Single is subscribed, not when registerPushToken is called.
        // The Single emits true once that call returns, and Single.create turns a throw from it
        // into an error for the subscriber.
        return Single.create(emitter -> {
            setPushTokenAsync(token, emitter);
        });
    }

    private static void setPushTokenAsync(String token, SingleEmitter<Boolean> emitter) throws Throwable {
        ObdeVik.getOrCreateService().setPushToken(token);
        emitter.onSuccess(true);
    }

    public Single<Boolean> clearAllAsync() {
        // Deferred like registerPushToken: nothing is reported or cleared until a subscriber
        // attaches.
        return Single.create(this::clearAllData2);
    }

    /**
     * The unbind event is reported before the data is cleared, so it is recorded even if clearing
     * fails. Only ObdeVikError is caught and sent to the emitter.
     */
    private void clearAllData2(SingleEmitter<Boolean> emitter) throws Throwable {

        try {
            servicingEventHistory.get().fetchEventHistory(ServicingEventHistoryRequest.createCommonServicingEventRequest(
                    deviceInfo.isReady(),
                    "Calling UnbindAll before calling clearAllData",
                    "UnbindAll"));
            ObdeVik.getOrCreateService().clearAllData();
            emitter.onSuccess(true);
        } catch (ObdeVikError secureError) {
            // Reported with "UnbindAll" as the flow and an empty request type, so it lines up with
            // the unbind event sent before clearing.
            servicingEventHistory.get().fetchEventHistory(ServicingEventHistoryRequest.createServicingEventRequest(
                    deviceInfo.isReady(),
                    secureError.getErrorCode().name(),
                    secureError.getMessage() + Constants.Delimiters.SPACE + secureError.toJson(),
                    "UnbindAll",
                    "", "TRANSMIT"));
            // Without this the subscriber would get no result, because onSuccess was never
            // reached. Any throwable other than ObdeVikError leaves the catch, and Single.create
            // turns it into an error.
            emitter.onError(secureError);
        }
    }

    /**
     * The handler is passed to the service before the log reads handler.getClass(), so a null
     * handler reaches setUiHandler first and only then throws here.
     */
    public void setHandler(UiHandler handler) {
        ObdeVik.getOrCreateService().setUiHandler(handler);
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_BIND", "TRANSMIT_ENROLL",
                TransmitErrorUtils.buildLogLine("TRANSMIT_BIND", "Setting Handler >> " + (handler.getClass().getName())));
    }

    public Single<AuthResponse> authenticate(ModalityRequest modalityConsentRequest) {

        // The whole request goes to the service as JSON params, while its request id and
        // request-type code are also passed as separate arguments.
        final var params = transmitEventFactory.toJsonObject(modalityConsentRequest);

        return ObdeVik.getOrCreateService()
                              .authenticate(modalityConsentRequest.getRequestId(), modalityConsentRequest.getRequestType().getCode(), params, pendingParams, null)
                              .doOnSubscribe(this::logAuthenticateStarted)
                              .doOnSuccess(result -> logAuthenticateEnded(modalityConsentRequest, result))
                              .doOnError(throwable -> logAuthenticateError(modalityConsentRequest, throwable));
    }

    public Single<AuthResponse> bind(EnrollmentConsentRequest enrollmentConsentRequest) {

        final var params = transmitEventFactory.toJsonObject(enrollmentConsentRequest);

        // Unlike authenticate, the service's bind receives no request-type argument; the type code
        // appears only in the error report.
        return ObdeVik.getOrCreateService().bind(enrollmentConsentRequest.getRequestId(), params, pendingParams, null)
                              .doOnSubscribe(this::logBindStarted)
                              .doOnSuccess(result -> logBindEnded(enrollmentConsentRequest, result))
                              .doOnError(throwable -> logBindError(enrollmentConsentRequest, throwable));
    }

    public Single<AuthResponse> enroll(String requestType, String modality, JSONObject requestId) {
        ObdeVik.getOrCreateService().fetchModalityState();
        return ObdeVik.getOrCreateService().authenticate(requestType, modality, requestId, pendingParams, null);
    }

}
