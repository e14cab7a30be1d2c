package accounts;

import app.transfer.adhoc.AdhocRequestBase;

import com.renvetro.mobile.payment.paynow.data.model.productserviceavailability.ProductServiceAvailabilityResponse;

import yo.n_2;

/**
 * Asks which payment products and services are available (see ProductAvailabilityRepository).
 * fetchAvailability is the name the payment mode screen uses for the same call.
 */
public interface AccountDataSource {

    n_2<ProductServiceAvailabilityResponse> getProductServiceAvailability(AdhocRequestBase request);

    default n_2<ProductServiceAvailabilityResponse> fetchAvailability(AdhocRequestBase request) {
        return getProductServiceAvailability(request);
    }
}
