/*
 * A stateless mapper that copies label strings from the PayNow page content into the view part and
 * the error part of the list screen model, all in one call.
 */
package app.di.factory2

import app.p2p.payee.PayNow100Labels
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListViewUiModel

/**
 * Maps the PayNow page content to the PayNow recipient list screen's model. The country list is
 * filled later from its own content (PayNowListUseCase.loadCountryListFromContent), and the rule
 * part by PayNowListUseCase.
 */
class PayNowService2 {
    /**
     * Named arguments make the order irrelevant, but several fields take labels with different
     * names: searchDisclaimer comes from searchVPANumber, deleteFavoriteHeader from deletePayee,
     * inviteToPayNow from inviteRecipient, nfiMap from nfiCode and errorShareNotLinked from
     * errorNotLinked, so a renamed label must be matched here by hand. Whatever values the labels
     * hold pass straight into the two create calls.
     */
    fun mapToUiModel(pageContent: PayNow100Labels): PayNowListUiModel = PayNowListUiModel(
        viewUiModel = PayNowListViewUiModel.create(
            pageTitle = pageContent.payNowHeader,
            searchPlaceHolder = pageContent.searchContact,
            cancel = pageContent.cancel,
            favorites = pageContent.payNowFavorites,
            yourContacts = pageContent.yourContacts,
            searchDisclaimer = pageContent.searchVPANumber,
            delete = pageContent.delete,
            deleteFavoriteHeader = pageContent.deletePayee,
            deleteFavoriteMsg = pageContent.deletePayeeMessage,
            confirm = pageContent.confirm,
            deleteFavoriteSuccess = pageContent.deleteSuccessHeader,
            done = pageContent.done,
            contactInvite = pageContent.contactInvite,
            inviteToPayNow = pageContent.inviteRecipient,
            maskedSymbol = pageContent.maskedSymbol,
            favoriteName = pageContent.favoriteName,
            favoriteNumber = pageContent.favoriteNumber,
            nfiMap = pageContent.nfiCode,
            invite = pageContent.invite,
            toPayNow = pageContent.toPayNow,
            shareLink = pageContent.shareLink
        ),
        errorUiModel = PayNowListErrorUiModel.create(
            errorNricNotLinked = pageContent.nricNotLinked,
            errorUENNotFound = pageContent.errorUENNotFound,
            errorShareNotLinked = pageContent.errorNotLinked,
            errorNoContactsFound = pageContent.errorNoContacts,
            errorMobileNotLinked = pageContent.errorMobileNotLinked,
            errorInvalidVPA = pageContent.errorInvalidVPA,
            deleteFavoriteFailedHeader = pageContent.deleteFailedHeader,
            deleteFavoriteFailedMsg = pageContent.deleteFailedBody
        )
    )
}
