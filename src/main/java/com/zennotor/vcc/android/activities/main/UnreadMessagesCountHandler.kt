/*
 * Shows the unread message count for the new engagement tab as the badge of the other tab, and
 * applies it on the main thread.
 */
package com.zennotor.vcc.android.activities.main

import com.zennotor.vcc.android.rest.GetUnreadMessagesCountForNewEngagementTabResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UnreadMessagesCountHandler(
    private val scope: CoroutineScope,
    private val activity: CitiMainActivity
) : (GetUnreadMessagesCountForNewEngagementTabResponse) -> Unit {
    override operator fun invoke(r: GetUnreadMessagesCountForNewEngagementTabResponse) {
        scope.launch(Dispatchers.Main) {
            // getOtherTabPos is read inside the Main coroutine, so the badge goes to whichever tab
            // is "other" when the coroutine runs.
            activity.setBadgeOld(
                activity.getOtherTabPos(),
                r.unreadMessagesCountForNewEngagementTab.toInt()
            )
        }
    }
}
