/*
 * Base for full-screen MFA steps. onCreate injects dependencies, creates the view model and
 * subscribes to its navigationEvents. Each navigation event hides the keypad and is handed to
 * MFANavigator with this fragment's NavController. A back callback that swallows back presses is
 * registered unless shouldHandleBackPress is false. onCreateView builds the binding and then calls
 * onViewCreated, addListeners, addObservers and initViews in that order, and schedules an
 * accessibility focus event. onDestroyView disposes the subscription made in addObservers. Helpers
 * add bold clickable link spans inside error dialogs, control the keypad while deferring to spoken
 * accessibility services, and register bridge contexts.
 */
package com.ralvirio.mobile.domain_common.cgw.presentation.core

import app.viewmodel.ViewModelFactory
import injection.FragmentInjector
import androidx.viewbinding.ViewBinding
import app.logging2.Logger2
import app.navigation4.MFANavigator
import app.settings.storage.BridgeRegister
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.ralvirio.mobile.domain_common.cgw.presentation.error_dialog.CGWCommonErrorDialog
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

abstract class CGWBaseMFAFragment<V : CGWBaseEventViewModel, B : ViewBinding, D: CGWUiData> :
    CommonBaseBindingFragment<V, ViewDataBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<V>

    protected lateinit var uiData: D

    protected lateinit var viewBinding: B

    /**
     * While this stays null, no delayed focus event is sent; subclasses override it to choose the
     * view that receives accessibility focus.
     */
    open val contentView: View? = null

    protected abstract fun setViewBinding(): B

    @Inject
    lateinit var bridgeRegister: BridgeRegister

    @Inject
    lateinit var navigator: MFANavigator

    // Resolves the view model class from the first type argument of the subclass.
    override fun getViewModel(): V = createViewModel()

    /**
     * ViewModelProvider returns the same instance for the same owner and class, so the calls from
     * getViewModel and onCreate share one view model.
     */
    open fun createViewModel(): V {
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        val genericSuperclass = javaClass.genericSuperclass
        val cls = (genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<V>
        return viewModelProvider.get(cls)
    }

    /**
     * Determines whether the onBackPressed should be handled by the base fragment creating its own
     * dispatcher or should let the parent handle it
     */
    open fun shouldHandleBackPress(): Boolean = true

    protected abstract fun initViews()

    protected abstract fun addListeners()

    /**
     * Holds the dispose action for the current view's subscription; it is set in addObservers and
     * cleared in onDestroyView, so each view lifetime has its own subscription.
     */
    private var disposeObservers: (() -> Unit)? = null

    /**
     * This subscribes after viewModel.onViewCreated() has run, so unit events that the
     * PublishSubject emits during that call are not received. An override that skips super loses
     * the keypad hiding.
     */
    protected open fun addObservers() {
        val subscription = viewModel.unitEvents.doOnNext {
            hideKeypad(requireView())
        }.subscribe()
        disposeObservers = { subscription.dispose() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjector.inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {}
        viewModel = createViewModel()
        uiData = viewModel.uiData as D
        // This subscription lives from onCreate. The keypad is only hidden while a view exists.
        viewModel.navigationEvents.doOnNext { event ->
            view?.let { hideKeypad(it) }
            // The destination is resolved against the NavController that hosts this fragment.
            navigator.navigate(androidx.navigation.fragment.NavHostFragment.findNavController(this@CGWBaseMFAFragment), event)
        }.subscribe()
        if (shouldHandleBackPress()) {
            // The callback is bound to the fragment's lifecycle and is removed when the fragment
            // is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created before the subclass hooks run, so addListeners, addObservers and
        // initViews can all use viewBinding.
        viewBinding = setViewBinding()
        viewModel.onViewCreated()
        addListeners()
        addObservers()
        initViews()

        // Send a delayed focus event to the content view for accessibility services.
        sendFocusEventDelayed()

        return viewBinding.root
    }

    override fun onDestroyView() {
        // Disposing here stops unitEvents from calling requireView after the view is gone.
        disposeObservers?.invoke()
        disposeObservers = null
        super.onDestroyView()
    }

    /**
     * postDelayed sends the focus event 100 ms later on the view's handler, after onCreateView has
     * returned the layout.
     */
    private fun sendFocusEventDelayed() {
        contentView?.let { configView ->
            configView.postDelayed({
                sendFocusEvent(configView)
            }, 100L)
        }
    }

    private fun sendFocusEvent(view: View) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    protected open fun createLinkSpan(
        text: String,
        toSpan: String,
        link: String
    ): SpannableString {
        val spannableString = SpannableString(text)
        // The match is case-sensitive and uses the first occurrence. For example, text "Call us at
        // help center" with toSpan "help" gives start 11 and end 15. A toSpan that is not found
        // gives -1, and the text is returned without spans.
        val startIndex: Int = text.indexOf(toSpan, 0, false)
        val endIndex: Int = startIndex + toSpan.length
        if (startIndex >= 0 && endIndex <= spannableString.length) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    hideKeypad(requireView())
                    // A failing openLink is logged at debug level, so tapping the link does not
                    // crash the screen.
                    try {
                        navigator.openLink(link)
                    } catch (e : Exception){
                        Logger2.debug("Error - ${e.message}")
                    }
                }
            }

            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Bold font
            val boldFont: Typeface? =
                ResourcesCompat.getFont(
                    requireContext(),
                    com.ralvirio.mobile.domain_common.R.font.interstatebold
                )
            // If the bold font cannot be loaded, the link stays clickable but is not bold.
            boldFont?.let { customTypeface ->
                val customTypefaceSpan = CustomTypefaceSpan(customTypeface)
                spannableString.setSpan(customTypefaceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    protected open fun showCommonErrorDialog(
        title: String,
        text: String,
        toSpan: String,
        link: String,
        button: String,
        onClick: () -> Unit = {}
    ) {
        // The dialog uses childFragmentManager, so it belongs to this fragment rather than to the
        // activity.
        val fragmentManager = childFragmentManager
        CGWCommonErrorDialog.Builder(fragmentManager)
            .setTitle(title)
            .setBody(createLinkSpan(text, toSpan, link))
            .setButtonText(button)
            .setListener(onClick)
            .show()
    }

    protected fun hideKeypad(view: View) {
        getInputMethodManager().hideSoftInputFromWindow(view.windowToken, 0)
    }

    protected fun registerBridge(context: String) {
        bridgeRegister.register(context)
    }

    protected fun toggleKeypad() {
        // The keypad is toggled only when no spoken-feedback accessibility service is enabled;
        // otherwise it is left alone.
        if (!isAccessibilityServiceEnabled()) {
            getInputMethodManager().toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }
    }

    private fun getInputMethodManager(): InputMethodManager {
        // This needs an attached activity, because the non-null cast fails when activity is null.
        return activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    protected fun isAccessibilityServiceEnabled(): Boolean {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Returns false when the manager is missing or disabled, and true only when at least one
        // enabled service gives spoken feedback.
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_SPOKEN
            )
            return enabledServices.isNotEmpty()
        }
        return false
    }

    /**
     * The callback is enabled from construction and only logs, so back presses are consumed
     * without leaving the screen.
     */
    protected class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger2.verbose("handled back press CGW MFA Module")
        }
    }
}
