/*
 * Provides the AppConfig used when the rule content version is not V2. Only the country and
 * business codes come from the constructor. Every other property is a getter returning a constant
 * relative path or file name, so repeated reads always give the same value.
 */
package app.tallevik

import com.renvetro.mobile.framework.common.utils.AppConfig

class ProductionAppConfig(
    private val mCountryCode: String,
    private val mBizCode: String
) : AppConfig {
    override val bizCode: String
        get() = mBizCode

    override val commonRuleAssetPath: String
        get() = "www/rules/common/feature.binary.rule.json"

    override val commonRuleUrlBasePath: String
        get() = "m63/rules/"

    override val contentUrlBasePath: String
        get() = "m63/contents/"

    /**
     * This file name differs from the one RuleV2AppConfig uses, which ends in _checksum.
     */
    override val contentVersionFileName: String
        get() = "content_modules.json"

    override val countryCode: String
        get() = mCountryCode

    override val drupalContentUrlBasePath: String
        get() = ""

    override val ruleUrlBasePath: String
        get() = "m63/rules/retail/"

    override val staticRuleAssetPath: String
        get() = "rules/"
}
