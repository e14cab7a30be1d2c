/*
 * Wraps a SelectiveRecordingSwitchDTO unchanged as the payload of a state event.
 */
package com.zennotor.vcc.android.events.selectiverecording

import com.zennotor.vcc.android.rest.SelectiveRecordingSwitchDTO

data class SelectiveRecordingStateEvent(val dto: SelectiveRecordingSwitchDTO)
