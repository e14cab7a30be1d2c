/*
 * Connects the upgrade controller to the upgrade screen. It reports the current and suggested
 * interaction types, forwards accept and deny choices, and, on start, pushes an UpgradeModel into
 * the subject exposed as modelStream. Nothing is emitted while no upgrade is running, and stop
 * does nothing.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.interactor

import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController
import com.zennotor.vcc.android.rest.InteractionType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivebankUpgradeInteractor @Inject constructor(
    private val navigatorProvider: InteractionNavigatorProvider,
    private val upgradeController: UpgradeController
) : UpgradeInteractor {

    /**
     * A BehaviorSubject replays its latest model to each new subscriber, and this singleton keeps
     * that model across later attachments.
     */
    val publisher: BehaviorSubject<UpgradeModel> = BehaviorSubject.create<UpgradeModel>()

    override val modelStream: Observable<UpgradeModel> = publisher

    override fun getInteractionUpgradeCurrentType(): InteractionType {

        // With no upgrade running, these getters fall back to Chat as current and Audio as
        // suggested.
        return if (upgradeController.isUpgradeRunning()) upgradeController.currentInteractionType else InteractionType.Chat
    }

    override fun getInteractionUpgradeSuggestedType(): InteractionType {

        return if (upgradeController.isUpgradeRunning()) upgradeController.suggestedInteractionType else InteractionType.Audio
    }

    override fun onUpgradeAccepted() {

        upgradeController.acceptInteractionChange()
    }

    override fun onUpgradeDenied() {

        // Only the deny path closes the upgrade view here; accepting never touches the navigator.
        navigatorProvider.interactionNavigator.closeUpgradeView()
        upgradeController.declineInteractionChange()
    }

    override fun start() {

        if (upgradeController.isUpgradeRunning()) {
            val model = UpgradeModel(upgradeController.currentInteractionType, upgradeController.suggestedInteractionType)
            publisher.onNext(model)
        }
    }

    override fun stop() {}
}
