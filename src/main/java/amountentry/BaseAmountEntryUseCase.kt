package amountentry

import android.content.ContentResolver
import app.contacts.ContactsSource
import app.payment.error.ErrorHandlerInputData
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.extensions.handleResponse
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import result.ApiResult

/**
 * Reads the phone's contacts for the PayNow recipient list; failures pass through the shared
 * error mapper with the caller's error input.
 */
class BaseAmountEntryUseCase @Inject constructor(
    private val contactsSource: ContactsSource,
    private val errorHandler: ErrorMapper
) {

    data class ContactsParams(
        val contentResolver: ContentResolver,
        val preProcessRequest: ErrorHandlerInputData
    )

    fun execute(params: ContactsParams): Flow<ApiResult<ErrorState, List<ContactItem>>> =
        contactsSource.observeContacts(params.contentResolver)
            .handleResponse(errorHandler, params.preProcessRequest)
}
