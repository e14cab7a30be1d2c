/*
 * Declares the network calls for saving, listing and deleting favourite payees, reading customer
 * consent and sending customer events, each returning an RxJava Observable that delivers the
 * response; loading the payment data takes callbacks instead.
 */
package app.payment.api2;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.payment.model4.AccountListRequest;
import app.payment.model4.PaymentRequest;
import app.payment.model4.TransactionRequest;
import app.payment.request3.ConsentRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventResponse;
import com.renvetro.mobile.payment.pay.data.response.CustomerConsentResponse;
import com.renvetro.mobile.payment.paynow.data.response.PaynowFavoriteDeleteResponse;
import com.renvetro.mobile.payment.paynow.data.response.RegisterPayNowFavouritePayeeResponse;
import com.renvetro.mobile.payment.paynow.data.response.RetrievePayNowSavedFavouritePayeesResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.panNowFeature.PayNowData;

import io.reactivex.rxjava3.core.Observable;

public interface PayNowApi {

	/**
	 * The response comes wrapped in ApiResponseWrapperAlt, unlike the delete and retrieve calls,
	 * which emit their response types directly.
	 */
	Observable<ApiResponseWrapperAlt<RegisterPayNowFavouritePayeeResponse>> registerFavourite(final PaymentRequest request);

	Observable<ApiResponseWrapperAlt<CustomerConsentResponse>> getCustomerConsent(final ConsentRequest request);

	/**
	 * Push style: data arrives through onNext, a failure through onError and the end through
	 * onCompleted, with no stream returned.
	 */
	void loadPayNowData(Consumer<PayNowData> onNext, Consumer<Throwable> onError, Action onCompleted);

	/**
	 * The target URL is given by the caller alongside the request body.
	 */
	Observable<PaynowFavoriteDeleteResponse> deleteFavourite(final String url, final TransactionRequest request);

	Observable<ApiResponseWrapperAlt<CustomerEventResponse>> sendCustomerEvent(final CustomerEventRequest request);

	Observable<RetrievePayNowSavedFavouritePayeesResponse> retrieveFavourites(final AccountListRequest request);
}
