package com.zennotor.vcc.android.components.inactivity

/**
 * Contract for an inactivity monitor: listener registration, tap reports that reset idle time, and
 * teardown.
 */
interface UserInactivityMonitor {
	fun attachUserInactivityListener(userInactivityListener: UserInactivityListener)
	fun detachUserInactivityListener(userInactivityListener: UserInactivityListener)
	fun notifyUserTap()
	fun clear()
}
