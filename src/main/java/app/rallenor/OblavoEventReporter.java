/*
 * Reports the outcome of an Oblavo authorisation and prepares its request, all through static
 * methods with no fields. populateProfile fills an OblavoRequest from an OblavoConfig, including a
 * fresh random state and nonce. handleResult sends a successful AuthResult to reportConfirm and
 * any other result to reportCancel. Each of those publishes one BusEvent on the EventBus
 * singleton. When the request's activity is a BaseActivity, some outcomes also send a servicing
 * event history entry through it.
 */
package app.rallenor;

import events.BusEvent;
import events.EventBus;
import app.identity.IdentityServiceApi;
import app.oblavo.AuthResult;
import app.oblavo.OblavoConfig;
import app.oblavo.OblavoRequest;

import analytics.perf.PerfTracker;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Static utility to report Oblavo lifecycle events to EventBus and servicing history.
 */
public class OblavoEventReporter {

    // ── Confirm ───────────────────────────────────────────────────────────────────
    public static void reportConfirm(AuthResult authResult, OblavoRequest request,
                                      IdentityServiceApi identityService) {
        Map<String, Object> oblavoInitData = new HashMap<>();
        EventBus eventBus = EventBus.getInstance();

        // The confirm payload carries the flow id, auth token and state, plus a fixed "IDQR"
        // source marker.
        oblavoInitData.put("CONTROL_FLOW_ID_OBLAVO", request.getControlFlowId());
        oblavoInitData.put("authToken", authResult.getAuthToken());
        oblavoInitData.put("OBLAVO_PASSED_BY", "IDQR");
        oblavoInitData.put("STATE", authResult.getState());

        String uri;
        // A null identityService falls back to the standard redirect URI. Only an enabled Oblavo
        // flag selects the alternate one.
        if (identityService != null && identityService.isOblavoEnabled()) {
            uri = request.getAlternateRedirectUri();
        } else {
            uri = request.getRedirectUri();
        }
        oblavoInitData.put("REDIRECT_URI", uri);

        eventBus.publish(new BusEvent("oblavo_confirm_call", 198, oblavoInitData));
    }

    // ── Cancel ────────────────────────────────────────────────────────────────────
    public static void reportCancel(AuthResult authResult, OblavoRequest request) {
        String reason;

        // The checks run in order, so an error code containing both markers counts as
        // "UserCanceled"; a null error code throws NullPointerException here.
        if (authResult.getErrorCode().contains("UserCanceled")) {
            reason = "UserCanceled";

            if (request.getActivity() instanceof BaseActivity) {
                ((BaseActivity) request.getActivity()).sendServicingEventHistory(
                        ServicingEventHistoryRequest.createSFVTransmitEventRequest(
                                "OBLAVO_CANCEL", "CANCEL",
                                PerfTracker.join("CANCELLED", "CLOSE_BROWSER")));
            }

        } else if (authResult.getErrorCode().contains("invalidRequest")) {
            // An invalid request is published without a servicing history entry.
            reason = "invalidRequest";

        } else {
            reason = "genericError";

            // For a generic error, the history entry carries the raw error code.
            if (request.getActivity() instanceof BaseActivity) {
                ((BaseActivity) request.getActivity()).sendServicingEventHistory(
                        ServicingEventHistoryRequest.createSFVTransmitEventRequest(
                                "OBLAVO_ERROR", "ERROR", authResult.getErrorCode()));
            }
        }

        Map<String, Object> oblavoInitData = new HashMap<>();
        EventBus eventBus = EventBus.getInstance();

        oblavoInitData.put("reasonForCancel", reason);
        oblavoInitData.put("OBLAVO_PASSED_BY", "IDQR");
        // Every cancel reason asks listeners to close the browser.
        oblavoInitData.put("closeOblavoBrowser", "true");

        eventBus.publish(new BusEvent("oblavo_cancel", 221, oblavoInitData));
    }

    // ── Central result handler ────────────────────────────────────────────────────
    public static void handleResult(OblavoRequest request, AuthResult authResult,
                                     IdentityServiceApi identityService) {
        if (authResult.isSuccess()) {
            String authCode = authResult.getAuthToken();
            // History is sent only for an auth code of at least 8 characters, and only its last 8
            // characters are sent; a 20-character code sends characters 13 to 20, joined with the
            // state.
            if (request.getActivity() instanceof BaseActivity
                    && authCode != null && !"".equals(authCode) && authCode.length() >= 8) {
                ((BaseActivity) request.getActivity()).sendServicingEventHistory(
                        ServicingEventHistoryRequest.createSFVTransmitEventRequest(
                                "OBLAVO_AUTHCODE", "SUCCESS",
                                PerfTracker.join(
                                        authCode.substring(authCode.length() - 8),
                                        authResult.getState())));
            }
            // The confirm event is published whether or not the history entry was sent.
            reportConfirm(authResult, request, identityService);
        } else {
            reportCancel(authResult, request);
        }
    }

    // ── Request builder ───────────────────────────────────────────────────────────
    /**
     * Populates a OblavoRequest from a OblavoConfig.
     */
    public static void populateProfile(OblavoRequest request, OblavoConfig config) {
        // The request's direct-redirect flag selects the direct redirect URI; otherwise the
        // standard one is used.
        String newRedirectUri = request.isDirectRedirect()
                ? config.getDirectRedirectUri()
                : config.getRedirectUri();

        String issuer = config.getOblavoIssuer();
        String authoriseEndpoint = config.getOblavoAuthoriseUri();
        String tokenEndpoint = config.getOblavoTokenUri();
        String appId = config.getAppId();
        String cardAuthoriseEndpoint = config.getCardAuthoriseEndpoint();

        request.setIssuer(issuer);
        request.setAuthoriseEndpoint(authoriseEndpoint);
        request.setTokenEndpoint(tokenEndpoint);
        request.setAppId(appId);
        request.setRedirectUri(newRedirectUri);
        request.setScope(config.getScope());
        // State and nonce are new random UUIDs on every call, so repopulating a request replaces
        // the values an earlier response would be checked against.
        request.setState(UUID.randomUUID().toString());
        request.setNonce(UUID.randomUUID().toString());
        request.setResponseType(config.getResponseType());
        request.setRedirectUriHttpsType(config.getOblavoRedirectUrlHttpType());
        request.setCardAuthoriseEndpoint(cardAuthoriseEndpoint);

        Map<String, String> optionalParameters = new HashMap<>();
        // The optional parameter is added only for a non-empty HTTPS type; a new map is passed on
        // each call, empty in that case.
        if (!TextUtils.isEmpty(config.getOblavoRedirectUrlHttpType())) {
            optionalParameters.put("redirect_uri_https_type", config.getOblavoRedirectUrlHttpType());
        }
        request.setOptionalParameters(optionalParameters);
    }
}
