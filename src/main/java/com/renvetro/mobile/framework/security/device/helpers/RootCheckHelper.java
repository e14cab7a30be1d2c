/*
 * Looks for signs of a rooted device with four independent checks: test-keys in the build tags,
 * known su binary paths, a "which su" lookup, and installed superuser packages. Each check returns
 * NOT_ROOTED or one of the reason constants. isDeviceRooted reports root unless every check it
 * calls returns NOT_ROOTED.
 */
package com.renvetro.mobile.framework.security.device.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * RootCheckHelper.java
 * <p>
 * Utils for root access and compromised
 * <p>
 */
public class RootCheckHelper {

    /**
     * Sentinel returned by every check when nothing is found. isDeviceRooted compares against it
     * with equals, so any other return value counts as rooted.
     */
    public static final String NOT_ROOTED = "not rooted";

    public static final String REASON_BUILD_TAG = "Build tag contains test-keys";
    public static final String REASON_SU_APPS = "Superuser app exists";
    public static final String REASON_SU_PATH = "Superuser/su path exist";
    public static final String REASON_SU_COMMAND_SUCCESS = "su command execution successfull";


    /**
     * Only asks PackageManager whether the package name is known. Exceptions other than
     * NameNotFoundException reach the caller; checkRootSUApps catches them.
     */
    public static boolean appInstalledOrNot(String uri, Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * An exception while reading the tags is swallowed and the result stays NOT_ROOTED.
     */
    public static String checkRootBuildTags() {
        String result = NOT_ROOTED;

        try {
            String buildTags = android.os.Build.TAGS;
            if (buildTags != null && buildTags.contains("test-keys")) {
                result = REASON_BUILD_TAG;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Runs "which su" from a fixed path, and any line of output counts as found. If that binary is
     * absent, exec throws, the error is swallowed, and the result stays NOT_ROOTED. The finally
     * block destroys the child process.
     */
    public static String checkRootSU() {
        String result = NOT_ROOTED;

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = in.readLine();
            if (line != null) {
                result = REASON_SU_COMMAND_SUCCESS;
            }
        } catch (Throwable ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * Each package name is tried in turn and || stops at the first installed one; any exception
     * leaves NOT_ROOTED.
     */
    public static String checkRootSUApps(Context mContext) {
        String result = NOT_ROOTED;
        try {
            if (appInstalledOrNot("com.noshufou.android.su", mContext) || appInstalledOrNot("eu.chainfire.supersu", mContext) || appInstalledOrNot
                    ("com.topjohnwu.magisk", mContext) || appInstalledOrNot("com.koushikdutta.superuser", mContext)) {
                result = REASON_SU_APPS;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Checks every path even after a hit. The result is REASON_SU_PATH when at least one exists.
     */
    public static String checkRootSUCommands() {
        String result = NOT_ROOTED;
        try {
            String[] paths = {"/system/app/Superuser.apk", "/sbin/su",
                    "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                    "/system/bin/failsafe/su", "/data/local/su"};
            for (String path : paths) {
                if (new File(path).exists())
                    result = REASON_SU_PATH;
            }
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Starts true and flips to false only when all checks agree. && short-circuits, so checks
     * after the first hit do not run. Example: tags containing test-keys return REASON_BUILD_TAG,
     * and the method returns true without touching the file system.
     */
    public static boolean isDeviceRooted(Context mContext) {
        boolean isRoot = true;


        if (checkRootBuildTags().equals(NOT_ROOTED) && checkRootSUCommands().equals(NOT_ROOTED) && checkRootSUCommands().equals(NOT_ROOTED) && checkRootSU().equals(NOT_ROOTED) && checkRootSUApps(mContext).equals(NOT_ROOTED))
        {
            isRoot = false;
        }

        return isRoot;
    }
}
