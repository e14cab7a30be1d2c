/*
 * A base bottom sheet dialog fragment that builds its content from a view binding supplied by a
 * subclass and sets up the sheet each time it is shown. Subclasses choose whether the sheet can be
 * cancelled, whether it is full height and whether the window animation is used, and the show
 * listener in onCreateDialog reads these choices. The loading flag, changed through setLoading,
 * decides whether checkLoadingCallback runs its callbacks. The fragmentAdded flag is set in show
 * and cleared in onDismiss, which keeps repeated show calls from adding the fragment twice.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.starter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.ralvirio.mobile.domain_common.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.FragmentInjector

abstract class CGWMFABaseProgressDialog<B : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Assigned only in setupDialog, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B
    abstract fun setViewBinding(): B

    /**
     * Passed to setCancelable on every show, so false blocks cancelling by back press and by
     * touching outside the sheet.
     */
    abstract val isDismissible: Boolean

    /**
     * When true, the sheet container's height is set to MATCH_PARENT once the dialog shows.
     */
    open val isFullScreen: Boolean
        get() = false

    /**
     * Returning true makes the window animations -1 instead of CGWDialogAnimation.
     */
    open fun disableAnimation(): Boolean = false

    /**
     * Changed only by setLoading. While it is true, checkLoadingCallback drops callbacks without
     * queuing them.
     */
    private var isLoading = false
    private var fragmentAdded = false

    fun checkLoadingCallback(callback: () -> Unit) {
        if (!isLoading) {
            callback.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        // Sets the theme here because it has to be in place before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.citiBottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.window?.setWindowAnimations(if (disableAnimation()) -1 else R.style.CGWDialogAnimation)
        // The sheet container and its behavior are looked up at show time, after setupDialog has
        // set the content view.
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(bottomSheet).apply {
                state = 3
                // With isHideable false, dragging the sheet down cannot hide it.
                isHideable = false
                setUpdateImportantForAccessibilityOnSiblings(true)
            }
            if (isFullScreen) {
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
            }
            bottomSheetDialog.setCancelable(isDismissible)
        }
        return bottomSheetDialog
    }

    // Only forwards the dismissal when this dialog was shown through show() or is still added
    override fun onDismiss(dialog: DialogInterface) {
        if (fragmentAdded || isAdded) super.onDismiss(dialog)
        // Cleared after each dismissal so that a later show call is no longer rejected by the
        // first check.
        fragmentAdded = false
    }

    fun setLoading(isLoading: Boolean, onLoadingChange: (() -> Unit)? = null) {
        // Acts only on a real change: calling setLoading(true) twice invokes onLoadingChange once.
        if (this.isLoading != isLoading) {
            this.isLoading = isLoading
            onLoadingChange?.invoke()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Builds the binding during dialog setup rather than in onCreateView, and installs its
        // root as the dialog content.
        binding = setViewBinding()
        dialog.setContentView(binding.root)
        dialog.setTitle(" ")
    }

    // Skips showing when already added, when the tag is taken or after the state was saved
    override fun show(manager: FragmentManager, tag: String?) {
        if (!fragmentAdded && manager.findFragmentByTag(tag) == null && !manager.isStateSaved) {
            // Set before super.show, so a second show call made before dismissal fails the check
            // right away.
            fragmentAdded = true
            super.show(manager, tag)
        }
    }
}
