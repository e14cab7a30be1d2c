/*
 * Turns four different label sources into the same AccountSelectionUiModel. Each builder reads the
 * fields its source offers and passes them by name to AccountSelectionViewUiModel.create; the
 * parameters it leaves out take create's defaults. Only the FPS and LorviLin builders also build
 * an AccountSelectionAccessibilityViewUiModel. The PayNow and SIP builders leave that argument to
 * the AccountSelectionUiModel constructor's default. The mapper keeps no state, so the builders
 * can be called in any order and any number of times.
 */
package app.accountselection

import app.labels.FPS210 as Fps210Labels
import app.labels.PayNow210 as PayNow210Labels
import app.labels.LorviLinLabels
import app.labels.Sip210Labels
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionAccessibilityViewUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionViewUiModel
import javax.inject.Inject

/**
 * Has no constructor parameters or fields, so one injected instance can be shared by any caller.
 */
class AccountSelectionUiMapper @Inject constructor() {

    /**
     * Builds the account-selection UI model, with accessibility labels, from FPS label content.
     */
    fun buildFullAccountSelection(pageContent: Fps210Labels): AccountSelectionUiModel {
        // The only builder that passes cards, loans and drawee. Every view and accessibility field
        // here is copied from a label field of the same name, so a rename on either side must be
        // matched here.
        return AccountSelectionUiModel(
            accountSelectionViewUiModel = AccountSelectionViewUiModel.create(
                transferFrom = pageContent.transferFrom,
                citiMelmeVel = pageContent.citiMelmeVel,
                avblBal = pageContent.avblBal,
                cancel = pageContent.cancel,
                accounts = pageContent.accounts,
                cards = pageContent.cards,
                loans = pageContent.loans,
                drawee = pageContent.drawee,
                maskedSymbol = pageContent.maskedSymbol,
                avblCredit = pageContent.avblCredit
            ),
            accountSelectionAccessibilityViewUiModel = AccountSelectionAccessibilityViewUiModel.create(
                accessibilityCurrency = pageContent.accessibilityCurrency,
                accessibilityAccountNumberEndsWith = pageContent.accessibilityAccountNumberEndsWith,
                accessibilitySelected = pageContent.accessibilitySelected,
                accessibilityCancel = pageContent.accessibilityCancel,
                accessibilityButton = pageContent.accessibilityButton,
                accessibilityIs = pageContent.accessibilityIs
            )
        )
    }

    /**
     * Builds the account-selection UI model from the PayNow 210 label content.
     */
    fun buildCompactAccountSelection(pageContent: PayNow210Labels): AccountSelectionUiModel {
        // PayNow labels use longer names, so availableBalance fills avblBal and availableCredit
        // fills avblCredit. This is the only builder that passes the source-of-funds default texts
        // and setAsDefault, setForTransfer and default. It builds no accessibility model.
        return AccountSelectionUiModel(
            accountSelectionViewUiModel = AccountSelectionViewUiModel.create(
                transferFrom = pageContent.transferFrom,
                citiMelmeVel = pageContent.citiMelmeVel,
                avblBal = pageContent.availableBalance,
                cancel = pageContent.cancel,
                accounts = pageContent.accounts,
                maskedSymbol = pageContent.maskedSymbol,
                avblCredit = pageContent.availableCredit,
                sofDefaultStaticMsg = pageContent.sofDefaultStaticMsg,
                sofDefaultTitle = pageContent.sofDefaultTitle,
                sofDefaultMsg = pageContent.sofDefaultMsg,
                setAsDefault = pageContent.setAsDefault,
                setForTransfer = pageContent.setForTransfer,
                default = pageContent.default
            )
        )
    }

    /**
     * Builds the account-selection UI model from the SIP 210 label content, without
     * accessibility labels.
     */
    fun buildMinimalAccountSelection(pageContent: Sip210Labels): AccountSelectionUiModel {
        // Passes only five view texts and no accessibility model. Every other view field, such as
        // loans or sofDefaultTitle, takes the default of its create parameter.
        return AccountSelectionUiModel(
            accountSelectionViewUiModel = AccountSelectionViewUiModel.create(
                transferFrom = pageContent.transferFrom,
                citiMelmeVel = pageContent.citiMelmeVel,
                avblBal = pageContent.availableBalance,
                cancel = pageContent.cancel,
                accounts = pageContent.maskedSymbol
            )
        )
    }

    /**
     * Builds the account-selection UI model, with accessibility labels, from the
     * LorviLin label content.
     */
    fun buildAccessibleAccountSelection(pageContent: LorviLinLabels): AccountSelectionUiModel {
        // Passes the same base texts as the SIP builder, plus the six accessibility labels read
        // from the LorviLin content.
        return AccountSelectionUiModel(
            accountSelectionViewUiModel = AccountSelectionViewUiModel.create(
                transferFrom = pageContent.transferFrom,
                citiMelmeVel = pageContent.citiMelmeVel,
                avblBal = pageContent.avblBal,
                cancel = pageContent.cancel,
                accounts = pageContent.maskedSymbol
            ),
            accountSelectionAccessibilityViewUiModel = AccountSelectionAccessibilityViewUiModel.create(
                accessibilityCurrency = pageContent.accessibilityCurrency,
                accessibilityAccountNumberEndsWith = pageContent.accessibilityAccountNumberEndsWith,
                accessibilitySelected = pageContent.accessibilitySelected,
                accessibilityCancel = pageContent.accessibilityCancel,
                accessibilityButton = pageContent.accessibilityButton,
                accessibilityIs = pageContent.accessibilityIs
            )
        )
    }
}
