/*
 * Collects device, network, location and certificate details into one flat string map for the
 * app's security layer, and wraps device-binding fingerprints, push registration, rooting and Play
 * Services checks. getDeviceAttributes starts from the SADParams emitted by DeviceHelper.getSad,
 * adds a persisted app identifier and a certificate name picked from stored eligibility flags,
 * then adds the permission-gated SADParams fields and, for a logged-in session, a second set of
 * keys. The other methods hand straight off to DeviceHelper, NotificationHelper, RootCheckHelper
 * or DeviceBinding. The single shared instance caches the key-value store after its first use.
 */
package com.renvetro.mobile.framework.security.device;

import rules.RulesManager;

import app.logging2.Logger2;
import app.session2.SessionState;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.device.helpers.DeviceHelper;
import com.renvetro.mobile.framework.security.device.helpers.NotificationHelper;
import com.renvetro.mobile.framework.security.device.helpers.RootCheckHelper;
import com.renvetro.mobile.framework.security.device.helpers.SADParams;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.di.StorageDIModule;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBinding;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Callers reach it through DeviceManager.getInstance(), which forwards to the static getInstance
 * here; the private constructor leaves that as the only way to get an instance.
 */
public class DeviceManagerImpl implements DeviceManager {

    /**
     * Created lazily on the first getInstance call and then returned on every later call in the
     * same process.
     */
    private static DeviceManagerImpl deviceManagerImpl;
    /**
     * Filled the first time getDeviceAttributes maps a result, from the Activity passed to that
     * call, and reused on every later call.
     */
    private IKeyValueStore iKeyValueStore;
    private DeviceManagerImpl() {

    }

    /**
     * Creates the instance only when the field is still null, so repeated calls return the same
     * object along with its cached store.
     */
    public static DeviceManagerImpl getInstance() {
        if (deviceManagerImpl == null) {
            deviceManagerImpl = new DeviceManagerImpl();
        }
        return deviceManagerImpl;
    }


    /**
     * Builds the device's current UTC offset in the form GMTsHH:MM, which is used only for the
     * userTimeZone key of a logged-in session.
     */
    private String getUserTimeZone() {
        // A Date holds only an instant, so the GMT zone given to the Calendar has no effect on the
        // text produced on the next line.
        Date localDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
        // The "Z" pattern prints the offset of the formatter's default time zone as a sign
        // followed by four digits, such as +0530 or -0800.
        String longTzFormat = new SimpleDateFormat("Z", Locale.getDefault()).format(localDate);
        // Characters 0 to 2 hold the sign and hours and the rest hold the minutes, so +0530
        // becomes GMT+05:30 and -0800 becomes GMT-08:00.
        return String.format("GMT%s:%s",longTzFormat.substring(0,3),longTzFormat.substring(3));
    }

    @Override
    public String checkPlayServicesAvailable(Context context) {
        // Returns whatever string NotificationHelper.checkPlayServices reports, without changing
        // it.
        return NotificationHelper.checkPlayServices(context);
    }

