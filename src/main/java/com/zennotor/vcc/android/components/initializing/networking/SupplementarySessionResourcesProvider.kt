/*
 * Declares supplementary downloads for session initialization, each a Completable that signals
 * only completion or error.
 */
package com.zennotor.vcc.android.components.initializing.networking

import io.reactivex.Completable

interface SupplementarySessionResourcesProvider {
    fun downloadChatHistory(forceNewSession: Boolean): Completable
    fun downloadHistoricalSurvey(): Completable
    fun downloadMeetingInfo(): Completable
    fun downloadOutOfWorkingHoursStates(): Completable
}
