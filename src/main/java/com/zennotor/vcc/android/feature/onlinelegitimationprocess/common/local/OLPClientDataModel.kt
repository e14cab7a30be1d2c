/*
 * A label and content pair, both nullable, and unlike its neighbours not an OLPModel.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPClientDataModel(val label: String?, val content: String?)
