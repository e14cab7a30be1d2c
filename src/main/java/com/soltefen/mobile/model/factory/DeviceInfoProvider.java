/*
 * Collects device, display, app and hardware facts into one DeviceInfo held by the single instance
 * that getInstance creates. getDeviceInfo runs the full buildDeviceInfo on its first call and
 * afterwards only refreshes connection and screen values through updateDisplayInfo;
 * refreshDeviceInfo repeats the full build, but only once a first build exists. RAM size and CPU
 * ABI are cached in KeyValueStore2, so they are computed only while their storage keys are
 * missing. First-launch flags are derived from storage markers that buildDeviceInfo and
 * markLaunched write.
 */
package com.soltefen.mobile.model.factory;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.utils.DeviceUtils;
import com.soltefen.mobile.utils.AgentConfig;
import com.soltefen.mobile.utils.KeyValueStore2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Factory class for creating {@link DeviceInfo} object.
 * In order to provide thread safe creation the class is commonly synchronized.
 */
public class DeviceInfoProvider {

    public static final Logger2 LOG = LoggerFactory.getLogger(DeviceInfoProvider.class);
    /**
     * Matches getprop lines of the form [name]: [value]; group 1 is the name and group 2 the last
     * bracketed text, so a line ending in empty brackets does not match and is dropped.
     */
    public static final Pattern PROPERTY_PATTERN = Pattern.compile("^\\[(.+)\\]:.*\\[(.+?)\\]$");
    public static final Object LOCK = new Object();
    /**
     * US currency formatter that the static block reshapes to ##.##, giving at most two fraction
     * digits with a '.' separator that Double.parseDouble accepts; 2.5714 formats as 2.57.
     */
    public static final DecimalFormat DECIMAL_FORMAT = (DecimalFormat)NumberFormat.getCurrencyInstance(Locale.US);
    /**
     * volatile for the double-checked locking in getInstance.
     */
    public static volatile DeviceInfoProvider instance;
    public final KeyValueStore2 storage;
    /**
     * Set to a new DeviceInfo in getDeviceInfo before the first buildDeviceInfo; null means no
     * build has happened, which refreshDeviceInfo and markLaunched check.
     */
    public volatile DeviceInfo cachedInfo;
    public final Context context;
    public final AgentConfig config;

    static {
        DECIMAL_FORMAT.applyPattern("##.##");
    }

    public DeviceInfoProvider(Context context, AgentConfig config) {
        this.context = context;
        this.config = config;
        this.storage = new KeyValueStore2(context);
    }

