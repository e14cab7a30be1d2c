/*
 * Static helpers for feature-flag lookups in JSON configuration, date formatting, Perf log
 * records, string checks, GZIP plus Base64 compression, and building the cached client details map
 * from stored device attributes. The flag helpers expect each feature key to map to an array of
 * objects with optional "version", "eligible" and "aliasName" fields. convertToGZippedString feeds
 * JSON into compressGZIP, and addPerfLoggerWithTimeStamp uses getDate for its start time.
 */
package com.renvetro.mobile.framework.common.utils;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import android.text.TextUtils;
import android.util.Base64;

import com.renvetro.mobile.framework.logger.model.Perf;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {


    /**
     * Returns the eligible value of the first entry whose version equals the given one and that
     * has an eligible field; a missing key or no match gives false. For example,
     * [{"version":"2"},{"version":"2","eligible":true}] with "2" skips the first entry and returns
     * true.
     */
    public static boolean checkEligibilityFlagWithVersion(JSONObject featuresObject, String keyInConfiguration, String version) throws JSONException {

        boolean isEligible = false;

        if (featuresObject != null && featuresObject.has(keyInConfiguration)) {

            // Throws JSONException if the key holds something other than an array, or if an
            // element is not an object.
            JSONArray jsonarray = featuresObject.getJSONArray(keyInConfiguration);

            for (int i = 0; i < jsonarray.length(); i++) {

                JSONObject jsonobject = jsonarray.getJSONObject(i);

                if (jsonobject != null && jsonobject.has("version") && !TextUtils.isEmpty(jsonobject.getString("version")) && jsonobject.getString("version").equals(version)) {

                    if (jsonobject.has("eligible")) {
                        isEligible = jsonobject.getBoolean("eligible");
                        break;
                    }
                }
            }
        }

        return isEligible;
    }


    /**
     * Looks only at the array's first element and ignores versions. An empty array makes
     * getJSONObject(0) throw JSONException, while a missing key returns false.
     */
    public static boolean checkEligilityFlagWithKey(JSONObject jsonObject, String keyInConfigurationMap) throws JSONException {
        boolean isValid = false;
        if (jsonObject != null) {
            if (jsonObject != null && jsonObject.has(keyInConfigurationMap)) {
                JSONArray arr = jsonObject.getJSONArray(keyInConfigurationMap);

                JSONObject jsonObject1 = arr.getJSONObject(0);
                if (jsonObject1.has("eligible"))
                    isValid = jsonObject1.getBoolean("eligible");
            }
        }

        return isValid;
    }


    /**
     * Unlike the flag checks, a miss never yields a default: every path that finds no eligible
     * entry ends in the "Data not found" JSONException.
     */
    public static String getAliasNameWithVersion(JSONObject featuresObject, String keyInConfiguration, String version) throws JSONException{

        if (featuresObject != null && featuresObject.has(keyInConfiguration)) {

            JSONArray jsonarray = featuresObject.getJSONArray(keyInConfiguration);

            // With no version, only the first element counts, so an ineligible first entry throws
            // even if later entries are eligible.
            if(TextUtils.isEmpty(version)){
                JSONObject jsonobject = jsonarray.getJSONObject(0);
                if (jsonobject != null && jsonobject.has("eligible")) {

                    if (jsonobject.getBoolean("eligible")) {
                        // getString throws JSONException if an eligible entry lacks aliasName.
                        String aliasName = jsonobject.getString("aliasName");

                        return aliasName;
                    }
                }

            }else {

                for (int i = 0; i < jsonarray.length(); i++) {

                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    if (jsonobject != null && jsonobject.has("version") && !TextUtils.isEmpty(jsonobject.getString("version")) && jsonobject.getString("version").equals(version)) {

                        if (jsonobject.has("eligible") && jsonobject.getBoolean("eligible")) {
                            String aliasName = jsonobject.getString("aliasName");

                            return aliasName;
                        }
                    }
                }
            }


        }

        throw new JSONException("Data not found");
    }


    /**
     * Formats in the device's default time zone. An empty format falls back to SimpleDateFormat's
     * default pattern for the locale, and an invalid pattern throws IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat)
    {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat sdf = TextUtils.isEmpty(dateFormat) ? new SimpleDateFormat() : new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return sdf.format(calendar.getTime());
    }

    public static Perf addPerfLoggerWithTimeStamp(String moduleName, String pageName, String status){
        Perf perf = new Perf();

        // Blank arguments leave the matching Perf field unset instead of storing an empty string.
        if (!TextUtils.isEmpty(pageName)) {
            perf.setPagename(pageName);

        }
        if (!TextUtils.isEmpty(moduleName)) {
            perf.setModuleName(moduleName );
        }
        if (!TextUtils.isEmpty(status)) {
            perf.setStatus(status);
        }
        // The start time has millisecond precision followed by the zone name from the 'z' pattern
        // letter.
        perf.setApi1tstarttime(CommonUtils.getDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSz"));
        return perf;
    }


    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static boolean isNullOrEmpty(String str) {
        return null == str || str.trim().isEmpty();
    }

    /**
     * Returns the Base64 text of the GZIP-compressed bytes with no line breaks. A null input
     * throws NullPointerException, which this method does not catch.
     */
    public static String compressGZIP(String dataString) {
        String temp = "";
        try  {


            // The input length is only the starting buffer capacity; the stream grows as needed.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(
                    dataString.length());

            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            // getBytes uses the platform default charset, so decompressing code must decode with
            // the same charset.
            gzip.write(dataString.getBytes());
            // Closing the GZIP stream writes the trailer, so it must happen before toByteArray or
            // the output would be truncated.
            gzip.close();
            byte[] compressed = bos.toByteArray();
            bos.close();
            temp = Base64.encodeToString(compressed,Base64.NO_WRAP);

        } catch (IOException ex) {
            Logger2.error(ex.getMessage());
        }

        return temp;
    }

    public static String convertToGZippedString(Map<String, String> inputMap) {
        Gson gson = new Gson();
        // Gson renders a null map as the text null, which is not empty, so a null map is also
        // compressed.
        String jsonString = gson.toJson(inputMap);
        if(!TextUtils.isEmpty(jsonString)) {
            return CommonUtils.compressGZIP(jsonString);
        } else{
            return null;
        }
    }

    // Builds the client details map from the stored device attributes when it is not cached yet, then caches it.
    public static Map<String, String> getNGAClientDetailsMap(StorageSession __storage__, String language){

        Map<String, String> ngaClientDetails = null;
        try {

            // The cast is unchecked. A stored value that is not a Map throws ClassCastException,
            // which the catch below turns into a logged error and a null result.
            ngaClientDetails = (Map<String, String>) __storage__.getSettings().get("NGAClientDetails");
            // Once a non-empty map is cached, it is returned as is, so the language argument
            // matters only on the call that builds it.
            if (null == ngaClientDetails || ngaClientDetails.isEmpty()) {

                Map<String, String> clientDeviceProfile = (Map<String, String>) __storage__.getSettings().get("DeviceAttributes");
                // Without stored device attributes, nothing is built or cached, and the cached
                // value read above, null or empty, is returned.
                if(null != clientDeviceProfile && !clientDeviceProfile.isEmpty()) {
                    ngaClientDetails = new HashMap<>();
                    // Several output keys share one source. deviceId fills dvcId and hwId,
                    // deviceModel fills dvcModel and dvcName, and deviceOS fills dvcOS, dvcOSVer
                    // and dvcSdkInfo.
                    ngaClientDetails.put("dvcId", clientDeviceProfile.get("deviceId"));
                    // These header-like values are fixed, so acceptLang stays EN whatever language
                    // is passed.
                    ngaClientDetails.put("accept", "application/json");
                    ngaClientDetails.put("acceptEncd", "gzip");
                    ngaClientDetails.put("acceptLang", "EN");
                    ngaClientDetails.put("ip", clientDeviceProfile.get("deviceIPAddress"));
                    ngaClientDetails.put("hwId", clientDeviceProfile.get("deviceId"));
                    ngaClientDetails.put("simId", clientDeviceProfile.get("simId"));
                    ngaClientDetails.put("dvcModel", clientDeviceProfile.get("deviceModel"));
                    ngaClientDetails.put("dvcName", clientDeviceProfile.get("deviceModel"));
                    ngaClientDetails.put("dvcOS", clientDeviceProfile.get("deviceOS"));
                    ngaClientDetails.put("dvcOSVer", clientDeviceProfile.get("deviceOS"));
                    ngaClientDetails.put("mltTskSpt", clientDeviceProfile.get("multitaskingSupported"));
                    ngaClientDetails.put("language", clientDeviceProfile.get("Languages"));
                    ngaClientDetails.put("wifiMac", clientDeviceProfile.get("WiFiMacAddress"));
                    ngaClientDetails.put("cellTwr", clientDeviceProfile.get("cellId"));
                    ngaClientDetails.put("areaCode", clientDeviceProfile.get("locationAreaCode"));
                    ngaClientDetails.put("rsaAppKey", clientDeviceProfile.get("rsaApplicationkey"));

                    ngaClientDetails.put("mnc", clientDeviceProfile.get("deviceCarrierCode"));
                    ngaClientDetails.put("mcc", clientDeviceProfile.get("deviceCountryCode"));

                    ngaClientDetails.put("osId", clientDeviceProfile.get("deviceOSId"));
                    ngaClientDetails.put("geoLong", clientDeviceProfile.get("geoLocationgeoLongtitude"));
                    ngaClientDetails.put("geoLat", clientDeviceProfile.get("geoLocationgeoLattitude"));
                    ngaClientDetails.put("geoHorAcc", clientDeviceProfile.get("geoLocationgeoHorizontalAccuracy"));
                    ngaClientDetails.put("geoAltitude", clientDeviceProfile.get("geoLocationgeoAltitude"));
                    ngaClientDetails.put("geoAltAcc", clientDeviceProfile.get("geoLocationgeoAltitudeAccuracy"));
                    ngaClientDetails.put("geoSpeed", clientDeviceProfile.get("geoLocationgeoSpeed"));
                    ngaClientDetails.put("geoTimeStamp", clientDeviceProfile.get("geoLocationgeoTimestamp"));
                    ngaClientDetails.put("geoStatus", clientDeviceProfile.get("geoLocationgeoStatus"));

                    ngaClientDetails.put("bbsId", clientDeviceProfile.get("wifiNetworksDatabbsid"));
                    ngaClientDetails.put("signal", clientDeviceProfile.get("wifiNetworksDatasignalStrength"));
                    ngaClientDetails.put("wifiChannel", clientDeviceProfile.get("channelNo"));
                    ngaClientDetails.put("ssid", clientDeviceProfile.get("wifiNetworksDatassid"));

                    ngaClientDetails.put("dvcMake", clientDeviceProfile.get("mbDevice"));
                    ngaClientDetails.put("dvcJailBrokenFlag", clientDeviceProfile.get("isHardwareRoot"));
                    ngaClientDetails.put("citiMblAppVer", clientDeviceProfile.get("appVersion"));

                    ngaClientDetails.put("clientType", "THICK");
                    ngaClientDetails.put("dvcSdkInfo", clientDeviceProfile.get("deviceOS"));
                    ngaClientDetails.put("dvcPrint", clientDeviceProfile.get("blackBoxId"));

                    ngaClientDetails.put("applicationLanguage", language);

                    // Writing back into the settings map makes later calls skip the rebuild.
                    __storage__.getSettings().put("NGAClientDetails", ngaClientDetails);

                }

            }

        } catch (Exception e){
            String errorMessage = "Error in retrieving client details ";
            // getMessage can be null, in which case only the prefix is logged.
            if(e.getMessage() != null) {
                String exceptionMessage = e.getMessage();
                errorMessage = errorMessage + exceptionMessage;
            }
            Logger2.error(errorMessage);
        }
        return ngaClientDetails;
    }

	/**
	 * Never returns null. A null error gives "Unknown error", and an error without a message gives
	 * its simple class name, for example "NullPointerException".
	 */
	public static String getSafeErrorMessage(Throwable error) {
        if (error == null) return "Unknown error";

        String msg = error.getMessage();
        if (msg == null) {
            msg = error.getClass().getSimpleName();
        }

        return msg;
    }
}
