/*
 * Routes every ReviewConfirmEvent from bindState to the matching fragment call. Most branches
 * forward one field of the event. Confirmation gathers fragment state and passes it to the view
 * model. SetSelectedROP chains several fragment calls. Each emit suspends until its branch
 * returns, so events are handled one at a time in the order they arrive.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow

import app.payment.event.ReviewConfirmEvent
import com.renvetro.mobile.paymentkit.common.extensions.getCurrentDateText
import kotlinx.coroutines.flow.FlowCollector

internal class PayNowStateCollector(
    private val fragment: PKPayNowReviewConfirmFragment
) : FlowCollector<ReviewConfirmEvent> {

    override suspend fun emit(value: ReviewConfirmEvent) {
        handleState(value)
    }

    private suspend fun handleState(state: ReviewConfirmEvent) {
        when (state) {
            is ReviewConfirmEvent.ContentLoaded -> {
                // The details layout is only cleared once it has been set up
                fragment.orderBasedLinearLytDetails?.removeAllViews()
                // The shimmer is stopped before the content is applied. The error branch below
                // also stops it before calling reloadUiModel.
                fragment.setShimmerState(false)
                fragment.applyUiModel(state.content)
            }

            is ReviewConfirmEvent.ContentError -> {
                fragment.setShimmerState(false)
                fragment.reloadUiModel()
            }

            is ReviewConfirmEvent.PreProcess -> {
                fragment.onPreProcessResult(
                    response = state.preProcessResponse,
                    isPayClick = state.isPayButtonClicked
                )
            }

            is ReviewConfirmEvent.OpenROPSelection -> {
                fragment.onRopSelectionResult(state.ropSelectionBundleModel)
            }

            is ReviewConfirmEvent.OpenAccountSelection -> {
                fragment.onAccountSelectionResult(state.accountSelectionBundleModel)
            }

            is ReviewConfirmEvent.SetSelectedSourceAccount -> {
                fragment.onSourceAccountState(state)
            }

            is ReviewConfirmEvent.SetPreprocessValidationState -> {
                fragment.onPreProcessState(state)
            }

            is ReviewConfirmEvent.NavigateToSummary -> {
                fragment.onSummaryReady(state.summaryBundleModel)
            }

            is ReviewConfirmEvent.Error -> {
                fragment.onErrorState(state)
            }

            is ReviewConfirmEvent.Confirmation -> {
                // The loader is hidden before processConfirmation runs. The safe call skips this
                // step when loaderDialog is null.
                fragment.loaderDialog?.hideLoading()
                // Inside with(fragment), the fragment supplies bundleModel, selectedAccount,
                // isFxInvolved, text and referenceNumber, and viewModel is cast to the pay-now
                // view model. currentDate is null when the fragment has no context. Both
                // transaction fields are null when the event has no response.
                with(fragment) {
                    (viewModel as PKPayNowReviewConfirmViewModel).processConfirmation(
                        bundleModel = bundleModel,
                        selectedAccount = selectedAccount,
                        isEnabledFxCurrencyAmount = isFxInvolved,
                        currentDate = context?.getCurrentDateText("dd MMM yyyy"),
                        transactionStatus = state.response?.transactionStatus,
                        transactionReferenceId = state.response?.transactionReferenceId,
                        selectedReasonText = text,
                        billRefInput = referenceNumber,
                        saveFavoriteFailedErrorCode = state.saveFavoriteFailedErrorCode,
                        saveFavouriteName = state.saveFavoriteName
                    )
                }
            }
            is ReviewConfirmEvent.SetSelectedROP -> {
                // A null rop sets the reason text to an empty string and still passes null to
                // onReasonSelected.
                fragment.setReasonText(state.rop?.key.orEmpty())
                fragment.onReasonSelected(state.rop)
                // Only an explicit true calls onSelectionClosed. A false flag, a null flag or a
                // null rop hides the message view.
                if (state.rop?.isShowMessage == true) {
                    fragment.onSelectionClosed()
                } else {
                    fragment.hideMessageView()
                }
            }
            is ReviewConfirmEvent.SetBillRefUI -> {
                // The fragment's own view and the event's default content go to the binder.
                // SetMessageUI below follows the same pattern.
                fragment.bindBillRefOnEvent(
                    billRefView = fragment.billRefView,
                    content = state.billRefDefaultContent
                )
            }
            is ReviewConfirmEvent.SetMessageUI -> {
                fragment.bindMessageOnEvent(
                    messageView = fragment.messageView,
                    content = state.msgDefaultContent
                )
            }
        }
    }
}
