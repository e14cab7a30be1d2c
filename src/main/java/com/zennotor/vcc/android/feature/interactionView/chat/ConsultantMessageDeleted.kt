/*
 * Data-free chat action model signalling a deleted consultant message.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object ConsultantMessageDeleted : ChatActionModel
