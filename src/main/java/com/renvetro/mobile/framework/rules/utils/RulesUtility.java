/*
 * Builds relative rule file paths and reads Android asset files. loadContentFromFile opens the
 * asset through loadInputStreamFromAssetFile and returns its text decoded as UTF-8, or null when
 * the asset cannot be opened or reading fails.
 */
package com.renvetro.mobile.framework.rules.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class containing static utility methods.
 */

public class RulesUtility {

    /**
     * Utility method to get the rules url.
     */
    public static String getRuleUrl(String rulesName) {
        // Example: a rulesName of global gives global/global.rule.json, with the name used as both
        // the folder and the file name.
        StringBuilder sb = new StringBuilder();
        sb.append(rulesName).append("/").append(rulesName).append(RulesConstant.SERVICEURL_KEYS.RULES_URL_DOT_CONTENT).append(RulesConstant.SERVICEURL_KEYS.RULES_URL_DOT_JSON);
        String path = sb.toString();
        return path;
    }

    public static String loadContentFromFile(String fileName, Context contex) {
        String json = null;
        try {
            InputStream is = loadInputStreamFromAssetFile(fileName, contex);
            // asset could not be opened
            if (is == null) {
                return null;
            }
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns the open stream, which the caller must close. If AssetManager.open throws, it prints
     * the stack trace and returns null.
     */
    public static InputStream loadInputStreamFromAssetFile(String fileName, Context context) {
        InputStream inputStream;
        AssetManager assetManager = context.getAssets();
        try {
            inputStream = assetManager.open(fileName);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return inputStream;
    }

    /**
     * Example: a moduleName of common and a rulesName of feature.binary give
     * common/feature.binary.rule.json.
     */
    public static String getRuleUrl(String moduleName, String rulesName) {
        StringBuilder sb = new StringBuilder();
        sb.append(moduleName).append("/").append(rulesName).append(RulesConstant.SERVICEURL_KEYS.RULES_URL_DOT_CONTENT).append(RulesConstant.SERVICEURL_KEYS.RULES_URL_DOT_JSON);
        String path = sb.toString();
        return path;
    }

}
