/*
 * A closed set of investment display states. Only CARDSONLYINVEST and INVESTIMPORTANTINFO carry
 * data, a fund type, and as data classes they compare by that value.
 */
package app.ui.state

// UI states for investment information display
sealed class InvestmentInfoState {
    object InvestStateC : InvestmentInfoState()
    object InvestStateD : InvestmentInfoState()
    object InvestStateF : InvestmentInfoState()
    object InvestStateG : InvestmentInfoState()
    object InvestStateH : InvestmentInfoState()
    object InvestStateI : InvestmentInfoState()
    object InvestStateJ : InvestmentInfoState()
    data class CARDSONLYINVEST(val fundType: String) : InvestmentInfoState()
    data class INVESTIMPORTANTINFO(val fundType: String) : InvestmentInfoState()
    object DefaultInvestState : InvestmentInfoState()
    /**
     * OpenBankAccount is a singleton state like the lettered ones and carries no payload.
     */
    object OpenBankAccount : InvestmentInfoState()
}
