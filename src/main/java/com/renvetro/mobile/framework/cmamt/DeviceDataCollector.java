/*
 * Gathers device, network and location signals into one DeviceInfo and turns it into a JSON
 * payload on request. The private constructor is reached only through ConfigBuilder.build. It
 * copies the settings, creates the DeviceInfo and a NetworkClient, and then collects at once by
 * configuration level: 0 gathers base identifiers, 1 adds device details, and 2 adds cell, Wi-Fi
 * and location data. Some values arrive later, because the advertising ID task, the SafetyNet
 * checker and the location tracker write into the same DeviceInfo, and NetworkClient pushes flags
 * back through onFlagsReceived. release() stops these helpers and drops the DeviceInfo, after
 * which buildPayload refuses to run.
 */
package com.renvetro.mobile.framework.cmamt;

import app.device.EmulatorDetector;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 * Registers itself as the NetworkClient listener so that flags reported by the client land in
 * deviceData.
 */
public class DeviceDataCollector implements NetworkClient.Listener {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private Context context;
    private final TelephonyManager telephonyManager;
    /**
     * Shared sink for every collector method and async helper; it is null after release(), which
     * onFlagsReceived and buildPayload check for.
     */
    private DeviceInfo deviceData;
    /**
     * Collection level read by collectForMode: 0, 1 or 2. Any other value collects nothing.
     */
    private final int configuration;
    private NetworkClient networkClient;
    /**
     * True when MobileAPI prepared a Looper on the calling thread; the value is handed on to
     * NetworkClient.
     */
    private boolean looperCreated;
    private EmulatorDetector sensorReader;
    private SafetyNetChecker safetyNetChecker;
    private final boolean useSafetyNet;
    private boolean useNativeRootDetection;
    private final String safetyNetKey;
    private final boolean hashPhoneNumber;
    private final int pollTimeout;
    private final int pollInterval;
    private final String screenSize;
    private final int timeout;
    private final int silentPeriod;
    private final int bestLocationAge;
    private final int maxLocationAge;
    private final int maxAccuracy;
    private LocationTracker rootDetector;

    /**
     * Fluent holder for settings. Each setter returns the builder so calls can be chained, and
     * build() passes it to the private constructor, which reads it back through the static
     * accessors. Unset ints stay 0, unset strings null and unset flags false.
     */
    public static class ConfigBuilder {

        private int configuration = 0;
        private boolean hashPhoneNumber, useSafetyNet = false,
                useNativeRootDetection = false, payloadEncryption = false;
        private int timeout, silentPeriod, bestLocationAge, maxLocationAge, maxAccuracy;
        private String safetyNetKey;
        private int pollTimeout;
        private int pollInterval;
        private String screenSize;
        private String publicKey;
        private int publicKeySize;
        private String publicKeyTransformation;
        private String encryptionAlgorithm;
        private boolean rootDetectionLogging, detectRootAsync;

        /**
         * Static read-backs used only by the DeviceDataCollector constructor to copy settings out
         * of the builder.
         */
        static  int		getConfiguration2(ConfigBuilder config)			{ return config.configuration; }
        static	boolean isDetectRootAsync(ConfigBuilder config)			{ return config.detectRootAsync; }
        static	boolean isPayloadEncryption(ConfigBuilder config)			{ return config.payloadEncryption; }
        static	boolean isRootDetectionLogging(ConfigBuilder config)   {return config.rootDetectionLogging;}
        static	boolean isHashPhoneNumber(ConfigBuilder config)			{ return config.hashPhoneNumber;		}
        static int getBestLocationAge(ConfigBuilder config) { return config.bestLocationAge; }
        static int getMaxAccuracy(ConfigBuilder config) { return config.maxAccuracy; }
        static int getMaxLocationAge(ConfigBuilder config) { return config.maxLocationAge; }
        static int getSilentPeriod(ConfigBuilder config) { return config.silentPeriod; }
        static int getTimeout(ConfigBuilder config) { return config.timeout; }
        static String  getPublicKey(ConfigBuilder config) { return config.publicKey; }
        static int getPublicKeySize(ConfigBuilder config) { return config.publicKeySize; }
        static String getPublicKeyTransformation(ConfigBuilder config) { return config.publicKeyTransformation; }
        static String getSafetyNetKey(ConfigBuilder config) {
            return config.safetyNetKey;
        }
        static int getPollInterval(ConfigBuilder config) {
            return config.pollInterval;
        }
        static int getPollTimeout(ConfigBuilder config) {
            return config.pollTimeout;
        }
        static String getScreenSize(ConfigBuilder config) { return config.screenSize; }
        static String getEncryptionAlgorithm(ConfigBuilder config) { return config.encryptionAlgorithm; }
        static boolean isUseNativeRootDetection(ConfigBuilder config) { return config.useNativeRootDetection; }
        static boolean isUseSafetyNet(ConfigBuilder config) { return config.useSafetyNet; }


