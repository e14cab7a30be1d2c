/*
 * Builds the argument Bundle for the pre-login QR scan screen. It combines fixed entries with
 * three flags read synchronously from the key-value store, and each flag read blocks the calling
 * thread until the store returns a value.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase

import android.os.Bundle
import android.text.TextUtils
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.google.gson.Gson
import core.services.FeatureFlags
import rules.RulesManager
import java.util.Locale
import javax.inject.Inject

class PreLoginScanQRCodeBundleProvider @Inject constructor(
    private val rulesManager: RulesManager,
    private val featureRuleManager: FeatureFlags,
    private val gson : Gson,
    private val sharedPrefKeyValueStore: IKeyValueStore
) {

    /**
     * Reads the stored string with "false" as the default, lowercases it, and returns true for
     * anything that is not exactly "false". For example, "FALSE" gives false, while "true" or "1"
     * give true.
     */
    fun isCardOnly(): Boolean {
         return !TextUtils.equals((sharedPrefKeyValueStore.retrieveString("isCardOnly", "false").blockingGet()).lowercase(Locale.getDefault()), "false")
    }

     fun buildQrBundle(): Bundle {

         // Each call rereads all three flags, so the bundle reflects the store at build time and
         // costs three blocking reads.
         val bundle = Bundle().apply {
             putString("qr_scan_content", " ")
             putString("qr_scan_selected_page","my_qr")
             putBoolean("is_from_prelogin", true)
             putBoolean("isCardOnly", isCardOnly())
             putBoolean("isEligibleForPayCard", isEligibleForPayCard())
             putBoolean("userNavigatingThroughCards", isUserNavigatingThroughCards())
         }


         return bundle
    }

    /**
     * Applies the same parsing rule as isCardOnly to the isEligibleForPayCard key;
     * isUserNavigatingThroughCards below does the same for its own key.
     */
    fun isEligibleForPayCard(): Boolean {
        return !TextUtils.equals((sharedPrefKeyValueStore.retrieveString("isEligibleForPayCard", "false")
            .blockingGet()).lowercase(Locale.getDefault()), "false")
    }
    fun isUserNavigatingThroughCards(): Boolean {
        return !TextUtils.equals((sharedPrefKeyValueStore.retrieveString("userNavigatingThroughCards", "false")
            .blockingGet()).lowercase(Locale.getDefault()), "false")
    }
}
