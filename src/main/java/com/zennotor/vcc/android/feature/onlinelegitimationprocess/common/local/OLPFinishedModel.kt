package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

/**
 * State of view after OLP process finished normally [OLPModel].
 */
object OLPFinishedModel : OLPModel
