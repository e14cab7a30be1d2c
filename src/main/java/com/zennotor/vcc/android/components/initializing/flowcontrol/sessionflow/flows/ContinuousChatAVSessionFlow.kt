/*
 * Starts the chat history, out-of-working-hours and meeting info downloads together and merges
 * them into one Completable. It completes once all three finish and fails on the first error.
 * History and working-hours requests subscribe on the io scheduler, while meeting info subscribes
 * on whichever thread subscribes to the merge.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider
import javax.inject.Inject
import io.reactivex.Completable

class ContinuousChatAVSessionFlow @Inject constructor(private val sessionResourcesProvider: SupplementarySessionResourcesProvider) : SessionFlow {

    override fun executeSessionFlow(isNewSession: Boolean): Completable {
        val downloadOutOfWorkingHoursSettings = sessionResourcesProvider.downloadOutOfWorkingHoursStates()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val downloadMeetingInfo = sessionResourcesProvider.downloadMeetingInfo()
        val downloadChatHistory = sessionResourcesProvider.downloadChatHistory(isNewSession)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

        return Completable.mergeArray(downloadChatHistory, downloadMeetingInfo, downloadOutOfWorkingHoursSettings)
    }
}
