/*
 * Supplies a bottom sheet dialog fragment whose dialog is built with the shared bottom sheet
 * theme, plus helpers that set a BottomSheetBehavior's fit mode and initial state. Callers pass
 * the behavior in, and the fragment keeps no state of its own.
 */
package com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer

import android.app.Dialog
import android.os.Bundle

import com.renvetro.mobile.framework.ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class CuBottomSheetDialogFragment:BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState:Bundle?):Dialog{
        // theme resolves through the overridden getTheme, so a subclass overriding getTheme
        // changes this dialog's style.
        return BottomSheetDialog(requireContext(),theme)
    }

    fun adjustBottomSheetBehavior(behavior:BottomSheetBehavior<*>) {
        behavior.isFitToContents = true
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun adjustBottomSheetBehavior(
        behavior: BottomSheetBehavior<*>,
        contentHeight: Int,
        screenHeight: Int,
        thresholdFactor: Float = 0.7f
    ) {
        // Example: screenHeight 2000 with factor 0.7 gives 1400, so content 1500 opens expanded
        // and content 1000 opens collapsed.
        if (contentHeight > screenHeight * thresholdFactor) {
            behavior.isFitToContents = false
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            behavior.isFitToContents = true
            // The content height is passed to setPeekHeight only when content fits under the threshold.
            behavior.setPeekHeight(contentHeight)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }
}
