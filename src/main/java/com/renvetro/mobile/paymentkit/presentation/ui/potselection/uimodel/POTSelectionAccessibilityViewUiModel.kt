/*
 * Holds the two accessibility labels for the pot selection view. The constructor defaults leave
 * both null, while create passes each input through orEmptyString first.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

@Keep
data class POTSelectionAccessibilityViewUiModel(
    val accessibilityButton: String? = null,
    val accessibilitySelected: String? = null
){
    companion object {
        fun create(
            accessibilityButton: String?,
            accessibilitySelected: String?
        ) : POTSelectionAccessibilityViewUiModel = POTSelectionAccessibilityViewUiModel(
            accessibilityButton.orEmptyString(),
            accessibilitySelected.orEmptyString()
        )
    }
}
