/*
 * Tracks dialogs across activity lifecycle changes so each one is dismissed or shown at the right
 * moment. Dialogs of the current activity sit in the active list. Creating an activity moves them
 * to the close list, destruction dismisses the pending lists, and resume shows the queued dialogs.
 * onActivityCreated must run before onActivityDestroyed because it sets the lateinit activity
 * name.
 */
package com.zennotor.vcc.android.dialogs

import android.app.Activity
import android.app.Dialog
import javax.inject.Inject
import timber.log.Timber

class DialogsManager @Inject constructor() {

    private lateinit var currentActivity: String

    var isCriticalDialogDisplayed: Boolean = false

    private var activeDialogs = mutableListOf<Dialog>()
    private val dialogsToClose = mutableListOf<Dialog>()
    private val dialogsToDisplay = mutableListOf<Dialog>()

    /**
     * Clears the show and dismiss listeners first so dismissing runs none of them. A dismiss that
     * throws IllegalArgumentException is logged and skipped, and the list is emptied afterwards.
     */
    private fun dismissAllAndClear(dialogs: MutableList<Dialog>) {
        dialogs.forEach {
            it.setOnShowListener(null)
            it.setOnDismissListener(null)
            try {
                it.dismiss()
            } catch (e: IllegalArgumentException) {
                Timber.d(e, "dismissAllAndClear: containing view for dialog $it not found")
            }
        }

        dialogs.clear()
    }

    fun addActiveDialog(element: Dialog) {
        if (!activeDialogs.contains(element)) {
            activeDialogs.add(element)
        }
    }

    fun addDialogToClose(dialog: Dialog) {
        dialogsToClose.add(dialog)
    }

    fun addDialogToDisplay(dialog: Dialog) {
        dialogsToDisplay.add(dialog)
    }

    fun onActivityCreated(activity: Activity) {
        // Dialogs of the previous activity become pending closes. A new list replaces the old one
        // instead of clearing it.
        dialogsToClose.addAll(activeDialogs)
        activeDialogs = mutableListOf()
        currentActivity = activity.localClassName
    }

    fun onActivityDestroyed(activity: Activity) {
        dismissAllAndClear(dialogsToClose)
        dismissAllAndClear(dialogsToDisplay)

        // Active dialogs are dismissed only when the destroyed activity is the current one. This
        // keeps an older activity's late destruction from closing the new activity's dialogs.
        if (activity.localClassName == currentActivity) {
            dismissAllAndClear(activeDialogs)
        }
    }

    fun onActivityResumed() {
        // Shows dialogs in reverse insertion order: adding A then B shows B first, then A.
        dialogsToDisplay.reverse()
        dialogsToDisplay.forEach {
            it.show()
        }
        dialogsToDisplay.clear()
    }

    fun removeActiveDialog(dialog: Dialog) {
        activeDialogs.remove(dialog)
        dialogsToClose.remove(dialog)
    }

    fun removeDialogToDisplay(dialog: Dialog) {
        dialogsToDisplay.remove(dialog)
    }
}
