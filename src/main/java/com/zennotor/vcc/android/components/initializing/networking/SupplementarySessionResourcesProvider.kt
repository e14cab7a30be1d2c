package com.zennotor.vcc.android.components.initializing.networking

import jo.a_2

/**
 * Supplementary downloads; the shown implementation turns each failure into completion.
 */
interface SupplementarySessionResourcesProvider {
    fun downloadChatHistory(forceNewSession: Boolean): a_2
    fun downloadHistoricalSurvey(): a_2
    fun downloadMeetingInfo(): a_2
    fun downloadOutOfWorkingHoursStates(): a_2
}
