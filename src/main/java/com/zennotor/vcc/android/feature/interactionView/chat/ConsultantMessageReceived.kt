/*
 * Data-free chat action model signalling a received consultant message.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object ConsultantMessageReceived : ChatActionModel
