/*
 * Abstract upgrade presenter that fixes the MVP base types to the upgrade view, state, interactor
 * and model. It declares the two button handlers subclasses must implement and seeds viewState
 * with a default UpgradeViewState.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeView
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeViewState
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.UpgradeInteractor

internal abstract class UpgradePresenter : BaseMvpPresenter<UpgradeView, UpgradeViewState, UpgradeInteractor, UpgradeModel>() {

    abstract fun onAcceptButtonClicked()
    abstract fun onDenyButtonClicked()

    override var viewState: UpgradeViewState = UpgradeViewState()
}