    /**
     * The CertConfig must not be null, because its methods are called for every result. The two
     * booleans are used only together: a SADParams field is copied only when both are true.
     */
    @Override
    public Observable<Map<String, String>> getDeviceAttributes(final Activity context,
                                                                final boolean allowPhoneCallerPermission, final boolean allowLocationPermission,final CertConfig GTOMobConfig) {
        // Setting Configuration-key to the string "2" is the only option passed to
        // DeviceHelper.getSad.
        Properties paramsConfig = new Properties();
        paramsConfig.setProperty("Configuration-key", String.valueOf(2));
        // Each SADParams that getSad emits is turned into a new HashMap, so every emission gives a
        // separate, complete map and nothing is shared between them.
        return DeviceHelper.getSad(context, paramsConfig).map(sadParams -> {
                Map<String, String> result = new HashMap<String, String>();


                // The store is created here, inside the mapping step, using the Activity of the
                // current call.
                if(iKeyValueStore == null){
                    Logger2.debug( "SecuredSharedPrefKeyValueStore::getDeviceAttributes");
                    iKeyValueStore= StorageDIModule.getSecuredSharedPrefKeyValueStore(context);
                }
                // blockingGet blocks whatever thread runs this map until the stored value is read.
                // A missing value comes back as the default empty string.
                String appIdentifierID = iKeyValueStore.retrieveString("appIdentifierID", "").blockingGet();
                // A random UUID is created and stored only when no identifier is saved yet, so the
                // same appIdentifierID is returned on later calls.
                if (TextUtils.isEmpty(appIdentifierID)) {
                    appIdentifierID = UUID.randomUUID().toString();
                    iKeyValueStore.storeItem("appIdentifierID", appIdentifierID);
                }
                result.put("appIdentifierID", appIdentifierID);


                // Both network keys get the same value from getSneakParams, which is called once
                // for each key.
                result.put("networkIdentifier", DeviceHelper.getSneakParams(context));
                result.put("networkId", DeviceHelper.getSneakParams(context));

                // deviceId and hardwareId both come from DeviceHelper.getDeviceId.
                result.put("deviceId", DeviceHelper.getDeviceId(context));
                result.put("mobileUpTimeInMilliSeconds", String.valueOf(DeviceHelper.getDeviceStartTime()));
                // When getVersionCode returns null, the appVersion key is left out of the map
                // rather than stored with an empty value.
                if (DeviceHelper.getVersionCode(context) != null) {
                    result.put("appVersion", DeviceHelper.getVersionCode(context));
                }

                result.put("deviceIPAddress", DeviceHelper.getDeviceIPAddress());
                result.put("hardwareId", DeviceHelper.getDeviceId(context));
                result.put("mbDevice", DeviceHelper.getMbDevice(allowPhoneCallerPermission, allowLocationPermission, sadParams));
                result.put("deviceType", "ANDROID");


                // This flag decides only which certificate name is sent. It starts as false and
                // stays false if reading or checking throws.
                boolean isE2Eeligible = false;
                try {
                    // Reads the eligibility flags stored under certs_pinning_key; an empty JSON
                    // object is used when nothing is stored.
                    JSONObject certElgFlgs= iKeyValueStore.retrieveJSONObject("certs_pinning_key", new JSONObject()).blockingGet();
                    String e2eVersion = iKeyValueStore.retrieveString("E2E_VERSION", "").blockingGet();
                    // With no stored E2E_VERSION, only the e2e flag is checked; otherwise the
                    // check also takes that version into account.
                    if (TextUtils.isEmpty(e2eVersion)) {
                        isE2Eeligible = CommonUtils.checkEligilityFlagWithKey(certElgFlgs, "e2e");
                    } else {
                        isE2Eeligible = CommonUtils.checkEligibilityFlagWithVersion(certElgFlgs, "e2e", e2eVersion);
                    }
                } catch (Exception e) {
                    // Any exception from the reads or the checks is logged here, and the flag is
                    // set back to false so that the bundled identifier is used.
                    Logger2.error("checkEligibilityFlag JSONException " + e.getMessage());
                    isE2Eeligible = false;
                }
                // The alias of the E2E certificate is used only when encryption certificates are
                // enabled and the stored flags made this device eligible. In every other case the
                // bundled identifier is used.
                if (GTOMobConfig.isEncryptionCertificateEnabled() && isE2Eeligible) {
                    result.put("certName", GTOMobConfig.getE2ECertConfig().getAliasName());
                } else {
                    result.put("certName", GTOMobConfig.getBundledE2ECertIdentifier());
                }

                // When SADParams is null, none of the keys in this block are added; the null is
                // only logged.
                if (sadParams != null) {
                    //SIM ID
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        // nullCheck turns a null field into an empty string. When either
                        // permission flag is false, every key in this block is still added but set
                        // to "".
                        result.put("simId", nullCheck(sadParams.getSIMID()));
                    } else {
                        result.put("simId", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("mobileCallerID", nullCheck(sadParams.getPhoneNumber()));
                    } else {
                        result.put("mobileCallerID", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("imei", nullCheck(sadParams.getHardwareID()));
                    } else {
                        result.put("imei", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("phoneNo", nullCheck(sadParams.getPhoneNumber()));
                    } else {
                        result.put("phoneNo", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("deviceModel", nullCheck(sadParams.getDeviceModel()));
                    } else {
                        result.put("deviceModel", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("deviceDispName", nullCheck(sadParams.getDeviceName()));
                    } else {
                        result.put("deviceDispName", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("deviceOS", nullCheck(sadParams.getDeviceSystemVersion()));
                    } else {
                        result.put("deviceOS", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("deviceScreenSize", nullCheck(sadParams.getScreenSize()));
                    } else {
                        result.put("deviceScreenSize", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("deviceCarrierCode", nullCheck(sadParams.getMNC()));
                    } else {
                        result.put("deviceCarrierCode", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("deviceCountryCode", nullCheck(sadParams.getMCC()));
                    } else {
                        result.put("deviceCountryCode", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("deviceOSId", nullCheck(sadParams.getOSID()));
                    } else {
                        result.put("deviceOSId", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("languages", nullCheck(sadParams.getLanguages()));
                    } else {
                        result.put("languages", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("WiFiMacAddress", nullCheck(sadParams.getWiFiMacAddress()));
                    } else {
                        result.put("WiFiMacAddress", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        // When both flags are true but there is no WiFi data, this key and the
                        // four WiFi keys after it are left out completely, whereas a false flag
                        // stores them as "".
                        if (sadParams.getWiFiNetworksData() != null) {
                            result.put("wifiNetworksDatastationName", nullCheck(sadParams.getWiFiNetworksData().getStationName()));
                        }
                    } else {
                        result.put("wifiNetworksDatastationName", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getWiFiNetworksData() != null) {
                            result.put("wifiNetworksDatabbsid", nullCheck(sadParams.getWiFiNetworksData().getBBSID()));
                        }
                    } else {
                        result.put("wifiNetworksDatabbsid", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getWiFiNetworksData() != null) {
                            result.put("wifiNetworksDatasignalStrength", nullCheck(sadParams.getWiFiNetworksData().getSignalStrength()));
                        }
                    } else {
                        result.put("wifiNetworksDatasignalStrength", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getWiFiNetworksData() != null) {
                            result.put("channelNo", nullCheck(sadParams.getWiFiNetworksData().getChannel()));
                        }
                    } else {
                        result.put("channelNo", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getWiFiNetworksData() != null) {
                            result.put("wifiNetworksDatassid", nullCheck(sadParams.getWiFiNetworksData().getSSID()));
                        }
                    } else {
                        result.put("wifiNetworksDatassid", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("cellId", nullCheck(sadParams.getCellTowerId()));
                    } else {
                        result.put("cellId", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        result.put("locationAreaCode", nullCheck(sadParams.getLocationAreaCode()));
                    } else {
                        result.put("locationAreaCode", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        // Only the first entry of the geo location list is read. When the list or
                        // that entry is null with both flags true, this key and the other geo keys
                        // below are left out.
                        if (sadParams.getGeoLocationInfo() != null && sadParams.getGeoLocationInfo().get(0) != null) {
                            result.put("geoLocationgeoLongtitude", nullCheck(sadParams.getGeoLocationInfo().get(0).getLongitude()));
                        }
                    } else {
                        result.put("geoLocationgeoLongtitude", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getGeoLocationInfo() != null && sadParams.getGeoLocationInfo().get(0) != null) {
                            result.put("geoLocationgeoLattitude", nullCheck(sadParams.getGeoLocationInfo().get(0).getLatitude()));
                        }
                    } else {
                        result.put("geoLocationgeoLattitude", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getGeoLocationInfo() != null && sadParams.getGeoLocationInfo().get(0) != null) {
                            result.put("geoLocationgeoHorizontalAccuracy", nullCheck(sadParams.getGeoLocationInfo().get(0).getHorizontalAccuracy()));
                        }
                    } else {
                        result.put("geoLocationgeoHorizontalAccuracy", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getGeoLocationInfo() != null && sadParams.getGeoLocationInfo().get(0) != null) {
                            result.put("geoLocationgeoAltitudeAccuracy", nullCheck(sadParams.getGeoLocationInfo().get(0).getAltitudeAccuracy()));
                        }
                    } else {
                        result.put("geoLocationgeoAltitudeAccuracy", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getGeoLocationInfo() != null && sadParams.getGeoLocationInfo().get(0) != null) {
                            result.put("geoLocationgeoSpeed", nullCheck(sadParams.getGeoLocationInfo().get(0).getSpeed()));
                        }
                    } else {
                        result.put("geoLocationgeoSpeed", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getGeoLocationInfo() != null && sadParams.getGeoLocationInfo().get(0) != null) {
                            result.put("geoLocationgeoTimestamp", nullCheck(sadParams.getGeoLocationInfo().get(0).getTimestamp()));
                        }
                    } else {
                        result.put("geoLocationgeoTimestamp", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getGeoLocationInfo() != null && sadParams.getGeoLocationInfo().get(0) != null) {
                            result.put("geoLocationgeoStatus", nullCheck(sadParams.getGeoLocationInfo().get(0).getStatus()));
                        }
                    } else {
                        result.put("geoLocationgeoStatus", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        if (sadParams.getGeoLocationInfo() != null && sadParams.getGeoLocationInfo().get(0) != null) {
                            result.put("geoLocationgeoAltitude", nullCheck(sadParams.getGeoLocationInfo().get(0).getAltitude()));
                        }
                    } else {
                        result.put("geoLocationgeoAltitude", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        // String.valueOf is used here instead of nullCheck, so this value is
                        // stored as text without being mapped to "".
                        result.put("multitaskingSupported", String.valueOf(sadParams.getMultitaskingSupported()));
                    } else {
                        result.put("multitaskingSupported", "");
                    }
                    if ((allowPhoneCallerPermission && allowLocationPermission)) {
                        // DeviceHelper.getSADattribute builds this value from the same SADParams
                        // object.
                        result.put("SADattribute", nullCheck(DeviceHelper.getSADattribute(sadParams)));
                    } else {
                        result.put("SADattribute", "");
                    }
                } else {
                    // When this branch runs, the map still gets the appIdentifierID, network,
                    // device, certName, timeZone and isSpTokenReq keys.
                    Logger2.error("DEvice SAD Params is null");
                }
                //time zone
                result.put("timeZone", DeviceHelper.getTimezone());
                //Sp Token Required
                String spRequired = "";
                // isSpTokenReq is always stored as an empty string.
                result.put("isSpTokenReq", spRequired);
                // The keys below depend only on the session state, not on the permission flags, so
                // a logged-in session receives device model, name, OS, language and WiFi MAC
                // address even when either flag is false.
                if (SessionState.isLoggedIn()) {
                    // These two values are stored as returned, without nullCheck, so they can be
                    // null in the map.
                    result.put("dvcModel", sadParams.getDeviceModel());
                    result.put("dvcName", sadParams.getDeviceName());
                    // dvcOS and dvcOSVer are both filled from getOSID.
                    result.put("dvcOS", nullCheck(sadParams.getOSID()));
                    result.put("dvcOSVer", nullCheck(sadParams.getOSID()));
                    result.put("mltTskSpt", String.valueOf(sadParams.getMultitaskingSupported()));
                    result.put("language", nullCheck(sadParams.getLanguages()));
                    result.put("wifiMac", nullCheck(sadParams.getWiFiMacAddress()));
                    // Each key from here to applicationLanguage is always set to an empty string,
                    // so the keys are present in every logged-in result.
                    result.put("cookie", "");
                    result.put("accept", "");
                    result.put("acceptEncd", "");
                    result.put("acceptLang", "");
                    result.put("ip", "");
                    result.put("usrAgnt", "");
                    result.put("hwId", "");
                    result.put("wapClntId", "");
                    result.put("appType", "");
                    result.put("terminalId", "");
                    result.put("securityChipFlag", "");
                    result.put("httpReferer", "");
                    result.put("dvcJailBrokenReason", "");
                    result.put("accessAuthenticationType", "");
                    result.put("messageId", "");
                    result.put("combinedServiceAlertId", "");
                    result.put("cddRiskResult", "");
                    result.put("imsiRiskResult", "");
                    result.put("imsiServiceAlertId", "");
                    result.put("combinedRiskResult", "");
                    result.put("sourceHostname", "");
                    result.put("obnezaSupportedFlag", "");
                    result.put("obnezaRegistrationId", "");
                    result.put("obnezaTokenSerialNumber", "");
                    result.put("faceIdSupportedFlag", "");
                    result.put("faceIdTemporarilyDisabledFlag", "");
                    result.put("faceIdStateChangedFlag", "");
                    result.put("faceIdDeenrolledFlag", "");
                    result.put("touchIDSupportedFlag", "");
                    result.put("touchIdTemporarilyDisabledFlag", "");
                    result.put("touchIdStateChangedFlag", "");
                    result.put("touchIdDeenrolledFlag", "");
                    result.put("biometricSignatureGeneratedTimeStamp", "");
                    result.put("hardwareRootedFlag", "");
                    result.put("touchIdEnrolledFlag", "");
                    result.put("hardwareRootingMethod", "");
                    result.put("raspSDKRootStatus", "");
                    result.put("raspSDKRootingMethod", "");
                    result.put("vascoSDKRootStatus", "");
                    result.put("vascoSDKRootingMethod", "");
                    result.put("biometricsEnrollmentViaNgaFlag", "");
                    result.put("obnezaDeviceSeqenceNumber", "");
                    result.put("mobileAppType", "");
                    result.put("requestReferenceId", "");
                    result.put("internalIp", "");
                    result.put("customerIp", "");
                    result.put("mfaMobile", "");
                    result.put("mfaMethod", "");
                    result.put("mfaType", "");
                    result.put("mfaSuccessFlag", "");
                    result.put("mfaAuthTimestamp", "");
                    result.put("mfaDeviceId", "");
                    result.put("applicationSid", "");
                    result.put("mfaLevel", "");
                    result.put("applicationLanguage", "");
                    // This is the only place in the file where getUserTimeZone is used; it is
                    // separate from the timeZone value that DeviceHelper provides.
                    result.put("userTimeZone", getUserTimeZone());
                }
                // The map is built fresh on each emission and is not kept by this class after it
                // is returned.
                return result;
        });
    }

    /**
     * Returns "" when CommonUtils.isNotNull reports false for the value; otherwise returns the
     * value unchanged.
     */
    private String nullCheck(String value) {
        if (!CommonUtils.isNotNull(value)) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Each call creates a new DeviceBinding of type ANDROID_ID and fingerprints the given guid. A
     * DeviceBindingSDKException is passed on to the caller.
     */
    @Override
    public String getFingerprint(String guid, Context context) throws DeviceBindingSDKException {
        Logger2.debug("Initializing DeviceBindingSDK via ANDROID_ID....");
        final String fingerprint = DeviceBinding.create(context, DeviceBinding.FingerprintType.ANDROID_ID).fingerprint(guid);
        return fingerprint;
    }

    /**
     * Works the same way as getFingerprint but uses the HARDWARE fingerprint type and fingerprints
     * multiRegionId instead.
     */
    @Override
    public String getPlatformFingerprint(String multiRegionId, Context context) throws DeviceBindingSDKException {
        Logger2.debug("Initializing DeviceBindingSDK via HARDWARE....");
        final String fingerprint = DeviceBinding.create(context, DeviceBinding.FingerprintType.HARDWARE).fingerprint(multiRegionId);
        return fingerprint;
    }

    /**
     * The manager is passed to DeviceHelper's static setter and is not kept on this instance.
     */
    @Override
    public void setRulesManager(RulesManager manager) {
        DeviceHelper.setRulesManager(manager);
    }


    /**
     * Returns the Single from NotificationHelper as it is, so the registration runs when the
     * caller subscribes to it.
     */
    @Override
    public Single<String> registerPushNotification(String senderId, Context context) {
        return NotificationHelper.registerNotification(senderId, context);
    }

    /**
     * Returns the result of RootCheckHelper for the given context; nothing is cached here.
     */
    @Override
    public boolean isDeviceRooted(Context context) {
        return RootCheckHelper.isDeviceRooted(context);
    }

}
