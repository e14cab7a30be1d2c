/*
 * Keeps one app-wide SessionPrefs over a single SharedPreferences file and serves it as the
 * LocaleProvider. getSavedValue reads one stored string through PreferenceUtils. saveValue logs
 * the new value, records it in a static field and writes it with apply().
 */
package app.context;

import android.content.Context;
import android.content.SharedPreferences;

import app.logging2.Logger2;
import app.device2.PreferenceUtils;
import kdkj.strings.StringIndexer;
import locale.LocaleProvider;

public class SessionPrefs implements LocaleProvider {

    private static String cachedValue;

    private static SessionPrefs instance;
    private SharedPreferences prefs;
    private Context context;

    private SessionPrefs(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences(StringIndexer._getString("4293"), 0);}

    public static SessionPrefs getInstance(Context context) {

        // The instance is only built on the first call, so later context arguments are ignored.
        if (instance == null) {

            instance = new SessionPrefs(context);
        }
        return instance;
    }


    @Override
    public String getSavedValue() {

        return PreferenceUtils.getString(prefs, StringIndexer._getString("4294"), StringIndexer._getString("4295"));
    }


    public void saveValue(String name) {

        try {

            Logger2.debug(StringIndexer._getString("4296") + name + StringIndexer._getString("4297"));

            cachedValue = name;

            prefs.edit().putString(StringIndexer._getString("4298"), name).apply();

        } catch (Exception exc) {

        }
    }


}
