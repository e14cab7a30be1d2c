/*
 * Two static helpers: one checks whether the second-to-last fragment in the hosting activity's
 * fragment manager is a CordovaFragment, and the other passes a fragment manager to a
 * FragmentStateGuard.
 */
package app.cordova

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import guard.FragmentStateGuard
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment

object CordovaFragmentUtils {
    @JvmStatic
    val Fragment.isPreviousFragmentCordova: Boolean
        get() {
            // A detached fragment has no activity, and it then yields false, as does a list with
            // fewer than two fragments.
            val fm = activity?.supportFragmentManager
            if (fm != null) {
                val fragments = fm.fragments
                if (fragments.size >= 2) {
                    // For fragments [A, B, C] this checks B, whatever the calling fragment's own
                    // position in the list.
                    val prevFragment = fragments[fragments.size - 2]
                    return prevFragment is CordovaFragment
                }
            }
            return false
        }

    @JvmStatic
    fun clearBackStack(cordovaBackStackManager: FragmentStateGuard, fragmentManager: FragmentManager) {
        // Nothing else happens here; any effect on the back stack comes from attachManager.
        cordovaBackStackManager.attachManager(fragmentManager)
    }
}
