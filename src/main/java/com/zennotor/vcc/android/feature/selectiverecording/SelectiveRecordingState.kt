/*
 * Recording on/off state, with a mapping from a RecordAudioVideoInteraction setting.
 */
package com.zennotor.vcc.android.feature.selectiverecording

import com.zennotor.vcc.android.rest.RecordAudioVideoInteraction

enum class SelectiveRecordingState {

    ON,
    OFF;

    companion object {
        fun fromRecordAudioVideoInteraction(record: RecordAudioVideoInteraction): SelectiveRecordingState {
            // No else branch: the when must stay exhaustive, so any new setting must be mapped
            // here; Unknown counts as OFF.
            return when (record) {
                RecordAudioVideoInteraction.RecordAll -> ON
                RecordAudioVideoInteraction.RecordFromStartEngaged -> ON
                RecordAudioVideoInteraction.RecordFromStartDisengaged -> OFF
                RecordAudioVideoInteraction.Unknown -> OFF
            }
        }
    }
}
