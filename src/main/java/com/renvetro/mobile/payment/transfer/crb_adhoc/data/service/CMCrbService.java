/*
 * Declares the Retrofit endpoints that the ad hoc transfer flow calls: source accounts,
 * beneficiary banks and their status, destination countries, payee validation and creation,
 * account and IBAN checks, indicative rates and a cancellation notice. Every method is a POST
 * whose JSON body is the payload wrapped in ApiRequestEnvelopeAlt. Every method except
 * getGMBankList gets its result wrapped in ApiResponseWrapperAlt. Each method returns an unstarted
 * Call, so no request is sent until the caller executes or enqueues it. All paths start with a
 * slash, so Retrofit resolves them against the host of the base URL and drops any path the base
 * URL carries.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneBankStatusResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.COPValidationResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CRBIndicativeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SavePayeeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SuspiciousAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BankCodeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.NextStartIndexRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.IbanAccountRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeSearchRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyExchangeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeAccountRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AccountLookupRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateIbanAccountResponse;

import app.payment.request3.PayeeAlertRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CMCrbService {

    /**
     * Posts the currency payload to the source-accounts endpoint, and the list comes back inside
     * the standard response wrapper.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts")
    Call<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> getSourceAccountList(@Body ApiRequestEnvelopeAlt<CurrencyRequest> v1Object);

    /**
     * Unlike getBankList, this returns CMCrbBankListResponse as the bare body with no
     * ApiResponseWrapperAlt, so callers read its fields directly; it also posts to a different
     * endpoint with the same request type.
     */
    @POST("/GMP/REST/globalMobile/pnt/nor/getBeneficiaryBankDetails.jws")
    Call<CMCrbBankListResponse> getGMBankList(@Body ApiRequestEnvelopeAlt<BeneficiaryRequest> bankListRequest);

    /**
     * Posts the same BeneficiaryRequest as getGMBankList to the v1 beneficiary-bank endpoint, with
     * the result inside the standard wrapper.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/beneficiaryBankDetails")
    Call<ApiResponseWrapperAlt<CMCrbBankListResponse>> getBankList(@Body ApiRequestEnvelopeAlt<BeneficiaryRequest> apiRequestEnvelopeAlt);

    /**
     * Posts a NextStartIndexRequest payload and returns the destination-country list wrapped.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/destinationCountries")
    Call<ApiResponseWrapperAlt<CMCrbCountryListResponse>> getCountryList(@Body ApiRequestEnvelopeAlt<NextStartIndexRequest> request);

    /**
     * Sends the payee search payload to the payee validation endpoint and returns a
     * COPValidationResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/emea/paymentInitiation/payee/validation")
    Call<ApiResponseWrapperAlt<COPValidationResponse>> getCOPValidationStatus(@Body ApiRequestEnvelopeAlt<PayeeSearchRequest> request);

    /**
     * Posts a ControlFlowRequest to the payee confirmation endpoint; it shares SavePayeeResponse
     * with nickNamePreProcess, which posts to the parent payees path.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/confirmation")
    Call<ApiResponseWrapperAlt<SavePayeeResponse>> doNicknameConfirmationCall(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    /**
     * Posts the ad hoc payment to the preprocess path for ad hoc transfers with payee creation,
     * and the result is read as the CRBFxResponse type from the crb package.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<CRBFxResponse>> convertAdhocFx(@Body ApiRequestEnvelopeAlt<AdhocPaymentRequest> request);

    /**
     * Posts the payee payload to the payees endpoint and returns the same SavePayeeResponse type
     * as the confirmation call.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees")
    Call<ApiResponseWrapperAlt<SavePayeeResponse>> nickNamePreProcess(@Body ApiRequestEnvelopeAlt<PayeeRequest> payeeRequest);

    /**
     * Sends a bank code and gets back the beneficiary bank status.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/interbankRelationshipManagement/beneficiaryBank/status")
    Call<ApiResponseWrapperAlt<BeneBankStatusResponse>> getBeneficiaryBankStatus(@Body ApiRequestEnvelopeAlt<BankCodeRequest> request);

    /**
     * Posts the account lookup to the payee validation path under the fraud-detection service and
     * returns a SuspiciousAccountResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/risk/fraudDetection/proxyAlert/v1/payee/validation")
    Call<ApiResponseWrapperAlt<SuspiciousAccountResponse>> getSuspiciousAccountStatus(@Body ApiRequestEnvelopeAlt<AccountLookupRequest> request);

    /**
     * Reuses the p2p package's ValidateAccountResponse for the account validation result.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accounts/validation")
    Call<ApiResponseWrapperAlt<ValidateAccountResponse>> checkAccountValidation(@Body ApiRequestEnvelopeAlt<PayeeAccountRequest> request);

    /**
     * IBAN checks use their own endpoint and the p2p ValidateIbanAccountResponse, separate from
     * checkAccountValidation.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/ibanAccount/validations")
    Call<ApiResponseWrapperAlt<ValidateIbanAccountResponse>> checkIbanAccountValidation(@Body ApiRequestEnvelopeAlt<IbanAccountRequest> account);

    /**
     * Posts a currency exchange payload to the bulk-rates retrieval endpoint and returns a
     * CRBIndicativeResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/currencyExchange/bulkRates/retrieve")
    Call<ApiResponseWrapperAlt<CRBIndicativeResponse>> getCRBIndicativeRate(@Body ApiRequestEnvelopeAlt<CurrencyExchangeRequest> request);

    /**
     * Posts a PayeeAlertRequest to the transaction cancellation endpoint; the response type comes
     * from the pay package.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation")
    Call<ApiResponseWrapperAlt<TransactionCancellationResponse>> notifyTransactionCancellation(@Body ApiRequestEnvelopeAlt<PayeeAlertRequest> p2pNotifyTransactionCancellationRequest);
}
