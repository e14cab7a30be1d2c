/*
 * Process-wide entry point that turns a Properties configuration into a running
 * DeviceDataCollector and hands out its JSON payload. initSdk prepares a Looper on the calling
 * thread if that thread has none. configure then validates the properties, fills a ConfigBuilder
 * and builds the collector, which starts collecting at once. collectData asks the collector for
 * the payload. destroy releases the collector, forgets the builder, and quits the Looper only if
 * initSdk created it. The public instance methods are synchronized on the single instance, so
 * initialization, collection and teardown do not interleave.
 */
package com.renvetro.mobile.framework.cmamt;

import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.utils.EncryptionAlgos;
import com.renvetro.mobile.framework.security.utils.EncryptionModes;
import com.renvetro.mobile.framework.security.utils.EncryptionPadding;

import security.RsaParameters;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public class MobileAPI {
    /**
     * Null. The collector getters return it on a caught failure, so a failed read shows up as a
     * null field.
     */
    protected static final String NO_VALUE = null;
    public static final String DEFAULT_KEY = null;
    private DeviceDataCollector collector;
    private DeviceDataCollector.ConfigBuilder configBuilder;

    private static MobileAPI instance;

    private int configuration = 0;
    /**
     * Starts as true, but configure overwrites it from Add-timestamp-key with a default of false,
     * so after initSdk a missing key means no timestamp.
     */
    private boolean addTimestamp = true;

    private final Context appContext;

    /**
     * Records whether initSdk found a Looper, created one, or has not run yet; quitLooper acts
     * only on LooperCreated.
     */
    private LooperStatus looperStatus = LooperStatus.LooperMissing;

    /**
     * Passed to every payload build and emptied by reset().
     */
    private HashMap<String, Object> extraParams = new HashMap<>();
    private int screenWidth;
    private int screenHeight;

    /**
     * Applied at every configuration level.
     */
    private void applyCommonOptions(boolean useSafetyNet, boolean useNativeRootDetection, String safetyNetKey, int pollTimeout, int pollInterval, boolean hashPhoneNumber) {
        configBuilder.setUseSafetyNet(useSafetyNet)
                .setUseNativeRootDetection(useNativeRootDetection)
                .setSafetyNetKey(safetyNetKey)
                .setPollTimeout(pollTimeout)
                .setPollInterval(pollInterval)
                .setHashPhoneNumber(hashPhoneNumber);
    }

    /**
     * Applied only at levels 1 and 2; at level 0 the builder's screen size stays null.
     */
    private void applyScreenSize() {
        configBuilder.setScreenSize(getScreenSize());
    }

    private void applyTimeoutOptions(int timeout, int silentPeriod, int bestLocationAge, int maxLocationAge, int maxAccuracy) {
        configBuilder.setTimeout(timeout)
                .setSilentPeriod(silentPeriod)
                .setBestLocationAge(bestLocationAge)
                .setMaxLocationAge(maxLocationAge)
                .setMaxAccuracy(maxAccuracy);
    }

    /**
     * Reads the display size once through the application context. If the lookup throws a
     * NullPointerException, both sizes become 0 and getScreenSize reports "0x0".
     */
    private MobileAPI(Context context) {
        appContext = context.getApplicationContext();
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }catch (NullPointerException e){
            e.printStackTrace();
            screenWidth = 0;
            screenHeight = 0;
        }
    }

    /**
     * Releases and drops the collector, so later collectData calls throw and a fresh initSdk
     * configures again.
     */
    private void reset() {
        if (collector != null) {
            collector.release();
            collector = null;
        }
        configBuilder = null;
        extraParams.clear();
    }

    /**
     * Creates the single instance lazily from the first non-null context, and later contexts are
     * ignored. A null context before any instance exists returns null.
     */
    public synchronized static MobileAPI getInstance(Context context){
        if(context != null && instance == null) {
            instance = new MobileAPI(context);
        }
        return instance;
    }

    /**
     * Reads and checks every setting before assigning configBuilder or building the collector, so
     * an IllegalArgumentException leaves no new collector behind. The SafetyNet key is required
     * only when SafetyNet is on, and the public key settings only when payload encryption is on.
     * The encryption algorithm is fixed here and not read from the properties.
     */
    private void configure(Properties config) {
        int timeout = 0;
        int silentPeriod = 0;
        int bestLocationAge = 0;
        int maxLocationAge = 0;
        int maxAccuracy = 0;
        String safetyNetKey=null;
        String publicKey = null;
        int publicKeySize = 0;
        String publicKeyTransformation=null;
        String encryptionAlgorithm = null;
        boolean useSafetyNet = FormatUtils.getBoolean(config, "Use_safety_ney", false);
        boolean useNativeRootDetection =FormatUtils.getBoolean(config,"Use-native-rootdetection",false);
        boolean payloadEncryption = FormatUtils.getBoolean(config, "Enable-payload-encryption-key", false);
        boolean rootDetectionLogging = FormatUtils.getBoolean(config, "Enable-Root-Detection-Logging", false);
        boolean detectRootAsync = FormatUtils.getBoolean(config, "Detect-Root-Asynchronously", false);

        if(useSafetyNet) {
            safetyNetKey = FormatUtils.getString(config, "SafetyNet-key", DEFAULT_KEY);
            if(safetyNetKey==null) throw new IllegalArgumentException("SafetyNet API key shouldn't be null");
        }
        int pollTimeout = FormatUtils.getInt(config, "Poll-safety-net-result-time-key", 30000);
        int pollInterval = FormatUtils.getInt(config, "Poll-safety-net-result-interval-key", 2000);
        boolean hashPhoneNumber = FormatUtils.getBoolean(config, "Hash-phone-number-key", false);

        if(payloadEncryption) {
            publicKey = FormatUtils.getString(config, "Public-key", null);
            if(publicKey == null || publicKey.isEmpty()) throw new IllegalArgumentException ("Payload encryption key shouldn't be null/empty");

            publicKeySize = FormatUtils.getInt(config, "Public-key-size", 0);
            if(!RsaParameters.isValidKeySize(publicKeySize))  throw new IllegalArgumentException ("RSA Key size is not valid");

            publicKeyTransformation = FormatUtils.getString(config,"Public-key-transformation", null);
            if(publicKeyTransformation == null || publicKeyTransformation.isEmpty()) throw new IllegalArgumentException ("RSA Key Transformation shouldn't be null/empty");
            if(!RsaParameters.isValidTransformation(publicKeyTransformation)) throw new IllegalArgumentException ("RSA Key Transformation is not valid");

            encryptionAlgorithm = EncryptionAlgorithmProvider.getEncryption(
                    EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE,
                    EncryptionPadding.Padding2.INSTANCE);
        }


        // Only levels 0, 1 and 2 pass, so collectForMode never gets an unknown level from this
        // path.
        configuration = FormatUtils.getInt(config, "Configuration-key", 0);
        if (configuration < 0 || configuration > 2) throw new IllegalArgumentException("invalid configuration key: " + configuration);

        addTimestamp = FormatUtils.getBoolean(config, "Add-timestamp-key", false);

        // The five location settings are read and range-checked only at level 2. For example,
        // Timeout-key must be 1 to 4 with a default of 2, and Max-accuracy-key must be 50 to 200
        // with a default of 100. At lower levels they stay 0.
        if (configuration == 2) {
            timeout = FormatUtils.getInt(config, "Timeout-key", 2);
            if(timeout < 1 || timeout > 4) throw new IllegalArgumentException("invalid TIMEOUT_MINUTES_KEY: " + timeout);

            silentPeriod = FormatUtils.getInt(config, "Silent-period-key", 3);
            if(silentPeriod < 1 || silentPeriod > 60) throw new IllegalArgumentException("invalid SILENT_PERIOD_MINUTES_KEY: " + silentPeriod);

            bestLocationAge = FormatUtils.getInt(config, "Best-location-age-key", 3);
            if(bestLocationAge < 2 || bestLocationAge > 4) throw new IllegalArgumentException("invalid BEST_LOCATION_AGE_MINUTES_KEY: " + bestLocationAge);

            maxLocationAge = FormatUtils.getInt(config, "Max-location-age-key", 2);
            if(maxLocationAge < 1 || maxLocationAge > 3) throw new IllegalArgumentException("invalid MAX_LOCATION_AGE_DAYS_KEY: " + maxLocationAge);

            maxAccuracy = FormatUtils.getInt(config, "Max-accuracy-key", 100);
            if(maxAccuracy < 50 || maxAccuracy > 200) throw new IllegalArgumentException("invalid MAX_ACCURACY_KEY: " + maxAccuracy);
        }

        configBuilder = new DeviceDataCollector.ConfigBuilder();

        configBuilder.setConfiguration(configuration);
        configBuilder.setPayloadEncryption(payloadEncryption);
        configBuilder.setPublicKey(publicKey);
        configBuilder.setPublicKeySize(publicKeySize);
        configBuilder.setPublicKeyTransformation(publicKeyTransformation);
        configBuilder.setEncryptionAlgorithm(encryptionAlgorithm);
        configBuilder.setRootDetectionLogging(rootDetectionLogging);
        configBuilder.setDetectRootAsync(detectRootAsync);

        // Levels are cumulative: every level gets the common options, levels 1 and 2 add the
        // screen size, and level 2 adds the location settings.
        switch (configuration) {
            case 2:
                applyCommonOptions(useSafetyNet,useNativeRootDetection, safetyNetKey, pollTimeout, pollInterval, hashPhoneNumber);
                applyScreenSize();
                applyTimeoutOptions(timeout, silentPeriod, bestLocationAge, maxLocationAge, maxAccuracy);
                break;
            case 1:
                applyCommonOptions(useSafetyNet,useNativeRootDetection, safetyNetKey, pollTimeout, pollInterval, hashPhoneNumber);
                applyScreenSize();
                break;
            case 0:
                applyCommonOptions(useSafetyNet,useNativeRootDetection, safetyNetKey, pollTimeout, pollInterval, hashPhoneNumber);
                break;
        }

        // Building the collector starts collection immediately; the Looper flag tells the
        // collector's NetworkClient whether initSdk prepared the Looper.
        collector = configBuilder.build(appContext, isLooperCreated());
    }

    private boolean isLooperCreated(){
        return looperStatus != null && looperStatus.equals(LooperStatus.LooperCreated);
    }

    /**
     * Looper.myLooper() is per thread, so destroy must run on the thread that called initSdk for
     * the prepared Looper to be the one quit. The status goes back to LooperMissing even if quit
     * throws.
     */
    private void quitLooper(){
        if(looperStatus.equals(LooperStatus.LooperCreated) && Looper.myLooper() != null) {
            try {
                Looper.myLooper().quit();
            }catch (Exception e){
                Log.d("MobileAPI", "Looper quit exception");
            }
            looperStatus = LooperStatus.LooperMissing;
        }
    }

    /**
     * Throws IllegalStateException before initSdk or after destroy. Crypto or JSON failures are
     * not thrown; the exception's text is returned in place of the payload.
     */
    public synchronized String collectData() {
        if (collector == null) {
            throw new IllegalStateException("Mobile SDK was not initialized");
        }
        String deviceData;
        try {
            deviceData = collector.buildPayload(addTimestamp, extraParams);
        } catch (NoSuchAlgorithmException | IllegalBlockSizeException | JSONException | NoSuchPaddingException | InvalidKeyException | BadPaddingException e) {
            e.printStackTrace();
            deviceData = e.toString();
        }
        return deviceData;
    }

    public synchronized void destroy() {
        Log.i("MobileAPI", "destroy");
        reset();
        quitLooper();
    }

    /**
     * Width, then height, in pixels; 1080 by 2340 gives "1080x2340".
     */
    String getScreenSize(){
        return Integer.toString(screenWidth) + "x" + Integer.toString(screenHeight);
    }

    private enum LooperStatus {
        LooperExist,LooperCreated,LooperMissing
    }

    /**
     * A repeat call while a collector still holds data only logs a warning. Otherwise a Looper is
     * prepared only when the thread has none, since Looper.prepare throws on a thread that already
     * has one. The null check on config comes after that step.
     */
    public synchronized void initSdk(Properties config) {
        Log.i("MobileAPI", "initSDK");
        if (collector != null && collector.getDeviceData() != null) {
            Log.w("MobileAPI", "SDK already initialized");
        } else {

            if (Looper.myLooper() == null) {
                Looper.prepare();
                looperStatus = LooperStatus.LooperCreated;
            } else
                looperStatus = LooperStatus.LooperExist;

            if(config == null){
                throw new IllegalArgumentException("Invalid parameter: " + config);
            }
            configure(config);
        }
    }
}
