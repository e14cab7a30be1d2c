/*
 * Carries a runtime exception together with whether it arose on read or on close.
 */
package com.zennotor.vcc.android.events.niochannel

data class ChannelErrorEvent(
        private val exception: RuntimeException,
        private val exceptionType: ChannelErrorType)
{

    enum class ChannelErrorType {
        READ,
        CLOSE
    }

}
