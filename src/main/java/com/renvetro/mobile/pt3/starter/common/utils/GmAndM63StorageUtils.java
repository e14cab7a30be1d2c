/*
 * Reads and updates stored identity data: the last web app shown, a unique-id token kept by
 * VascoDbHelperHandler, and per-user fingerprint tokens. Each method builds a new helper for every
 * call, so no state is held in this class.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.renvetro.mobile.pt3.VascoDbHelperHandler;
import com.renvetro.mobile.pt3.fingerprint.FingerprintUsersDBHelper;

import app.device2.PreferenceUtils;

public class GmAndM63StorageUtils {

    public GmAndM63StorageUtils() {

    }
    private String lastWebAppDisplayed(@NonNull Context mContext) {
        String strLastWebAppDisplayed = "";
        // The stored value is read only when the preferences file has any entries; an empty file
        // or an empty value both fall back to "GM".
        SharedPreferences loginPref = mContext.getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
        int size = loginPref.getAll().size();
        if (size > 0) {
            strLastWebAppDisplayed = PreferenceUtils.getString(loginPref, "lastWebAppDisplayed", ""); // GM, M63
        }

        if(strLastWebAppDisplayed.isEmpty()) {
            strLastWebAppDisplayed = "GM";
        }

        return strLastWebAppDisplayed;
    }


    public String getObnezaToken(@NonNull Context mContext){
        return new VascoDbHelperHandler(mContext).getUniqueId();
    }

    public void updateObnezaToken(@NonNull Context mContext,@NonNull String uniqueId){
        new VascoDbHelperHandler(mContext).updateUniqueId(uniqueId);
    }

    /**
     * The false argument is passed straight through to checkAndroidFPToken, which produces the
     * count.
     */
    public int getFingerPrintTokenCountForUser(final Context context, final String userId){
        return new FingerprintUsersDBHelper(context).checkAndroidFPToken(userId, false);
    }

    public String getFingerPrintTokenForUser(final Context context, final String userId){
        return new FingerprintUsersDBHelper(context).retriveAndroidFPUsersDetails(userId);
    }

    /**
     * True only for the exact, case-sensitive string "M63"; the "GM" default and any other value
     * give false.
     */
    public boolean isM63Migration(@NonNull Context mContext){
        return "M63".equals(lastWebAppDisplayed(mContext));
    }
}
