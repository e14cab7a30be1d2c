/*
 * Wraps a single flag telling whether agent screen sharing has started.
 */
package com.zennotor.vcc.android.events.screensharing

data class AgentScreenSharingStartedEvent(val isScreenSharingStarted: Boolean)