    // Instance should be initialized once.
    public static DeviceInfoProvider getInstance(Context context, AgentConfig config) {
        // Double-checked locking on LOCK: the first caller's application context and config create
        // the instance, and later arguments are ignored.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DeviceInfoProvider(context.getApplicationContext(), config);
                }
            }
        }
        return instance;
    }

    public static String getRotationName(Display display) {
        // A null display is reported as rotation 0.
        return DeviceUtils.rotationToString(display == null ? 0 : display.getRotation());
    }

    public static Display getDefaultDisplay(Context context) {
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return manager.getDisplay(Display.DEFAULT_DISPLAY);
    }

    public static boolean isDarkMode(Resources resources) {
        if (resources == null) {
            LOG.log('e', "failed to retrieve Display");
            return false;
        }
        Configuration configuration = resources.getConfiguration();
        // Only the night bits of uiMode count, so night mode undefined or off gives false, as do
        // null resources.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int getDensityDpi(Resources resources) {
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                return displayMetrics.densityDpi;
            }
        }
        // Fallback density when resources or their metrics are unavailable.
        return 320;
    }

    public static Point getRealScreenSize(Display display) {
        Point realScreenSize = null;
        if (display != null) {
            realScreenSize = new Point();
            display.getRealSize(realScreenSize);
        } else {
            LOG.log('e', "failed to retrieve Display");
        }
        return realScreenSize;
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics displayMetrics = null;
        if (display != null) {
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
        } else {
            LOG.log('e', "Failed to retrieve DisplayMetrics, Null provided as Display!");
        }
        return displayMetrics;
    }

    public static DisplayMetrics getContextDisplayMetrics(Context context) {
        return getDisplayMetrics(getDefaultDisplay(context));
    }

    /**
     * Derives physical width, height and diagonal in inches as pixels divided by dots per inch,
     * each rounded to two decimals through DECIMAL_FORMAT. Example: 1080 by 2340 pixels at 420 dpi
     * gives 2.57 and 5.57, and the diagonal from the unrounded sides, sqrt(2.5714² + 5.5714²) ≈
     * 6.136, gives 6.14. Without a display nothing is written.
     */
    public static void populateScreenMetrics(DeviceInfo deviceInfo, Display display,
                                              Resources resources) {
        DisplayMetrics displayMetrics = getDisplayMetrics(display);
        if (displayMetrics == null) {
            return;
        }
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        float widthDpi = displayMetrics.xdpi;
        float heightDpi = displayMetrics.ydpi;

        // Non-positive xdpi or ydpi are replaced by the resource densityDpi on both axes; with
        // null resources the method returns and leaves the screen fields unset.
        if (widthDpi <= 0.0f || heightDpi <= 0.0f) {
            if (resources == null) {
                LOG.log('e', "Error, cannot fetch DisplayMetrics from Resources of type NULL!");
                return;
            }
            DisplayMetrics resDisplayMetrics = resources.getDisplayMetrics();
            widthDpi = resDisplayMetrics.densityDpi;
            heightDpi = widthDpi;
            LOG.log('w', "Invalid xdpi/ydpi detected. xdpi=" + displayMetrics.xdpi
                                                             + ", ydpi=" + displayMetrics.ydpi +
                                                             ", using densityDpi=" + widthDpi);
        }
        // Any remaining non-positive value is only logged, so previously stored screen sizes are
        // kept.
        if (widthPixels <= 0 || heightPixels <= 0 || widthDpi <= 0.0f || heightDpi <= 0.0f) {
            LOG.log('e', "Invalid display values. widthPixels=" + widthPixels
                                                             + ", heightPixels=" + heightPixels +
                                                             ", widthDpi=" + widthDpi +
                                                             ", heightDpi=" + heightDpi);
        } else {
            double width = widthPixels / widthDpi;
            double height = heightPixels / heightDpi;
            deviceInfo.setScreenWidth(Double.parseDouble(DECIMAL_FORMAT.format(width)));
            deviceInfo.setScreenHeight(Double.parseDouble(DECIMAL_FORMAT.format(height)));
            deviceInfo.setScreenSize(Double.parseDouble(DECIMAL_FORMAT.format(
                    Math.sqrt(width * width + height * height))));
        }
    }

    @SuppressLint("NewApi")
    public static String getCpuAbi(KeyValueStore2 storage) {
        // The first answer found is persisted under this key and returned on every later call
        // without querying Build or getprop again.
        String cpuAbi = storage.getString("glbx_device_core_cache_key");
        if (cpuAbi != null) {
            return cpuAbi;
        }
        String[] abis = Build.SUPPORTED_ABIS;
        // SUPPORTED_ABIS lists ABIs in order of preference, so index 0 is the primary one; an
        // empty entry falls through to the getprop lookup.
        if (abis != null && abis.length > 0) {
            cpuAbi = abis[0];
            if (TextUtils.isEmpty(cpuAbi)) {
                cpuAbi = null;
            }
        }
        if (cpuAbi == null) {
            cpuAbi = readSystemProperties().getProperty("ro.product.cpu.abi2");
        }
        // A null result is not cached, so the lookups run again on the next call.
        if (cpuAbi != null) {
            storage.putString("glbx_device_core_cache_key", cpuAbi);
        }
        return cpuAbi;
    }

    public static Properties readSystemProperties() {
        Properties result = new Properties();
        BufferedReader reader = null;
        Process process = null;
        try {
            // Runs the getprop command and keeps each output line that PROPERTY_PATTERN matches;
            // any failure is logged and the properties parsed up to that point, possibly none, are
            // returned.
            process = Runtime.getRuntime().exec("getprop");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = PROPERTY_PATTERN.matcher(line);
                if (matcher.matches()) {
                    result.put(matcher.group(1), matcher.group(2));
                }
            }
        } catch (Exception e) {
            LOG.logException('e', "getDeviceProperties", e);
        } finally {
            // The reader is closed and the child process destroyed on both the success and the
            // failure path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioException) {
                    LOG.logException('e', "Failed closing stream", ioException);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }


        return result;
    }

    public static int getDeviceRamMb(KeyValueStore2 storage, ActivityManager activityManager) {
        // -1 marks an absent cache entry and is also what a failed lookup returns; a failure
        // stores nothing.
        int cachedRam = storage.getInt("glbx_device_ram_cache_key", -1);
        if (cachedRam != -1) {
            return cachedRam;
        }
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // total memory in MB
            double totalMemory = mi.totalMem / 1048576L;
            // round to nearest power of 2
            int ramToPersist = (int) Math.pow(2D, Math.round(Math.log(totalMemory) / Math.log(2)));
            // The value is snapped to the nearest power of two on a log2 scale after
            // whole-megabyte long division, e.g. 3700 MB gives log2 ≈ 11.85, rounded to 12, so
            // 4096 is cached and returned.
            storage.putInt("glbx_device_ram_cache_key", ramToPersist);
            return ramToPersist;
        } catch (Exception ex) {
            LOG.logException('e', "failed to get device RAM", ex);
            return -1;
        }
    }

    /**
     * Does nothing before the first build. Otherwise writes the global launched marker and the
     * marker for the current app version, each only once; buildDeviceInfo reads both, so later
     * builds report neither first launch nor first launch after upgrade for this version.
     */
    public void markLaunched(KeyValueStore2 storage) {
        if (cachedInfo != null) {
            if (storage.getString("appLaunched") == null) {
                storage.putString("appLaunched", Boolean.TRUE.toString());
            }
            String versionMarker = "appLaunchedVersion" + cachedInfo.getAppVersion();
            if (storage.getString(versionMarker) == null) {
                storage.putString(versionMarker, Boolean.TRUE.toString());
            }
        }
    }

    public static void populateAppInfo(Context context, DeviceInfo deviceInfo) {
        // Fields set before an exception stay set; a missing package or label resource is logged
        // and the remaining fields are skipped.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            deviceInfo.setFullAppVersion(packageInfo.versionName, packageInfo.versionCode);
            deviceInfo.setAppVersion(packageInfo.versionName);
            deviceInfo.setAppVersionCode(packageInfo.versionCode);

            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Label kept only when the package has no ApplicationInfo.
            CharSequence appLabel = "unknown";
            if (applicationInfo != null) {
                appLabel = packageManager.getApplicationLabel(applicationInfo);
            }
            if (appLabel != null) {
                deviceInfo.setAppName(appLabel.toString());
            }
        } catch (PackageManager.NameNotFoundException ex) {
            LOG.log('e', "could not retrieve PackageInfo for package %s",
                    context.getPackageName());
        } catch (Resources.NotFoundException e) {
            LOG.log('e', "could not found resource string for app label");
        }
    }

    public static boolean isEmulator() {
        try {
            // Any single match among these Build strings counts as an emulator; an exception while
            // reading them yields false.
            return Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic")
                    && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT);
        } catch (Exception x) {
            LOG.logException('e', "Failed checking if device is emulator", x);
        }
        return false;
    }

    public static boolean isCollectionAllowed(AgentConfig config) {
        // Emulators get false regardless of config.
        if (isEmulator()) {
            return false;
        }
        return config.isCollectionEnabled();
    }


    /**
     * The first call creates and fully builds cachedInfo; later calls refresh only connection,
     * resolution and screen sizes, so fields such as orientation, dark mode and RAM stay as of the
     * last full build.
     */
    public synchronized DeviceInfo getDeviceInfo() {
        if (cachedInfo == null) {
            cachedInfo = new DeviceInfo();
            return buildDeviceInfo();
        }
        updateDisplayInfo();
        return cachedInfo;
    }

    /**
     * Requires cachedInfo to be non-null, which getDeviceInfo and refreshDeviceInfo ensure, and
     * fills it in place.
     */
    public final DeviceInfo buildDeviceInfo() {
        if (context == null) {
            throw new NullPointerException("Context can't be null");
        }
        Resources resources = context.getResources();
        Display display = DeviceInfoProvider.getDefaultDisplay(context);
        cachedInfo.setManufacturer(Build.MANUFACTURER);
        cachedInfo.setModel(Build.MODEL);
        cachedInfo.setDarkMode(DeviceInfoProvider.isDarkMode(resources));
        cachedInfo.setSdkState(DeviceInfoProvider.getDensityDpi(resources));
        cachedInfo.setScreenResolution(DeviceInfoProvider.getRealScreenSize(display));
        DeviceInfoProvider.populateScreenMetrics(cachedInfo, display, resources);
        cachedInfo.setOrientation(DeviceInfoProvider.getRotationName(display));

        DeviceInfoProvider.populateAppInfo(context, cachedInfo);
        cachedInfo.setOsVersion(Build.VERSION.RELEASE);
        cachedInfo.setConnectionInfo(context);

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        cachedInfo.setRam(DeviceInfoProvider.getDeviceRamMb(storage, activityManager));
        cachedInfo.setCore(DeviceInfoProvider.getCpuAbi(storage));
        cachedInfo.setRooted(DeviceInfoProvider.isCollectionAllowed(config));

        String persistedConfiguration = storage.getString("soltefen_configuration");
        boolean appReportLaunched = storage.getString("appReportLaunched") != null;
        // First launch needs appLaunched to be absent plus either no saved configuration or the
        // appReportLaunched marker. On a fresh install the configuration is null, so the flag is
        // true and appReportLaunched is written below; after a configuration is saved, that marker
        // keeps the flag true until markLaunched writes appLaunched. A saved configuration without
        // appReportLaunched gives false.
        boolean firstLaunch = (persistedConfiguration == null || appReportLaunched) && storage.getString("appLaunched") == null;
        cachedInfo.setFirstLaunch(firstLaunch);

        String versionMarker = "appLaunchedVersion" + cachedInfo.getAppVersion();
        // Also true on the very first run, because no version marker exists yet.
        boolean newVersionOrFirstTime = (storage.getString(versionMarker) == null);
        cachedInfo.setFirstLaunchAfterUpgrade(newVersionOrFirstTime);

        if (persistedConfiguration == null) {
            storage.putString("appReportLaunched", Boolean.TRUE.toString());
        }
        return cachedInfo;
    }

    /**
     * Needs cachedInfo already built; orientation, dark mode and density are not re-read here.
     */
    public final void updateDisplayInfo() {
        Resources resources = context.getResources();
        Display display = DeviceInfoProvider.getDefaultDisplay(context);

        cachedInfo.setConnectionInfo(context);
        cachedInfo.setScreenResolution(DeviceInfoProvider.getRealScreenSize(display));
        DeviceInfoProvider.populateScreenMetrics(cachedInfo, display, resources);
    }

    public DeviceInfo refreshDeviceInfo() {
        // Locks this, matching the synchronized getDeviceInfo, and returns null instead of
        // building when getDeviceInfo has never run.
        synchronized (this) {
            if (cachedInfo == null) {
                return null;
            }
            return buildDeviceInfo();
        }
    }
}
