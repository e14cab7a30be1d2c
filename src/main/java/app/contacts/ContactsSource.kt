/*
 * Declares a source of device contacts: given a ContentResolver, it returns a Flow of results,
 * each holding either an ErrorState or a list of ContactItem.
 */
package app.contacts

import result.ApiResult
import android.content.ContentResolver
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import kotlinx.coroutines.flow.Flow

interface ContactsSource{
    fun observeContacts(contentResolver: ContentResolver):Flow<ApiResult<ErrorState,List<ContactItem>>>
}
