/*
 * Sends bill-payment requests to the server, one service endpoint per public method. Each method
 * wraps its request in an envelope using the inherited createConcurrentRequest and passes it to
 * the matching BillPayesDetailsService call. It then hands that call to the ApiService2 runner
 * with a label built as "module|operation". Most methods return the runner's Observable for the
 * caller to subscribe to, while submitPayment subscribes at once through an observer built from
 * the callbacks it is given. checkAdhocBillsEligibility and fetchMerchantDetail build their
 * requests here from a merchant number; the other methods take ready-made requests. The only state
 * is the four collaborators injected at construction.
 */
package app.billpay;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import paybills.api.BillPaymentService;
import app.bridge.StorageSession;
import support.ApiCallbackObserver;
import app.mfa.MfaPresenter;
import app.payment.request3.PayeeAlertRequest;
import io.reactivex.rxjava3.core.Observable;

import app.transfer.model.PaymentTypeRequest;

import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.AdhocBillsEligibilityResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentPayeeDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeListRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.SimpleBillRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BasicBillRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentInquiryRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantBillRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantLookupRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillReferenceRequest;
import com.renvetro.mobile.payment.pay.paybills.data.response.BillPaymentInitiationDetailsResponse;
import com.renvetro.mobile.payment.pay.paybills.data.service.BillPayesDetailsService;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanEligibilityResponse;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import app.interdiction.ApiService2;

public class BillPaymentRepository extends InterdictionBaseService implements BillPaymentService {

	/**
	 * Runs every service call built here, receiving the call together with its label string.
	 */
	private ApiService2 requestRunner;
	private StorageSession billPayApi;
	/**
	 * Supplies the endpoint calls; each public method uses exactly one of its methods.
	 */
	private BillPayesDetailsService billPayeesService;
	/**
	 * Read only by submitPayment, which passes it to the observer factory.
	 */
	private MfaPresenter contextStore;

	public BillPaymentRepository(StorageSession billPayApi,
			BillPayesDetailsService billPayeesService, ApiService2 requestRunner,
			MfaPresenter contextStore) {
		// The session also goes to the base class, which provides the createConcurrentRequest and
		// interdictionForTypeDefault helpers called unqualified in this class.
		super(billPayApi);
		this.requestRunner = requestRunner;
		this.billPayApi = billPayApi;
		this.billPayeesService = billPayeesService;
		this.contextStore = contextStore;
	}

