/*
 * Holds the text labels and settings for a list screen: contact and favorite headings,
 * delete-favorite dialog text, invite text, a country code list and a string map. Objects are
 * meant to be built through create, which passes each label through orMissingContent and passes
 * defaultCountryCode and shareLink through orEmptyString. countryCodeList and nfiMap are stored
 * exactly as given.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.content.entity.countrylist.CountryCodeList
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class PayNowListViewUiModel(
    val pageTitle: String?, val searchPlaceHolder: String?, val cancel: String?, val favorites: String?,
    val yourContacts: String?, val searchDisclaimer: String?, val delete: String?,
    val deleteFavoriteHeader: String?, val deleteFavoriteMsg: String?,
    val confirm: String?, val deleteFavoriteSuccess: String?, val done: String?,
    val contactInvite: String?, val inviteToPayNow: String?, val maskedSymbol: String?,
    val favoriteName: String?, val favoriteNumber: String?,
    var defaultCountryCode: String?, var countryCodeList: List<CountryCodeList>?,
    var nfiMap : HashMap<String, String>?,
    var invite: String?, var toPayNow: String?,
    var shareLink: String?
) {
    companion object {
        /**
         * Every parameter defaults to null, so create() with no arguments still runs each label
         * through its fallback. The constructor is called by position, and nearly every argument
         * is a String?, so reordering constructor parameters would silently swap labels without a
         * compile error.
         */
        fun create(
            pageTitle: String? = null, searchPlaceHolder: String? = null, cancel: String? = null, favorites: String? = null,
            yourContacts: String? = null, searchDisclaimer: String? = null, delete: String? = null,
            deleteFavoriteHeader: String? = null, deleteFavoriteMsg: String? = null,
            confirm: String? = null, deleteFavoriteSuccess: String? = null, done: String? = null,
            contactInvite: String? = null, inviteToPayNow: String? = null, maskedSymbol: String? = null,
            favoriteName: String? = null, favoriteNumber: String? = null,
            defaultCountryCode: String? = null, countryCodeList: List<CountryCodeList>? = null,
            nfiMap: HashMap<String, String>? = null,
            invite: String? = null, toPayNow: String? = null,
            shareLink: String? = null
        ): PayNowListViewUiModel = PayNowListViewUiModel(
            pageTitle.orMissingContent(), searchPlaceHolder.orMissingContent(), cancel.orMissingContent(), favorites.orMissingContent(),
            yourContacts.orMissingContent(), searchDisclaimer.orMissingContent(), delete.orMissingContent(),
            deleteFavoriteHeader.orMissingContent(), deleteFavoriteMsg.orMissingContent(),
            confirm.orMissingContent(), deleteFavoriteSuccess.orMissingContent(), done.orMissingContent(),
            contactInvite.orMissingContent(), inviteToPayNow.orMissingContent(), maskedSymbol.orMissingContent(),
            favoriteName.orMissingContent(), favoriteNumber.orMissingContent(),
            defaultCountryCode.orEmptyString(), countryCodeList, nfiMap,
            invite.orMissingContent(), toPayNow.orMissingContent(),
            shareLink.orEmptyString()
        )
    }
}
