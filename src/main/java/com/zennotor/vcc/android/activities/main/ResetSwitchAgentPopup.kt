/*
 * Closes the switch-agent popup and resets the activity's tab, dialog and UI-lock state before it
 * selects the other tab.
 */
package com.zennotor.vcc.android.activities.main

import android.app.Dialog
import kotlin.jvm.internal.Ref

internal class ResetSwitchAgentPopup(
    private val dialog: Ref.ObjectRef<Dialog>,
    private val activity: CitiMainActivity
) :
    () -> Unit {
    override
    fun invoke() {
        // element may be null if no dialog has been stored, and in that case cancel is skipped.
        dialog.element?.cancel()
        activity.isReturnedTab = true
        activity.isActiveDialog = false
        activity.handleUILockEvent(false)
        activity.selectOtherTab()
    }
}
