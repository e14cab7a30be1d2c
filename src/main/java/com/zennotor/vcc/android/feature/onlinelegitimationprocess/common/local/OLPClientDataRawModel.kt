/*
 * An OLPModel pairing a showData flag with a non-null rawClientData string.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPClientDataRawModel(val showData: Boolean, val rawClientData: String) : OLPModel
