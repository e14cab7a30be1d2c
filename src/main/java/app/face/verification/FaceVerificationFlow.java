/*
 * Runs a face-capture check and reports its outcome to a notify endpoint, sending analytics events
 * at each stage. A failed call enters through handleError: an idVerificationRequired error whose
 * moreInfo names a FACE check loads that check's ids into the session and then either starts
 * capture or shows the consent sheet, while other codes and other check types go to the error
 * callback. startVerification launches capture through SdkBridge, applySdkResult writes the result
 * into session fields, and submitVerification sends those fields as an OblavoVerifyRequest. The
 * shared IprooveVerificationSession carries ids, status fields, callbacks and the last notify
 * response or error between these steps.
 */
package app.face.verification;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.identity.verify.IprooveVerificationSession;
import app.identity.verify.OblavoVerifyRequest;
import app.identity.verify.VerificationState;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;
import com.renvetro.mobile.pt3.sfaceverification.view.IprooveConsentBottomSheet;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.function.Consumer;

public class FaceVerificationFlow implements VerificationFlow {
    IdentityServiceApi apiClient;
    StorageSession appSession;
    SdkBridge sdkBridge;

    public FaceVerificationFlow(StorageSession session, IdentityServiceApi client, SdkBridge bridge) {
        this.appSession = session;
        this.apiClient = client;
        this.sdkBridge = bridge;
    }

    /**
     * Sends nothing unless the session holds a notify error, which onNotifyFailure stores and
     * submitVerification clears before each request. In the IDFACE locale the detail is the auth
     * code plus a fixed 422 marker; otherwise it is the auth code plus the redirect URL. For
     * example, auth code FAILED and redirect terminateSession give the detail FAILED |
     * terminateSession.
     */
    private void reportNotifyError(IprooveVerificationSession session) {
        if (session.getError() != null) {
            if (session.getLocale() != null && session.getLocale().contentEquals("IDFACE")) {
                asBaseActivity(session.getActivity()).transmitEvent("OBLAVO",
                        session.getLocale(),
                        "NotifyAPI",
                        "ERROR",
                        session.getAuthCode() + " | ERROR_422",
                        "idVerificationRequired"
                );
            } else {
                asBaseActivity(session.getActivity()).transmitEvent("OBLAVO",
                        session.getLocale(),
                        "NotifyAPI",
                        "ERROR",
                        session.getAuthCode() + " | " + session.getRedirectUrl(),
                        ""
                );
            }
        }
    }

    /**
     * Starts capture at once when the store's consent flag is true; otherwise marks the redirect
     * URL as Consent and opens the consent sheet instead.
     */
    private void requestConsentOrStart(IprooveVerificationSession session) {
        if (isConsentDisplayed()) {
            startVerification(session);
        } else {
            session.setRedirectUrl("Consent");
            showConsentSheet(session);
        }
    }

    /**
     * Unlike the other event senders, this checks the activity type before casting and sends
     * nothing for a non-BaseActivity. A null or empty mobile number goes out as an empty string,
     * and the category is the locale plus _AUTH, so an empty locale gives _AUTH.
     */
    private void reportAuthEvent(String eventName,
                                 IprooveVerificationSession session) {
        if (session.getActivity() instanceof BaseActivity) {
            String mobile = TextUtils.isEmpty(session.getMobileNumber()) ? "" : session.getMobileNumber();
            asBaseActivity(session.getActivity())
                    .transmitEvent(
                            "OBLAVO",
                            session.getLocale(),
                            session.getLocale() + "_AUTH",
                            eventName,
                            session.getRedirectUrl(),
                            mobile
                    );
        }
    }

    /**
     * True only when the session, its store and the DISPLAY_CONSENT_STATUS_COMMON entry all exist
     * and the entry is Boolean true; a missing entry, or one of another type, counts as not shown.
     */
    private boolean isConsentDisplayed() {
        return appSession != null
                && appSession.getStore() != null
                && appSession.getStore().get("DISPLAY_CONSENT_STATUS_COMMON") instanceof Boolean
                && (Boolean) appSession.getStore().get("DISPLAY_CONSENT_STATUS_COMMON");
    }

    /**
     * Casts without a check, so every caller except reportAuthEvent needs the session activity to
     * be a BaseActivity, or a ClassCastException is thrown.
     */
    private BaseActivity asBaseActivity(AppCompatActivity activity) {
        return (BaseActivity) activity;
    }

