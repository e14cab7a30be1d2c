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

import tq.a_2;
import tq.o_2;

/**
 * Retrofit service for the cross-border adhoc transfer flow. Each method only builds a Call, and
 * no request is sent until that Call is executed or enqueued. Every request body is wrapped in
 * ApiRequestEnvelopeAlt.
 */
public interface CMCrbService {

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts")
    Call<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> getSourceAccountList(@a_2 ApiRequestEnvelopeAlt<CurrencyRequest> v1Object);

    /**
     * Unlike getBankList, this endpoint's response is not wrapped in ApiResponseWrapperAlt, so
     * callers read CMCrbBankListResponse directly. Keep the two return types distinct when editing
     * either path.
     */
    @o_2("/GMP/REST/globalMobile/pnt/nor/getBeneficiaryBankDetails.jws")
    Call<CMCrbBankListResponse> getGMBankList(@a_2 ApiRequestEnvelopeAlt<BeneficiaryRequest> bankListRequest);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/beneficiaryBankDetails")
    Call<ApiResponseWrapperAlt<CMCrbBankListResponse>> getBankList(@a_2 ApiRequestEnvelopeAlt<BeneficiaryRequest> apiRequestEnvelopeAlt);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/destinationCountries")
    Call<ApiResponseWrapperAlt<CMCrbCountryListResponse>> getCountryList(@a_2 ApiRequestEnvelopeAlt<NextStartIndexRequest> request);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/emea/paymentInitiation/payee/validation")
    Call<ApiResponseWrapperAlt<COPValidationResponse>> getCOPValidationStatus(@a_2 ApiRequestEnvelopeAlt<PayeeSearchRequest> request);

    /**
     * Shares SavePayeeResponse with nickNamePreProcess, but it takes a ControlFlowRequest and
     * targets the payees/confirmation path rather than payees.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/confirmation")
    Call<ApiResponseWrapperAlt<SavePayeeResponse>> doNicknameConfirmationCall(@a_2 ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    /**
     * Returns the CRBFxResponse type from the crb package, not a crb_adhoc type, so it has the
     * same response shape as that flow.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<CRBFxResponse>> convertAdhocFx(@a_2 ApiRequestEnvelopeAlt<AdhocPaymentRequest> request);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees")
    Call<ApiResponseWrapperAlt<SavePayeeResponse>> nickNamePreProcess(@a_2 ApiRequestEnvelopeAlt<PayeeRequest> payeeRequest);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/interbankRelationshipManagement/beneficiaryBank/status")
    Call<ApiResponseWrapperAlt<BeneBankStatusResponse>> getBeneficiaryBankStatus(@a_2 ApiRequestEnvelopeAlt<BankCodeRequest> request);

    /**
     * The version segment sits after proxyAlert here, unlike the other paths, and must be kept
     * exactly as written.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/risk/fraudDetection/proxyAlert/v1/payee/validation")
    Call<ApiResponseWrapperAlt<SuspiciousAccountResponse>> getSuspiciousAccountStatus(@a_2 ApiRequestEnvelopeAlt<AccountLookupRequest> request);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accounts/validation")
    Call<ApiResponseWrapperAlt<ValidateAccountResponse>> checkAccountValidation(@a_2 ApiRequestEnvelopeAlt<PayeeAccountRequest> request);

    /**
     * The IBAN check has its own request and response types, separate from checkAccountValidation.
     * Both response types come from the p2p package.
     */
    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/ibanAccount/validations")
    Call<ApiResponseWrapperAlt<ValidateIbanAccountResponse>> checkIbanAccountValidation(@a_2 ApiRequestEnvelopeAlt<IbanAccountRequest> account);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/currencyExchange/bulkRates/retrieve")
    Call<ApiResponseWrapperAlt<CRBIndicativeResponse>> getCRBIndicativeRate(@a_2 ApiRequestEnvelopeAlt<CurrencyExchangeRequest> request);

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation")
    Call<ApiResponseWrapperAlt<TransactionCancellationResponse>> notifyTransactionCancellation(@a_2 ApiRequestEnvelopeAlt<PayeeAlertRequest> p2pNotifyTransactionCancellationRequest);
}
