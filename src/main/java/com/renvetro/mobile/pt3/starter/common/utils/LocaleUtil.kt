/*
 * Reads and writes the user's language choice across three stores. SessionPrefs holds a locale
 * key, an IKeyValueStore holds a Gson-serialised SupportedLanguages under "islanguageSelected",
 * and the "languageSelection" rule supplies a LanguageSelection. storeLanguageSelection and
 * getStoredLanguage use the same key and Gson type, so a stored value reads back as the same enum.
 * Parse failures yield null instead of throwing.
 */
package com.renvetro.mobile.pt3.starter.common.utils

import android.content.Context
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection
import com.google.gson.Gson
import app.context.SessionPrefs
import rules.RulesManager
import io.reactivex.rxjava3.core.Single

class LocaleUtil {

    companion object {

        @JvmStatic
        fun updateLocale(context: Context, langKey: String) {
            // Writes the same SessionPrefs value that resetLocalePref overwrites.
            SessionPrefs.getInstance(context).saveValue(langKey)
        }

        @JvmStatic
        fun getStoredLanguage(keyValueStore: IKeyValueStore): LanguageSelection.SupportedLanguages? {
            // blockingGet blocks the calling thread until the store's Single emits.
            val selectedLanguage = keyValueStore.retrieveString("islanguageSelected", "").blockingGet() as String
            return try {
                // Any parse exception is mapped to null, meaning no stored language.
                Gson().fromJson(selectedLanguage, LanguageSelection.SupportedLanguages::class.java)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun storeLanguageSelection(iKeyValueStore: IKeyValueStore, languageSelection: LanguageSelection.SupportedLanguages): Single<*> {
            val selectedLanguage = Gson().toJson(languageSelection, LanguageSelection.SupportedLanguages::class.java)
            // The write is returned as the store's Single for the caller to handle.
            return iKeyValueStore.storeItem("islanguageSelected", selectedLanguage)
        }

        @JvmStatic
        fun getLanguageSelectionFromRule(rulesManager: RulesManager): LanguageSelection? {
            return try {
                // A null rule value becomes the text "null", which Gson parses to null. Other
                // failures are caught below.
                val selectedLanguage = rulesManager.getRuleValue<Any>("languageSelection", null).toString()
                Gson().fromJson(selectedLanguage, LanguageSelection::class.java)
            } catch (e: Exception) {
                null
            }
        }


        @JvmStatic
        fun resetLocalePref(context: Context, defaultLocale: String = "en") {
            // Defaults to "en" when no locale is given.
            SessionPrefs.getInstance(context).saveValue(defaultLocale)
        }
    }

}
