/*
 * Handles the answer to whether the new engagement-model popup should be shown, and moves to the
 * main thread before it calls the activity.
 */
package com.zennotor.vcc.android.activities.main

import com.zennotor.vcc.android.rest.RMEngagementModelTab
import com.zennotor.vcc.android.rest.ShouldDisplayNewEngagementModelPopupResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PopupResponseHandler(
    private val scope: CoroutineScope,
    private val activity: CitiMainActivity,
    private val tabToDisplay: RMEngagementModelTab
) : (ShouldDisplayNewEngagementModelPopupResponse) -> Unit {
    override operator fun invoke(r: ShouldDisplayNewEngagementModelPopupResponse) {
        // Launches on Main so that the activity's UI methods run on the main thread whatever
        // thread calls this, and cancelling scope drops any pending work.
        scope.launch(Dispatchers.Main) {
            // True shows the switch-agent popup for tabToDisplay, and false switches tabs
            // directly.
            if (r.shouldDisplayNewEngagementModelPopup) {
                activity.showSwitchAgentPopup(tabToDisplay)
            } else {
                activity.switchTab()
            }
        }
    }
}
