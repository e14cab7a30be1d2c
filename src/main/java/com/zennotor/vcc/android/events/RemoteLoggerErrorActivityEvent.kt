/*
 * Data event pairing a uuid string with a message; equality compares both.
 */
package com.zennotor.vcc.android.events

data class RemoteLoggerErrorActivityEvent(val uuid: String, val message: String)
