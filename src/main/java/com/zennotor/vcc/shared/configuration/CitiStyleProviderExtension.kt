@file:JvmName("CitiStyleProviderExtension")

package com.zennotor.vcc.shared.configuration

/**
 * Unchecked cast that throws ClassCastException when the config is any other type.
 */
val IStyleProvider.citiFastCustomizationConfig get() = this.fastCustomizationConfig as CitiFastCustomizationConfig
