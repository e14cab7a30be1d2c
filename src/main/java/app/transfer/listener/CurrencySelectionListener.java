/*
 * Callbacks for a currency choice: the chosen currency, visibility and enabled changes, clearing,
 * and retry.
 */
package app.transfer.listener;

import com.renvetro.mobile.payment.PaymentsRuleConfig;

public interface CurrencySelectionListener {
    void onCurrencySelected(PaymentsRuleConfig.CurrencyList selectedCurrency);
    void onVisibilityChanged(boolean show);
    void onEnabledChanged(boolean enabled);
    void onCleared();
    void onRetry();
}
