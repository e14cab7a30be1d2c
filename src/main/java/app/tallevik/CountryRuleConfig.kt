/*
 * Chooses the AppConfig for a rule content version. "V2" in any letter case gives RuleV2AppConfig,
 * and every other value gives ProductionAppConfig. The country and business codes pass through
 * unchanged.
 */
package app.tallevik

import com.renvetro.mobile.framework.common.utils.AppConfig

class CountryRuleConfig(
    private val mCountryCode: String,
    private val mBizCode: String,
    private val mRuleContentVersion: String
) {
    fun createAppConfig(): AppConfig {
        return if (mRuleContentVersion.equals("V2", ignoreCase = true)) {
            RuleV2AppConfig(mCountryCode, mBizCode)
        } else {
            ProductionAppConfig(mCountryCode, mBizCode)
        }
    }

    companion object
}
