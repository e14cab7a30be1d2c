/*
 * Sends the user's allow-or-deny decision on a requested interaction-type change to the repository
 * and exposes the result as a Completable.
 */
package com.zennotor.vcc.shared.interaction

import com.zennotor.vcc.android.repository.InteractionOperationsRepository
import com.zennotor.vcc.android.rest.ChangeInteractionTypeReason
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.InteractionTypeChangePermissionDecisionRequest
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable

@Singleton
class ClientUpgradeService @Inject constructor(private val interactionOperationsRepository: InteractionOperationsRepository) {

    fun submitDecision(newInteractionType: InteractionType, changeReason: ChangeInteractionTypeReason, allow: Boolean): Completable {
        // defer builds the request and calls the repository only on subscription, once per
        // subscriber; fromObservable ignores any emitted items and only passes on completion or
        // error.
        return Completable.fromObservable(Observable.defer {
            interactionOperationsRepository.decideOnInteractionTypeChangePermission(InteractionTypeChangePermissionDecisionRequest().apply {
                this.allow = allow
                this.newInteractionType = newInteractionType
                this.changeReason = changeReason
            })
        })
    }
}
