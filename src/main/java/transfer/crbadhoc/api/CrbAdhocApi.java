/*
 * Declares the network calls for an ad hoc transfer flow: payee validation and saving, bank,
 * country and source-account lists, account and IBAN checks, and exchange rates. Nearly every call
 * takes one request object and returns an RxJava Observable of the response wrapped in
 * ApiResponseWrapperAlt, which the caller must subscribe to. The payee save instead reports
 * through callbacks, and the raw bank list skips the wrapper. Implementations decide threading and
 * error mapping.
 */
package transfer.crbadhoc.api;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AccountLookupRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AdhocPaymentRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BankCodeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneBankStatusResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.COPValidationResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CRBIndicativeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyExchangeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.IbanAccountRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.NextStartIndexRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeAccountRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PayeeSearchRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SavePayeeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SuspiciousAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateIbanAccountResponse;

import app.payment.request3.PayeeAlertRequest;

import io.reactivex.rxjava3.core.Observable;

public interface CrbAdhocApi {
    Observable<ApiResponseWrapperAlt<SuspiciousAccountResponse>> validateSuspiciousAccount(AccountLookupRequest request);

    /**
     * Returns nothing; success, failure and completion arrive only through the three supplied
     * callbacks.
     */
    void savePayee(PayeeRequest request, Consumer<ApiResponseWrapperAlt<SavePayeeResponse>> onSuccess, Consumer<Throwable> onError, Action onComplete);

    Observable<ApiResponseWrapperAlt<CMCrbBankListResponse>> getBankList(BeneficiaryRequest request);

    Observable<ApiResponseWrapperAlt<ValidateIbanAccountResponse>> validateIbanAccount(IbanAccountRequest request);

    Observable<ApiResponseWrapperAlt<CRBFxResponse>> getFxRate(AdhocPaymentRequest request);

    Observable<ApiResponseWrapperAlt<ValidateAccountResponse>> validateAccount(PayeeAccountRequest request);

    Observable<ApiResponseWrapperAlt<BeneBankStatusResponse>> getBeneBankStatus(BankCodeRequest request);

    /**
     * Same request type as getBankList but emits the bare response, so no wrapper fields reach the
     * caller.
     */
    Observable<CMCrbBankListResponse> getBankListRaw(BeneficiaryRequest request);

    /**
     * Takes a PayeeAlertRequest from another package and yields a shared
     * TransactionCancellationResponse type.
     */
    Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest request);

    /**
     * Source accounts are requested with a CurrencyRequest, the only parameter here not called
     * request.
     */
    Observable<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> getSourceAccounts(CurrencyRequest currencyRequest);

    Observable<ApiResponseWrapperAlt<COPValidationResponse>> validateCop(PayeeSearchRequest request);

    Observable<ApiResponseWrapperAlt<CMCrbCountryListResponse>> getCountryList(NextStartIndexRequest request);

    /**
     * Distinct from getFxRate: a CurrencyExchangeRequest here, an AdhocPaymentRequest there, with
     * different response types.
     */
    Observable<ApiResponseWrapperAlt<CRBIndicativeResponse>> getIndicativeRate(CurrencyExchangeRequest request);
}