    /**
     * Sends the locale_INITIATE START event, then passes the session's control flow id to the SDK.
     * The capture callback goes to onSdkResult, which records the result and submits it, so each
     * capture result leads to one notify request.
     */
    @Override
    public void startVerification(IprooveVerificationSession session) {
        String eventName = session.getLocale() + "_INITIATE";
        asBaseActivity(session.getActivity())
                .transmitEvent("OBLAVO", session.getLocale(), eventName, "START", "", "");

        sdkBridge.startCapture(
                session.getActivity(),
                session.getControlFlowId(),
                result -> onSdkResult(session, result)
        );
    }

    /**
     * Only an ApplicationException whose proxy error JSON has the code terminateSession changes
     * the session, setting the redirect URL to terminateSession and the auth code to FAILED. Any
     * other error, or JSON without a code, leaves the session unchanged.
     */
    private void handleSessionTermination(Throwable error,
                                          IprooveVerificationSession session) {
        JsonObject proxyError = !(error instanceof ApplicationException)
                ? null
                : ((ApplicationException) error).getProxyErrorJson();

        if (proxyError != null && proxyError.get("code") != null) {
            String code = proxyError.get("code").getAsString();
            if (code.contentEquals("terminateSession")) {
                session.setRedirectUrl("terminateSession");
                session.setAuthCode("FAILED");
            }
        }
    }

    /**
     * Stores both callbacks on the session first, because the later success and error paths read
     * them from there. The final reportNotifyError runs on every path but sends only when a notify
     * error is already stored.
     */
    @Override
    public void handleError(Throwable error,
                            IprooveVerificationSession session,
                            Consumer<Object> successCallback,
                            Consumer<Throwable> errorCallback) {
        session.setErrorCallback(errorCallback);
        session.setSuccessCallback(successCallback);

        if (error instanceof ApplicationException) {
            JsonObject errorJson = JsonNull.INSTANCE.equals(error)
                    ? null
                    : ((ApplicationException) error).getProxyErrorJson();

            if (errorJson != null && errorJson.get("code") != null) {
                String code = errorJson.get("code").getAsString();
                switch (code) {
                    case "idVerificationRequired":
                        JsonElement moreInfoElement = errorJson.get("moreInfo");
                        // A missing or JSON-null moreInfo leaves the switch without calling either
                        // callback.
                        if (moreInfoElement == null || moreInfoElement.isJsonNull()) {
                            break;
                        }
                        JsonObject moreInfo = (JsonObject) errorJson.get("moreInfo");
                        try {
                            // A field whose JSON text contains null, such as JsonNull, becomes
                            // empty. A missing sessionToken, controlFlowId or verificationType
                            // makes get return null and the next call throw, and the catch below
                            // turns that into an error callback.
                            String sessionToken = moreInfo.get("sessionToken").toString().contains("null")
                                    ? Constants.UiStringConstants.empty
                                    : moreInfo.get("sessionToken").getAsString();
                            String controlFlow = moreInfo.get("controlFlowId").toString().contains("null")
                                    ? Constants.UiStringConstants.empty
                                    : moreInfo.get("controlFlowId").getAsString();
                            String verificationType = moreInfo.has("verificationType")
                                    && moreInfo.get("verificationType").toString().contains("null")
                                    ? Constants.UiStringConstants.empty
                                    : moreInfo.get("verificationType").getAsString();

                            session.setTransactionId(controlFlow);
                            session.setControlFlowId(sessionToken);

                            // Only FACE goes on: the locale becomes IDFACE for the events, then
                            // consent is checked before capture. Any other type, including an
                            // empty one, goes to the error callback.
                            switch (verificationType) {
                                case "FACE":
                                    session.setLocale("IDFACE");
                                    reportNotifyError(session);
                                    requestConsentOrStart(session);
                                    break;
                                default:
                                    session.getErrorCallback().accept(error);
                                    break;
                            }
                        } catch (Exception e) {
                            session.getErrorCallback().accept(error);
                        }
                        break;

                    default:
                        session.getErrorCallback().accept(error);
                        break;
                }
            } else {
                session.getErrorCallback().accept(error);
            }
        } else {
            session.getErrorCallback().accept(error);
        }

        reportNotifyError(session);
    }

