package app.network.api;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAlternateInvestmentRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMMutualFundOrderResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateLoanOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.UnlockCardResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.tmx.TransactionRenviLioInqResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpLiveBankSamlTokenResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentRequest;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;

import com.renvetro.mobile.payment.pay.dradelin.data.model.CardPaymentRequest;

import account2.SecureRequest;
import account2.CampaignRequest;

import renvilio.RenviLioRequest;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import app.statements.model.AccountRequest;
import app.statements.model.StatementSummaryRequest;
import app.statements.model.TransactionDetailsRequest;
import app.statements.model.AccountStatementRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * Client calls for dashboard, payment, statement, help and login services. Most return an
 * Observable. The void methods instead report through success and error consumers and a final
 * Action.
 */
public interface CitiMobileApi {

    Observable<HelpLiveBankSamlTokenResponse> requestHelpLiveBankSamlToken(
            Map<String, String> data);

    Observable<ApiResponseWrapperAlt> bookRmAppointment(RMBookAppoitmentRequest appoitmentRequest);

    Observable<ApiResponseWrapperAlt> getRecommendations(CMRecommendationsRequest request);

    Observable<HelpLiveBankSamlTokenResponse> getHelpLiveBankSamlToken(
            boolean forceFlag, Map<String, String> data);

    Observable<ApiResponseWrapperAlt<CMMutualFundOrderResponse>> placeMutualFundOrder(
            CMAlternateInvestmentRequest request);

    /**
     * Returns the raw OkHttp body. The consumer reads it and must close it to release the
     * connection.
     */
    Observable<ResponseBody> downloadDocument(SecureRequest secureReq);

    /**
     * Methods returning a raw ApiResponseWrapperAlt carry no payload type, so callers must cast
     * the payload themselves.
     */
    Observable<ApiResponseWrapperAlt> submitFormData(HashMap<String, Object> formData);

    Observable<CMCheckBondsTransactionResponse> checkBondsTransaction(
            CMCheckBondsTransactionRequest checkBondsTransactionRequest);

    Observable<ApiResponseWrapperAlt> updateTransaction(CMTransactionSearchResponse.Transaction requestBody,
                                                         String CID);

    Observable<ApiResponseWrapperAlt> postAccountRequest(TransactionDetailsRequest account);

    Observable<ApiResponseWrapperAlt> fetchOffers();

    Observable<ApiResponseWrapperAlt> fetchPreferences();

    /**
     * Returns nothing, so the result arrives only through the success or error consumer.
     * Completion is signalled through the Action.
     */
    void fetchRenviLio(RenviLioRequest analysisRequest, Consumer<ApiResponseWrapperAlt<TransactionRenviLioInqResponse>> success, Consumer<Throwable> error,
                            Action completed);

    Observable<ApiResponseWrapperAlt> postPaymentDetails(HashMap<String, Object> cmCrsCampaignBatchRequest);

    Observable<CMPSNResponse> fetchPsnDetails(CMPSNRequest requestBody);

    Observable<ApiResponseWrapperAlt> updateAlerts(String customerId,
                                                    boolean enabled,
                                                    String alerts);

    Observable<ApiResponseWrapperAlt> refreshDashboard();

    Observable<ApiResponseWrapperAlt> getAccountDetails(String accountNumber,
                                                         String customerNumber,
                                                         String body);

    Observable<ApiResponseWrapperAlt> getCardDetails(String body);

    /**
     * Unlike most calls here, this one returns a typed wrapper, so callers get
     * CMTransactionSearchResponse without casting.
     */
    Observable<ApiResponseWrapperAlt<CMTransactionSearchResponse>> searchTransactions(double startDateTime,
                                                                                       String parameters,
                                                                                       String body);

    Observable<ApiResponseWrapperAlt> postTransaction(AccountStatementRequest transaction);

    Observable<LiveBankRMStatusResponse> getLiveBankRmStatusForAccount(String customerId,
                                                                        String accountNumber);

    Observable<ApiResponseWrapperAlt> getAccountSummary(
            String body
    );

    Observable<LiveBankRMStatusResponse> getLiveBankRmStatus(String customerId);

    /**
     * The success consumer takes ApiResponseWrapper, not the Alt wrapper used by the other calls.
     */
    void validateOpenApi(String customerId,
                         ValidateOpenApiRequest requestBody,
                         Consumer<ApiResponseWrapper<ValidateOpenApiResponse>> success,
                         Consumer<Throwable> error,
                         Action finished);

    Observable<ApiResponseWrapperAlt> getPendingApplications(CMPendingAppInquiryRequest.AcquisitionType sessionStatus);

    Observable<ApiResponseWrapperAlt> addPayCard(CardPaymentRequest request);

    Observable<ApiResponseWrapperAlt> fetchTransactionHistory(int time, String channelType, String response, String sessionId);

    Observable<ApiResponseWrapperAlt> fetchQuote(double timeStamp, String params);

    /**
     * Callback-based like fetchRenviLio. The outcome arrives through success or error, and
     * finished is the completion hook.
     */
    void unlockCard(String cardToken_e,
                    String key,
                    AccountRequest request,
                    Consumer<ApiResponseWrapperAlt<UnlockCardResponse>> success, Consumer<Throwable> error,
                    Action finished);

    Observable<ApiResponseWrapperAlt> updateLoanOffer(CMUpdateLoanOfferRequest requestBody);

    Observable<LoginResponse> getLoginInfo();

    /** The account summary again (getLoginInfo), under the renamed Observable the card dashboard chains on. */
    default io.reactivex.rxjava3.core.Observable<LoginResponse> refreshAccountSummary() {
        return getLoginInfo();
    }

    Observable<ApiResponseWrapperAlt> updateOffer(CMUpdateOfferRequest request);

    Observable<ApiResponseWrapperAlt> fetchAccountAlerts(
            String customerIdentifier, String body);


    Observable<ApiResponseWrapperAlt> getSingleCardTransactionDetails(TransactionDetailsRequest request);

    Observable<ApiResponseWrapperAlt> fetchUserProfile();

    Observable<CMPDFDownloadResponse> requestPdfDownload(CMPDFDownloadRequest request);

    /**
     * Returns the raw body. The caller parses it and must close it.
     */
    Observable<ResponseBody> getOffersContent(String page, String local);

    Observable<ResponseBody> downloadStatement(CampaignRequest campaignRequest);

    Observable<ApiResponseWrapperAlt> submitForm(StatementSummaryRequest request);

    /**
     * Credentials are passed as a plain string map, and the login result arrives only through the
     * success consumer.
     */
    void loginWithCredentials(HashMap<String,String> credentials,
                              Consumer<LoginResponse> success, Consumer<Throwable> error,
                              Action finished);

    /** The card dashboard's name for {@link #getSingleCardTransactionDetails}. */
    default Observable<ApiResponseWrapperAlt> getSingleCardTransactions(TransactionDetailsRequest request) {
        return getSingleCardTransactionDetails(request);
    }

    /** The offers' name for {@link #downloadStatement}: it submits the application of a campaign. */
    default Observable<ResponseBody> submitRequest(CampaignRequest campaignRequest) {
        return downloadStatement(campaignRequest);
    }

    /** The card dashboard's name for {@link #submitForm}: the statement summary of the cards. */
    default Observable<ApiResponseWrapperAlt> getStatements(StatementSummaryRequest request) {
        return submitForm(request);
    }
}
