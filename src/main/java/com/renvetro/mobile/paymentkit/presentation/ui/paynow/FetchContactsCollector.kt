/*
 * Each contacts-fetch result becomes a view model event, and Unit is then forwarded downstream.
 * Success becomes ContactsLoaded, and failure becomes a no-network Error.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import paynow.ui.state.PayNowState
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem

internal class FetchContactsCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: PKPayNowListViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as ApiResult<*, *>

        when (result) {
            is ApiResult.Success -> {
                // A value that is not a list gives ContactsLoaded(null). Entries that are not
                // ContactItem are dropped, so a list of two contacts and one string yields two
                // contacts.
                viewModel.mutableEvents.emit(
                    PayNowState.ContactsLoaded(
                        (result.value as? List<*>)?.filterIsInstance<ContactItem>()
                    )
                )
            }

            is ApiResult.Failure -> {
                viewModel.mutableEvents.emit(PayNowState.Error(ErrorState.NoNetworkError))
            }
        }

        downstream.emit(Unit)
    }
}