    /**
     * Takes the success branch only when the session token is IDFACE, which applySdkResult sets on
     * every capture result. That branch sends NotifyAPI SUCCESS and passes the session itself to
     * the success callback stored by handleError; otherwise the consent sheet is shown again.
     */
    private void onNotifySuccess(IprooveVerificationSession session,
                                 IprooveNotifyCallResponse response) throws Throwable {
        session.setResponse(response);

        if (!TextUtils.isEmpty(session.getSessionToken())
                && session.getSessionToken().contentEquals("IDFACE")) {

            asBaseActivity(session.getActivity()).transmitEvent(
                    "OBLAVO",
                    session.getLocale(),
                    "NotifyAPI",
                    "SUCCESS",
                    "idVerificationStatus " + session.getAuthCode(),
                    "200"
            );
            session.getSuccessCallback().accept(session);

        } else {
            showConsentSheet(session);
        }
    }

    /**
     * The termination check sets the auth code and redirect URL before the tokens are cleared and
     * the error is stored, so the consent sheet receives a session that already carries this
     * failure.
     */
    private void onNotifyFailure(IprooveVerificationSession session,
                                 Throwable error) throws Throwable {
        handleSessionTermination(error, session);
        clearTokens(session);
        session.setError(error);
        showConsentSheet(session);
        Logger2.error("Notify API failure :" + error.getMessage());
    }

    private void onSdkResult(IprooveVerificationSession session,
                             VerificationState result) {
        applySdkResult(session, result);
        submitVerification(session);
    }

    private void clearTokens(IprooveVerificationSession session) {
        session.setReferenceCode(null);
        session.setLocale(null);
    }

    /**
     * Runs before each submit so that an earlier error does not reach reportNotifyError.
     */
    private void clearNotifyResult(IprooveVerificationSession session) {
        session.setResponse(null);
        session.setError(null);
    }

    private void showConsentSheet(IprooveVerificationSession session) {
        IprooveConsentBottomSheet consentSheet =
                IprooveConsentBottomSheet.newInstance(session);
        consentSheet.setCancelable(true);
        consentSheet.show(
                session.getActivity().getSupportFragmentManager(),
                IprooveConsentBottomSheet.class.getSimpleName()
        );
    }

    /**
     * Maps the SDK outcome onto the fields that submitVerification sends. A valid result with code
     * X gives locale IDFACE, reference code X, auth code SUCCESS and a null redirect URL. An
     * invalid result gives an empty locale and reference code, auth code FAILED and the parsed
     * error as the redirect URL; the auth code becomes CANCELLED when that error contains
     * user_close_camera.
     */
    private void applySdkResult(IprooveVerificationSession session,
                                VerificationState result) {
        session.setVerificationState(result);
        session.setSessionToken("IDFACE");

        if (result.isValid()) {
            session.setRedirectUrl(null);
            session.setAuthCode("SUCCESS");
            session.setReferenceCode(result.getCode());
            session.setLocale("IDFACE");
            asBaseActivity(session.getActivity()).transmitEvent(
                    "OBLAVO",
                    session.getLocale(),
                    session.getLocale() + "_AUTH",
                    "SUCCESS",
                    "SDK Success",
                    result.getCode()
            );
        } else {
            session.setAuthCode("FAILED");
            session.setLocale("");
            session.setReferenceCode("");
            String errorMessage = sdkBridge.parseError(result.getMessage());
            session.setRedirectUrl(errorMessage);

            if (errorMessage.contains("user_close_camera")) {
                session.setAuthCode("CANCELLED");
                reportAuthEvent("CANCEL", session);
            } else {
                reportAuthEvent("ERROR", session);
            }
        }
    }


    /**
     * A null or empty locale and reference code are sent as empty strings; the other three fields
     * go as stored. The response goes to onNotifySuccess and any error to onNotifyFailure.
     */
    @Override
    public void submitVerification(IprooveVerificationSession session) {
        clearNotifyResult(session);

        String sessionToken = !TextUtils.isEmpty(session.getLocale())
                ? session.getLocale()
                : "";

        String referenceCode = !TextUtils.isEmpty(session.getReferenceCode())
                ? session.getReferenceCode()
                : "";

        OblavoVerifyRequest request = new OblavoVerifyRequest(
                session.getTransactionId(),
                sessionToken,
                referenceCode,
                session.getAuthCode(),
                session.getRedirectUrl()
        );

        apiClient.submitIprooveNotify(request)
                .subscribe(
                        response -> { onNotifySuccess(session, response);
                        },
                        error -> {
                            onNotifyFailure(session, error);
                        }
                );
    }

}
