/*
 * Holds a contact's optional name and numbers, and maps them to a domain ContactItem with initials
 * derived from the name.
 */
package app.contact

import com.renvetro.mobile.paymentkit.common.extensions.getInitials
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem

/**
 * Every field defaults to null, and nulls pass straight through the mapper.
 */
data class ContactItemDTO(
    val name: String? = null,
    val mobileNumber: String? = null,
    val displayNumber: String? = null
)
{
    //mapper
    fun toDomainModel() = ContactItem(name, mobileNumber, displayNumber, getInitials(name))
}
