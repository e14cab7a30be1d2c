/*
 * Shows the source accounts passed in the fragment arguments, lets the user pick one, hands the
 * pick to a registered AccountCallback and then navigates back. The view model's uiState flow
 * drives the screen: a loading state shows a shimmer placeholder, and a content state stores and
 * binds the UI model, then builds the account list from the argument bundle. Content loading
 * starts in setStatusBarColorWhenEnter on an IO coroutine, so results arrive only after the
 * fragment enters. If checkDefaultAccount accepts a picked account, an overlay opens instead, and
 * both of its buttons deliver the account. setSelectionListener must be called, because row clicks
 * deliver nothing without a listener.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.mapper.buildSourceAccountItems
import account.AccountCallback
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.databinding.KitFragmentAccountSelectionBinding
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem
import com.renvetro.mobile.paymentkit.common.base.PaymentBaseFragment
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.showAlertSheet as showErrorDialog
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import app.navigation5.FlowRouter as DismissController
import app.navigation5.NavigationHandler as DismissControllerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import state.AccountSelectionState
import navigation2.DashboardView
import analytics2.AnalyticsTracker as TrackingService
import analytics2.AnalyticsTrackerImpl as TrackingServiceImpl

class PKPayNowAccountSelectionFragment :
  PaymentBaseFragment<PKPayNowAccountSelectionViewModel, KitFragmentAccountSelectionBinding>(
    layoutId = R.layout.kit_fragment_account_selection,
    viewModelClass = PKPayNowAccountSelectionViewModel::class.java
  ) {
  /**
   * Used only through the lazily built dismiss controller.
   */
  @Inject
  lateinit var navigationController: DashboardView

  @Inject
  lateinit var quaviTro: AnalyticsTracker

  /**
   * Filled in onViewCreated from the arguments. It stays null if the entry is missing or of
   * another type, and then no account list is drawn.
   */
  private var selectionBundle: AccountSelectionBundleModel? = null
  /**
   * Set through setSelectionListener. While it is null, a row click only shows the tick icon.
   */
  private var selectionListener: AccountCallback? = null
  /**
   * Lazy so that the injected navigationController is read on first use, after injection, rather
   * than at construction.
   */
  private val dismissController: DismissController by lazy { createDismissController() }
  /**
   * Lazy for the same reason: quaviTro is injected after construction.
   */
  private val trackingController: TrackingService by lazy { createTrackingController() }
  /**
   * Replaced on each content state. The click and overlay handlers read it later for labels and
   * rules, so they see the latest content.
   */
  private var uiModel = AccountSelectionUiModel()


  override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
    super.onViewCreated(v, savedInstanceState)
    // From Tiramisu on, the typed getParcelable is used. Earlier versions use the untyped call
    // with a safe cast, which yields null instead of throwing on a wrong type.
    arguments?.let {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        selectionBundle =
          it.getParcelable("account_selection_data", AccountSelectionBundleModel::class.java)
      } else {
        selectionBundle =
          it.getParcelable<Parcelable>("account_selection_data") as? AccountSelectionBundleModel
      }
    }
    bindState(viewModel.uiState)
    bindHeaderListeners()
  }

  override fun onFragmentResumed() {
    super.onFragmentResumed()
  }

  private fun bindState(uiState: SharedFlow<AccountSelectionState>) {
    // The block runs once the lifecycle reaches CREATED. Each emitted state is handled in order.
    lifecycle.coroutineScope.launchWhenCreated {
      uiState.collect {
        // States other than content and loading are ignored. For loading, a detached fragment has
        // no context, so a null adapter is set.
        when (it) {
          is AccountSelectionState.ContentState -> renderContent(it.content)
          is AccountSelectionState.LoadingState -> binding.recyclerviewAccountSelection.setAdapter(
            context?.let { context -> ShimmerAdapter(context, 10, 5) })
          else -> Unit
        }
      }
    }
  }

  private fun bindHeaderListeners() {
    binding.headerAccountSelection.setRightTextOnClickListener(::onCancelClicked)
  }

  private fun onCancelClicked(v: View) = dismissController.navigateBack()

  private fun createDismissController() = DismissControllerImpl(navigationController)

  private fun createTrackingController() = TrackingServiceImpl(quaviTro)

  /**
   * The content load is started here rather than in onViewCreated. Its results reach the UI
   * through the uiState collected in bindState.
   */
  override fun setStatusBarColorWhenEnter() {
    super.setStatusBarColorWhenEnter()
    lifecycleScope.launch(Dispatchers.IO) {
      viewModel.setUpContent()
    }
  }

  fun setSelectionListener(selectionListener: AccountCallback) {
    this.selectionListener = selectionListener
  }

  private fun renderContent(content: AccountSelectionUiModel) {
    // Stored before renderAccountList runs, because the item builder reads uiModel.
    uiModel = content
    binding.setUiModel(uiModel);
    renderAccountList()
    binding.headerAccountSelection.setHeaderRightActionText(
      uiModel.accountSelectionViewUiModel?.cancel
    )
  }

  private fun renderAccountList() {
    // The field is read once, so the check and the item build use the same bundle.
    val selectionBundle = selectionBundle
    val accountMap = selectionBundle?.sourceAccountList?.let { viewModel.groupAccounts(it) }
    // When the grouping is missing or empty, the current adapter, such as the shimmer, is left in
    // place.
    if (accountMap != null && accountMap.size > 0) {
      binding.recyclerviewAccountSelection.configureRecyclerView()
      binding.recyclerviewAccountSelection.setAdapter(
        context?.let {
          // Rows are built from the grouped accounts, the currently selected account and the
          // default-account rule and label. ::onAccountItemClick receives the row clicks.
          CitiRecyclerAdaptor(
            it,
            buildSourceAccountItems(
              it,
              uiModel,
              selectionBundle?.selectedSourceAccount,
              accountMap,
              uiModel.accountSelectionRuleUiModel?.isSourceOfFundAsDefaultEnabled,
              uiModel.accountSelectionViewUiModel?.default
            ), ::onAccountItemClick
          )
        }
      )
    }
  }

  private fun onAccountItemClick(
    holder: CitiViewHolder,
    view: View,
    position: Int,
    dataItem: CitiRecyclerDataItem
  ) {
    // The tick is shown before the type and listener checks, so it appears even when nothing is
    // delivered.
    holder.showTickeIcon()
    if (dataItem is ObjectRecyclerDataItem && selectionListener != null) {
      // The row's object must be an AccountDataModel; otherwise the hard cast throws.
      val payload = dataItem.`object` as AccountDataModel
      // A default account first asks whether it should stay the default source of funds
      if (viewModel.checkDefaultAccount(payload.isDefaultAccount)) {
        showDefaultSofOverlay(payload)
      } else {
        selectionListener?.onAccount(payload)
        dismissController.navigateBack()
      }
    }
  }

  private fun RecyclerView.configureRecyclerView() {
    layoutManager = LinearLayoutManager(context)
    (itemAnimator as? androidx.recyclerview.widget.g_2)?.S(false)
  }

  private fun showDefaultSofOverlay(accountData: AccountDataModel) {
    // The overlay reuses ErrorData for its content: the title, the message and both button labels
    // come from the view UI model, and null labels pass through as null.
    val errorData = ErrorData(
      title = uiModel.accountSelectionViewUiModel?.sofDefaultTitle,
      msg = uiModel.accountSelectionViewUiModel?.sofDefaultMsg,
      positiveButton = uiModel.accountSelectionViewUiModel?.setAsDefault,
      negativeButton = uiModel.accountSelectionViewUiModel?.setForTransfer
    )
    // Tracked on every request, even when a null context means no dialog is shown.
    trackingController.trackState("default_sof_account_overlay_on_load")
    context?.let { it.showErrorDialog(errorData,
      primaryAction = { onOverlayConfirm(accountData) },
      secondaryAction = { onOverlayCancel(accountData) }
    ) }
  }

  private fun onOverlayConfirm(data: AccountDataModel) {
    // isUpdateDefaultAccount is set before delivery so that the listener sees the flag. The tag
    // model is built with true.
    trackingController.trackEvent("default_sof_account_overlay_action", viewModel.createTagManagerModel(true))
    data.isUpdateDefaultAccount = true
    selectionListener?.onAccount(data)
    dismissController.navigateBack()
  }

  private fun onOverlayCancel(data: AccountDataModel) {
    // Delivers the account unchanged. The tag model is built with the view model's default
    // argument.
    trackingController.trackEvent("default_sof_account_overlay_action", viewModel.createTagManagerModel())
    selectionListener?.onAccount(data)
    dismissController.navigateBack()
  }

  companion object {
    /**
     * No arguments are attached here, so the caller must set them for a list to appear.
     */
    fun newInstance(): PKPayNowAccountSelectionFragment {
      return PKPayNowAccountSelectionFragment()
    }
  }
}
