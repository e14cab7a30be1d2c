/*
 * A full-height bottom sheet that owns an MFA view model and turns its events into navigation.
 * onCreate injects the dependencies, creates the view model through the injected factory, and
 * subscribes to its navigation events and OTP delivery options. It calls start only after both
 * subscriptions exist. Navigation events go straight to the navigator together with this
 * fragment's NavController, while delivery options are first mapped to a navigation action. The
 * sheet shows with no dim behind it and cannot be cancelled, and onCreateView inflates the
 * progress layout and registers the fragment with bridgeRegister.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.starter

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.settings.storage.BridgeRegister
import com.ralvirio.mobile.domain_common.R
import com.ralvirio.mobile.domain_common.cgw.domain.navigation.data_provider.OTPDeliveryOption
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity
import com.ralvirio.mobile.domain_common.databinding.CgwProgressDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.FragmentInjector
import mfa.MFAViewModel
import app.navigation4.MFANavigator
import app.navigation4.NavigationAction2 as NavigationAction
import app.viewmodel.ViewModelFactory
import javax.inject.Inject

class MFAFragment : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView inflates it.
     */
    private var viewBinding: CgwProgressDialogBinding? = null
    /**
     * Assigned in onCreate before anything subscribes to it.
     */
    private lateinit var mViewModel: MFAViewModel

    @Inject lateinit var viewModelFactory: ViewModelFactory<MFAViewModel>
    @Inject lateinit var navigator: MFANavigator
    @Inject lateinit var bridgeRegister: BridgeRegister

    private fun createViewModel(): MFAViewModel {
        return viewModelFactory.create(MFAViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.citiBottomSheetTheme)

        mViewModel = createViewModel()

        // findNavController is called when each event arrives, not when the subscription is made.
        mViewModel.navigationEvents().doOnNext { event ->
            navigator.navigate(findNavController(), event)
        }.subscribe()

        mViewModel.otpDeliveryOptions().doOnNext { otpDeliveryOption ->
            navigateToProperMFAType(findNavController(), otpDeliveryOption)
        }.subscribe()

        (activity as? CommonBaseActivity<*>)?.onActivityReady()
        // Runs last in onCreate, so both streams already have subscribers when start is called.
        mViewModel.start()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Always -1, the same value the base dialog uses when disableAnimation returns true.
        bottomSheetDialog.window?.setWindowAnimations(-1)
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(bottomSheet).apply {
                state = 3
                isHideable = false
                setUpdateImportantForAccessibilityOnSiblings(true)
            }
            // Unlike the base dialog, this sheet is always full height and never cancellable.
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            bottomSheetDialog.setCancelable(false)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false, so the fragment machinery attaches the returned
        // root.
        viewBinding = CgwProgressDialogBinding.inflate(inflater, container, false)
        (activity as? CommonBaseActivity<*>)?.onActivityReady()
        // Registers again each time a view is created for this fragment.
        bridgeRegister.register(this)
        return viewBinding!!.root
    }

    private fun navigateToProperMFAType(
        navController: NavController,
        otpDeliveryOption: OTPDeliveryOption
    ): Unit {
        // Every listed delivery option leads to NavigationAction.OTPMFAOption through the
        // navigator.
        when (otpDeliveryOption) {
            OTPDeliveryOption.SMS -> navigator.navigate(
                navController, NavigationAction.OTPMFAOption
            )

            OTPDeliveryOption.SOFT_TOKEN -> navigator.navigate(
                navController, NavigationAction.OTPMFAOption
            )

            OTPDeliveryOption.HARD_TOKEN -> navigator.navigate(
                navController, NavigationAction.OTPMFAOption
            )
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Clears the dim flag after the base setup, so the content behind the sheet stays
        // undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
