/*
 * Builds the loading step for a continuous chat session: chat history for the given new-session
 * flag, the historical survey, out-of-working-hours states and meeting info all run at the same
 * time through mergeArray.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider
import javax.inject.Inject
import io.reactivex.Completable

class ContinuousChatSessionFlow @Inject constructor(private val sessionResourcesProvider: SupplementarySessionResourcesProvider) : SessionFlow {

    override fun executeSessionFlow(isNewSession: Boolean): Completable {
        val downloadChatHistory = sessionResourcesProvider.downloadChatHistory(isNewSession)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val downloadHistoricalSurvey = sessionResourcesProvider.downloadHistoricalSurvey()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val downloadOutOfWorkingHoursSettings = sessionResourcesProvider.downloadOutOfWorkingHoursStates()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())

        // The merged Completable ends only after all four sources complete, and any error ends it
        // and disposes the rest. Meeting info is not moved to the io scheduler here.
        return Completable.mergeArray(downloadChatHistory, downloadHistoricalSurvey, downloadOutOfWorkingHoursSettings, sessionResourcesProvider.downloadMeetingInfo())
    }
}
