/*
 * Loads a screen's content and paged payee lists, and turns a chosen payee's details into
 * navigation to amount entry, reporting every outcome as a PayeeListState on one shared event
 * stream. Each public method builds its request through SIPPayeeListUseCase, collects a use-case
 * flow in viewModelScope with its upstream operators on the injected dispatcher, and maps each
 * ApiResult to a state. The list path and reset() share lastNextStartIndex, so a page answer
 * decides where the next reset() starts. The details path takes the payee entry and source
 * accounts the screen got from a PayeesLoaded state.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.payeelist

import result.ApiResult
import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.PayeeSourceAccountCombinations
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.PayeeListDetailsUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.SIPPayeeListFetchUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.payeeList.SIPPayeeListUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import cyrivio.PayeeListState

class PKSIPPayeeListViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    val useCase: SIPPayeeListUseCase,
    private val fetchPayeeListUseCase: SIPPayeeListFetchUseCase,
    private val fetchPayeeListDetailsUseCase: PayeeListDetailsUseCase
) : AccountProfileBase() {

    /**
     * With no replay or buffer, a state emitted while nothing collects events is dropped, and an
     * emit waits until every current collector has taken it.
     */
    private val mutableEvents = MutableSharedFlow<PayeeListState>()
    val events = mutableEvents.asSharedFlow()

    /**
     * A null model from loadRuleAndContent becomes ContentError(UnknownError) instead of
     * ContentLoaded; the outer launch only starts a second collection through launchIn.
     */
    fun fetchContent() {
        viewModelScope.launch {
            useCase.loadRuleAndContent()
                .map { model ->
                    model?.let { mutableEvents.emit(PayeeListState.ContentLoaded(it)) }
                        ?: mutableEvents.emit(PayeeListState.ContentError(ErrorState.UnknownError))

                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)
        }
    }

    // The next page's start index of the last payee list answer; null before the first page.
    private var lastNextStartIndex: String? = null

    /**
     * Fetches the payee list from the page the last answer pointed at (the first page before any
     * answer), as the screen does once its content is loaded and while more pages remain.
     */
    fun reset() = fetchPayeeList(lastNextStartIndex)

    /**
     * Each call starts a new collection without cancelling earlier ones, so overlapping calls run
     * side by side and the last Success to arrive sets lastNextStartIndex.
     */
    fun fetchPayeeList(nextStartIndex: String? = null) {
        val request = useCase.buildPayeeListRequest(nextStartIndex)
        fetchPayeeListUseCase.fetchPayeeList(
            SIPPayeeListFetchUseCase.Params(
                sipPayeeListRequest = request,
                errorInputData = useCase.defaultErrorInputData(),
            )
        )
            .onStart {
                // Emitted before the request runs; because flowOn sits below onStart, this emit
                // runs on the dispatcher.
                mutableEvents.emit(PayeeListState.Loading)
            }
            .catch { throwable ->
                throwable.printStackTrace()
                // Sitting ahead of map, this catch covers exceptions from the fetch flow and
                // onStart, not from the map block.
                mutableEvents.emit(PayeeListState.Error(useCase.createGenericErrorEntity()))
            }
            .map { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val response = result.data
                        // Saved only on Success: if an answer carries "25", the next reset() asks
                        // from "25"; a Failure leaves it as it was, so reset() asks for the same
                        // page again.
                        lastNextStartIndex = response.nextStartIndex
                        mutableEvents.emit(
                            PayeeListState.PayeesLoaded(
                                payeeList = response.payeeSourceAccountCombinations,
                                payeeNextStartIndex = response.nextStartIndex,
                                sourceAccount = response.sourceAccounts
                            )
                        )
                    }

                    is ApiResult.Failure -> {
                        // A Failure gives Idle, not Error, and the page index is not changed.
                        mutableEvents.emit(PayeeListState.Idle)
                    }
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Requests details for payeeID and, when they carry an account ID, emits
     * NavigateToAmountEntryScreen with the amount-entry bundle joined to a transaction bundle;
     * sourceAccount and selectedItem go into that bundle unchanged.
     */
    fun fetchPayeeDetailsList(
        payeeID: String,
        sourceAccount: List<SourceAccount>?,
        selectedItem: PayeeSourceAccountCombinations
    ) {
        fetchPayeeListDetailsUseCase.execute(
            params = PayeeListDetailsUseCase.Params(
                payeeID = payeeID,
                request = useCase.buildPayeeListDetailsRequest(payeeID),
                errorInput = useCase.defaultErrorInputData()
            )
        )
            .onStart {
            }
            .catch { error ->
                error.printStackTrace()
                mutableEvents.emit(PayeeListState.Error(useCase.createGenericErrorEntity()))
            }
            .map { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val response = result.data
                        val sipExternalDomesticPayee =
                            response.payeeListDetails?.sipExternalDomesticPayee
                        val payeeAccountID = sipExternalDomesticPayee?.accountId
                        // A null or empty account ID, including when payeeListDetails or
                        // sipExternalDomesticPayee is null, takes the else branch.
                        if (!payeeAccountID.isNullOrEmpty()) {
                            // The other inputs to the bundle come from AccountProfileBase getters.
                            val updatedData = useCase.buildAmountEntryBundle(
                                sourceAccounts = sourceAccount,
                                transactionBundleModel = null,
                                categoryCodes = getAccountTypes(),
                                accountName = getAccountNumbers(),
                                productType = getAccountNames(),
                                cardLogo = getAccountCurrencies(),
                                orgCode = getAccountStatuses(),
                                selectedItem = selectedItem,
                                payeeDetails = sipExternalDomesticPayee
                            )

                            val transaction = useCase.buildTransactionBundle("")

                            mutableEvents.emit(
                                PayeeListState.NavigateToAmountEntryScreen(
                                    useCase.attachTransactionBundle(updatedData, transaction)
                                )
                            )
                        } else {
                            // A Success without an account ID is reported with the same
                            // NoNetworkError state as a Failure, so the screen cannot tell the two
                            // apart.
                            mutableEvents.emit(PayeeListState.Error(ErrorState.NoNetworkError))
                        }
                    }

                    is ApiResult.Failure -> {
                        mutableEvents.emit(PayeeListState.Error(ErrorState.NoNetworkError))
                    }
                }
            }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }
}
