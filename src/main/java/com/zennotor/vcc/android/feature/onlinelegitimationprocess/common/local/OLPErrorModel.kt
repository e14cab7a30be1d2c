/*
 * An OLPModel pairing an OLPErrorType with an optional Throwable that defaults to null.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPErrorModel(
    val errorType: OLPErrorType,
    val exception: Throwable? = null
) : OLPModel
