/*
 * Chat action model carrying a consultant's updated name and title.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class ConsultantInfoUpdateAction(val name: String, val title: String) : ChatActionModel
