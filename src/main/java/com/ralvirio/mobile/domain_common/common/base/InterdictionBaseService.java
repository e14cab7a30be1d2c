/*
 * Runs network calls that may be interrupted by an MFA step, and builds the parameter maps sent
 * with requests. Each interdiction method first applies the screen override and pushes the abort
 * action onto HandlerStackBase. It then returns a callback that, given the call's Observable,
 * parses raw ResponseBody values with Gson and applies the optional converter. That callback tears
 * down the MFA state on each value or on error, and subscribes the caller's handlers. The request
 * builders read device attributes and flags from the StorageSession settings, fill a missing
 * device id from the stored one, and add flag and demo entries before logging and URL-encoding
 * selected keys.
 */
package com.ralvirio.mobile.domain_common.common.base;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.bridge.StorageSession;

import app.hrt.HandlerStackBase;

import app.logging2.Logger2;

import app.mfa.MfaPresenter;

import flags.RequestFlags;

import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.utils.NetworkConstant;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import support.ApiCallbackObserver;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Observable;

public abstract class InterdictionBaseService {

    /**
     * Holds the settings and store that supply device attributes, flags, profile data and the
     * interdiction mode.
     */
    protected StorageSession dataManager;

    protected InterdictionBaseService(StorageSession dataManager) {
        this.dataManager = dataManager;
    }

    protected <T> ApiCallbackObserver<Observable<T>> interdictionForClass(MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Action abort, Class<T> clazz) {
        return interdictionForClassWithConverter(mfaPresenter, onSuccess, onError, abort, null, clazz);
    }

    protected <T> ApiCallbackObserver<Observable<T>> interdictionForClassWithConverter(MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Action abort, Function<T, T> converter, Class<T> clazz) {
        // Runs now, when the observer is built, so the abort handler is on the stack before the
        // request is subscribed; clearInterdiction pops it later.
        applyScreenName(mfaPresenter, abort, null);
        // The returned callback receives the call's Observable and returns the Disposable of its
        // subscription to onSuccess and onError.
        return c -> subscribeParsedAsClass(clazz, mfaPresenter, onSuccess, onError, converter, c);
    }

    protected <T> ApiCallbackObserver<Observable<T>> interdictionForClassWithScreen(MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Action abort, Function<T, T> converter, Class<T> clazz, String screenNameOverride) {
        // A non-empty override is passed to markDeviceTrusted before the abort handler is pushed;
        // with a null presenter neither happens.
        applyScreenName(mfaPresenter, abort, screenNameOverride);
        return c -> subscribeParsed(clazz, mfaPresenter, onSuccess, onError, converter, c);
    }


    protected <T> ApiCallbackObserver<Observable<T>> interdictionForTypeDefault(MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Action abort, Type clazz) {
        return interdictionForType(mfaPresenter, onSuccess, onError, abort, null, clazz);
    }

    /**
     * Takes a reflective Type so Gson can parse generic targets such as a parameterised list,
     * which a Class cannot express.
     */
    protected <T> ApiCallbackObserver<Observable<T>> interdictionForType(MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Action abort, Function<T, T> converter, Type clazz) {
        applyScreenName(mfaPresenter, abort, null);
        return c -> subscribeParsedAsType(clazz, mfaPresenter, onSuccess, onError, converter, c);
    }

    private <T> Disposable subscribeParsed(Class<T> clazz, MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Function<T, T> converter, Observable<T> c) {
        return applyInterdiction(mfaPresenter, onSuccess, onError, converter, c.map(response -> parseResponseBody(clazz, response))).subscribe(onSuccess, onError);
    }

    /**
     * Only a ResponseBody with a non-null target is parsed, and reading string() consumes the
     * body. Any other value passes through unchanged, and Gson parse errors surface as Observable
     * errors through map.
     */
    private static <T> T parseResponseBody(Class<T> clazz, T response) throws Throwable {
        return response instanceof ResponseBody && clazz != null ? new Gson().fromJson(((ResponseBody) response).string(), clazz) : response;
    }

