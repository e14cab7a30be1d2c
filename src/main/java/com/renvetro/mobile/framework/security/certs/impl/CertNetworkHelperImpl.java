/*
 * Issues the certificate network requests and reports their results. Each request is a Retrofit
 * Call built from a lazily obtained service, and ApiService2.execute turns it into an Observable
 * under a name tag. The ...FromServer methods subscribe on the background scheduler, deliver on
 * the main scheduler, and pass either the response or the throwable to the CertDetailsReceiver.
 * SessionState's logged-in flag, read when a request is built, switches the config and OpenShift
 * requests to their CGW variants. setCertDetailsReceiver must be called before any result arrives,
 * because the callbacks use the receiver without a null check.
 */
package com.renvetro.mobile.framework.security.certs.impl;

import app.cgw.store.CgwStore;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.session2.SessionState;

import rules.RulesManager;

import common.SchedulerProvider;

import dagger.Lazy;

import com.renvetro.mobile.framework.logger.base.IOpenShiftLoggerService;
import com.renvetro.mobile.framework.security.certs.CertDetailsReceiver;
import com.renvetro.mobile.framework.security.certs.CertNetworkHelper;
import com.renvetro.mobile.framework.security.certs.models.CPConfigResponse;
import com.renvetro.mobile.framework.security.certs.models.CertServiceResponse;
import com.renvetro.mobile.framework.security.service.CertQueryService;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Observable;

public class CertNetworkHelperImpl implements CertNetworkHelper {

    /**
     * Dagger's Lazy defers creating the service until the first get(), which happens inside each
     * request method.
     */
    private Lazy<CertQueryService> mCertQueryService;

    private ApiService2 mServiceController;

    /**
     * Stays null until setCertDetailsReceiver runs.
     */
    private CertDetailsReceiver mCertDetailsReceiver;
    /**
     * Supplies the user region for the logged-in CGW certificate query.
     */
    private CgwStore cgwStore;
    private Lazy<RulesManager> mRulesManager;
    private Lazy<IOpenShiftLoggerService> mOpenShiftCertQueryService;

    public CertNetworkHelperImpl(Lazy<CertQueryService> mCertQueryService, ApiService2 serviceController, Lazy<RulesManager> rulesManager, Lazy<IOpenShiftLoggerService> openShiftCertQueryService,CgwStore cgwStore) {
        this.mCertQueryService = mCertQueryService;
        this.mServiceController = serviceController;
        this.mRulesManager = rulesManager;
        this.mOpenShiftCertQueryService = openShiftCertQueryService;
        this.cgwStore = cgwStore;
    }

    private Call<CertServiceResponse> fetchCertApiCall(Map<String, String> query) {
        return mCertQueryService.get().fetchCertResponse(query);
    }

    /**
     * There are three outcomes. The enhanced call is built when the cmv3 rule's nested cmv3 object
     * has isEnhancedCertService true. When logged in, the CGW call replaces it, and the caller's
     * query is not used. When neither holds, the result is null. The rule value is cast to
     * JSONObject, so a rule of any other type throws ClassCastException.
     */
    private Call<JsonObject> fetchOpenShiftCertApiCall(Map<String, String> query) {
        Logger2.debug("cert service | fetchCertConfigFromServer()");
        JSONObject jsonObject =(JSONObject) mRulesManager.get().getRule("cmv3");
        Call<JsonObject> openApiCertCall = null;
        if(jsonObject !=null && jsonObject.optJSONObject("cmv3")!=null&&jsonObject.optJSONObject("cmv3").optBoolean("isEnhancedCertService")){
            openApiCertCall = mOpenShiftCertQueryService.get().fetchCertResponse(query);
        }
        if(SessionState.isLoggedIn()){
            // These header values are fixed for every logged-in request, and applicationVersion is
            // sent empty.
            HashMap<String, String> header = new HashMap<>();
            header.put("countryCode", "ALL");
            header.put("channelId", "MBK");
            header.put("certificateServiceVersion", "MBOL.AP.CGW.2023");
            header.put("applicationVersion", "");
            String marketingRegion =  cgwStore.getUserRegion();
            HashMap<String, String> query1 = new HashMap<>();
            query1.put("marketingregion", marketingRegion);
            openApiCertCall = mOpenShiftCertQueryService.get().fetchCGWCertResponse(header, query1);
        }
        return openApiCertCall;
    }