	/**
	 * Like the wrap helpers below it, this only fixes createConcurrentRequest to one request type;
	 * fetchPaymentInitiationDetails and cancelTransaction call createConcurrentRequest directly
	 * instead.
	 */
	private ApiRequestEnvelopeAlt<PayeeBillPaymentRequest> wrapAdhocFxRequest(
			PayeeBillPaymentRequest request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<PayeeBillReferenceRequest> wrapFxRequest(
			PayeeBillReferenceRequest request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<BasicBillRequest> wrapMerchantDetailsRequest(String merchantNumber,
			String action, String domainName) {
		// The merchant number fills the path template, so "M42" gives
		// ".../billPayments/merchants/M42"; a null merchant number makes String.replace throw a
		// NullPointerException. domainName is passed first and action second.
		return createConcurrentRequest(new BasicBillRequest(domainName, action,
				"/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants/{merchantNumber}"
						.replace("{merchantNumber}", merchantNumber)));
	}

	private ApiRequestEnvelopeAlt<SimpleBillRequest> wrapPayeeDetailsRequest(
			SimpleBillRequest request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<BillPaymentRequest2> wrapPreConfirmationRequest(
			BillPaymentRequest2 request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<BillPaymentRequest> wrapAdhocPreConfirmationRequest(
			BillPaymentRequest request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<ControlFlowRequest> wrapConfirmPaymentRequest(
			ControlFlowRequest request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<PayeeListRequest2> wrapPayeeEligibilityRequest(
			PayeeListRequest2 request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<MerchantBillRequest> wrapAdhocEligibilityRequest(
			MerchantBillRequest request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<MerchantLookupRequest> wrapMerchantListRequest(
			MerchantLookupRequest request) {
		return createConcurrentRequest(request);
	}

	private ApiRequestEnvelopeAlt<PaymentTypeRequest> wrapLoanRequest(PaymentTypeRequest request) {
		return createConcurrentRequest(request);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<BillPaymentPayeeDetailResponse>> fetchPayeeDetail(
			SimpleBillRequest request, String merchantNumber) {
		// The merchant number travels beside the envelope as a separate argument to
		// getBillerDetail.
		return requestRunner
				.execute(
						billPayeesService.getBillerDetail(
								wrapPayeeDetailsRequest(request), merchantNumber),
						request.getModuleName() + "|payeeIdDetails")
				.map(response -> response);
	}

	@Override
	public Observable<PayeeSourceAccountResponse> fetchPayeeSourceAccount(PayeeListRequest2 request) {
		return requestRunner
				.execute(
						billPayeesService.getBillPayeeDetailEligibility(
								wrapPayeeEligibilityRequest(request)),
						request.getModuleName() + "|getEligibleSourceForBillPayment")
				.map(input -> {
					if (input != null) {
						input.getResponse().isSuccess();
					}
					return input.getResponseData();
				});
	}

	@Override
	public void submitPayment(ControlFlowRequest request, Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess, Consumer<Throwable> onError2, Action onComplete) {

		// The anonymous TypeToken subclass keeps the full parameterized wrapper type at runtime,
		// which a class literal cannot express because of erasure; the observer gets that type
		// along with the callbacks.
		ApiCallbackObserver tw = interdictionForTypeDefault(contextStore, onSuccess, onError2, onComplete,
				new TypeToken<ApiResponseWrapperAlt<PaymentConfirmationResponse>>() {
				}.getType());

		// Nothing is returned: the call is subscribed here, so results reach the caller only
		// through onSuccess, onError2 and onComplete.
		requestRunner.executeAndSubscribe(
				billPayeesService.confirmPayment(wrapConfirmPaymentRequest(request)),
				request.getModuleName() + "|coreBillPayment", tw);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse>> fetchPaymentInitiationDetails(
			BillPaymentInquiryRequest request) {
		// Here the second part of the label is taken from the request's screen name instead of a
		// fixed operation name.
		return requestRunner
				.execute(
						billPayeesService.getMerchantInitBillsDetails(
								createConcurrentRequest(request)),
						request.getModuleName() + "|" + request.getScreenName());
	}

	@Override
	public Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest request) {
		// Builds its label from the module and screen name, the same way as
		// fetchPaymentInitiationDetails.
		return requestRunner
				.execute(billPayeesService.notifyTransactionCancellation(createConcurrentRequest(request)),
						request.getModuleName() + "|" + request.getScreenName());
	}

	@Override
	public Observable<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>> checkAdhocBillsEligibility(
			String merchantNumber, String billTypeCode) {
		MerchantBillRequest.BillTypeInfo billTypeInfoBuilder = new MerchantBillRequest.BillTypeInfo();
		billTypeInfoBuilder.setMerchantNumber(merchantNumber);
		// TextUtils.isEmpty is true for both null and "", so either value leaves the bill type
		// code unset.
		if (!TextUtils.isEmpty(billTypeCode)) {
			billTypeInfoBuilder.setBillTypeCode(billTypeCode);
		}

		// The request carries fixed module, operation and path values, so callers supply only the
		// merchant and bill type.
		MerchantBillRequest request = new MerchantBillRequest("payments",
				"getEligibleSourceForAdhocBillPayment",
				"/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/sourceAccounts", billTypeInfoBuilder);

		// Uses the same "payeeIdDetails" label suffix as fetchPayeeDetail.
		return requestRunner
				.execute(
						billPayeesService.getAdhocEligibility(
								wrapAdhocEligibilityRequest(request)),
						request.getModuleName() + "|payeeIdDetails")
				.map(response -> response);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<MerchantListResponseData>> fetchMerchantList(MerchantLookupRequest request) {
		return requestRunner
				.execute(billPayeesService.getMerchants(wrapMerchantListRequest(request)),
						request.getModuleName() + "|billPaymentPreprocess")
				.map(response -> response);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> fetchPreConfirmation(
			BillPaymentRequest request) {
		// Shares the "adhocBillpaymentPreprocessWithAddPayee" label with fetchFxQuote.
		return requestRunner
				.execute(
						billPayeesService.preConfirmationAdhoc(
								wrapAdhocPreConfirmationRequest(request)),
						request.getModuleName() + "|adhocBillpaymentPreprocessWithAddPayee")
				.map(response -> response);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<LoanEligibilityResponse>> checkLoanEligibility(
			PaymentTypeRequest request) {
		return requestRunner
				.execute(
						billPayeesService.getLoanEligibility(wrapLoanRequest(request)),
						request.getModuleName() + "|PersonalDomesticSDAccountEligibility")
				.map(response -> response);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<FxResponse>> fetchFxQuote(
			PayeeBillPaymentRequest request) {
		return requestRunner
				.execute(
						billPayeesService.convertCurrencyAdhoc(
								wrapAdhocFxRequest(request)),
						request.getModuleName() + "|adhocBillpaymentPreprocessWithAddPayee")
				.map(response -> response);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<FxResponse>> fetchFxRate(PayeeBillReferenceRequest request) {
		// Shares the "coreBillPaymentPreprocess" label with fetchPreConfirmationDetails.
		return requestRunner
				.execute(
						billPayeesService.convertCurrency(
								wrapFxRequest(request)),
						request.getModuleName() + "|coreBillPaymentPreprocess")
				.map(response -> response);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> fetchPreConfirmationDetails(
			BillPaymentRequest2 request) {
		return requestRunner
				.execute(
						billPayeesService.preConfirmation(
								wrapPreConfirmationRequest(request)),
						request.getModuleName() + "|coreBillPaymentPreprocess")
				.map(response -> response);
	}

	@Override
	public Observable<ApiResponseWrapperAlt<MerchantDetailResponse>> fetchMerchantDetail(
			String merchantNumber, String moduleName, String pageName) {
		// The label here is pageName then moduleName, the opposite order from the module-first
		// labels elsewhere.
		return requestRunner
				.execute(
						billPayeesService.getMerchantDetails(
								wrapMerchantDetailsRequest(merchantNumber, moduleName, pageName),
								merchantNumber),
						pageName + "|" + moduleName);
	}
}