    private <T> Disposable subscribeParsedAsClass(Class<T> clazz, MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Function<T, T> converter, Observable<T> c) {
        return applyInterdiction(mfaPresenter, onSuccess, onError, converter, c.map(response -> parseResponseBodyAsClass(clazz, response))).subscribe(onSuccess, onError);
    }

    private static <T> T parseResponseBodyAsClass(Class<T> clazz, T response) throws Throwable {
        return response instanceof ResponseBody && clazz != null ? new Gson().fromJson(((ResponseBody) response).string(), clazz) : response;
    }

    private <T> Disposable subscribeParsedAsType(Type clazz, MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Function<T, T> converter, Observable<T> c) {
        return applyInterdiction(mfaPresenter, onSuccess, onError, converter, c.map(response -> parseResponseBodyAsType(clazz, response))).subscribe(onSuccess, onError);
    }

    private static <T> T parseResponseBodyAsType(Type clazz, T response) throws Throwable {
        return response instanceof ResponseBody && clazz != null ? new Gson().fromJson(((ResponseBody) response).string(), clazz) : response;
    }

    /**
     * Order matters: the converter runs on the parsed value first, then the cleanup, then the
     * scheduler switch from SchedulerProvider.
     */
    private <T> Observable<T> applyInterdiction(MfaPresenter mfaPresenter, Consumer<T> onSuccess, Consumer<Throwable> onError, Function<T, T> converter, Observable<T> response) {
        Observable<T> observable = converter != null ? response.map(converter) : response;
        observable = observable
                .map(t -> {
                    Logger2.debug("clearing cached params");
                    clearInterdiction(mfaPresenter);
                    return t;
                })
                .onErrorResumeNext(throwable -> {
                    Logger2.error("Error occured while interdiction, clearing cached params");
                    clearInterdiction(mfaPresenter);
                    return Observable.error(throwable);
                })
                .compose(SchedulerProvider.applySchedulers());


        // Checked after the chain is built but before subscribe, so a null handler throws when the
        // callback is applied to an Observable, not when the interdiction method is called.
        if (onSuccess == null || onError == null) {
            throw new RuntimeException("Success and Error handlers in InterdictionCallback cant be null");
        }

        return observable;

    }

    /**
     * Worked example: DeviceAttributes holding an empty deviceId, storedDeviceId "abc" and the
     * RequestFlags flag stored as Boolean true give params where deviceId and hardwareId are both
     * "abc" and the flag is "Y".
     */
    protected <T extends ApiRequest> ApiRequestEnvelope<T> createRequest(T requestBody) {
        Map<String, String> deviceData = (Map<String, String>) dataManager.getSettings().get("DeviceAttributes");
        fillStoredDeviceId(deviceData);
        Map<String, String> postParams = new HashMap<>();
        if (deviceData == null) {
            // With no stored attributes the request still goes out without device entries, and an
            // event asks for the details to be regenerated.
            EventBus.getInstance().post(new BusEvent("regenerate_device_details", 909));
        } else {
            postParams.putAll(deviceData);
        }
        // Only a Boolean true adds the flag; a missing value or any other type leaves it out.
        if (dataManager.getSettings().get(RequestFlags.FLAG_PARAM) instanceof Boolean && (Boolean) dataManager.getSettings().get(RequestFlags.FLAG_PARAM)) {
            postParams.put(RequestFlags.FLAG_PARAM, "Y");
        }
        if ((boolean) BuildConfigHelper.getBuildConfigFields("IS_DEMO_APP")) {
            // getActiveUserId never returns null, so demo builds send an empty userName when no
            // profile is stored.
            postParams.put("userName", getActiveUserId());
        }
        postParams = logAndEncodeParams(postParams);
        return new ApiRequestEnvelope<>(requestBody, postParams);
    }

    /** The name the PaymentKit repositories wrap their requests by: the same as createConcurrentRequest. */
    protected <T extends ApiRequest> ApiRequestEnvelopeAlt<T> getProxyRequestWrapper(T requestBody) {
        return createConcurrentRequest(requestBody);
    }

