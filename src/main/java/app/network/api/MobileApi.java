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

import reactive.functions.Action;
import reactive.functions.Consumer2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import app.statements.model.AccountRequest;
import app.statements.model.StatementSummaryRequest;
import app.statements.model.TransactionDetailsRequest;
import app.statements.model.AccountStatementRequest;

import reactive.Observable2;

/**
 * Client calls for dashboard, payment, statement, help and login services. Most return an
 * Observable2. The void methods instead report through success and error consumers and a final
 * Action.
 */
public interface MobileApi {

    Observable2<HelpLiveBankSamlTokenResponse> requestHelpLiveBankSamlToken(
            Map<String, String> data);

    Observable2<ApiResponseWrapperAlt> bookRmAppointment(RMBookAppoitmentRequest appoitmentRequest);

    Observable2<ApiResponseWrapperAlt> getRecommendations(CMRecommendationsRequest request);

    Observable2<HelpLiveBankSamlTokenResponse> getHelpLiveBankSamlToken(
            boolean forceFlag, Map<String, String> data);

    Observable2<ApiResponseWrapperAlt<CMMutualFundOrderResponse>> placeMutualFundOrder(
            CMAlternateInvestmentRequest request);

    /**
     * Returns the raw OkHttp body. The consumer reads it and must close it to release the
     * connection.
     */
    Observable2<ResponseBody> downloadDocument(SecureRequest secureReq);

    /**
     * Methods returning a raw ApiResponseWrapperAlt carry no payload type, so callers must cast
     * the payload themselves.
     */
    Observable2<ApiResponseWrapperAlt> submitFormData(HashMap<String, Object> formData);

    Observable2<CMCheckBondsTransactionResponse> checkBondsTransaction(
            CMCheckBondsTransactionRequest checkBondsTransactionRequest);

    Observable2<ApiResponseWrapperAlt> updateTransaction(CMTransactionSearchResponse.Transaction requestBody,
                                                         String CID);

    Observable2<ApiResponseWrapperAlt> postAccountRequest(TransactionDetailsRequest account);

    Observable2<ApiResponseWrapperAlt> fetchOffers();

    Observable2<ApiResponseWrapperAlt> fetchPreferences();

    /**
     * Returns nothing, so the result arrives only through the success or error consumer.
     * Completion is signalled through the Action.
     */
    void fetchRenviLio(RenviLioRequest analysisRequest, Consumer2<ApiResponseWrapperAlt<TransactionRenviLioInqResponse>> success, Consumer2<Throwable> error,
                            Action completed);

    Observable2<ApiResponseWrapperAlt> postPaymentDetails(HashMap<String, Object> cmCrsCampaignBatchRequest);

    Observable2<CMPSNResponse> fetchPsnDetails(CMPSNRequest requestBody);

    Observable2<ApiResponseWrapperAlt> updateAlerts(String customerId,
                                                    boolean enabled,
                                                    String alerts);

    Observable2<ApiResponseWrapperAlt> refreshDashboard();

    Observable2<ApiResponseWrapperAlt> getAccountDetails(String accountNumber,
                                                         String customerNumber,
                                                         String body);

    Observable2<ApiResponseWrapperAlt> getCardDetails(String body);

    /**
     * Unlike most calls here, this one returns a typed wrapper, so callers get
     * CMTransactionSearchResponse without casting.
     */
    Observable2<ApiResponseWrapperAlt<CMTransactionSearchResponse>> searchTransactions(double startDateTime,
                                                                                       String parameters,
                                                                                       String body);

    Observable2<ApiResponseWrapperAlt> postTransaction(AccountStatementRequest transaction);

    Observable2<LiveBankRMStatusResponse> getLiveBankRmStatusForAccount(String customerId,
                                                                        String accountNumber);

    Observable2<ApiResponseWrapperAlt> getAccountSummary(
            String body
    );

    Observable2<LiveBankRMStatusResponse> getLiveBankRmStatus(String customerId);

    /**
     * The success consumer takes ApiResponseWrapper, not the Alt wrapper used by the other calls.
     */
    void validateOpenApi(String customerId,
                         ValidateOpenApiRequest requestBody,
                         Consumer2<ApiResponseWrapper<ValidateOpenApiResponse>> success,
                         Consumer2<Throwable> error,
                         Action finished);

    Observable2<ApiResponseWrapperAlt> getPendingApplications(CMPendingAppInquiryRequest.AcquisitionType sessionStatus);

    Observable2<ApiResponseWrapperAlt> addPayCard(CardPaymentRequest request);

    Observable2<ApiResponseWrapperAlt> fetchTransactionHistory(int time, String channelType, String response, String sessionId);

    Observable2<ApiResponseWrapperAlt> fetchQuote(double timeStamp, String params);

    /**
     * Callback-based like fetchRenviLio. The outcome arrives through success or error, and
     * finished is the completion hook.
     */
    void unlockCard(String cardToken_e,
                    String key,
                    AccountRequest request,
                    Consumer2<ApiResponseWrapperAlt<UnlockCardResponse>> success, Consumer2<Throwable> error,
                    Action finished);

    Observable2<ApiResponseWrapperAlt> updateLoanOffer(CMUpdateLoanOfferRequest requestBody);

    Observable2<LoginResponse> getLoginInfo();

    Observable2<ApiResponseWrapperAlt> updateOffer(CMUpdateOfferRequest request);

    Observable2<ApiResponseWrapperAlt> fetchAccountAlerts(
            String customerIdentifier, String body);


    Observable2<ApiResponseWrapperAlt> submitPaymentRequest(TransactionDetailsRequest request);

    Observable2<ApiResponseWrapperAlt> fetchUserProfile();

    Observable2<CMPDFDownloadResponse> requestPdfDownload(CMPDFDownloadRequest request);

    /**
     * Returns the raw body. The caller parses it and must close it.
     */
    Observable2<ResponseBody> getOffersContent(String page, String local);

    Observable2<ResponseBody> downloadStatement(CampaignRequest campaignRequest);

    Observable2<ApiResponseWrapperAlt> postStatementSummary(StatementSummaryRequest request);

    /**
     * Credentials are passed as a plain string map, and the login result arrives only through the
     * success consumer.
     */
    void loginWithCredentials(HashMap<String,String> credentials,
                              Consumer2<LoginResponse> success, Consumer2<Throwable> error,
                              Action finished);

}
