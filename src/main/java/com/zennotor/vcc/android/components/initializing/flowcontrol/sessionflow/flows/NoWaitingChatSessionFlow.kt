/*
 * Loads only meeting info and out-of-working-hours states for a session, with no chat history or
 * survey, so the isNewSession flag is not used.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider
import javax.inject.Inject
import io.reactivex.Completable

class NoWaitingChatSessionFlow @Inject constructor(private val resourcesProvider: SupplementarySessionResourcesProvider) : SessionFlow {

    override fun executeSessionFlow(isNewSession: Boolean): Completable {
        val downloadOutOfWorkingHoursSettings = resourcesProvider.downloadOutOfWorkingHoursStates()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // Both requests run at once, and only the working-hours request is moved to the io
        // scheduler.
        return Completable.mergeArray(resourcesProvider.downloadMeetingInfo(), downloadOutOfWorkingHoursSettings)
    }
}
