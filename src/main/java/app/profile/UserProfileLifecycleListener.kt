/*
 * Callback contract for receiving user profile lifecycle events.
 */
package app.profile

import com.renvetro.mobile.pt3.starter.common.profile.UserProfileLifecycleEvent

interface UserProfileLifecycleListener {
    fun onLifecycleEvent(event: UserProfileLifecycleEvent)
}
