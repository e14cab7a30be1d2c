/*
 * One abstract presenter implements every step's presenter interface plus IdHubPresenter, so a
 * single instance can be assigned to each step view's presenter property.
 */
package com.zennotor.vcc.android.feature.kyc

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.kyc.local.KycModel
import com.zennotor.vcc.android.feature.kyc.local.KycViewState

internal abstract class KycPresenter :
    BaseMvpPresenter<KycView, KycViewState, KycInteractor, KycModel>(),
    KycAgreementPresenter,
    KycCameraPresenter,
    KycTakenPhotoPresenter,
    KycHologramPresenter,
    KycConfirmDataPresenter,
    KycSummaryPresenter,
    IdHubPresenter