    // Maps the cert service payload fields onto the keys used by the cert model
    private JSONObject parseJson(JSONObject response) {
        JSONObject certJson = new JSONObject();
        // A null response gives an empty object. Keys missing from the response are left out
        // rather than written as null. If a put throws, the fields copied so far are returned.
        if (response != null) {
            try {
                if (response.has("payload")) {
                    certJson.put("certPayload", response.get("payload"));
                }
                if (response.has("payloadSignature")) {
                    certJson.put("certSignature", response.get("payloadSignature"));
                }
                if (response.has("certificateVersion")) {
                    certJson.put("certificateVersion", response.get("certificateVersion"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return certJson;
    }

    @Override
    public void fetchCertConfigFromServer() {
        Logger2.debug("cert service | fetchCertConfigFromServer()");
        // The receiver gets exactly one callback: (response, null) on success or (null, throwable)
        // on error. The error is logged only after the receiver returns.
        fetchCertConfigResponse().subscribeOn(SchedulerProvider.backgroundThread()).observeOn(SchedulerProvider.mainThread()).subscribe(
                cpConfigResponse -> mCertDetailsReceiver.onCertConfigFetched(cpConfigResponse, null),
                throwable -> {
                    mCertDetailsReceiver.onCertConfigFetched(null, throwable);
                    Logger2.error(throwable.getMessage());
                });
    }

    /**
     * Returns the Observable without subscribing, so nothing is sent until a subscriber attaches.
     * The login check happens when this method is called, not at subscription.
     */
    public Observable<CPConfigResponse> fetchCertConfigResponse() {
        if(SessionState.isLoggedIn()){
            return mServiceController.execute(mCertQueryService.get().fetchCGWCertConfigDetails(), "certConfig");
        }
        Logger2.debug("cert service | fetchCertConfigFromServer()");
        return mServiceController.execute(mCertQueryService.get().fetchCertConfigDetails(), "certConfig");
    }

    @Override
    public Observable<CertServiceResponse> fetchCertResponse(Map<String, String> query) {
        Logger2.debug("cert service | fetchCertResponse()");
        return mServiceController.execute(fetchCertApiCall(query), "certService");
    }

    @Override
    public void fetchCertResponseFromServer(Map<String, String> query) {
        Logger2.debug("cert service | fetchCertResponseFromServer()");
        fetchCertResponse(query).subscribeOn(SchedulerProvider.backgroundThread()).observeOn(SchedulerProvider.mainThread()).subscribe(
                certServiceResponse -> mCertDetailsReceiver.onCertResponseFetched(certServiceResponse, null),
                throwable -> {
                    mCertDetailsReceiver.onCertResponseFetched(null, throwable);
                    Logger2.error(throwable.getMessage());
                });
    }

    @Override
    public Observable<JsonObject> fetchOpenShiftCertResponse(Map<String, String> query) {
        Logger2.debug("cert service | fetchCertResponse()");
        // The Call is built here, before any subscription, so the rule and login state are read
        // when this method runs.
        return mServiceController.execute(fetchOpenShiftCertApiCall(query), "openAPICertCall");
    }

    @Override
    public void fetchOpenShiftCertResponseFromServer(Map<String, String> query) {
        Logger2.debug("cert service | fetchCertResponseFromServer()");
        // Unlike the other two fetches, results go to mapOpenShiftResponseToModel as the raw Gson
        // JsonObject.
        fetchOpenShiftCertResponse(query).subscribeOn(SchedulerProvider.backgroundThread()).observeOn(SchedulerProvider.mainThread()).subscribe(
                certServiceResponse -> mCertDetailsReceiver.mapOpenShiftResponseToModel(certServiceResponse, null),
                throwable -> {
                    mCertDetailsReceiver.mapOpenShiftResponseToModel(null, throwable);
                    Logger2.error(throwable.getMessage());
                });
    }

    @Override
    public void setCertDetailsReceiver(CertDetailsReceiver certDetailsReceiver) {
        this.mCertDetailsReceiver = certDetailsReceiver;
    }

}
