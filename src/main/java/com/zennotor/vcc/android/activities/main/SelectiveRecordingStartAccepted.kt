/*
 * Forwards the user's acceptance of starting selective recording to the activity's recording
 * component.
 */
package com.zennotor.vcc.android.activities.main

internal class SelectiveRecordingStartAccepted(private val activity: CitiMainActivity) : () -> Unit {
    override operator fun invoke() {
        activity.selectiveRecordingComponent.onSelectiveRecordingStartAccepted()
    }
}
