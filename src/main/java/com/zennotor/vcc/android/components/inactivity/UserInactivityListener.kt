package com.zennotor.vcc.android.components.inactivity

/**
 * Callbacks for an inactivity warning and for elapsed idle time; both default to doing nothing.
 */
interface UserInactivityListener {
	fun onUserInactivityWarning() {
	}

	fun onUserInactivityTimeElapsed() {
	}
}
