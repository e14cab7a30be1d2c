/*
 * Presents the upgrade offer by forwarding accept and deny clicks to the interactor. It builds a
 * starting model from the interactor's getters and maps each processed model onto the held view
 * state. The interactor starts after the base attach and stops before the base detach.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.presenter

import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeView
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeViewState
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.UpgradeInteractor
import com.zennotor.vcc.android.feature.interactionView.upgrade.mappers.BaseUpgradeModelToViewStateMapper
import javax.inject.Inject

internal class LivebankUpgradePresenter @Inject constructor(
    override val interactor: UpgradeInteractor
) : UpgradePresenter() {

    override fun onAcceptButtonClicked() {

        interactor.onUpgradeAccepted()
    }

    override fun onDenyButtonClicked() {

        interactor.onUpgradeDenied()
    }

    override fun getInitialModel(): UpgradeModel {

        // When no upgrade is running, the interactor's fallbacks make this model Chat to Audio.
        return UpgradeModel(
            currentInteractionType = interactor.getInteractionUpgradeCurrentType(),
            newInteractionType = interactor.getInteractionUpgradeSuggestedType()
        )
    }

    override fun onAttached(view: UpgradeView) {

        super.onAttached(view)
        interactor.start()
    }

    override fun onDetached(view: UpgradeView) {

        interactor.stop()
        super.onDetached(view)
    }

    override fun processModel(model: UpgradeModel): UpgradeViewState {

        // Mapping starts from the presenter's current viewState, so any fields the model does not
        // carry survive each update.
        return BaseUpgradeModelToViewStateMapper.map(viewState, model)
    }
}