        public ConfigBuilder setBestLocationAge(int bestLocationAge) {
            this.bestLocationAge = bestLocationAge;
            return this;
        }

        public ConfigBuilder setMaxAccuracy(int maxAccuracy) {
            this.maxAccuracy = maxAccuracy;
            return this;
        }

        public ConfigBuilder setMaxLocationAge(int maxLocationAge) {
            this.maxLocationAge = maxLocationAge;
            return this;
        }

        public ConfigBuilder setSilentPeriod(int silentPeriod) {
            this.silentPeriod = silentPeriod;
            return this;
        }

        public ConfigBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public ConfigBuilder setUseNativeRootDetection(boolean useNativeRootDetection) {
            this.useNativeRootDetection = useNativeRootDetection;
            return this;
        }

        public ConfigBuilder setPublicKey(String publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public ConfigBuilder setPublicKeySize(int publicKeySize) {
            this.publicKeySize = publicKeySize;
            return this;
        }

        public ConfigBuilder setPublicKeyTransformation(String publicKeyTransformation) {
            this.publicKeyTransformation = publicKeyTransformation;
            return this;
        }

        public ConfigBuilder setSafetyNetKey(String safetyNetKey) {
            this.safetyNetKey = safetyNetKey;
            return this;
        }

        public ConfigBuilder setUseSafetyNet(boolean useSafetyNet) {
            this.useSafetyNet = useSafetyNet;
            return this;
        }

        public ConfigBuilder setPollInterval(int interval){
            this.pollInterval = interval;
            return this;
        }

        public ConfigBuilder setPollTimeout(int timeout){
            this.pollTimeout = timeout;
            return this;
        }

        public ConfigBuilder setScreenSize(String size){
            this.screenSize = size;
            return this;
        }

        public ConfigBuilder setEncryptionAlgorithm(String value){
            this.encryptionAlgorithm = value;
            return this;
        }

        /**
         * Constructing the collector also runs the first collection. It starts the SafetyNet check
         * and the advertising ID task, plus the location tracker at level 2.
         */
        public DeviceDataCollector build(Context context, boolean isLooperCreated) {
            return new DeviceDataCollector(context, this, isLooperCreated);
        }

        public ConfigBuilder setConfiguration(int configuration) {
            this.configuration = configuration;
            return this;
        }

        public ConfigBuilder setDetectRootAsync(boolean detectRootAsync) {
            this.detectRootAsync = detectRootAsync;
            return this;
        }

        public ConfigBuilder setPayloadEncryption(boolean payloadEncryption) {
            this.payloadEncryption = payloadEncryption;
            return this;
        }

        public ConfigBuilder setRootDetectionLogging(boolean rootDetectionLogging) {
            this.rootDetectionLogging = rootDetectionLogging;
            return this;
        }

        public ConfigBuilder setHashPhoneNumber(boolean hashPhoneNumber) {
            this.hashPhoneNumber = hashPhoneNumber;
            return this;
        }
    }

