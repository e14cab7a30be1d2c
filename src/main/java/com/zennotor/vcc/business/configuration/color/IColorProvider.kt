package com.zennotor.vcc.business.configuration.color

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import jo.u_2

/**
 * Supplies the fast-customization branding config built from server settings.
 */
interface IColorProvider {
    fun parse(clientAppSettingsDTO: ClientAppSettingsDTO): u_2<FastCustomizationConfig>
    fun getFastCustomization(): FastCustomizationConfig
}
