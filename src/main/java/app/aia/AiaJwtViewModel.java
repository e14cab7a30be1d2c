/*
 * Builds a request for a signed JWT, sends it, and turns the token into a deep-link URL for the
 * flow configured under the "aia" rules. The constructor parses that rules block into aiaConfig
 * once. The URL builder, the feature and MFA checks and the request fields all read from aiaConfig
 * and fall back to "" or false when it is null. requestJwt gathers values from the session stores
 * and the key-value store, adds a random state and a UTC timestamp, and calls the service on a
 * background scheduler. The response or an ApplicationException is then published on the main
 * thread through the two LiveEvents.
 */
package app.aia;

import rules.RulesManager;

import app.bridge.StorageSession;

import app.applink.jwt.AppLinkJwtService;
import app.applink.jwt.AppLinkConfig;

import common.LiveEvent;
import common.SchedulerProvider;

import android.os.Bundle;
import android.text.TextUtils;

import app.tracking.InsuranceTrackingData;
import app.analytics2.AnalyticsTracker;

import io.reactivex.rxjava3.disposables.Disposable;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTRequest;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTResponse;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AiaJwtViewModel extends BaseViewModel {

    private StorageSession sessionStore;
    private RulesManager configProvider;
    private Gson gson;
    private IKeyValueStore keyValueStore;
    private AppLinkJwtService jwtService;
    private AnalyticsTracker logger;
    private AppLinkConfig aiaConfig;

    /**
     * One-shot event that carries each non-null JWT response to observers of getJwtLiveData.
     */
    private LiveEvent<JWTResponse> jwtResult = new LiveEvent<>();
    /**
     * Only throwables that are ApplicationException reach this event; emitError drops every other
     * kind.
     */
    private LiveEvent<ApplicationException> errorResult = new LiveEvent<>();

    public AiaJwtViewModel(StorageSession sessionStore, RulesManager configProvider,
                           Gson gson, IKeyValueStore keyValueStore,
                           AppLinkJwtService jwtService, AnalyticsTracker logger) {
        this.sessionStore = sessionStore;
        this.configProvider = configProvider;
        this.gson = gson;
        this.keyValueStore = keyValueStore;
        this.jwtService = jwtService;
        this.logger = logger;

        // The rules object is cast to JSONObject, and Gson maps its nested "aia" object. If that
        // key is missing, the JSONException is caught and aiaConfig stays null, so
        // buildDeepLinkUrl returns "" and both flag checks return false.
        JSONObject rawConfig = (JSONObject) configProvider.getRules("aia");
        try {
            aiaConfig = this.gson.fromJson(rawConfig.getJSONObject("aia").toString(), AppLinkConfig.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void emitJwt(JWTResponse response) throws Throwable {
        // Null responses are skipped, so observers never receive null from this path.
        if (response != null) jwtResult.setValue(response);
    }

    private void emitError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            errorResult.setValue((ApplicationException) throwable);
        }
    }

    private String getTenantCode() {
        try {
            // A null config or a null tenant throws NullPointerException here; it is caught, and
            // the method returns "".
            return aiaConfig.getTenant().getCode();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getConsumerOrgCode() {
        try {
            return aiaConfig.getConsumerOrg().getCode();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getLoginModality() {
        // The value is null when the setting is absent, and it is then mapped to "".
        String modality = (String) sessionStore.getSettings().get("loginSuccessModality");
        return modality != null ? modality : "";
    }

    private String getMfaType() {
        String mfaType = (String) sessionStore.getSessionCache().get("SELECTED_MFA_OPTION");
        // Matches the OTP enum name without regard to case. Any other value, including null,
        // selects the mobile token type, so the result is never empty.
        return Constants.MfaType.OTP.name().equalsIgnoreCase(mfaType)
                ? "OTP"
                : "CITI_MOBILE_TOKEN";
    }

    private String getPairedUserId() {
        if (keyValueStore == null) return "";
        // Blocks the calling thread until the store answers, and gives "" when no paired id is
        // saved.
        return (String) keyValueStore.retrieveString("PairedUserId", "").blockingGet();
    }


    private String generateState() {
        // nextInt(100000) yields 0 to 99999, so 4207 becomes "4207"; there is no zero padding, so
        // the length varies.
        int randomInt = new SecureRandom().nextInt(100000);
        return String.valueOf(randomInt);
    }

    private static void onRequestStart(Disposable disposable) throws Throwable {
    }

    private static void onRequestFinish() throws Throwable {
    }

    /**
     * Appends baseUrl, the tenant code, the path, "?jwt=" with the token, and then each extra
     * except isDeepLink and page as "&key=value". For example, base "B/", tenant "T", path "/p",
     * jwt "abc" and extras {page, src="x"} give "B/T/p?jwt=abc&src=x". Values are appended as they
     * are.
     */
    public String buildDeepLinkUrl(String encodedJwt, Bundle extras) {
        if (aiaConfig == null) return "";

        StringBuilder urlBuilder = new StringBuilder();
        try {
            // Start with base URL
            urlBuilder.append(aiaConfig.getBaseUrl());

            // Add tenant code
            String tenantCode = getTenantCode();
            urlBuilder.append(tenantCode);

            // Add path
            urlBuilder.append(aiaConfig.getPath());

            // Add JWT parameter
            urlBuilder.append("?jwt=" + encodedJwt);

            // Add the remaining extras as query parameters, skipping navigation keys
            for (String key : extras.keySet()) {
                if (!key.equals("isDeepLink") && !key.equals("page")) {
                    // Gives the literal "EMPTY" when the value is null or is not a String.
                    String value = extras.getString(key, "EMPTY");
                    urlBuilder.append("&").append(key).append("=").append(value);
                }
            }
        } catch (NullPointerException e) {
            // A null extras bundle or a null getter result stops the appending, and the URL built
            // up to that point is still returned.
            e.printStackTrace();
        }
        return urlBuilder.toString();
    }

    /**
     * Executes the request to fetch JWT using rxjava disposable
     */
    public void requestJwt() {
        // Service, operation and endpoint are fixed. The optional fields below are set only when
        // their source value is non-empty.
        JWTRequest jwtRequest = new JWTRequest(
                "aia",
                "generatejwt",
                "/GMP/REST/globalMobile/api/uris.jws/private/v1/oauth2/jwt");

        String pairedUserId = getPairedUserId();
        if (!TextUtils.isEmpty(pairedUserId)) {
            jwtRequest.setUserId(pairedUserId);
        }
        String modality = getLoginModality();
        if (!TextUtils.isEmpty(modality)) {
            jwtRequest.setModality(modality);
        }
        String mfaType = getMfaType();
        // getMfaType never returns an empty string, so whether the MFA type is sent depends only
        // on the config flag.
        if (!TextUtils.isEmpty(mfaType) && isMfaRequired()) {
            jwtRequest.setMfaType(mfaType);
        }
        String consumerOrgCode = getConsumerOrgCode();
        if (!TextUtils.isEmpty(consumerOrgCode)) {
            jwtRequest.setConsumerOrgCode(consumerOrgCode);
        }
        // State and timestamp are set on every call and are fresh for each request.
        jwtRequest.setState(generateState());
        jwtRequest.setTimeStamp(getTimestamp());

        String ccsId = getCustomerId();
        if (!TextUtils.isEmpty(ccsId)) {
            jwtRequest.setCCSId(ccsId);
        }



        // The service call runs on the background scheduler. emitJwt and emitError run on the main
        // thread because observeOn comes before subscribe.
        Disposable disposable = jwtService.requestJwt(jwtRequest)
                .doOnSubscribe(disposable1 -> onRequestStart(disposable1))
                .doOnTerminate(() -> onRequestFinish())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(jwtResponse -> emitJwt(jwtResponse),
                        throwable -> emitError(throwable));

        // Kept in the inherited composite disposable alongside the view model's other
        // subscriptions.
        getCompositeDisposable().add(disposable);
    }

    public void trackAction(String action) {
        logger.trackState("AIA Secure Income Guard Insurance", InsuranceTrackingData.buildTrackingData(action));
    }

    public String getCustomerId() {
        String ccsId = "";
        // Returns "" when no ProfileData is cached. Otherwise it returns the customer ID, which
        // may itself be null.
        LoginResponse loginResponse = (LoginResponse) sessionStore.getSessionCache().get("ProfileData");
        if (loginResponse != null) {
            ccsId = loginResponse.getCustomerID();
        }
        return ccsId;
    }

    public LiveEvent<ApplicationException> getErrorLiveData() {
        return errorResult;
    }

    public LiveEvent<JWTResponse> getJwtLiveData() {
        return jwtResult;
    }

    public String getTimestamp() {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // Produces UTC time with milliseconds and a literal Z suffix, using a new formatter on
        // each call.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        df.setTimeZone(tz);
        return df.format(new Date());
    }

    public boolean isFeatureEnabled() {
        return aiaConfig != null ? aiaConfig.isAiaEnabled() : false;
    }

    public boolean isMfaRequired() {
        return aiaConfig != null ? aiaConfig.isMfaTypeSupported() : false;
    }
}
