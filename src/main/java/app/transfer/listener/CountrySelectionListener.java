/*
 * Callbacks for a country choice: the chosen country and whether it came from the dropdown, busy
 * changes, dismissal, and cancellation.
 */
package app.transfer.listener;

import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;

public interface CountrySelectionListener {
    void onCountrySelected(boolean isFromDropdown, CMCrbCountryListResponse.PaymentCountryItem selectedCountry);
    void onBusyChanged(boolean isBusy);
    void onDismissed();
    void onCancelled();
}
