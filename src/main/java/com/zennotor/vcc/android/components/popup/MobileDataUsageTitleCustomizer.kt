/*
 * Sets a dialog title to the not-over-Wi-Fi disclaimer header, read from the component's text
 * resources provider each time the title is configured.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class MobileDataUsageTitleCustomizer(private val component: CitiPopupRenderingComponent) {
    fun configureTitle(titleCustomization: TitleCustomization) {
        titleCustomization.text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.MobileInteractionNotOverWifiDisclaimerHeader)
    }
}
