/*
 * Holds one process-wide AppConfig and forwards each read to it. setConfig must run before any
 * getter other than isActive, because reading the uninitialized lateinit field throws
 * UninitializedPropertyAccessException. Each getter reads currentConfig at the time of the call,
 * so values are not cached and a later setConfig changes what later reads return.
 */
package com.renvetro.mobile.framework.common.utils

object AppConfigProvider {

    /**
     * Volatile so other threads see the config written by setConfig without taking the lock.
     */
    @Volatile
    private lateinit var currentConfig: AppConfig

    @Volatile
    private var isEnabled: Boolean = false

    @JvmStatic
    @Synchronized
    fun setConfig(config: AppConfig, enabled: Boolean = false) {
        currentConfig = config
        isEnabled = enabled
    }

    @JvmStatic
    fun getConfigExtensions(): AppConfigExtensions = currentConfig.getCustomConfig()

    /**
     * Checks initialization first, so this returns false instead of throwing before setConfig.
     */
    @JvmStatic val isActive: Boolean get() = ::currentConfig.isInitialized && isEnabled
    @JvmStatic val countryCode: String get() = currentConfig.countryCode
    @JvmStatic val bizCode: String get() = currentConfig.bizCode
    @JvmStatic val staticRuleAssetPath: String get() = currentConfig.staticRuleAssetPath
    @JvmStatic val ruleUrlBasePath: String get() = currentConfig.ruleUrlBasePath
    @JvmStatic val commonRuleUrlBasePath: String get() = currentConfig.commonRuleUrlBasePath
    @JvmStatic val commonRuleAssetPath: String get() = currentConfig.commonRuleAssetPath
    @JvmStatic val contentUrlBasePath: String get() = currentConfig.contentUrlBasePath
    @JvmStatic val drupalContentUrlBasePath: String get() = currentConfig.drupalContentUrlBasePath
    @JvmStatic val contentVersionFileName: String get() = currentConfig.contentVersionFileName
    /**
     * Calls enableDeduplicationControl on every read.
     */
    @JvmStatic val isDeDuplicationControlEnabled: Boolean get() = currentConfig.enableDeduplicationControl()

    @JvmStatic
    public fun getAdditionalHeaderParamsForStack(stackType: StackType): Map<String, String> = currentConfig.getAdditionalHeaderParamsForStack(stackType)

    @JvmStatic
    public fun getAdditionalHeaderParamsForManager(managerType: ManagerType): Map<String, String> = currentConfig.getAdditionalHeaderParamsForManager(managerType)

}
