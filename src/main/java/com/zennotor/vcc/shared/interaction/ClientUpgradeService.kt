package com.zennotor.vcc.shared.interaction

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.InteractionOperationsRepository
import com.zennotor.vcc.android.rest.ChangeInteractionTypeReason
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.InteractionTypeChangePermissionDecisionRequest
import javax.inject.Inject
import javax.inject.Singleton
import jo.Completable

@Singleton
class ClientUpgradeService @Inject constructor(private val interactionOperationsRepository: InteractionOperationsRepository) {

    /**
     * The request is built and sent inside the callable, so nothing is sent until the returned
     * Completable is subscribed.
     */
    fun submitDecision(newInteractionType: InteractionType, changeReason: ChangeInteractionTypeReason, allow: Boolean): Completable {
        return Completable.fromCallable {
            interactionOperationsRepository.decideOnInteractionTypeChangePermission(InteractionTypeChangePermissionDecisionRequest().apply {
                this.allow = allow
                this.newInteractionType = newInteractionType
                this.changeReason = changeReason
            }).subscribeWithDefaults()
        }
    }
}
