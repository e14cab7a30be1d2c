/*
 * Turns a nullable RulesManager into typed rule readers. Two general readers are exposed as
 * FeatureRuleManager and AppSettings, and the per-module readers also get a Gson and a module key
 * string. The RulesManager is passed on without a null check, so the reader classes must handle
 * null. Each @Named qualifier equals the module key given to its reader.
 */
package app.payment.di

import app.config.AppSettings
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.config.SimpleModelProvider
import rules.RulesManager
import com.google.gson.Gson
import javax.inject.Named
import rules.AmountConfig
import rules.ModuleRulesReader
import rules.RulesFeatureFlags
import rules.SimpleModuleRulesReader

class RulesModule {
    fun provideTransferRules(rulesManager: RulesManager?): FeatureRuleManager {
        return RulesFeatureFlags(rulesManager)
    }

    fun provideReceiveRules(rulesManager: RulesManager?): AppSettings {
        return AmountConfig(rulesManager)
    }

    @Named("payExternalDomesticSIP")
    fun provideExternalDomesticSipRules(
        rulesManager: RulesManager?,
        gson: Gson
    ): ModelProvider {
        return ModuleRulesReader(rulesManager, gson, "payExternalDomesticSIP")
    }

    @Named("payNow")
    fun providePayNowRules(rulesManager: RulesManager?, gson: Gson): ModelProvider {
        return ModuleRulesReader(rulesManager, gson, "payNow")
    }

    @Named("elvaVel")
    fun provideElvaVelRules(rulesManager: RulesManager?, gson: Gson): ModelProvider {
        return ModuleRulesReader(rulesManager, gson, "elvaVel")
    }

    /**
     * Unlike the other keyed readers, shareTransaction uses SimpleModuleRulesReader and is exposed
     * as SimpleModelProvider rather than ModelProvider.
     */
    @Named("shareTransaction")
    fun provideShareTransactionRules(
        rulesManager: RulesManager?,
        gson: Gson
    ): SimpleModelProvider {
        return SimpleModuleRulesReader(rulesManager, gson, "shareTransaction")
    }
}
