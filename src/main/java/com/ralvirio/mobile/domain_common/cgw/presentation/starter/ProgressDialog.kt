/*
 * A concrete progress sheet over CgwProgressDialogBinding that shows at full height, has no window
 * animation and cannot be cancelled.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.starter

import android.view.LayoutInflater
import com.ralvirio.mobile.domain_common.databinding.CgwProgressDialogBinding

class ProgressDialog :
    CGWMFABaseProgressDialog<CgwProgressDialogBinding>() {

    override val isFullScreen: Boolean
        get() = true

    override fun disableAnimation(): Boolean {
        return true
    }

    override val isDismissible: Boolean
        get() = false

    override fun setViewBinding(): CgwProgressDialogBinding {
        // Uses requireContext, so it must run while the fragment is attached; the base class calls
        // it from setupDialog.
        return CgwProgressDialogBinding.inflate(LayoutInflater.from(requireContext()))
    }


}
