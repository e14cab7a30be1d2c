package com.zennotor.vcc.android.events.chat

/**
 * Event related to exceeding the allowed number of requests
 * @param messageCode - message code associated with the context of this event
 * @param seconds - number of seconds associated with this event
 */
data class NumberOfRequestsExceededEvent(val messageCode: String, val seconds:String)
