/*
 * Turns the purpose-of-transfer page content into the UI model of the selection screen, pairing a
 * view model built from the category fields with an accessibility model.
 */
package app.di.providers

import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionAccessibilityViewUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionViewUiModel
import transfer.purpose.PurposeOfTransfer
import javax.inject.Inject

class PotSelectionMapper @Inject constructor() {

    fun toUiModel(pageContent: PurposeOfTransfer): POTSelectionUiModel {

        // Arguments are passed by position, so their order must follow the parameters of
        // POTSelectionViewUiModel.create; swapping two fields of the same type would still compile
        // and silently show the wrong value.
        val potModel = POTSelectionViewUiModel.create(
            pageContent.purposeOfTransfer,
            pageContent.donation,
            pageContent.gift,
            pageContent.purchaseDonations,
            pageContent.investments,
            pageContent.loans,
            pageContent.maintenanceAndFamilySupport,
            pageContent.salary,
            pageContent.personal,
            pageContent.propertyRealState,
            pageContent.travel,
            pageContent.cancel
        )


        val accessibilityModal = POTSelectionAccessibilityViewUiModel.create(
            pageContent.accessibilityButton,
            pageContent.accessibilitySelected
        )

        return POTSelectionUiModel(potModel,accessibilityModal)
    }
}
