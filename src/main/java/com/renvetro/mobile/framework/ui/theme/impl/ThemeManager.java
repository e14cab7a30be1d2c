/*
 * Maps theme-name strings to style resources, applies the chosen style to an activity and saves
 * the name in the default shared preferences. The two-argument setTheme is the only method that
 * writes the name. setTheme(activity) reads it back, and applyTheme writes a new name and then
 * restarts the activity so the new style takes effect. getCurrentTheme and isBlueTheme look only
 * at the saved string.
 */
package com.renvetro.mobile.framework.ui.theme.impl;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.renvetro.mobile.framework.ui.R_2;

import app.device2.PreferenceUtils;

public class ThemeManager {

    public static final String THEME_CITI_BLUE = "THEME_CITI_BLUE";
    public static final String THEME_CITI_GOLD = "THEME_CITI_GOLD";
    public static final String THEME_CITI_PLUS = "THEME_CITI_PLUS";
    public static final String THEME_CITI_CPC = "THEME_CITI_CPC";
    public static final String THEME_CITI_BLUE_NO_ACTTIONBAR = "THEME_CITI_BLUE_NO_ACTTIONBAR";
    public static final String THEME_CITI_GOLD_NO_ACTTIONBAR = "THEME_CITI_GOLD_NO_ACTTIONBAR";
    public static final String THEME_CITI_PLUS_NO_ACTTIONBAR = "THEME_CITI_PLUS_NO_ACTTIONBAR";
    public static final String THEME_CITI_CPC_NO_ACTTIONBAR = "THEME_CITI_CPC_NO_ACTTIONBAR";
    public static final String THEME_CITI_PRIORITY = "THEME_CITI_PRIORITY";
    public static final String THEME_CITI_PRIORITY_NO_ACTTIONBAR = "THEME_CITI_PRIORITY_NO_ACTTIONBAR";
    public static final String THEME_CITI_PRIVATEBANK = "THEME_CITI_PRIVATEBANK";
    public static final String THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR = "THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR";

    /**
     * Preference key holding the last name passed to the two-argument setTheme.
     */
    private static final String CURRENT_THEME = "CURRENT_THEME";

    /**
     * The name is saved with apply(), which updates the in-memory preferences at once, so a
     * getCurrentTheme call after this sees the new name before the disk write ends.
     */
    public static void applyTheme(Activity activity, String themeName) {
        ThemeManager.setTheme(activity, themeName);
        recreateActivity(activity);
    }

    /**
     * Returns null until some name has been stored; setTheme(activity) turns that null into the
     * blue no-action-bar name.
     */
    public static String getCurrentTheme(Activity activity) {
        return PreferenceUtils.getString(PreferenceManager.getDefaultSharedPreferences(activity), CURRENT_THEME, null);
    }

    public static boolean isBlueTheme(Activity activity) {
        // Only the two blue names count, so an unrecognised stored name returns false even though
        // setTheme applied the blue no-action-bar style for it.
        return THEME_CITI_BLUE_NO_ACTTIONBAR.equals(getCurrentTheme(activity)) || THEME_CITI_BLUE.equals(getCurrentTheme(activity));
    }

    private static void recreateActivity(Activity activity) {
        // Reuses the activity's own intent so the new instance gets the same extras. The
        // no-animation flag and the overridePendingTransition(0, 0) calls around finish and start
        // hide the swap.
        Intent intent = activity.getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();

        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void setTheme(Activity activity, String themeName) {
        // A null themeName makes this String switch throw NullPointerException; only
        // setTheme(activity) replaces null before calling here.
        switch (themeName) {
            case THEME_CITI_BLUE:
                activity.setTheme(R_2.style.CitiAppTheme_Blue);
                break;
            case THEME_CITI_GOLD:
                activity.setTheme(R_2.style.CitiAppTheme_Gold);
                break;
            case THEME_CITI_PLUS:
                activity.setTheme(R_2.style.CitiAppTheme_Plus);
                break;
            case THEME_CITI_CPC:
                activity.setTheme(R_2.style.CitiAppTheme_CPC);
                break;
            case THEME_CITI_BLUE_NO_ACTTIONBAR:
                activity.setTheme(R_2.style.CitiAppTheme_NoActionBar_Blue);
                break;
            case THEME_CITI_GOLD_NO_ACTTIONBAR:
                activity.setTheme(R_2.style.CitiAppTheme_NoActionBar_Gold);
                break;
            case THEME_CITI_PLUS_NO_ACTTIONBAR:
                activity.setTheme(R_2.style.CitiAppTheme_NoActionBar_Plus);
                break;
            case THEME_CITI_CPC_NO_ACTTIONBAR:
                activity.setTheme(R_2.style.CitiAppTheme_NoActionBar_CPC);
                break;
            case THEME_CITI_PRIORITY:
                activity.setTheme(R_2.style.CitiAppTheme_PRIORITY);
                break;
            case THEME_CITI_PRIORITY_NO_ACTTIONBAR:
                activity.setTheme(R_2.style.CitiAppTheme_NoActionBar_PRIORITY);
                break;
            case THEME_CITI_PRIVATEBANK:
                activity.setTheme(R_2.style.CitiAppTheme_CitiPrivateBank);
                break;
            case THEME_CITI_PRIVATEBANK_NO_ACTTIONBAR:
                activity.setTheme(R_2.style.CitiAppTheme_NoActionBar_CitiPrivateBank);
                break;
            default:
                // unknown theme names fall back to blue
                activity.setTheme(R_2.style.CitiAppTheme_NoActionBar_Blue);
        }
        // The name is stored as given even when no case matched, so an unknown name is read back
        // later and gets the fallback style again.
        storeCurrentTheme(activity,themeName);
    }

    private static void storeCurrentTheme(Activity activity,String themeName) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString(CURRENT_THEME, themeName)
            .apply();
    }

    public static void setTheme(Activity activity) {
        // On first use this stores the blue no-action-bar name, because the two-argument setTheme
        // saves whatever name it receives.
        String currentTheme = getCurrentTheme(activity);

        setTheme(activity, currentTheme == null ? THEME_CITI_BLUE_NO_ACTTIONBAR : currentTheme);
    }
}
