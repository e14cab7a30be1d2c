package app.providers

import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionViewUiModel
import javax.inject.Inject
import org.json.JSONObject

/**
 * Mapper class to convert page content to viewModel specific UiModels
 */
class RopSelectionMapper @Inject constructor() {

    /**
     * A method to transform external data entity to viewModel specific UiModel
     */
    fun toUiModel(pageContent: JSONObject?): ROPSelectionUiModel {
        // optString yields an empty string for a missing key, so only a null pageContent passes
        // null header and cancel texts.
        val uiModel = ROPSelectionViewUiModel.create(
            pageContent,
            pageContent?.optString("Hdr_PayNow610_Message"),
            pageContent?.optString("Btn_PayNow610_Cancel")
        )

        return ROPSelectionUiModel(uiModel)
    }
}
