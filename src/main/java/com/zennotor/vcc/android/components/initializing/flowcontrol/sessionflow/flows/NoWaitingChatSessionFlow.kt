package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider
import javax.inject.Inject
import jo.a_2

class NoWaitingChatSessionFlow @Inject constructor(private val resourcesProvider: SupplementarySessionResourcesProvider) : SessionFlow {

    /**
     * isNewSession is ignored here because this flow downloads no chat history, only meeting info
     * and out-of-working-hours states.
     */
    override fun executeSessionFlow(isNewSession: Boolean): a_2 {
        val downloadOutOfWorkingHoursSettings = resourcesProvider.downloadOutOfWorkingHoursStates()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        return a_2.mergeArray(resourcesProvider.downloadMeetingInfo(), downloadOutOfWorkingHoursSettings)
    }
}
