/*
 * Logs a tab-change response's tabChangeResult, then launches a SwitchTabTask for the tab fixed at
 * construction, whatever that result is.
 */
package com.zennotor.vcc.android.activities.main

import com.zennotor.vcc.android.rest.ChangeNewEngagementTabContextResponse
import com.zennotor.vcc.android.rest.RMEngagementModelTab

import app.util3.J0eS.DIct

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class SwitchTabResponseHandler(private val scope: CoroutineScope, private val activity: CitiMainActivity, private val selectedTab: RMEngagementModelTab) : (ChangeNewEngagementTabContextResponse) -> Unit {
    override fun invoke(response: ChangeNewEngagementTabContextResponse) {
        Timber.d(DIct._getString("7451") + response.tabChangeResult)

        // Runs on Dispatchers.IO in the given scope, so invoke returns at once; a cancelled scope
        // means the task never runs.
        scope.launch(Dispatchers.IO) {
            val task = SwitchTabTask(activity, selectedTab)
            task()
        }
    }
}