    /**
     * Starts the NetworkClient first, whether or not SafetyNet runs. The check needs the flag set
     * and Play Services reporting SUCCESS. The Throwable catch turns a missing SafetyNet library
     * into a log line rather than a crash.
     */
    private void runSafetyNetCheck() {
        networkClient.start();
        try {
            if (useSafetyNet && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                safetyNetChecker = SafetyNetChecker.create(context, safetyNetKey, deviceData);
                safetyNetChecker.check();
            } else {
                Log.d("CollectDeviceData", "Either UseSafetynet flag is not enabled/Play service is not available"
                        + "while detecting root.");
            }
        } catch (Throwable e) {
            Log.d("CollectDeviceData", "Missing required SafetyNet dependency");
        }
    }

    /**
     * Empty body, passed as the completion callback to the location tracker in collectCellInfo.
     */
    private static void doNothing() {}

    /**
     * Level 0 base data. It starts the SafetyNet check and the asynchronous advertising ID task
     * before the synchronous reads below. sensorReader is recreated here, replacing the one built
     * in the constructor, before getSensorValue reads its flags.
     */
    private void collectInitialData() {
        runSafetyNetCheck();
        startAdvertisementTask();
        sensorReader = new EmulatorDetector(context);
        deviceData.timestamp = new Date();
        deviceData.timeZone = getTimeZoneOffset();
        deviceData.hardwareId = getDeviceId();
        deviceData.simId = getSubscriberId();
        deviceData.emulatorScore = getSensorValue();
    }

    /**
     * Level 1 additions. screenSize is the string MobileAPI computed and passed in through the
     * builder, stored as it is.
     */
    private void collectDeviceInfo() {
        deviceData.deviceModel = getModel();
        deviceData.multitaskingSupported = isAvailable();
        deviceData.deviceName = getBluetoothName();
        deviceData.deviceSystemName = getPlatform();
        deviceData.deviceSystemVersion = getOsVersion();
        deviceData.screenSize= screenSize;
        deviceData.languages= getLanguage2();
        deviceData.wifiMacAddress = getMacAddress2();
        deviceData.osId= getAndroidId();
    }

    /**
     * Levels are cumulative: 0 runs collectInitialData, 1 adds collectDeviceInfo, and 2 adds
     * collectCellInfo. A value outside 0 to 2 matches no case, so deviceData keeps only what the
     * constructor set.
     */
    private void collectForMode(int configuration) {
        switch (configuration) {
            case 0:
                collectInitialData();
                break;
            case 1:
                collectInitialData();
                collectDeviceInfo();
                break;
            case 2:
                collectInitialData();
                collectDeviceInfo();
                collectCellInfo();
                break;
        }
    }

    /**
     * Level 2 additions. The tracker is created once and reused, and it is handed
     * deviceData.location. collectWifiInfo writes into deviceData.wifi, and the string it returns
     * is not kept.
     */
    private void collectCellInfo() {
        if (rootDetector == null) rootDetector = new LocationTracker();
        rootDetector.start(context, timeout, silentPeriod, bestLocationAge, maxLocationAge, maxAccuracy,
                deviceData.location, ()->doNothing());
        collectWifiInfo(deviceData.wifi);
        deviceData.mobileCountryCode= getMobileCountryCode();
        deviceData.mobileNetworkCode= getMobileNetworkCode();
        deviceData.cellTowerId= getCellId();
        deviceData.locationAreaCode= getLocationAreaCode();
    }

    /**
     * Runs on a background thread and fills deviceData.advertiserId later, so a payload built
     * straight after construction may not include the ID yet.
     */
    private void startAdvertisementTask() {
        new AdvertisementIdTask(context, deviceData).execute();
    }

