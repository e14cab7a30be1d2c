/*
 * Collects a snapshot of device and app state into one DeviceDetails object and hands it to a
 * LoggerSink. The snapshot covers model, OS release, battery, carrier, network type, locale,
 * foreground state, app version, free disk, free RAM and a rooted flag. The constructor registers
 * once for battery-changed broadcasts and keeps the returned intent, and isPlugged and
 * getBatteryPercentage read that same intent on every build. build and buildWith fill the one
 * shared object in place, and addToLogger sends whatever it holds at that moment, so it should
 * follow a build call. Each getter catches its own exceptions and returns a fallback value instead
 * of throwing.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import app.context.SessionPrefs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.renvetro.mobile.framework.logger.model.DeviceDetails;
import com.renvetro.mobile.pt3.util.BroadcastUtils;

import java.io.File;

import javax.inject.Inject;

import app.context2.LoggerSink;

public class DeviceDetailsBuilder {

    private Context mContext;
    /**
     * One DeviceDetails instance is reused by build, buildWith and setRooted; each call overwrites
     * its fields instead of making a new object, so references returned earlier see later changes.
     */
    private DeviceDetails deviceDetails;
    /**
     * Set only once, at construction; stays null if registration threw, in which case isPlugged
     * reports false.
     */
    private Intent  intentBatteryReceiver;
    private LoggerSink mLoggerManager;


    @Inject
    public DeviceDetailsBuilder(Context mContext, LoggerSink mLoggerManager) {
        this.mContext = mContext;
        deviceDetails = new DeviceDetails();
        this.mLoggerManager = mLoggerManager;
        // Registration runs here so the battery intent already exists before the first build call.
        registerReceiver();

    }


    /**
     * Method to register receiver for battery changed action
     * Used for getting battery charging state and battery percentage
     */
    private void registerReceiver () {
        // Failures are swallowed so construction never fails; the intent field then stays null.
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Only the returned intent is kept; its battery extras are read on each later build.
            intentBatteryReceiver = BroadcastUtils.registerReceiver(mContext, null, ifilter);
        } catch (Exception e) {

        }
    }

    /**
     * This method will add device details object to Logging Manager
     */
    public void addToLogger() {
        try {
            // Sends the shared object as it stands; any exception from the sink is ignored.
            mLoggerManager.logDeviceDetails(deviceDetails);
        } catch (Exception e) {

        }
    }


    /**
     * Method to build parameters for Logging Manager to Log Device Details
     */
    public DeviceDetailsBuilder build() {
        try {
            // An exception in any step skips the remaining setters, so the fields after the
            // failing one keep their earlier values while the builder is still returned.
            deviceDetails.setDeviceModel(getDeviceName());
            deviceDetails.setDeviceOS(Build.VERSION.RELEASE);
            // Battery values are turned into text; for example, true becomes "true" and 85 becomes
            // "85%".
            deviceDetails.setBatteryChargingState(isPlugged() + "");
            deviceDetails.setBatteryLevel(getBatteryPercentage() + "%");
            deviceDetails.setCarrierName(getCarrierName());
            deviceDetails.setNetworkConnInfo(getNetworkClass());
            deviceDetails.setLocale(SessionPrefs.getInstance(mContext).getSavedValue());
            deviceDetails.setAppState(AppRunningInfoUtils.isAppIsInBackground(mContext)?"Background":"Foreground");
            deviceDetails.setAppVersion(getCurrentAppVersion());
            deviceDetails.setAvailableDiskSize(getAvailableInternalMemorySize());
            deviceDetails.setAvailableRamSize(getAvailableRamMemorySize());
            deviceDetails.setRootedOrJailbreak("false");  // by default rooted or jailbreak checks will be false
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * Method to build parameters for Logging Manager to Log Device details with the given rooted or jailbreak state
     */
    public DeviceDetails buildWith(String rootingOrJailbreakState) {
        // Same steps as build, except that the rooted flag comes from the caller and the
        // DeviceDetails itself is returned instead of the builder.
        try {
            deviceDetails.setDeviceModel(getDeviceName());
            deviceDetails.setDeviceOS(Build.VERSION.RELEASE);
            deviceDetails.setBatteryChargingState(isPlugged() + "");
            deviceDetails.setBatteryLevel(getBatteryPercentage() + "%");
            deviceDetails.setCarrierName(getCarrierName());
            deviceDetails.setNetworkConnInfo(getNetworkClass());
            deviceDetails.setLocale(SessionPrefs.getInstance(mContext).getSavedValue());
            deviceDetails.setAppState(AppRunningInfoUtils.isAppIsInBackground(mContext)?"Background":"Foreground");
            deviceDetails.setAppVersion(getCurrentAppVersion());
            deviceDetails.setAvailableDiskSize(getAvailableInternalMemorySize());
            deviceDetails.setAvailableRamSize(getAvailableRamMemorySize());
            deviceDetails.setRootedOrJailbreak(rootingOrJailbreakState);

        } catch (Exception e) {
        }
        return deviceDetails;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    /**
     * Overwrites only the rooted flag on the shared object, leaving the other fields as the last
     * build set them.
     */
    public void setRooted(String isRooted) {
        try {
            deviceDetails.setRootedOrJailbreak(isRooted);
        } catch (Exception e) {

        }
    }

    /**
     * @return String of Device Model
     */
    public String getDeviceName() {
        String deviceName ="";
        try {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            // Spaces become underscores in both parts so the name reads as one token; for example,
            // manufacturer "Acme Corp" and model "X 10" give "Acme_Corp_X_10".
            manufacturer = manufacturer.replaceAll(" ", "_");
            model = model.replaceAll(" ", "_");
            return manufacturer + "_" + model;
        } catch (Exception e) {
            // Reached when reading or rewriting the Build strings throws, such as when one of them
            // is null.
            deviceName = "NOT AVAILABLE";
        }
        return deviceName;
    }


    /**
     * Gets current Version from App's package info
     * return String
     */
    public String getCurrentAppVersion() {
        String version = "25.4"; // Default value
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // The integer versionCode is reported, not the version name; for example, 412 becomes
            // "412". The default above is kept if the package lookup throws.
            version = pInfo.versionCode+"";
        } catch (Exception e) {
        }
        return version;
    }


    /**
     * @return int of Battery Percentage
     */
    public int getBatteryPercentage() {
        int percentage = -1;
        try {
            // Level and scale fall back to -1 when no battery intent was captured.
            int level = intentBatteryReceiver != null ? intentBatteryReceiver.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = intentBatteryReceiver != null ? intentBatteryReceiver.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
            // Level is divided by scale in floating point before scaling; for example, level 45
            // with scale 50 gives 0.9 * 100 = 90, where integer division would give 0.
            percentage = (int) (((float) level / scale) * 100.0);
        } catch (Exception e) {
            percentage = -1;
        }
        return percentage;
    }


    /**
     * @return Size of Internal Memory as String
     */
    public String getAvailableInternalMemorySize() {
        String availableMemory="";
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            // The long block size makes the product a long, so large volumes don't overflow int.
            // For example, 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, which formatSize
            // turns into "3,906 MB".
            availableMemory = formatSize(stat.getAvailableBlocks() * blockSize);
        }catch(Exception e) {
            availableMemory = "NOT AVAILABLE";
        }
        return  availableMemory;
    }

    /**
     * @return Size of Ram Memory as String
     */
    public String getAvailableRamMemorySize() {
        String availableMemory= "";
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // availMem holds bytes; formatSize scales them to KB or MB.
            long availableMegs = mi.availMem;
            availableMemory = formatSize(availableMegs);
        }catch (Exception e) {
            availableMemory = "NOT AVAILABLE";
        }
        return  availableMemory;
    }




    /**
     * @return size as String with thousands separators and a KB or MB suffix
     */
    public String formatSize(long size) {
        // Divides by 1024 at most twice, truncating each time, so gigabyte sizes still show in MB.
        // For example, 5,368,709,120 bytes becomes 5,242,880 KB and then "5,120 MB".
        try {
            String suffix = null;
            if (size >= 1024) {
                suffix = " KB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = " MB";
                    size /= 1024;
                }
            }
            StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
            // Commas go in every three digits from the right; for example, "5242880" gets commas
            // at offsets 4 and then 1 to read "5,242,880".
            int commaOffset = resultBuffer.length() - 3;
            while (commaOffset > 0) {
                resultBuffer.insert(commaOffset, ',');
                commaOffset -= 3;
            }
            // Sizes under 1024 bytes get no unit at all; for example, 1023 gives "1,023".
            if (suffix != null) {
                resultBuffer.append(suffix);
            }
            return resultBuffer.toString();
        } catch (Exception e) {
            // Fallback keeps the value as it stood when the exception occurred, labelled in bytes.
            return size +" BYTES";
        }
    }

    /**
     * @return boolean
     */
    public boolean isPlugged()  {
        boolean isPlugged = false;
        try {
            // The plugged extra is -1 when absent, which matches none of the AC, USB or wireless
            // constants, so the result is false. A null intent throws here and also yields false.
            int plugged = intentBatteryReceiver.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean isAdapterCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC
                    || plugged == BatteryManager.BATTERY_PLUGGED_USB;
            isPlugged = isAdapterCharging || (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);
        } catch (Exception e) {
        }
        return isPlugged;
    }

    /**
     * @return String of Telephone Manager Carrier name
     */
    public String getCarrierName() {
        String carrierName = "";
        try {
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Whatever the telephony service returns is passed through unchanged; "Not Available"
            // is used only when the lookup throws, such as when the service is missing.
            carrierName = manager.getNetworkOperatorName();
        } catch (Exception e) {
            carrierName = "Not Available";
        }
        return carrierName;
    }

    /**
     * @return String of Network Info connectivity
     */
    public String getNetworkClass() {
        // Reports "NOT AVAILABLE" when there is no connected network, when the network is neither
        // Wi-Fi nor mobile, when the mobile subtype is unlisted, or when a lookup throws.
        try {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are grouped by generation; the literal 17 joins the 3G group
                    // and 19 joins the LTE group.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return "2G";
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case 17:
                            return "3G";
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                        case 19:
                            return "LTE";
                    }
                }
            }
        }
        }
        catch(Exception e) {

        }
        return "NOT AVAILABLE";
    }
}
