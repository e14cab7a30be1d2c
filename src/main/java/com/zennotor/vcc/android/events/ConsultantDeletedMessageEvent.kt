/*
 * Event carrying the id and text of a deleted consultant message.
 */
package com.zennotor.vcc.android.events

data class ConsultantDeletedMessageEvent(val messageId: String, val messageText: String)
