/*
 * Holds the content JSON and display strings for the ROP selection view. create is the factory
 * that fills in the text fields.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

import org.json.JSONObject

@Keep
data class ROPSelectionViewUiModel(
    val contentJson: JSONObject? = null,
    val headerText: String? = null,
    val cancel: String?
) {
    companion object {

        /**
         * Unlike the constructor, create passes headerText and cancel through orMissingContent and
         * keeps contentJson unchanged. The constructor also requires cancel to be given
         * explicitly.
         */
        fun create(
            contentJson: JSONObject? = null,
            headerText: String? = null,
            cancel: String? = null
        ): ROPSelectionViewUiModel {
            return ROPSelectionViewUiModel(
                contentJson = contentJson,
                headerText = headerText.orMissingContent(),
                cancel = cancel.orMissingContent(),
            )
        }
    }
}
