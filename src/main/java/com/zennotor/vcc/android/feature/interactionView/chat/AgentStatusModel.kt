/*
 * Chat model that carries a possibly null agent state and a visibility flag.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.rest.AgentState

internal data class AgentStatusModel(val agentState: AgentState?, val visible: Boolean) : ChatModel
