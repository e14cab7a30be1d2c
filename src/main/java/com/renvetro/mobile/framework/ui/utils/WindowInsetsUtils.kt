package com.renvetro.mobile.framework.ui.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.JvmStatic
import kotlin.math.max

/**
 * Process-wide singleton. The stored insets are shared by every caller in the process and read as
 * zero until storeInsetValues is called.
 */
object WindowInsetsUtils {
    // Stores both the Window insets local to this module
    private var storedInsetValues = CitiWindowInsets(0, 0)

    @JvmStatic
    fun getStoredInsetValues(): CitiWindowInsets {
        return storedInsetValues
    }

    @JvmStatic
    fun storeInsetValues(insetValues:CitiWindowInsets){
        // Replaces the previous value outright, so the last caller wins.
        storedInsetValues = insetValues
    }

    /**
     * @param insetsType The [WindowInsetsTypes] ie TOP_ONLY, BOTTOM_ONLY or TOP_AND_BOTTOM
     * @param consumed If true return [WindowInsetsCompat.CONSUMED], Default insets will not propagate
     * to Child Views if true. If false, return insets, default inset Propagation to Child Views
     * @param includeIme If true, Bottom Inset will be the max value of Navigation Bar
     * Inset and [WindowInsetsCompat.Type.ime]. Else Bottom Inset will just be of value
     * [WindowInsetsCompat.Type.ime]
     * @param shouldRequestInset [Boolean] If true [ViewCompat.requestApplyInsets] will be invoked
     * Important for early application of insets.
     */
    @JvmStatic
    fun applyWindowInsets(
        view: View,
        insetsType: WindowInsetsTypes,
        shouldRequestInset: Boolean,
        consumed: Boolean = false,
        includeIme: Boolean = false,
    ) {
        // A view holds only one such listener, so this replaces any set earlier on the same view,
        // including one set by onWindowInsetsAppliedListener.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            val navBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Takes whichever is larger. For example, status bar 63 and IME top 0 gives 63.
            val topInset = max(imeInsets.top, statusBarInset.top)
            // With includeIme false only the IME counts, so the bottom is 0 while the keyboard is
            // hidden. With it true, a nav bar of 48 and a keyboard of 800 gives 800, and with the
            // keyboard hidden it gives 48.
            val bottomInset: Int =
                if (includeIme) max(navBarsInsets.bottom, imeInsets.bottom) else imeInsets.bottom
            when (insetsType) {
                // setPadding sets absolute values, so repeated dispatches do not add up. Padding
                // from the layout on the affected side is overwritten, while the other sides keep
                // their current values.
                WindowInsetsTypes.TOP_ONLY -> v.setPadding(
                    v.paddingLeft,
                    topInset,
                    v.paddingRight,
                    v.paddingBottom
                )

                WindowInsetsTypes.BOTTOM_ONLY -> v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    bottomInset
                )

                WindowInsetsTypes.TOP_AND_BOTTOM -> v.setPadding(
                    v.paddingLeft,
                    topInset,
                    v.paddingRight,
                    bottomInset
                )
            }
            // CONSUMED stops the insets from reaching child views.
            if (consumed) {
                WindowInsetsCompat.CONSUMED
            } else {
                insets
            }
        }

        // Request Insets - Important for early application of insets
        if (shouldRequestInset) {
            // Without this, the listener first runs only when the system next dispatches insets on
            // its own.
            ViewCompat.requestApplyInsets(view)
        }
    }

    /**
     * @param onInsetsApplied Callback Emitter that returns a Data class [CitiWindowInsetInfo]
     * object
     * @param consumed If true return [WindowInsetsCompat.CONSUMED], Default insets will not propagate
     * valuaes for Use of [CitiWindowInsetInfo] listener. If false, return insets, default insets
     * Propagates to Child Views
     * @param shouldRequestInset [Boolean] If true [ViewCompat.requestApplyInsets] will be invoked
     * Important for early application of insets.
     */
    @JvmStatic
    fun onWindowInsetsAppliedListener(
        view: View,
        onInsetsApplied: (CitiWindowInsetInfo) -> Unit,
        shouldRequestInset: Boolean,
        consumed: Boolean = false,
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            val navBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val isNavBarsVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
            val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // The bottom reported here is the IME only. The nav bar height is passed separately so
            // the callback can combine the two.
            val topInset = max(imeInsets.top, statusBarInset.top)
            //Supply Insets
            onInsetsApplied(
                CitiWindowInsetInfo(
                    topInset = topInset,
                    bottomInset = imeInsets.bottom,
                    isNavBarsVisible,
                    navBarsInsets.bottom
                )
            )
            if (consumed) {
                WindowInsetsCompat.CONSUMED
            } else {
                insets
            }
        }
        // Request Insets - Important for early application of insets
        if (shouldRequestInset) {
            ViewCompat.requestApplyInsets(view)
        }
    }
}
