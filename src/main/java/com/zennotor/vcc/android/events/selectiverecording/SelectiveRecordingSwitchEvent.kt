/*
 * Wraps a SelectiveRecordingSwitchDTO; it has the same shape as SelectiveRecordingStateEvent and
 * differs only by type.
 */
package com.zennotor.vcc.android.events.selectiverecording

import com.zennotor.vcc.android.rest.SelectiveRecordingSwitchDTO

data class SelectiveRecordingSwitchEvent(val dto: SelectiveRecordingSwitchDTO)
