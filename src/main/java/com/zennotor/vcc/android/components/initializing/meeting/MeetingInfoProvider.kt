/*
 * Contract for loading meeting status, then reading its availability and message.
 */
package com.zennotor.vcc.android.components.initializing.meeting

import io.reactivex.Completable

interface MeetingInfoProvider {

    fun isMeetingAvailable(): Boolean

    fun getMeetingInfo(): Completable

    fun getMeetingInfoMessage(): String
}
