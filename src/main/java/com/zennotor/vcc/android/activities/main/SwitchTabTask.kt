/*
 * Switches the activity to the chosen tab and then clears its conference component.
 */
package com.zennotor.vcc.android.activities.main

import com.zennotor.vcc.android.rest.RMEngagementModelTab

class SwitchTabTask(private val activity: CitiMainActivity, private val selectedTab: RMEngagementModelTab) {
    operator fun invoke() {
        // Skipped if rmEngagementModelDTO is null; onChangeTab and clear still run.
        activity.sessionObject.rmEngagementModelDTO?.rmEngagementModelTabToDisplay = selectedTab

        activity.onChangeTab()
        activity.conferenceComponent.clear()
    }
}