    /**
     * Order matters here. The TelephonyManager, the config fields and deviceData must all exist
     * before collectForMode, which reads the first two and writes into the third. networkClient
     * must exist before runSafetyNetCheck calls start() on it.
     */
    private DeviceDataCollector(Context context, ConfigBuilder builder, boolean isLooperCreated) {
        release();
        this.context = context;
        configuration = ConfigBuilder.getConfiguration2(builder);
        this.looperCreated = isLooperCreated;
        sensorReader = new EmulatorDetector(this.context);
        useSafetyNet = ConfigBuilder.isUseSafetyNet(builder);
        useNativeRootDetection = ConfigBuilder.isUseNativeRootDetection(builder);
        safetyNetKey = ConfigBuilder.getSafetyNetKey(builder);
        hashPhoneNumber = ConfigBuilder.isHashPhoneNumber(builder);
        pollTimeout = ConfigBuilder.getPollTimeout(builder);
        pollInterval = ConfigBuilder.getPollInterval(builder);
        screenSize = ConfigBuilder.getScreenSize(builder);
        timeout = ConfigBuilder.getTimeout(builder);
        silentPeriod = ConfigBuilder.getSilentPeriod(builder);
        bestLocationAge = ConfigBuilder.getBestLocationAge(builder);
        maxLocationAge = ConfigBuilder.getMaxLocationAge(builder);
        maxAccuracy = ConfigBuilder.getMaxAccuracy(builder);

        // Every telephony-based getter below reads through this instance.
        telephonyManager = (TelephonyManager) this.context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        // Created before NetworkClient so that flags delivered through onFlagsReceived have a
        // target. The additional* fields carry the payload encryption flag, public key, key size,
        // transformation and algorithm into the DeviceInfo.
        deviceData = new DeviceInfo(configuration);
        deviceData.additionalFlag = ConfigBuilder.isPayloadEncryption(builder);
        deviceData.additionalInfo = ConfigBuilder.getPublicKey(builder);
        deviceData.additionalCode = ConfigBuilder.getPublicKeySize(builder);
        deviceData.additionalData = ConfigBuilder.getPublicKeyTransformation(builder);
        deviceData.additionalText = ConfigBuilder.getEncryptionAlgorithm(builder);

        networkClient = new NetworkClient(this.context, looperCreated, this);
        networkClient.setRootDetectionLogging(ConfigBuilder.isRootDetectionLogging(builder));
        networkClient.setDetectRootAsync(ConfigBuilder.isDetectRootAsync(builder));

        // Collection runs at the very end of construction, once every field it reads has been set.
        collectForMode(configuration);
    }

    /**
     * Delegates to DeviceIdentifier. A NullPointerException or SecurityException is logged and
     * becomes NO_VALUE, which is null.
     */
    private String getDeviceId() {
        try {
            return DeviceIdentifier.getId(context);
        } catch (NullPointerException | SecurityException e) {
            Log.e("CollectDeviceData", e.toString());
            return MobileAPI.NO_VALUE;
        }
    }

    /**
     * A permission failure surfaces as a SecurityException and yields NO_VALUE (null) instead of
     * propagating.
     */
    private String getSubscriberId() {
        try {
            return telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            Log.e("CollectDeviceData", e.toString());
            return MobileAPI.NO_VALUE;
        }
    }

    /**
     * A GSM location gives the cell ID and a CDMA location gives the base station ID, both as
     * decimal strings. A null location, or any other location type, returns null because
     * instanceof is false for null.
     */
    String getCellId() {
        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            String cellId = null;
            if (cellLocation instanceof GsmCellLocation) {
                cellId = Integer.toString(((GsmCellLocation) cellLocation).getCid());
            } else if (cellLocation instanceof CdmaCellLocation) {
                cellId = Integer.toString(((CdmaCellLocation) cellLocation).getBaseStationId());
            }
            return cellId;
        } catch (NullPointerException | SecurityException e) {
            Log.e("CollectDeviceData", e.toString());
            return MobileAPI.NO_VALUE;
        }
    }

    /**
     * Null after release(); MobileAPI uses this to tell whether the SDK is already initialized.
     */
    public DeviceInfo getDeviceData() {
        return deviceData;
    }

