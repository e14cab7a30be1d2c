/*
 * Wraps a single selected POT value, unchanged, into a POTSelectionBundleModel, holding no state
 * and applying no checks to the value.
 */
package app.payment.mapper

import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel

import javax.inject.Inject

class PotSelectionMapper @Inject constructor() {

    /**
     * Maps the POT selection value to POTSelectionBundleModel.
     */
    fun toPotSelectionBundle(potValue: String): POTSelectionBundleModel {
        return POTSelectionBundleModel(
            potValue = potValue
        )
    }
}
