/*
 * An OLPModel whose only data is an OLPSwayOrientation value, compared by value.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPDocumentVerificationModel(val swayOrientation: OLPSwayOrientation) : OLPModel
