package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

/** What the online legitimation steps emit for their presenter. */
interface OLPModel : Model
