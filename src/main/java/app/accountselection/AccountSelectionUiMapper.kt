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
 * Holds no state. Each method maps one flow's label set onto the shared account-selection model,
 * so a single instance can serve every flow.
 */
class AccountSelectionUiMapper @Inject constructor() {

    /**
     * Builds the account-selection UI model, with accessibility labels, from FPS label content.
     */
    fun buildFullAccountSelection(pageContent: Fps210Labels): AccountSelectionUiModel {
        // Only this builder passes the card, loan, drawee and available-credit labels together
        // with the accessibility model. The other builders omit some or all of those arguments.
        return AccountSelectionUiModel(
            accountSelectionData = AccountSelectionViewUiModel.create(
                transferFromText = pageContent.transferFrom,
                citiMelmeVelText = pageContent.citiMelmeVel,
                availableBalanceText = pageContent.avblBal,
                cancelText = pageContent.cancel,
                accountsText = pageContent.accounts,
                cardsText = pageContent.cards,
                loansText = pageContent.loans,
                draweeText = pageContent.drawee,
                maskedSymbolText = pageContent.maskedSymbol,
                availableCreditText = pageContent.avblCredit
            ),
            accountSelectionAccessibilityUiModel = AccountSelectionAccessibilityViewUiModel.create(
                currencyText = pageContent.accessibilityCurrency,
                accountNumberEndText = pageContent.accessibilityAccountNumberEndsWith,
                selectedText = pageContent.accessibilitySelected,
                cancelText = pageContent.accessibilityCancel,
                buttonText = pageContent.accessibilityButton,
                isText = pageContent.accessibilityIs
            )
        )
    }

    /**
     * Builds the account-selection UI model from the PayNow 210 label content.
     */
    fun buildCompactAccountSelection(pageContent: PayNow210Labels): AccountSelectionUiModel {
        // No accessibility model is passed here. This builder alone supplies the source-of-funds
        // default texts and the set-as-default texts from the PayNow content.
        return AccountSelectionUiModel(
            accountSelectionData = AccountSelectionViewUiModel.create(
                transferFromText = pageContent.transferFrom,
                citiMelmeVelText = pageContent.citiMelmeVel,
                availableBalanceText = pageContent.availableBalance,
                cancelText = pageContent.cancel,
                accountsText = pageContent.accounts,
                maskedSymbolText = pageContent.maskedSymbol,
                availableCreditText = pageContent.availableCredit,
                sofDefaultStaticMsgText = pageContent.sofDefaultStaticMsg,
                sofDefaultTitleText = pageContent.sofDefaultTitle,
                sofDefaultMsgText = pageContent.sofDefaultMsg,
                setAsDefaultText = pageContent.setAsDefault,
                setForTransferText = pageContent.setForTransfer,
                defaultText = pageContent.default
            )
        )
    }

    /**
     * Builds the account-selection UI model from the SIP 210 label content, without
     * accessibility labels.
     */
    fun buildMinimalAccountSelection(pageContent: Sip210Labels): AccountSelectionUiModel {
        // Only the five base texts are passed, and the accessibility argument is left out
        // entirely.
        return AccountSelectionUiModel(
            accountSelectionData = AccountSelectionViewUiModel.create(
                transferFromText = pageContent.transferFrom,
                citiMelmeVelText = pageContent.citiMelmeVel,
                availableBalanceText = pageContent.availableBalance,
                cancelText = pageContent.cancel,
                accountsText = pageContent.maskedSymbol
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
            accountSelectionData = AccountSelectionViewUiModel.create(
                transferFromText = pageContent.transferFrom,
                citiMelmeVelText = pageContent.citiMelmeVel,
                availableBalanceText = pageContent.availableBalance,
                cancelText = pageContent.cancel,
                accountsText = pageContent.maskedSymbol
            ),
            accountSelectionAccessibilityUiModel = AccountSelectionAccessibilityViewUiModel.create(
                currencyText = pageContent.accessibilityCurrency,
                accountNumberEndText = pageContent.accessibilityAccountNumberEndsWith,
                selectedText = pageContent.accessibilitySelected,
                cancelText = pageContent.accessibilityCancel,
                buttonText = pageContent.accessibilityButton,
                isText = pageContent.accessibilityIs
            )
        )
    }
}
