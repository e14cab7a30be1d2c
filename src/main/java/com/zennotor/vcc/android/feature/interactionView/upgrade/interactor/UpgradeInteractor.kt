package com.zennotor.vcc.android.feature.interactionView.upgrade.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.rest.InteractionType

/**
 * The two getters feed the presenter's initial model. Accept and decline act on the suggested type
 * they report.
 */
internal interface UpgradeInteractor : MvpInteractor<UpgradeModel> {

    /**
     * Return current [InteractionType]
     */
    fun getInteractionUpgradeCurrentType(): InteractionType

    /**
     * Return suggested [InteractionType]
     */
    fun getInteractionUpgradeSuggestedType(): InteractionType

    /**
     * Accept the suggested interaction change
     */
    fun onUpgradeAccepted()

    /**
     * Decline the suggested interaction change
     */
    fun onUpgradeDenied()
}
