package accounts;

import app.transfer.adhoc.AdhocRequestBase;

import com.renvetro.mobile.payment.paynow.data.model.productserviceavailability.ProductServiceAvailabilityResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Asks which payment products and services are available (see ProductAvailabilityRepository).
 * fetchAvailability is the name the payment mode screen uses for the same call.
 */
public interface AccountDataSource {

    Observable<ProductServiceAvailabilityResponse> getProductServiceAvailability(AdhocRequestBase request);

    default Observable<ProductServiceAvailabilityResponse> fetchAvailability(AdhocRequestBase request) {
        return getProductServiceAvailability(request);
    }
}
