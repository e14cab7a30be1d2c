/*
 * Shows a full-screen error page driven by an ErrorData parcel stored under the "error_data"
 * argument key. In onViewCreated the parcel is read first, because the data binding, the header's
 * right button text, the accessibility setup and the analytics call all depend on it. The header's
 * right button runs the callback held in the companion object. Once the view is set up, the screen
 * is reported as the "scan_pay_error" state, using a model built by the TagManagerMapper view
 * model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.error

import analytics2.AnalyticsTrackerImpl
import analytics2.AnalyticsTracker as ScreenTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.payment.AppResources
import com.renvetro.mobile.payment.databinding.KitFragmentFullscreenErrorBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import javax.inject.Inject
import app.tagmanager.TagManagerMapper
import app.analytics2.AnalyticsTracker

class PKFullScreenErrorFragment : PaymentBaseFragment<TagManagerMapper, KitFragmentFullscreenErrorBinding>
    (AppResources.layout.kit_fragment_fullscreen_error, TagManagerMapper::class.java) {

    private var errorData: ErrorData? = null

    @Inject
    lateinit var quaviTro: AnalyticsTracker

    /**
     * Lazy so quaviTro is injected before the tracker wraps it.
     */
    private val helper: ScreenTracker by lazy {
        AnalyticsTrackerImpl(quaviTro)
    }

    companion object {
        // Shared by all instances; invoked when the header's right action is tapped.
        private var rightActionCallback: (() -> Unit)? = null

        fun newInstance(errorContent: ErrorData, action: (() -> Unit)?) = PKFullScreenErrorFragment().apply {
            arguments = Bundle().apply {
                putParcelable("error_data", errorContent)
                // Stored in the companion, not in the bundle, so every instance invokes the action
                // from the most recent newInstance call.
                rightActionCallback = action
            }
        }
    }

    /**
     * Does nothing unless accessibility is enabled. When it is, the left header action is hidden
     * from screen readers, and the image description and right-action role text are set only when
     * errorData carries accessibility data.
     */
    private fun updateAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.errorHeader.headerLeftActionTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            errorData?.errorAccessibilityData?.let {
                binding.errorImage.contentDescription = errorData?.errorAccessibilityData?.imgDesc
                AccessibilityManager.addAccessInfoRoleDesc(binding.errorHeader.headerRightActionTextView,
                    errorData?.errorAccessibilityData?.rightActionButtonDesc)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null when the fragment has no arguments; on API 33 and later the typed
        // getParcelable is used, and older versions use a safe cast instead.
        errorData = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("error_data", ErrorData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("error_data") as? ErrorData
            }
        }
        binding.errorContent = errorData
        binding.errorHeader.apply {
            headerRightActionText = errorData?.headerButtonText
            // The lambda reads the companion field when tapped, so it runs whichever action was
            // stored last, or does nothing if that action was null.
            setRightTextOnClickListener { rightActionCallback?.invoke() }
        }
        updateAccessibility()
        helper.trackState("scan_pay_error", viewModel.toTagManagerModel(errorData!!))
    }
}
