/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.zennotor.vcc.android.events.chat.hold

class ChatHoldFinishEvent
