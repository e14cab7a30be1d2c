package app.di17

import app.qr.RulesJsonLoader
import app.qr.RulesQrFeatures
import app.rules.RuleEvaluator
import app.rules.RuleJsonLoader
import rules.RulesManager
import com.google.gson.Gson
import javax.inject.Named
import app.util3.J0eS.DIct

class RulesProviders {

    fun provideRuleEvaluator(rulesManager: RulesManager): RuleEvaluator = RulesQrFeatures(rulesManager)
    /**
     * Injection sites need the elvaVel name; the third argument is DIct string 4096.
     */
    @Named("elvaVel")
    fun provideElvaVelRules(rulesManager: RulesManager, gson: Gson): RuleJsonLoader =
        RulesJsonLoader(rulesManager, gson, DIct._getString("4096"))

}
