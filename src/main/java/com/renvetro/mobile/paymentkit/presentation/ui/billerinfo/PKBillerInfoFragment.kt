/*
 * Shows the biller-details step of the pay-now flow and lets the user enter a bill reference
 * number before moving on to amount entry. The fragment reads its input model from its arguments
 * and passes it to the view model. It then reacts to states the view model emits on a shared flow:
 * enabling the next button, loading content or navigating. Content is fetched on the IO dispatcher
 * when the status-bar hook runs. Each text edit and each next-button tap is forwarded to the view
 * model, which answers through the same event stream.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.billerinfo

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import app.paynow.BillerInfoState
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentBillerInfoBinding
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.extensions.hideKeyboard
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoUiModel
import navigation2.DashboardView
import paynow.PayNowNavigator
import paynow.PayNowNavigatorImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import javax.inject.Inject

class PKBillerInfoFragment : PaymentBaseFragment<PKBillerInfoViewModel, KitFragmentBillerInfoBinding>(
    R.layout.kit_fragment_biller_info, PKBillerInfoViewModel::class.java
) {

    companion object

    @Inject
    lateinit var navigationController: DashboardView

    private var bundleModel: PayNowBillerInfoBundleModel? = null
    /**
     * Lazy so the navigator is built only on first use, after navigationController has been
     * injected; reading it earlier would throw.
     */
    private val presenter: PayNowNavigator by lazy { PayNowNavigatorImpl(navigationController) }
    private var uiModel = BillerInfoUiModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, so the input and the next
        // button stay visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 33 the typed getParcelable is used. Older versions use the untyped call with a
        // safe cast, which gives null if the value is missing or of another type.
        arguments?.let { bundle ->
            bundleModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("biller_info_data", PayNowBillerInfoBundleModel::class.java)
            } else {
                bundle.getParcelable("biller_info_data") as? PayNowBillerInfoBundleModel
            }
        }
        // Set even when null, so the view model always sees the same model this fragment holds.
        viewModel.bundleModel = bundleModel
        bindState(viewModel.events)
        configureHeader()
        setupListeners()
    }

    private fun bindState(billerInfoUiState: SharedFlow<BillerInfoState>) {
        // Collects the UI states in the lifecycle's coroutine scope
        lifecycle.coroutineScope.launchWhenCreated {
            billerInfoUiState.collect { uiState ->
                when (uiState) {
                    is BillerInfoState.EnableNextButton -> binding.next.isEnabled = (uiState.isEnable == true)
                    is BillerInfoState.NavigateToAmountEntryScreen -> presenter.showAmountEntry(uiState.bundleModel)
                    is BillerInfoState.ContentLoaded -> refreshBillerInfo(uiState.content)
                    else -> {}
                }
            }
        }
    }

    private fun refreshBillerInfo(content: BillerInfoUiModel) {
        uiModel = content
        // Overwrites the loaded content's organization value with the name from the arguments
        // before binding. This is skipped if viewUiModel is null, and becomes null if there were
        // no arguments.
        content.viewUiModel?.billOrganizationValue = bundleModel?.billOrganizationName
        binding.uiModel = uiModel
        // Repeated here because at view creation uiModel is still the default instance; only
        // loaded content carries the back-action rule.
        configureHeader()
        // Runs validation on an empty reference after content is bound, so the next-button state
        // is worked out again through the event stream.
        viewModel.validateBillReferenceNumber("")
    }

    override fun setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter()
        // Each time this hook runs, content is fetched again on the IO dispatcher; the result
        // returns as ContentLoaded.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.fetchContent()
        }
    }

    private fun configureHeader() {
        // When the rule removes the back action, the left icon is hidden and the close icon is
        // shown on the right, which pops back instead of returning to the source page.
        if (uiModel.ruleUiModel?.isRemoveBackAction == true) {
            binding.headerView.headerLeftActionIcon.visibility = View.GONE
            binding.headerView.headerRightActionIcon.visibility = View.VISIBLE
            binding.headerView.headerLeftActionIconID = R.drawable.close_icon
        }
    }

    private fun setupListeners() {
        binding.headerView.setLeftIconOnClickListener { leftIconView ->
            leftIconView.hideKeyboard()
            presenter.returnToPage(resolveFromPage(), activity)
        }
        binding.headerView.setRightIconOnClickListener { rightIconView ->
            rightIconView.hideKeyboard()
            presenter.navigateBack()
        }
        binding.next.setNextButtonClicklistener {
            it.hideKeyboard()
            // Navigation is not done here; the view model decides and emits
            // NavigateToAmountEntryScreen.
            viewModel.proceedToNextScreen(
                bundleModel?.amountEntryBundleModel,
                binding.billReferenceNumber.editText.text.toString()
            )
        }

        binding.billReferenceNumber.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                viewModel.validateBillReferenceNumber(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Null when the fragment was opened without arguments.
     */
    private fun resolveFromPage(): String? = bundleModel?.fromPage

}