    /**
     * Follows the same steps as createRequest, but fills a ConcurrentHashMap wrapped by
     * ApiRequestEnvelopeAlt. That map rejects null keys and values, so a device map holding a null
     * makes putAll throw.
     */
    protected <T extends ApiRequest> ApiRequestEnvelopeAlt<T> createConcurrentRequest(T requestBody) {
        Map<String, String> postParams = new ConcurrentHashMap<>();
        Map<String, String> deviceData = (Map<String, String>) dataManager.getSettings().get("DeviceAttributes");
        fillStoredDeviceId(deviceData);
        if (deviceData == null) {
            EventBus.getInstance().post(new BusEvent("regenerate_device_details", 909));
        } else {
            postParams.putAll(deviceData);
        }
        if (dataManager.getSettings().get(RequestFlags.FLAG_PARAM) instanceof Boolean && (Boolean) dataManager.getSettings().get(RequestFlags.FLAG_PARAM)) {
            postParams.put(RequestFlags.FLAG_PARAM, "Y");
        }
        if ((boolean) BuildConfigHelper.getBuildConfigFields("IS_DEMO_APP")) {
            postParams.put("userName", getActiveUserId());
        }
        postParams = logAndEncodeParams(postParams);
        return new ApiRequestEnvelopeAlt<>(requestBody, postParams);
    }

    public String getActiveUserId() {
        LoginResponse loginResponse = (LoginResponse) dataManager.getStore().get("ProfileData");
        if (loginResponse != null && loginResponse.getActiveUserId() != null && !TextUtils.isEmpty(loginResponse.getActiveUserId())) {
            return loginResponse.getActiveUserId();
        }
        return "";
    }

    /**
     * Fills in a missing device id from the stored one and saves the updated attributes.
     */
    private void fillStoredDeviceId(Map<String, String> deviceMap) {
        // Null means no attributes were stored; every caller handles that case itself by posting
        // the regeneration event.
        if (deviceMap == null) return;
        String deviceId = deviceMap.get("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            Object storedDeviceId = dataManager.getSettings().get("storedDeviceId");
            // A stored id that is not a String is ignored, and the blank device id is left as is.
            if (storedDeviceId != null && storedDeviceId instanceof String) {
                deviceMap.put("deviceId", storedDeviceId.toString());
                deviceMap.put("hardwareId", storedDeviceId.toString());
                // Writes the patched map back so later reads of DeviceAttributes already carry the
                // id.
                dataManager.getSettings().put("DeviceAttributes", deviceMap);
            }
        }
    }

    /**
     * Unlike createRequest, this map is neither logged nor URL-encoded and gets no demo userName;
     * instead it adds fixed client flags and the certificate name.
     */
    protected Map<String, String> buildDeviceParams() {
        Map<String, String> deviceData = (Map<String, String>) dataManager.getSettings().get("DeviceAttributes");
        fillStoredDeviceId(deviceData);

        Map<String, String> postParams = new HashMap<>();
        if (deviceData != null) {
            postParams.putAll(deviceData);
        } else {
            EventBus.getInstance().post(new BusEvent("regenerate_device_details", 909));
        }
        postParams.put("isThick", "true");
        postParams.put("m63RetailFlow", "true");
        postParams.put("deviceType", "android");
        String certName;
        String flavorString = BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString();
        String marketType = UIUtils.getMarketType(flavorString);
        // The flavor id decides the cert source: an EMEA market type sends CERT_SERIAL_NUMBER, and
        // any other sends CERT_NAME.
        if (marketType.equals("EMEA")) {
            certName = (String) BuildConfigHelper.getBuildConfigFields("CERT_SERIAL_NUMBER");
        } else {
            certName = (String) BuildConfigHelper.getBuildConfigFields("CERT_NAME");
        }
        postParams.put("certName", certName);
        if (dataManager.getSettings().get(RequestFlags.FLAG_PARAM) instanceof Boolean && (Boolean) dataManager.getSettings().get(RequestFlags.FLAG_PARAM)) {
            postParams.put(RequestFlags.FLAG_PARAM, "Y");
        }
        return postParams;
    }


