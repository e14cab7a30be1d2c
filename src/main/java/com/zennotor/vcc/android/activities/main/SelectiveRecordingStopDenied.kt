/*
 * Forwards the user's refusal to stop selective recording to the activity's recording component.
 */
package com.zennotor.vcc.android.activities.main

internal class SelectiveRecordingStopDenied(private val activity: CitiMainActivity) : () -> Unit {
    override operator fun invoke() {
        activity.selectiveRecordingComponent.onSelectiveRecordingStopDenied()
    }
}
