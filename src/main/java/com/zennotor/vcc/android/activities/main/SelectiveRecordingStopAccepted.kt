/*
 * Forwards the user's acceptance of stopping selective recording to the activity's recording
 * component.
 */
package com.zennotor.vcc.android.activities.main

internal class SelectiveRecordingStopAccepted(private val activity: CitiMainActivity) : () -> Unit {
    override operator fun invoke() {
        activity.selectiveRecordingComponent.onSelectiveRecordingStopAccepted()
    }
}
