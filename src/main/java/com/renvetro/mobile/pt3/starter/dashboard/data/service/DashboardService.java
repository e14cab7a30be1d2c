/*
 * Declares Retrofit endpoints for dashboard data: offers and recommendations, account and card
 * transactions, statements, eligibility checks, applications and card unlocking. Most methods POST
 * an ApiRequestEnvelopeAlt as the request body, fill each {placeholder} in the URL from a @Path
 * argument, and read the reply as ApiResponseWrapperAlt<T>. The exceptions are noted on each
 * method. Several URLs are bound by two methods with different types, so the caller decides which
 * class the reply is parsed into. Each Call sends nothing until it is executed or enqueued.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAlternateInvestmentRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMConsentRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMConsentResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMDepositChargeRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMDepositChargeResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMEPPEligibilityRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMEPPEligibilityResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMMutualFundOrderResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOWSPValidationRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOWSPValidationResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsRequestNBOv3;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionDetailsRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateLoanOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateLoanOfferResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateOfferResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.DisputeEligibilityRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.DisputeEligibilityResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.MultiCardTrxDetailResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.SingleCardTrxDetailResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.StatementListResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.StatementResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.UnlockCardResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.tmx.TransactionRenviLioInqResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentRequest;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

import account2.SecureRequest;
import account2.CampaignRequest;

import app.statements.model.AccountStatementRequest;
import app.statements.model.StatementSummaryRequest;
import app.statements.model.TransactionDetailsRequest;
import app.statements.model.AccountRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

import renvilio.RenviLioRequest;

public interface DashboardService {



    /**
     * This is the v1 recommendations URL. getRecommendationsListNBOv3 and getRecommendationsListV2
     * both post to the v2 URL instead.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/offers/recommendations")
    Call<ApiResponseWrapperAlt<CMRecommendationsResponse>> getRecommendationsList(@Body ApiRequestEnvelopeAlt<CMRecommendationsRequest> serviceRequest);

    /**
     * Shares its v2 URL with getRecommendationsListV2 and differs only in sending a
     * CMRecommendationsRequestNBOv3 body, and both read the same CMRecommendationsResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v2/offers/recommendations")
    Call<ApiResponseWrapperAlt<CMRecommendationsResponse>> getRecommendationsListNBOv3(@Body ApiRequestEnvelopeAlt<CMRecommendationsRequestNBOv3> serviceRequest);

    /**
     * Posts the same CMOffersRequest type as getOffersList, but to the loans eligibility URL, and
     * reads a CMALOPResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/loans/eligibility")
    Call<ApiResponseWrapperAlt<CMALOPResponse>> getALOP(@Body ApiRequestEnvelopeAlt<CMOffersRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v2/offers/recommendations")
    Call<ApiResponseWrapperAlt<CMRecommendationsResponse>> getRecommendationsListV2(@Body ApiRequestEnvelopeAlt<CMRecommendationsRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/offers/consents")
    Call<ApiResponseWrapperAlt<CMConsentResponse>> getConsents(@Body ApiRequestEnvelopeAlt<CMConsentRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/sales/customers/offers")
    Call<ApiResponseWrapperAlt<CMOffersResponse>> getOffersList(@Body ApiRequestEnvelopeAlt<CMOffersRequest> serviceRequest);

    /**
     * The accountId argument goes into the URL while the envelope goes in the body.
     * getCustomerProductEligibilityV2 posts the same types to a URL with no account segment.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/accounts/{accountId}/loans")
    Call<ApiResponseWrapperAlt<CMEPPEligibilityResponse>> getCustomerProductEligibility(@Body ApiRequestEnvelopeAlt<CMEPPEligibilityRequest> serviceRequest, @Path("accountId") String accountId);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/loans")
    Call<ApiResponseWrapperAlt<CMEPPEligibilityResponse>> getCustomerProductEligibilityV2(@Body ApiRequestEnvelopeAlt<CMEPPEligibilityRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/bonds/transactions")
    Call<ApiResponseWrapperAlt<CMCheckBondsTransactionResponse>> getRetrieveCustomerEligibilityAssessmentCheckBondsTransaction(@Body ApiRequestEnvelopeAlt<CMCheckBondsTransactionRequest> serviceRequest);

    /**
     * The ccNo argument fills the {accountId} segment. The fully written retrofit2.http.Path is
     * the same annotation as the imported Path.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}")
    Call<ApiResponseWrapperAlt<CMAccountDetailsResponse>> getAccountDetails(@Body ApiRequestEnvelopeAlt<CMAccountDetailsRequest> serviceRequest, @retrofit2.http.Path("accountId") String ccNo);

    /**
     * The reply type adds nothing to BaseApiResponse, so callers can read only the common fields
     * from it.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/private/v1/fraud/transactions/analysis")
    Call<ApiResponseWrapperAlt<TransactionRenviLioInqResponse>> getCmamtTransmit(@Body ApiRequestEnvelopeAlt<RenviLioRequest> serviceRequest);

    /**
     * Searches one account's transactions, with accountId filling the URL segment.
     * getRejectedTransactionHistory reads the same response type from a URL that has no account
     * segment.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}/transactions")
    Call<ApiResponseWrapperAlt<CMTransactionSearchResponse>> getTransactionSearch(@Body ApiRequestEnvelopeAlt<CMTransactionSearchRequest> serviceRequest,@retrofit2.http.Path("accountId") String accountId);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentTransaction/history")
    Call<ApiResponseWrapperAlt<CMTransactionSearchResponse>> getRejectedTransactionHistory(@Body ApiRequestEnvelopeAlt<CMTransactionSearchRequest> serviceRequest);

    /**
     * The path arguments come before the body here, so accountId "A1" and reference "R9" give a
     * URL ending in "/accounts/A1/transactions/R9/details".
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}/transactions/{transactionReferenceId}/details")
    Call<ApiResponseWrapperAlt<CMTransactionDetailsResponse>> getNPPTransactionDetails(@retrofit2.http.Path("accountId") String accountId, @Path("transactionReferenceId") String transactionReferenceId, @Body ApiRequestEnvelopeAlt<CMTransactionDetailsRequest> serviceRequest);

    /**
     * Takes the same URL and arguments as getNPPTransactionDetails, but parses the reply as the
     * nested TransactionDetailedViewResponse type instead of CMTransactionDetailsResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}/transactions/{transactionReferenceId}/details")
    Call<ApiResponseWrapperAlt<CMTransactionDetailsResponse.TransactionDetailedViewResponse>> getNPPTransactionDetailsPL(@retrofit2.http.Path("accountId") String accountId, @Path("transactionReferenceId") String transactionReferenceId, @Body ApiRequestEnvelopeAlt<CMTransactionDetailsRequest> serviceRequest);

    /**
     * The body comes first, and the accountId argument fills the {accountId} placeholder in the
     * URL.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/depositAccount/creditFacilityAmount{accountId}/transactions")
    Call<ApiResponseWrapperAlt<CMDepositChargeResponse>> getDepositChargeDetails(@retrofit2.http.Body ApiRequestEnvelopeAlt<CMDepositChargeRequest> serviceRequest,@Path("accountId") String accountId );

    /**
     * Posts a CMSettingRequest and reads the card list as CMSettingsResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/cards")
    Call<ApiResponseWrapperAlt<CMSettingsResponse>> getCards(@Body ApiRequestEnvelopeAlt<CMSettingRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/private/v1/statements")
    Call<ApiResponseWrapperAlt<StatementListResponse>> getStatementsList(@Body ApiRequestEnvelopeAlt<AccountStatementRequest> apiRequestEnvelopeRxJavaAccount);

    /**
     * getMultiCardTrasactionDetails and getSingleCardTrasactionDetails hit the same search URL
     * with the same request type. The caller picks the one whose response class matches the JSON
     * it expects.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/transactions/search")
    Call<ApiResponseWrapperAlt<MultiCardTrxDetailResponse>> getMultiCardTrasactionDetails(@Body ApiRequestEnvelopeAlt<TransactionDetailsRequest> apiRequestEnvelopeRxJavaAccount);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/transactions/search")
    Call<ApiResponseWrapperAlt<SingleCardTrxDetailResponse>> getSingleCardTrasactionDetails(@Body ApiRequestEnvelopeAlt<TransactionDetailsRequest> apiRequestEnvelopeRxJavaAccount);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cards/sourceAccounts")
    Call<ApiResponseWrapperAlt<CardSourceAccountResponse>> getPayCardEligibilityForCardOnlyCustomer(@Body ApiRequestEnvelopeAlt<CardPaymentRequest> serviceRequest);

    /**
     * Unlike most methods here, the reply is read as a bare CMPDFDownloadResponse rather than
     * inside ApiResponseWrapperAlt.
     */
    @POST("/GMP/REST/globalMobile/accountSummary/getConfirmDocumentForM63.jws?downloadPdf={0}")
    Call<CMPDFDownloadResponse> getPDFDownload(@Body ApiRequestEnvelopeAlt<CMPDFDownloadRequest> payDownloadRequest);

    /**
     * updateOfferStatus and updateLoanOfferStatus share this URL and differ only in their request
     * and response types.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/offers/status")
    Call<ApiResponseWrapperAlt<CMUpdateOfferResponse>> updateOfferStatus(@Body ApiRequestEnvelopeAlt<CMUpdateOfferRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/offers/status")
    Call<ApiResponseWrapperAlt<CMUpdateLoanOfferResponse>> updateLoanOfferStatus(@Body ApiRequestEnvelopeAlt<CMUpdateLoanOfferRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/creditCards/statements/summary/search")
    Call<ApiResponseWrapperAlt<StatementResponse>> getCardsOnlyStatementResponse(@Body ApiRequestEnvelopeAlt<StatementSummaryRequest> serviceRequest);

    /**
     * The cardNo argument fills the {accountId} segment and is placed before the body.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/cardcase/disputes/{accountId}/transactions/eligibility/retrieve")
    Call<ApiResponseWrapperAlt<DisputeEligibilityResponse>> getDisputeDetails(@retrofit2.http.Path("accountId") String cardNo, @Body ApiRequestEnvelopeAlt<DisputeEligibilityRequest> serviceRequest);

    /**
     * This is the only GET here. The two placeholders sit side by side with no slash, so offerType
     * "cards" with endPoint ".json" requests "/m63/contents/retail/offers/cards.json". Retrofit
     * percent-encodes each value, so a "/" inside endpoint is sent as %2F rather than starting a
     * new segment. The raw ResponseBody comes back unparsed and must be closed by whoever reads
     * it.
     */
    @GET("/m63/contents/retail/offers/{offerType}{endPoint}")
    Call<ResponseBody> getOffersContent(@retrofit2.http.Path("offerType") String offerType,
                                        @retrofit2.http.Path("endPoint") String endpoint);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/consumerInvestments/orderInitiation/mutualFunds/orders/retrieve")
    Call<ApiResponseWrapperAlt<CMMutualFundOrderResponse>> getMutualFundOrderDetails(@Body ApiRequestEnvelopeAlt<CMAlternateInvestmentRequest> serviceRequest);

    /**
     * The reply is parsed as the nested OWSPValidationResponse type, not the outer
     * CMOWSPValidationResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/investmentPortfolioManagement/marketOpportunity/mutualFunds/owspValidation/recommendation/rules")
    Call<ApiResponseWrapperAlt<CMOWSPValidationResponse.OWSPValidationResponse>> getOWSPValidation(@Body ApiRequestEnvelopeAlt<CMOWSPValidationRequest> serviceRequest);

    /**
     * addApplicationCI and addApplicationSAO both return the raw ResponseBody unparsed. They
     * differ in URL, unsecured versus liabilities, and in body type, SecureRequest versus
     * CampaignRequest.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/unsecured/crossSell/applications")
    Call<ResponseBody> addApplicationCI(@Body ApiRequestEnvelopeAlt<SecureRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/liabilities/crossSell/applications")
    Call<ResponseBody> addApplicationSAO(@Body ApiRequestEnvelopeAlt<CampaignRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/communications/customerRelationshipManagement/customerRelationshipManagementPlan/contact")
    Call<ApiResponseWrapperAlt<RMBookAppoitmentResponse>> bookAppointment(@Body ApiRequestEnvelopeAlt<RMBookAppoitmentRequest> serviceRequest);

    /**
     * This .jws endpoint's reply is read as a bare CMPSNResponse with no wrapper.
     */
    @POST("/GMP/REST/globalMobile/psn/fetchPsnDetails.jws")
    Call<CMPSNResponse> fetchPSNDetails(@Body ApiRequestEnvelopeAlt<CMPSNRequest> serviceRequest);

    /**
     * This is the only method here that uses ApiRequestEnvelope and ApiResponseWrapper rather than
     * their Alt forms, so its body and reply follow those classes' layout. The applicationId
     * argument fills the URL segment.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/apac/onboarding/products/liabilities/applications/{applicationId}/validate")
    Call<ApiResponseWrapper<ValidateOpenApiResponse>> validateOpenApiApplicationId(@Path("applicationId") String applicationId,
                                                                                   @Body ApiRequestEnvelope<ValidateOpenApiRequest> serviceRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/applications/pending")
    Call<ApiResponseWrapperAlt<CMPendingAppInquiryResponse>> getPendingApplicationInquiry(@Body ApiRequestEnvelopeAlt<CMPendingAppInquiryRequest> serviceRequest);

    /**
     * Both path values are URL segments: cardNumber fills {cardId} and status fills {status}, so
     * card "C1" with status "X" posts to a path ending in "/v1/cards/C1/activations/X".
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/cards/{cardId}/activations/{status}")
    Call<ApiResponseWrapperAlt<UnlockCardResponse>> unlockCard(@retrofit2.http.Path("cardId") String cardNumber,@retrofit2.http.Path("status") String status,@retrofit2.http.Body ApiRequestEnvelopeAlt<AccountRequest> serviceRequest);

}
