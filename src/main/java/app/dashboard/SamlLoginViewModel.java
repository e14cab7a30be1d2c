/*
 * Runs a two-step token flow: retrieveAccessToken asks the AuthService for a party access token,
 * and on success requestSamlToken exchanges it for a SAML response through SamlTokenSource. The
 * outcome is posted to accessTokenLiveData, either as a response carrying the SAML text or as null
 * on any failure. Each step logs start and end events through logSplunkEvent, tagged with a
 * request id made per call so the log lines of one attempt can be linked.
 */
package app.dashboard;

import io.reactivex.rxjava3.functions.Action;
import app.bridge.StorageSession;
import app.content.ContentApi;
import events.EventBus;
import common.LiveEvent;
import app.network.api.CitiMobileApi;
import app.talnotra.SamlTokenSource;
import rules.RulesManager;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import auth.api.AuthService;

public class SamlLoginViewModel extends LoanOfferViewModel {
    private LiveEvent<CMRetrievePartyAccessTokenResponse> accessTokenLiveData = new LiveEvent<>();
    private AuthService splunkLogger;
    private SamlTokenSource samlRepository;

    public SamlLoginViewModel(StorageSession sessionRepository, ContentApi contentRepository, CitiMobileApi citiMobileApi, EventBus eventBus, RulesManager ruleRepository, AuthService splunkLogger, SamlTokenSource samlRepository) {
        super(sessionRepository, contentRepository, citiMobileApi, eventBus, ruleRepository);
        this.splunkLogger = splunkLogger;
        this.samlRepository = samlRepository;
    }

    /**
     * env is fixed to "PROD", so the PROD branch applies and this returns an empty string; the SIT
     * and UAT results apply only for other env values.
     */
    private String getEnvironmentSuffix() {
        String urlEnv = "UAT";
        String env = "PROD";
        if (TextUtils.equals(env, "SIT")) {
            urlEnv = "SIT";
        } else if (TextUtils.equals(env, "PROD") || TextUtils.equals(env, "PAT") || TextUtils.equals(env, "PAT3")) {
            urlEnv = "";
        }
        return urlEnv;
    }

    /**
     * The arguments are reordered for getSamlToken, which takes requestId second.
     */
    private void requestSamlToken(String pingURL, String partnerSpKey, String citiAuthToken, String requestId) {
        getCompositeDisposable().add(samlRepository.getSamlToken(pingURL, requestId, partnerSpKey, citiAuthToken)
                .subscribe(samlResponse -> onSamlTokenReceived(requestId, samlResponse),
                        error -> onSamlTokenError(error)));
    }

    private void onSamlTokenReceived(String requestId, String samlResponse) throws Throwable {
        if (!TextUtils.isEmpty(samlResponse)) {
            CMRetrievePartyAccessTokenResponse data = new CMRetrievePartyAccessTokenResponse();
            data.setAuthenticationToken(samlResponse);
            accessTokenLiveData.setValue(data);
            // The last eight characters of the SAML response serve as the transaction id in the
            // success log line.
            String txnId = samlResponse.substring(samlResponse.length() - 8);
            logSplunkEvent("PF_CALL_END", "SUCCESS", txnId + "|requestId=" + requestId);
        } else {
            accessTokenLiveData.setValue(null);
            logSplunkEvent("PF_CALL_END", "ERROR", "Incorrect response from Bank Federation|requestId=" + requestId);
        }
    }

    /**
     * A failed SAML exchange posts null but, unlike the other failure paths, writes no log event.
     */
    private void onSamlTokenError(Throwable error) throws Throwable {
        error.printStackTrace();
        accessTokenLiveData.setValue(null);
    }

    /**
     * A response with data starts the second step. With the empty suffix from getEnvironmentSuffix
     * the default ping URL is kept; a non-empty suffix would be lowercased into the host name. A
     * missing response or missing data logs an error event and posts null.
     */
    private void onAccessTokenRetrieved(String requestId, ApiResponseWrapper<CMRetrievePartyAccessTokenResponse> response) throws Throwable {    
        if (response != null && response.getResponseData() != null) {
            logSplunkEvent("PF_CALL_INIT", "SUCCESS", "requestId=" + requestId);
            String pingURL = "https://secureaccess.nam.bank.example/idp/startSSO.ping";
            if (!TextUtils.isEmpty(getEnvironmentSuffix())) {
                pingURL = "https://secureaccess." + getEnvironmentSuffix().toLowerCase() + ".nam.bank.example/idp/startSSO.ping";
            }

            String partnerSpKey = "PARTNER_SP_ID_PLACEHOLDER";
            String citiToken = response.getResponseData().getAuthenticationToken();
            requestSamlToken(pingURL, partnerSpKey, citiToken, requestId);
        } else {
            logSplunkEvent("PF_CALL_INIT", "ERROR", "requestId=" + requestId);
            accessTokenLiveData.setValue(null);
        }
    }


    /**
     * Clears the loading flag; an ApplicationException also logs its message with the request id,
     * and every failure posts null.
     */
    private void onAccessTokenFailed(String requestId, Throwable ex) throws Throwable {
        setIsLoading(false);
        if (ex instanceof ApplicationException) {
            logSplunkEvent("PF_CALL_INIT", "ERROR", ex.getLocalizedMessage() +"|requestId=" + requestId);
            accessTokenLiveData.setValue(null);
        } else {
            accessTokenLiveData.setValue(null);
        }
    }

    /**
     * Events are dropped without notice when no splunkLogger was supplied; otherwise each one is
     * sent as a fetchEventHistory request under the EXTEND_FLOW_AUTHENTICATON flow with the given
     * function code and status.
     */
    private void logSplunkEvent(String funcCode, String eventStatus, String logMessage) {
        if (splunkLogger != null) {
            splunkLogger.fetchEventHistory(ServicingEventHistoryRequest.createTriggerChatbotSplunkLogEventRequest(
                    "EXTEND_FLOW_AUTHENTICATON", funcCode, eventStatus, logMessage));
        }
    }

    public LiveEvent<CMRetrievePartyAccessTokenResponse> getAccessTokenLiveData() {
        return accessTokenLiveData;
    }

    public void logNativeToKoreEvent(String refId, String eventStatus, String logMessage) {
        // The message takes the form referenceId=<refId>|=<logMessage> and is logged under its own
        // function code.
        String message = "referenceId=" + refId +"|=" + logMessage;
        logSplunkEvent("NATIVE_TO_KORE", eventStatus, message);
    }

    /**
     * Makes a new request id, builds the access token request for refId with function code
     * CHATBOT_CUST_AUTH_TOKEN, and gives the success and failure handlers to the AuthService; the
     * action is passed through unchanged.
     */
    public void retrieveAccessToken(String refId, Action action) {
        String requestId = GMPAppUtils.getUUID();
        String tableName = "chatBot";
        String tableKey = "fraudAuthToken";
        String path = "/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve";
        CMRetrievePartyAccessTokenRequest request = new CMRetrievePartyAccessTokenRequest(tableName, tableKey, path);
        request.setTransactionReferenceId(refId);
        request.setFunctionCode("CHATBOT_CUST_AUTH_TOKEN");

        splunkLogger.retrievePartyAccessToken(request,
                response -> onAccessTokenRetrieved(requestId, response),
                exception -> onAccessTokenFailed(requestId, exception),
                action);
    }
}
