package com.zennotor.vcc.shared.configuration

/**
 * Unchecked cast that throws ClassCastException when the config is any other type.
 */
internal val IStyleProvider.citiFastCustomizationConfig get() = this.fastCustomizationConfig as CitiFastCustomizationConfig

/**
 * The same cast, called as a function.
 */
@JvmName("citiFastCustomizationConfigOf")
internal fun IStyleProvider.getCitiFastCustomizationConfig(): CitiFastCustomizationConfig = citiFastCustomizationConfig

/**
 * The same cast, called as a static helper that takes the style provider.
 */
internal object CitiStyleProviderExtension {
    @JvmStatic
    fun getCitiFastCustomizationConfig(styleProvider: IStyleProvider): CitiFastCustomizationConfig =
        styleProvider.citiFastCustomizationConfig
}