    /**
     * Gives the default zone's offset at the current instant, in hours, as a double string. The
     * millisecond offset is divided by 3,600,000.0, so UTC+05:30 gives 19800000 / 3600000.0 =
     * "5.5" and UTC-08:00 gives "-8.0". Because the offset is taken at an instant, any daylight
     * saving in force at that instant is included.
     */
    private String getTimeZoneOffset(){
       return String.valueOf(TimeZone.getDefault().
               getOffset(Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime().getTime()) / (60000 * 60.0));
    }

    /**
     * Reads the flags of whichever EmulatorDetector is current. It must not run after release(),
     * which sets sensorReader to null.
     */
    private int getSensorValue(){return sensorReader.getFlags();}

    /**
     * Stops the SafetyNet checker and the location tracker, then clears and drops deviceData.
     * Every step is null-guarded, so a second call changes nothing.
     */
    public void release() {
        if(safetyNetChecker != null) {
            safetyNetChecker.release();
            safetyNetChecker = null;
        }
        sensorReader = null;
        if(rootDetector != null) {
            rootDetector.stop();
            rootDetector = null;
        }
        if(deviceData != null) {
            deviceData.clear();
            deviceData = null;
        }
    }

    /**
     * Listener callback from NetworkClient; the flags are ignored once release() has set
     * deviceData to null.
     */
    @Override
    public void  onFlagsReceived(Boolean[] flags) {
        if(deviceData != null) {
            deviceData.setFlags(flags);
        }
    }

    /**
     * Throws IllegalStateException before construction finishes or after release(). Otherwise
     * DeviceInfo.toJson builds the string, and the checked crypto and JSON exceptions in the
     * signature are passed up from it.
     */
    public String buildPayload(boolean addTimestamp, HashMap<String, Object> extraParams) throws BadPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, JSONException, NoSuchPaddingException, InvalidKeyException, IllegalStateException {
        if (deviceData == null) {
            throw new IllegalStateException("Mobile SDK was not initialized");
        }
        return deviceData.toJson(addTimestamp, extraParams);
    }

    String getModel() {
        return Build.MODEL;
    }

    /**
     * Prefers the Bluetooth name from secure settings. When that is empty, null or unreadable, it
     * falls back to Build.DEVICE, and it returns null when that value equals Build.MODEL.
     */
    String getBluetoothName() {
        try {
            String name = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
            if (!TextUtils.isEmpty(name)) return name;
        } catch (SecurityException e) {
            // fall back to the device name
        }
        String name = android.os.Build.DEVICE;
        if (name.equals(getModel())) name = null;
        return name;
    }

    String getPlatform() {
        return "Android";
    }

    /**
     * API level as a decimal string, such as "30", not the release name.
     */
    String getOsVersion() {
        return "" + android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Locale can report the legacy codes iw, in and ji; they are mapped to he, id and yi so each
     * language has a single code in the payload.
     */
    String getLanguage2() {
        try {
            String language = Locale.getDefault().getLanguage().toLowerCase();
            if (language.equals("iw")) language = "he";
            else if (language.equals("in")) language = "id";
            else if (language.equals("ji")) language = "yi";
            return language;
        } catch (SecurityException e) {
            Log.e("CollectDeviceData", e.toString());
            return MobileAPI.NO_VALUE;
        }
    }
    /**
     * Only GSM locations carry a location area code; a CDMA or null location returns null.
     */
    String getLocationAreaCode() {
        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            String lac = null;
            if (cellLocation instanceof GsmCellLocation) {
                lac = Integer.toString(((GsmCellLocation) cellLocation).getLac());
            }
            return lac;
        } catch (NullPointerException | SecurityException e) {
            Log.e("CollectDeviceData", e.toString());
            return MobileAPI.NO_VALUE;
        }
    }

