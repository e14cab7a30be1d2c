/*
 * Routes each ReviewConfirmEvent from the review screen's state flow to the matching handler on
 * PKAngbaoPayNowReviewConfirmFragment. Those handlers are called statically with the fragment as
 * their first argument. emit hands each value straight to handleUiState, so events are handled one
 * at a time in arrival order on the collecting coroutine. Most branches forward a single field of
 * the event. The Confirmation branch instead gathers screen data from the fragment and reports it
 * to the view model.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao

import app.payment.event.ReviewConfirmEvent
import app.payment.event.ReviewConfirmEvent.Confirmation
import app.payment.event.ReviewConfirmEvent.ContentError
import app.payment.event.ReviewConfirmEvent.ContentLoaded
import app.payment.event.ReviewConfirmEvent.NavigateToSummary
import app.payment.event.ReviewConfirmEvent.OpenAccountSelection
import app.payment.event.ReviewConfirmEvent.OpenROPSelection
import app.payment.event.ReviewConfirmEvent.PreProcess
import app.payment.event.ReviewConfirmEvent.SetBillRefUI
import app.payment.event.ReviewConfirmEvent.SetPreprocessValidationState
import app.payment.event.ReviewConfirmEvent.SetSelectedROP
import app.payment.event.ReviewConfirmEvent.SetSelectedSourceAccount
import com.renvetro.mobile.paymentkit.common.extensions.DateExtensions
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.PKPayNowReviewConfirmViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val fragment: PKAngbaoPayNowReviewConfirmFragment) :
    FlowCollector<ReviewConfirmEvent> {
    override suspend fun emit(value: ReviewConfirmEvent) {
        handleUiState(value)
    }

    suspend fun handleUiState(value: ReviewConfirmEvent) {
        // Event subtypes without a branch fall into else and are ignored.
        when (value) {
            is ContentLoaded -> {
                // The shimmer is hidden before the loaded content is passed on as the review
                // model.
                PKAngbaoPayNowReviewConfirmFragment.onShimmerVisibilityChanged(fragment, isVisible = false)
                PKAngbaoPayNowReviewConfirmFragment.onUiModelUpdated(fragment, reviewModel = value.content)
            }

            is PreProcess -> {
                // Both the response and the pay-button flag are forwarded unchanged.
                PKAngbaoPayNowReviewConfirmFragment.onPreProcessResponse(fragment, value.preProcessResponse, value.isPayButtonClicked)
            }

            is SetBillRefUI -> {
                // The bill-reference view is looked up when the event arrives and bound with the
                // event's default content.
                PKAngbaoPayNowReviewConfirmFragment.onBillRefFieldBound(
                    fragment = fragment,
                    pkPayNowDynamicBillRefView = PKAngbaoPayNowReviewConfirmFragment.getBillRefViewOf(fragment),
                    defaultContent = value.billRefDefaultContent
                )
            }

            is OpenROPSelection -> PKAngbaoPayNowReviewConfirmFragment.onRopSelectionUpdated(fragment, value.ropSelectionBundleModel)
            is OpenAccountSelection -> PKAngbaoPayNowReviewConfirmFragment.onAccountSelectionUpdated(fragment, value.accountSelectionBundleModel)
            is SetSelectedSourceAccount -> PKAngbaoPayNowReviewConfirmFragment.onSourceAccountUiState(fragment, sourceAccount = value)
            is SetPreprocessValidationState -> PKAngbaoPayNowReviewConfirmFragment.onPreProcessUiState(fragment, strategy = value)
            is NavigateToSummary -> PKAngbaoPayNowReviewConfirmFragment.onSummaryUpdated(fragment, summaryBundleModel = value.summaryBundleModel)

            is ContentError -> {
                // The shimmer is hidden here too, but no model is bound; onScreenReady is called
                // instead of onUiModelUpdated.
                PKAngbaoPayNowReviewConfirmFragment.onShimmerVisibilityChanged(fragment, isVisible = false)
                PKAngbaoPayNowReviewConfirmFragment.onScreenReady(fragment)
            }

            is ReviewConfirmEvent.Error -> PKAngbaoPayNowReviewConfirmFragment.onErrorStateUpdated(fragment = fragment, viewState = value)

            is Confirmation -> {
                // When no loader is available, hiding is skipped and the rest of the branch still
                // runs.
                val activity = PKAngbaoPayNowReviewConfirmFragment.getLoaderDialogOf(fragment)
                activity?.hideLoading()
                // The fragment's view model must be a PKPayNowReviewConfirmViewModel for this cast
                // to succeed.
                val viewModel = PKAngbaoPayNowReviewConfirmFragment.getFragmentViewModel(fragment) as PKPayNowReviewConfirmViewModel
                val reviewBundle = PKAngbaoPayNowReviewConfirmFragment.getReviewBundleOf(fragment)
                val accountData = PKAngbaoPayNowReviewConfirmFragment.getAccountDataOf(fragment)
                val isFxInvolved = PKAngbaoPayNowReviewConfirmFragment.isFxInvolved(fragment)
                // dateTime is null when the fragment has no context. Otherwise it holds today's
                // date as a two-digit day, short month name and four-digit year.
                val dateTime = fragment.context?.let { DateExtensions.getCurrentDateText(requireContext = it, format = "dd MMM yyyy") }
                // A null response gives a null status and a null reference id, which are still
                // passed on.
                val transactionStatus = value.response?.transactionStatus
                val transmitId = value.response?.transactionReferenceId
                // The message and bill reference are read from the fragment when the event
                // arrives, so they reflect what is on screen at that moment.
                val message = PKAngbaoPayNowReviewConfirmFragment.getMessageTextOf(fragment)
                val billRefNumber = PKAngbaoPayNowReviewConfirmFragment.getBillReferenceText(fragment)
                PKPayNowReviewConfirmViewModel.onConfirmationResult(
                    viewModel = viewModel,
                    reviewBundle = reviewBundle,
                    accountData = accountData,
                    isFxInvoked = isFxInvolved,
                    dateTime = dateTime,
                    transactionStatus = transactionStatus,
                    transmitId = transmitId,
                    message = message,
                    billRefNumber = billRefNumber,
                    errorCode = value.saveFavoriteFailedErrorCode,
                    saveFavoriteName = value.saveFavoriteName
                )
            }

            is SetSelectedROP -> {
                // The new reason of payment is applied first. Then the rule message is requested
                // only when isShowMessage is exactly true. When it is false, or rop is null, the
                // view state is refreshed instead.
                PKAngbaoPayNowReviewConfirmFragment.onReasonOfPaymentChanged(fragment, newRop = value.rop)
                if (value.rop?.isShowMessage == true) {
                    PKAngbaoPayNowReviewConfirmFragment.onRuleMessageRequested(fragment)
                } else {
                    PKAngbaoPayNowReviewConfirmFragment.onViewStateChanged(fragment)
                }
            }

            else -> Unit
        }
    }
}
