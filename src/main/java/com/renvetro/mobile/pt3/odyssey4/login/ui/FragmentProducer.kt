/*
 * A function object that always returns the one fragment it wraps.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