    /**
     * getNetworkOperator returns the MCC followed by the MNC, so "310260" gives "310". When the
     * operator string is null or shorter than 3 chars, the mcc from the resource configuration is
     * used, and 0 there means unset and maps to null.
     */
    String getMobileCountryCode() {
        try {
            String networkOperator=telephonyManager.getNetworkOperator();
            if (networkOperator != null) {
                if (networkOperator.length() >= 3) {
                    return networkOperator.substring(0, 3);
                }
            }
            int mcc=context.getResources().getConfiguration().mcc;
            return (mcc == 0) ? null : Integer.toString(mcc);
        } catch (SecurityException e) {
            Log.e("CollectDeviceData", e.toString());
            return MobileAPI.NO_VALUE;
        }
    }

    /**
     * Takes everything after the first three chars, so "310260" gives "260" and a string of
     * exactly 3 chars gives "". The fallback treats a configuration mnc of 0 as unset.
     */
    String getMobileNetworkCode() {
        try {
            String networkOperator=telephonyManager.getNetworkOperator();
            if (networkOperator != null) {
                if (networkOperator.length() >= 3) {
                    return networkOperator.substring(3);
                }
            }
            int mnc=context.getResources().getConfiguration().mnc;
            return (mnc == 0) ? null : Integer.toString(mnc);
        } catch (SecurityException e) {
            Log.e("CollectDeviceData", e.toString());
            return MobileAPI.NO_VALUE;
        }
    }

    String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Asks WifiManager first. A null address or the fixed 02:00:00:00:00:00 value counts as no
     * usable address and leads to the wlan0 lookup.
     */
    String getMacAddress2() {
        try {
            //first use the wifimanager to get the mac address
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info=wifiManager.getConnectionInfo();
            String mac=info.getMacAddress();
            if(mac != null && !mac.equals("02:00:00:00:00:00")) return mac;

            //otherwise search for the mac address of the wlan0 interface
            //using the NetworkInterface class.
            Enumeration<NetworkInterface> netset = NetworkInterface.getNetworkInterfaces();
            if (netset != null) {
                List<NetworkInterface> allInterfaces = Collections.list(netset);
                // Only an interface named wlan0, in any letter case, is read. If none exists, mac
                // keeps the WifiManager value, which may be null or 02:00:00:00:00:00.
                for (NetworkInterface networkIFace : allInterfaces) {
                    if (networkIFace.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = networkIFace.getHardwareAddress();
                        if (macBytes == null) {
                            // wlan0 exists but exposes no hardware address, so an empty string is
                            // returned rather than null.
                            return "";
                        }

                        StringBuilder res1 = new StringBuilder();
                        // Each byte is masked to 0-255 and written in lowercase hex without zero
                        // padding, joined by colons once the trailing colon is removed. For
                        // example, bytes 0x3C and 0x05 give "3c:5".
                        for (byte b : macBytes) {
                            res1.append(Integer.toHexString(b & 0xFF) + ":");
                        }

                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }

                        mac = res1.toString();


                        break;
                    }
                }
            }

            return mac;
        } catch (SecurityException | NullPointerException | SocketException e) {
            Log.e("CollectDeviceData", e.toString());
            return MobileAPI.NO_VALUE;
        }
    }

    /**
     * Updates the passed WifiNetworkInfo in place from the current connection and returns its
     * toString(). A null connection info leaves the object unchanged. On a SecurityException the
     * object is reset and cleared, and null is returned.
     */
    String collectWifiInfo(DeviceInfo.WifiNetworkInfo wifi) {
        String ssid = null;
        try {
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null && wifi != null) {
                wifi.update(info);
            }
            return wifi.toString();
        } catch (SecurityException e) {
            if (wifi != null) {
                wifi.reset();
                wifi.clear();
            }
            Log.e("CollectDeviceData", e.toString());
        }
        return ssid;
    }

    /**
     * Fixed true for multitaskingSupported; nothing is queried.
     */
    boolean isAvailable() {
        return true;
    }

}
