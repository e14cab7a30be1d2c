/*
 * Contract for adding a fragment; bundle defaults to null and tag to an empty string.
 */
package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment

interface FragmentAdder {
    fun addFragment(
        bundle: Bundle? = null,
        fragment: Fragment,
        fragmentClass: Class<*>,
        tag: String? = ""
    )
}
