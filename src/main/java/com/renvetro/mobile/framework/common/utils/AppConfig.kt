/*
 * Supplies the app's country and business codes and its rule and content locations. The header,
 * deduplication and custom-config members have defaults, so an implementer needs to provide only
 * the nine properties.
 */
package com.renvetro.mobile.framework.common.utils

interface AppConfig {
    val countryCode: String
    val bizCode: String
    val staticRuleAssetPath: String
    val ruleUrlBasePath: String
    val commonRuleUrlBasePath: String
    val commonRuleAssetPath: String
    val contentUrlBasePath: String
    val drupalContentUrlBasePath: String
    val contentVersionFileName: String
    fun getAdditionalHeaderParamsForStack(stackType: StackType): Map<String, String> = emptyMap()
    fun getAdditionalHeaderParamsForManager(managerType: ManagerType): Map<String, String> = emptyMap()
    fun enableDeduplicationControl(): Boolean = false

    /**
     * The default wraps an empty map, so every lookup returns null or the supplied default.
     */
    fun getCustomConfig(): AppConfigExtensions{
        return AppConfigExtensions(mapOf())
    }
}
