/*
 * A KycModel holding titles, client-data entries and nullable accept and cancel labels.
 */
package com.zennotor.vcc.android.feature.kyc.local

data class KycConfirmDataModel(
    val title: String,
    val subTitle: String,
    val clientData: List<KycClientDataEntry>,
    val acceptButtonLabel: String?,
    val cancelButtonLabel: String?
) : KycModel
