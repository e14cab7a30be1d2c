package com.zennotor.vcc.android.feature.kyc.local

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

/** What the in-call identity check (KYC) steps emit for their presenter. */
interface KycModel : Model
