/*
 * Reads every phone row from the contacts provider, sorted by display name, and builds a
 * ContactItem for each. Rows without a number are dropped, and so are repeats of the same name and
 * number. The query runs synchronously inside observeContacts, so a failure there throws from the
 * call itself, and the returned Flow only replays the finished list.
 */
package com.renvetro.mobile.paymentkit.data.contentprovider.impl

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.provider.ContactsContract

import app.contact.ContactItemDTO
import app.contacts.ContactsSource

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem

import result.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchContactsManagerImpl @Inject constructor() : ContactsSource {

    /**
     * Keeps only ASCII letters and digits, so "+1 (555) 123-4567" becomes "15551234567"; null
     * gives an empty string.
     */
    private fun removeNonAlphanumeric(text: String?): String {
        return text?.replace("[^a-zA-Z0-9]".toRegex(), "") ?: ""
    }

    @SuppressLint("Range")
    override fun observeContacts(contentResolver : ContentResolver): Flow<ApiResult<ErrorState, List<ContactItem>>> {
        val contactListItems = mutableListOf<ContactItem>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.CommonDataKinds.Phone.DATA1
        )
        val uniqueContactsSet = mutableSetOf<String>()

        // A null cursor is treated by the loop as having no rows.
        val phones = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            null,
            null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )
        while (phones!=null && phones.moveToNext()) {
            var name =
                phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
            // A nameless contact takes its number as its name, so it still has a label and a dedup
            // key.
            if(name.isNullOrEmpty()){
                name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)) ?: ""
            }
            val numberInput =  (phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)))

            if (numberInput != null) {

                // Only spaces are stripped for the key, so "+1 555-1234" and "+15551234" stay
                // distinct and both are kept.
                val number: String = numberInput.replace(" ", "")
                // The same number under two names gives two items; the same name and number in two
                // rows gives one, the first in name order.
                val uniqueKey = name + number
                val phoneNumber: String =  removeNonAlphanumeric(number)
                if(uniqueContactsSet.add(uniqueKey)) {
                    contactListItems.add(ContactItemDTO(name, phoneNumber, number).toDomainModel())
                }
            }
        }
        phones?.close()

        // The list is already complete, so each collector receives that same list in a single
        // Success emission.
        return flow { emit(ApiResult.Success(contactListItems)) }
    }
}