    protected Map<String, String> buildParamsWithFek() {
        Map<String, String> postParams = buildDeviceParams();
        // Adds one entry, keyed by the stored fekName with the stored fek as its value, only when
        // both are present; both are cast to String.
        if (dataManager.getStore().get("fekName") != null && dataManager.getStore().get("fek") != null)
            postParams.put((String) dataManager.getStore().get("fekName"), (String) dataManager.getStore().get("fek"));
        return postParams;
    }


    private void applyScreenName(MfaPresenter mfaPresenter, Action abort, String screenNameOverride) {
        if (mfaPresenter != null) {
            if (screenNameOverride != null && !TextUtils.isEmpty(screenNameOverride)) {
                Logger2.debug("screenNameOverride for mfa is " + screenNameOverride);
                mfaPresenter.getService().markDeviceTrusted(screenNameOverride);
            }

            HandlerStackBase.pushHandler(abort);
        }

    }

    /**
     * Does nothing with a null presenter, matching applyScreenName, so a push and a pop happen
     * only for calls that had a presenter.
     */
    private void clearInterdiction(MfaPresenter mfaPresenter) {
        if (mfaPresenter != null) {
            mfaPresenter.dismiss();
            HandlerStackBase.popHandler();

            // The session is cleared and the user logged out only when the mode reads MFA,
            // compared ignoring case.
            if (dataManager.getSettings().get("INTERDICTION_MODE") != null && String.valueOf(dataManager.getSettings().get("INTERDICTION_MODE")).equalsIgnoreCase(NetworkConstant.InterdictionMode.MFA.name())) {
                Logger2.debug("MFA done, closing BS");
                mfaPresenter.getService().clearSession();
                mfaPresenter.getService().logout();
            }

            // Reset to NONE afterwards in every case, so the next call starts with no interdiction
            // mode.
            dataManager.getSettings().put("INTERDICTION_MODE", NetworkConstant.InterdictionMode.NONE.name());
        }
    }

    /**
     * Lists the keys whose values are URL-encoded before sending; listed keys absent from the map
     * are skipped.
     */
    private final String[] urlEncodedKeys = new String[]{
            "deviceDispName",
            "languages",
            "wifiMacAddress",
            "wifiNetworksDatastationName",
            "wifiNetworksDatabbsid",
            "wifiNetworksDatasignalStrength",
            "wifiNetworksDatachannel",
            "wifiNetworksDatassid",
            "cellTowerId",
            "locationAreaCode",
            "wapClientId",
            "vendorClientId",
            "geoLocationgeoLongtitude",
            "geoLocationgeoLattitude",
            "geoLocationgeoHorizontalAccuracy",
            "geoLocationgeoAltitudeAccuracy",
            "geoLocationgeoSpeed",
            "geoLocationgeoTimestamp",
            "geoLocationgeoStatus",
            "geoLocationgeoAltitude",
            "mobileInfoSdk",
            "mobileInfoJs",
            "multitaskingSupported",
            "networkIdentifier",
            "networkId"
    };

    private Map<String, String> urlEncodeParams(Map<String, String> postParams) {
        try {
            for (String fieldName : urlEncodedKeys) {
                if (postParams.containsKey(fieldName)) {
                    // Uses form encoding in UTF-8, so "My Phone" becomes "My+Phone". A null value
                    // under a listed key makes encode throw: the catch logs it, the remaining keys
                    // stay unencoded, and the map is still returned.
                    postParams.put(fieldName, URLEncoder.encode(postParams.get(fieldName), "UTF-8"));
                }
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return postParams;
    }

    private Map<String, String> logAndEncodeParams(Map<String, String> postParams) {
        try {
            // Logs every key and value at debug level before encoding, so the log shows raw
            // values.
            for (String key : postParams.keySet()) {
                Logger2.debug(key + " : " + postParams.get(key));
            }
            return urlEncodeParams(postParams);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return postParams;
    }


}
