/*
 * Fetches product and service availability for an ad hoc request. The request is wrapped by the
 * inherited createConcurrentRequest, sent through IProductAvailabilityService and run by the API
 * client under a moduleName|screenName key. The reply is then reduced to its payload.
 */
package app.payment.transfer;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import accounts.AccountDataSource;
import app.transfer.adhoc.AdhocRequestBase;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.paynow.data.model.productserviceavailability.ProductServiceAvailabilityResponse;
import com.renvetro.mobile.payment.paynow.data.service.IProductAvailabilityService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import io.reactivex.rxjava3.core.Observable;

public class ProductAvailabilityRepository extends InterdictionBaseService implements AccountDataSource
{
    /**
     * Protected so that subclasses can issue their own calls through the same client.
     */
    protected ApiService2 apiClient;
    private IProductAvailabilityService productAvailabilityService;

    public ProductAvailabilityRepository(StorageSession sessionStorage, ApiService2 apiClient,
                                         IProductAvailabilityService productAvailabilityService)
    {
        super(sessionStorage);
        this.apiClient = apiClient;
        this.productAvailabilityService = productAvailabilityService;
    }

    @Override
    public Observable<ProductServiceAvailabilityResponse> getProductServiceAvailability(AdhocRequestBase adhocRequest)
    {
        retrofit2.Call<ApiResponseWrapperAlt<ProductServiceAvailabilityResponse>> apiThingCall = productAvailabilityService.getProductServiceAvailability(
                this.createConcurrentRequest(adhocRequest)
        );
        Observable<ApiResponseWrapperAlt<ProductServiceAvailabilityResponse>> responseObservable =
                apiClient.fetchWithKey(apiThingCall, adhocRequest.getModuleName() + "|" + adhocRequest.getScreenName());
        return responseObservable.map(response -> {
            return extractProductAvailability(response);
        });
    }

    private static ProductServiceAvailabilityResponse extractProductAvailability(ApiResponseWrapperAlt response)
            throws Throwable
    {
        // Only the status is checked, so a successful reply with no data still yields null; RxJava
        // 3 turns a null mapper result into a NullPointerException delivered through onError.
        if (response != null && response.getResponse() != null && response.getResponse().isSuccess()
        )
        {
            return (ProductServiceAvailabilityResponse) response.getResponseData();
        }
        return null;
    }
}
