/*
 * Forwards the user's refusal to start selective recording to the activity's recording component.
 */
package com.zennotor.vcc.android.activities.main

internal class SelectiveRecordingStartDenied(private val activity: CitiMainActivity) : () -> Unit {
    override operator fun invoke() {
        activity.selectiveRecordingComponent.onSelectiveRecordingStartDenied()
    }
}
