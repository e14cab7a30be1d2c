/*
 * Provides the AppConfig that CountryRuleConfig selects for rule content version V2. Compared with
 * ProductionAppConfig, most paths add a v2 segment and the content version file name changes.
 * staticRuleAssetPath stays the same, and the country and business codes are returned from the
 * constructor as given.
 */
package app.tallevik

import com.renvetro.mobile.framework.common.utils.AppConfig

class RuleV2AppConfig(
    private val mCountryCode: String,
    private val mBizCode: String
) : AppConfig {
    override val bizCode: String
        get() = mBizCode

    override val commonRuleAssetPath: String
        get() = "www/rules/v2/common/feature.binary.rule.json"

    override val commonRuleUrlBasePath: String
        get() = "m63/rules/v2/"

    override val contentUrlBasePath: String
        get() = "m63/contents/v2/"

    override val contentVersionFileName: String
        get() = "content_modules_checksum.json"

    override val countryCode: String
        get() = mCountryCode

    /**
     * This path is a constant, not built from mCountryCode or mBizCode, so every country gets the
     * same value.
     */
    override val drupalContentUrlBasePath: String
        get() = "v2/sggcb/mbol/application/"

    override val ruleUrlBasePath: String
        get() = "m63/rules/v2/retail/"

    override val staticRuleAssetPath: String
        get() = "rules/"
}
