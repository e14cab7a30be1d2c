package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

/**
 * State of view after OLP process is aborted [OLPModel].
 */
object OLPCancelledModel : OLPModel
