package app.di17

import app.qr.RulesJsonLoader
import app.qr.RulesQrFeatures
import core.services.FeatureFlags
import core.services.ServiceLocator
import rules.RulesManager
import com.google.gson.Gson
import javax.inject.Named
import app.util3.J0eS.DIct

class RulesProviders {

    fun provideRuleEvaluator(rulesManager: RulesManager): FeatureFlags = RulesQrFeatures(rulesManager)
    /**
     * Injection sites need the elvaVel name; the third argument is DIct string 4096.
     */
    @Named("elvaVel")
    fun provideElvaVelRules(rulesManager: RulesManager, gson: Gson): ServiceLocator =
        RulesJsonLoader(rulesManager, gson, DIct._getString("4096"))

}
