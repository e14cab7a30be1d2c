package com.zennotor.vcc.android.components.initializing.meeting

import jo.a_2

interface MeetingInfoProvider {

    fun isMeetingAvailable(): Boolean

    fun getMeetingInfo(): a_2

    /**
     * Nullable in the contract, though LiveBankMeetingInfoProvider never returns null.
     */
    fun getMeetingInfoMessage(): String
}
