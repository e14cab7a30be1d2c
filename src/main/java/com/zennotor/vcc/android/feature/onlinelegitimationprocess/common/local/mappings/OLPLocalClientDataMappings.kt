/*
 * Deserializes a raw client-data string into a list of label/value entries for display, keeping
 * the order of the deserialized data. Each entry's label comes from its own label field, or from
 * the text resources when only a text key is present.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPClientDataModel
import com.zennotor.vcc.android.rest.OnlineLegitimationClientDataMapped
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.configuration.asKey
import com.zennotor.vcc.shared.helpers.DataContractSerializer

fun parseClientData(
    rawClientData: String,
    textResourcesProvider: ITextResourcesProvider,
    dataContractSerializer: DataContractSerializer
): List<OLPClientDataModel> {
    val formObjects = mutableListOf<OLPClientDataModel>()

    val data =
        dataContractSerializer.deserialize(
            rawClientData,
            OnlineLegitimationClientDataMapped::class.java
        ).data

    // For example, an entry with an empty label and key K gets the text looked up for asKey(K). An
    // entry that has a label keeps it, and an entry with neither keeps its null or empty label.
    data.forEach { formObject ->
        when {
            // Without a label, the text key is resolved to the displayed label
            formObject.fieldLabel.isNullOrEmpty() && !formObject.fieldTextKey.isNullOrEmpty() -> {
                formObjects.add(
                    OLPClientDataModel(
                        textResourcesProvider.getText(asKey(formObject.fieldTextKey)),
                        formObject.fieldValue
                    )
                )
            }

            else -> {
                formObjects.add(OLPClientDataModel(formObject.fieldLabel, formObject.fieldValue))
            }
        }
    }
    return formObjects
}
