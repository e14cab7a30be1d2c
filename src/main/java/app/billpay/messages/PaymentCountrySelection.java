/*
 * Holds one country from the CRB country list response alongside a selected flag.
 */
package app.billpay.messages;

import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;

public class PaymentCountrySelection {
    private CMCrbCountryListResponse.PaymentCountryItem selectedCountry;
    /**
     * Set separately from selectedCountry, so a country can be stored while this is still false,
     * and it starts false with selectedCountry null.
     */
    private boolean selected;

    public CMCrbCountryListResponse.PaymentCountryItem getSelectedCountry() {
        return selectedCountry;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelectedCountry(CMCrbCountryListResponse.PaymentCountryItem selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
