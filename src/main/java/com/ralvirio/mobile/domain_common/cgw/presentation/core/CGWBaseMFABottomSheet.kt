/*
 * Hosts an MFA step in a bottom-sheet dialog. On creation it injects dependencies, applies the
 * module's bottom sheet theme, obtains the view model through the injected factory and keeps that
 * view model's uiData as the subclass's data type. Each time the dialog is shown it opens fully
 * expanded, skips the collapsed state and takes its cancelability from isDismissible. setupDialog
 * builds the subclass binding and makes its root the dialog content. Injection has to come before
 * createViewModel, because viewModelFactory is lateinit and is read there.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.core

import app.viewmodel.ViewModelFactory
import injection.FragmentInjector
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.ViewModelProvider
import com.ralvirio.mobile.domain_common.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

abstract class CGWBaseMFABottomSheet<V : CGWBaseViewModel, B : ViewBinding, D: CGWUiData> :
    BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<V>

    protected lateinit var viewModel: V

    protected lateinit var binding: B

    protected lateinit var uiData: D

    abstract fun isDismissible(): Boolean

    abstract fun setViewBinding(): B

    // Resolves the view model class from the first type argument of the subclass.
    private fun createViewModel(): V {
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        val genericSuperclass = javaClass.genericSuperclass
        // This works only when the concrete sheet extends this class directly with concrete type
        // arguments; otherwise genericSuperclass is not a ParameterizedType and the cast throws.
        val cls = (genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<V>
        return viewModelProvider.get(cls)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.citiBottomSheetTheme
        )

        viewModel = createViewModel()
        // uiData is read once here, so the sheet keeps the object the view model held at creation
        // and does not see a later reassignment.
        uiData = viewModel.uiData as D
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(
            savedInstanceState
        ) as BottomSheetDialog

        // The sheet settings are applied in the show listener because the design_bottom_sheet view
        // can only be found once the dialog is shown.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
            // peek height.
            behavior.skipCollapsed = true
            dialog.setCancelable(this.isDismissible())

        }

        return dialog
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The binding is created here rather than in onCreate, so viewBinding-dependent code in
        // subclasses can only run after the dialog has been set up.
        binding = setViewBinding()
        dialog.setContentView(binding.root)
        dialog.setTitle(" ")
    }
}
