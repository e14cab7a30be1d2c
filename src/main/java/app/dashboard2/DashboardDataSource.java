/*
 * Builds request envelopes for dashboard, transaction, offer, card, dispute, statement, investment
 * and help-chat endpoints and sends them through networkHelper, mostly as Observables. A public
 * method builds a request body, often in a private build method that adds parameters according to
 * feature rules read from configCache. It wraps the body with createConcurrentRequest or
 * createRequest, gets a call from dashboardService or dashboardBauService, and hands that call to
 * networkHelper with a screen name. Most results pass through a static mapper that returns the
 * wrapper unchanged; a few mappers log, cache the card list in the session store, or extract the
 * response data. Four callback methods instead build an ApiCallbackObserver with the inherited
 * interdiction helpers and enqueue the call. The session store is shared state: the code reads
 * flags and refresh data from it and writes the application id and the card-listing JSON to it.
 */
package app.dashboard2;

import rules.RulesManager;

import app.bridge.StorageSession;

import android.text.TextUtils;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountActivationResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAlternateInvestmentRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMConsentRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMDepositChargeRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMEPPEligibilityRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMMutualFundOrderResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOWSPValidationRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMPSNResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMRecommendationsRequestNBOv3;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionDetailsRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateLoanOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.DisputeEligibilityRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMPendingAppInquiryRequest;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard.UnlockCardResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.tmx.TransactionRenviLioInqResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpLiveBankSamlTokenResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentRequest;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadRequest;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.interdiction.ApiService2;

import app.network.api.CitiMobileApi;

import retrofit2.Call;

import app.logging2.Logger2;

import app.mfa.MfaPresenter;

import auth.api.LoginListener;

import support.ApiCallbackObserver;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observable;

import app.statements.model.AccountRequest;
import app.statements.model.AccountStatementRequest;
import app.statements.model.StatementSummaryRequest;
import app.statements.model.TransactionDetailsRequest;

import account2.CampaignRequest;
import account2.SecureRequest;

import app.network.request4.ServiceRequest;

import renvilio.RenviLioRequest;

import com.renvetro.mobile.payment.pay.dradelin.data.model.CardPaymentRequest;

public class DashboardDataSource extends InterdictionBaseService implements CitiMobileApi {

    /**
     * Session whose store is read for "mfaResearch" and "refresh_session_data" and written with
     * "applicationId" and "CardListingDataString".
     */
    private StorageSession session;
    private DashboardService dashboardService;
    private DashboardBAUService dashboardBauService;
    /**
     * Used for two things: parsing dashboard rules into DashboardRules in
     * isLopSupportedAccountGroup, and serialising card-listing data in cacheCardListing.
     */
    private Gson gson;
    /**
     * Every public method sends its call through this helper, either with enqueue and an observer
     * or with toObservable, and always passes a screen-name string with it.
     */
    private ApiService2 networkHelper;
    /**
     * Feature-rule source behind every is...() check below. isNppWrapperLessApiSupported tests it
     * for null itself; the other checks call into it directly or through RuleUtils.
     */
    private RulesManager configCache;
    /**
     * Read only by logLoginResponse, which reports each non-null login result to it.
     */
    private final LoginListener analytics;
    /**
     * Passed as the first argument to each interdiction helper, so all four callback-style methods
     * share it.
     */
    private MfaPresenter authProvider;

    /**
     * super(session) runs before any field is set, as Java requires. All eight collaborators are
     * stored exactly as given, with no null checks.
     */
    public DashboardDataSource(StorageSession session,
                               DashboardService dashboardService,
                               DashboardBAUService dashboardBauService,
                               ApiService2 networkHelper,
                               Gson gson,
                               RulesManager configCache,
                               LoginListener analytics,
                               MfaPresenter authProvider
    ) {
        super(session);
        this.gson = gson;
        this.session = session;
        this.dashboardService = dashboardService;
        this.dashboardBauService = dashboardBauService;
        this.networkHelper = networkHelper;
        this.configCache = configCache;
        this.analytics =  analytics;
        this.authProvider = authProvider;
    }

    /**
     * Builds the account-details envelope. The refresh flag is added as a RequestParam only when
     * isAlertsListRefresh is true and accountType equals "AIF" or "MF" ignoring case. For example,
     * (true, "MF") or (true, "aif") attach it, while (true, "SA") or (false, "MF") send the body
     * without a reqParam. Any exception while building is printed and the method returns null, so
     * a caller can get a null envelope.
     */
    private ApiRequestEnvelopeAlt<CMAccountDetailsRequest> buildAccountDetailsRequest(String accountId, boolean isAlertsListRefresh, String accountType) {
        try {
            CMAccountDetailsRequest body = new CMAccountDetailsRequest("accountDetails", "accountDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/accounts/");

            // The null check comes before equalsIgnoreCase so a null accountType skips the
            // parameter rather than throwing.
            if (isAlertsListRefresh && null != accountType && (accountType.equalsIgnoreCase("AIF") || accountType.equalsIgnoreCase("MF"))) {
                CMAccountDetailsRequest.RequestParam reqParam = new CMAccountDetailsRequest.RequestParam(isAlertsListRefresh);
                body.setReqParam(reqParam);
            }
            return this.createConcurrentRequest(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one page of the transaction list for the given account, which is put into the request
     * path. The session flag "mfaResearch" picks one of two parameter sets; both add the
     * pending-SDN flag as the string "true" when that rule is on.
     */
    private ApiRequestEnvelopeAlt<CMTransactionSearchRequest> buildTransactionSearchRequest(double transactionReferenceId, String accountId) {
        CMTransactionSearchRequest body = new CMTransactionSearchRequest("dashboard", "getTransactionList", "/GMP/REST/globalMobile/api/uris.jws/v1/accounts/" + accountId + "/transactions");
        // The store value must be an actual Boolean true; a missing key, a String "true" or any
        // other type falls through to the else branch.
        if (this.session.getStore().get("mfaResearch") instanceof Boolean && ((Boolean) this.session.getStore().get("mfaResearch")).booleanValue()) {
            CMTransactionSearchRequest.RequestParam reqParam = new CMTransactionSearchRequest.RequestParam();
            // In the MFA branch the start index is always sent, even for zero. DecimalFormat("#")
            // prints no fraction and no grouping, so 1234.0 gives "1234", 0.0 gives "0", and 7.5
            // rounds half-even to "8".
            reqParam.setNextStartIndex(new DecimalFormat("#").format(transactionReferenceId));
            // Marks the search as MFA-authenticated only in this branch; the plain branch never
            // sets this field.
            reqParam.setIsMFAAuthenticatedForSearch("Y");
            if (isSdnTxnEnabled()) {
                reqParam.setPendingSdnScreeningFlag("true");
            }
            body.setReqParam(reqParam);
        } else {
            CMTransactionSearchRequest.RequestParam reqParam = new CMTransactionSearchRequest.RequestParam();
            // Without the MFA flag, an index of zero or below leaves nextStartIndex unset, so the
            // request carries no paging position.
            if (transactionReferenceId > 0.0d) {
                reqParam.setNextStartIndex(new DecimalFormat("#").format(transactionReferenceId));
            }
            if (isSdnTxnEnabled()) {
                reqParam.setPendingSdnScreeningFlag("true");
            }
            body.setReqParam(reqParam);
        }
        return this.createConcurrentRequest(body);
    }

    /**
     * Date-range variant of the transaction-list request, with the account id in the path. Here
     * the start index is an int and the SDN flag is a boolean, unlike the String flag in
     * buildTransactionSearchRequest.
     */
    private ApiRequestEnvelopeAlt<CMTransactionSearchRequest> buildDateSearchRequest(int transactionReferenceId, String dateFrom, String dateTo, String accountId) {
        CMTransactionSearchRequest body = new CMTransactionSearchRequest("dashboard", "getTransactionList", "/GMP/REST/globalMobile/api/uris.jws/v1/accounts/" + accountId + "/transactions");
        CMTransactionSearchRequest.RequestParamDateSearch reqParam = new CMTransactionSearchRequest.RequestParamDateSearch();
        reqParam.setTransactionFromDate(dateFrom);
        reqParam.setTransactionToDate(dateTo);
        // Only positive indexes are sent; String.valueOf(20) gives "20".
        if (transactionReferenceId > 0) {
            reqParam.setNextStartIndex(String.valueOf(transactionReferenceId));
        }
        if (isSdnTxnEnabled()) {
            reqParam.setPendingSdnScreeningFlag(true);
        }
        body.setReqParam(reqParam);
        return this.createConcurrentRequest(body);
    }

    private CMConsentRequest buildConsentRequest() {
        return new CMConsentRequest("customerConsents", "retrieveConsentOffer", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/consents");
    }

    /**
     * Builds the credit-facility request; the account id goes into the body here, and
     * getCardDetails also passes it to the service call.
     */
    private ApiRequestEnvelopeAlt<CMDepositChargeRequest> buildCreditFacilityRequest(String accountId) {
        CMDepositChargeRequest body = new CMDepositChargeRequest("depositAccount", "creditFacility", "/GMP/REST/globalMobile/api/uris.jws/v1/depositAccount/creditFacilityAmount");
        body.setAccountId(accountId);
        body.setClmsCreatedIndicator("y");
        return this.createConcurrentRequest(body);
    }

    /**
     * Builds the loan-eligibility request. The group "ALL" is set only when reqParam is true and
     * accountId equals "MRC_CUSTOMER" ignoring case. The multiple-offer flag "TRUE" depends only
     * on its own rule. The RequestParam is always attached, even when neither field is set.
     */
    private ApiRequestEnvelopeAlt<CMOffersRequest> buildLoanEligibilityRequest(boolean reqParam, String accountId) {
        CMOffersRequest body = new CMOffersRequest("alop", "loanEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/accounts/loans/eligibility");
        CMOffersRequest.RequestParam requestParam = new CMOffersRequest.RequestParam();
        if (reqParam && "MRC_CUSTOMER".equalsIgnoreCase(accountId)) {
            requestParam.setLopSupportedAccountGroup("ALL");
        }
        if (isLopMultipleOfferSupported()) {
            requestParam.setMultipleOfferSupportedFlag("TRUE");
        }
        body.setReqParam(requestParam);
        return this.createConcurrentRequest(body);
    }

    /**
     * Builds the failed-payment history request with status "FAILED" and the given payment type.
     * The index uses String.valueOf(double), so 15 becomes "15.0", unlike the DecimalFormat form
     * used in buildTransactionSearchRequest.
     */
    private ApiRequestEnvelopeAlt<CMTransactionSearchRequest> buildRejectedTransactionRequest(double transactionReferenceId, String accountId, String transactionType) {
        CMTransactionSearchRequest body = new CMTransactionSearchRequest("dashboard", "getRejectedTransactionDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentTransaction/history");
        CMTransactionSearchRequest.RequestParamDateSearch reqParam = new CMTransactionSearchRequest.RequestParamDateSearch();
        reqParam.setAccountId(accountId);
        reqParam.setTransactionStatus("FAILED");
        reqParam.setPaymentType(transactionType);
        if (transactionReferenceId > 0.0d) {
            reqParam.setNextStartIndex(String.valueOf(transactionReferenceId));
        }
        body.setReqParam(reqParam);
        return this.createConcurrentRequest(body);
    }

    /**
     * Pending-application inquiry for the given acquisition type. Campaign code "MBOL_IB" is added
     * only when the getMore rule isChannelIdNeededForPendingAPI is a Boolean true.
     */
    private ApiRequestEnvelopeAlt<CMPendingAppInquiryRequest> buildPendingAppInquiryRequest(CMPendingAppInquiryRequest.AcquisitionType acquisitionType) {
        CMPendingAppInquiryRequest body = new CMPendingAppInquiryRequest("acquisition", "pendingApplicationInquiry", "/GMP/REST/globalMobile/api/uris.jws/v1/onboarding/products/applications/pending");
        CMPendingAppInquiryRequest.AcquisitionInquiry cMPendingAppInquiryRequest = new CMPendingAppInquiryRequest.AcquisitionInquiry(acquisitionType);
        if (isChannelIdNeededForPendingApi()) {
            cMPendingAppInquiryRequest.setCampaignCode("MBOL_IB");
        }
        body.setReqParam(cMPendingAppInquiryRequest);
        return this.createConcurrentRequest(body);
    }

    /**
     * The caller's map becomes the reqParam as is, so every key in it is sent.
     */
    private ApiRequestEnvelopeAlt<CMRecommendationsRequest> buildNboListRequest(HashMap<String, Object> formData) {
        CMRecommendationsRequest body = new CMRecommendationsRequest("NBOList", "offerList", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/recommendations");
        body.setReqParam(formData);
        return this.createConcurrentRequest(body);
    }

    /**
     * Version-3 recommendations request on the v2 path. Unlike buildNboListRequest, only four
     * known keys are copied from formData into typed fields by applyNboV3Params.
     */
    private ApiRequestEnvelopeAlt<CMRecommendationsRequestNBOv3> buildNboV3Request(HashMap<String, Object> formData) {
        CMRecommendationsRequestNBOv3 body = new CMRecommendationsRequestNBOv3(
                "NBOList", "offerListV2", "/GMP/REST/globalMobile/api/uris.jws/v2/offers/recommendations");
        body = applyNboV3Params(body, formData);
        return this.createConcurrentRequest(body);
    }
    
    /**
     * Copies only the keys that are present; an absent key leaves that field at the body's
     * default. A present key with a null value becomes "" for containerId and
     * recommendedOfferIndicator but null for productCode. A null body or null map returns the body
     * untouched.
     */
    private CMRecommendationsRequestNBOv3 applyNboV3Params(CMRecommendationsRequestNBOv3 body, HashMap<String, Object> formData) {
        if (body == null || formData == null) {
            return body;
        }
        if (formData.containsKey("containerId")) {
            Object containerId = formData.get("containerId");
            body.setContainerId(containerId != null ? containerId.toString() : "");
        }
        if (formData.containsKey("dynamicOfferCreationFlag")) {
            Object flag = formData.get("dynamicOfferCreationFlag");
            // Only a real Boolean counts; a String "true" or a null value sets the flag to false.
            body.setDynamicOfferCreationFlag(flag instanceof Boolean ? ((Boolean) flag).booleanValue() : false);
        }
        if (formData.containsKey("productCode")) {
            Object productCode = formData.get("productCode");
            body.setProductCode(productCode != null ? productCode.toString() : null);
        }
        if (formData.containsKey("recommendedOfferIndicator")) {
            Object recommendedIndicator = formData.get("recommendedOfferIndicator");
            body.setRecommendedOfferIndicator(recommendedIndicator != null ? recommendedIndicator.toString() : "");
        }
        return body;
    }

    /**
     * The path keeps its {accountId} and {transactionReferenceId} placeholders; getAccountDetails
     * passes the account id separately to the service method, and only the reference id goes into
     * the body.
     */
    private ApiRequestEnvelopeAlt<CMTransactionDetailsRequest> buildTransactionDetailsRequest(String transactionReferenceId) {
        CMTransactionDetailsRequest body = new CMTransactionDetailsRequest("accountDetails", "transactionDetailedView", "/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}/transactions/{transactionReferenceId}/details");
        CMTransactionDetailsRequest.RequestParam reqParam = new CMTransactionDetailsRequest.RequestParam(transactionReferenceId);
        body.setReqParam(reqParam);
        return this.createConcurrentRequest(body);
    }

    /**
     * Lists cards with fixed parameters "Y", "ALL" and "ACTIVE"; refreshDashboard is the only
     * caller.
     */
    private ApiRequestEnvelopeAlt<CMSettingRequest> buildCardListingRequest() {
        CMSettingRequest.RequestParam reqParam = new CMSettingRequest.RequestParam("Y", "ALL", "ACTIVE");
        CMSettingRequest body = new CMSettingRequest("manageCard", "cardListing", "/GMP/REST/globalMobile/api/uris.jws/v1/cards");
        body.setReqParam(reqParam);
        return this.createConcurrentRequest(body);
    }

    /**
     * Builds the dispute-eligibility body from one transaction, which must not be null. The
     * acquirer reference number replaces the transaction reference id when it is non-null and
     * non-empty. For example, reference "R1" with acquirer number "A9" sends "A9", and with ""
     * sends "R1". The transaction code is copied only when the enable_disputeTxnCode rule is on.
     */
    private ApiRequestEnvelopeAlt<DisputeEligibilityRequest> buildDisputeEligibilityRequest(CMTransactionSearchResponse.Transaction requestData) {
        String acquisitionRefNo = requestData.getTransactionReferenceId();
        if (requestData.getTransactionAcquirerReferenceNumber() != null && !requestData.getTransactionAcquirerReferenceNumber().isEmpty()) {
            acquisitionRefNo = requestData.getTransactionAcquirerReferenceNumber();
        }
        DisputeEligibilityRequest body = new DisputeEligibilityRequest("dashboard", "getDisputeEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/cardcase/disputes/{accountId}/transactions/eligibility/retrieve");
        body.setTransactionAmount(requestData.getTransactionAmount());
        body.setTransactionReferenceId(acquisitionRefNo);
        body.setTransactionDate(requestData.getTransactionDate());
        body.setMerchantName(requestData.getMerchantName());
        body.setStatementDate(requestData.getStatementDate());
        body.setTransactionAuthorizationCode(requestData.getTransactionAuthorizationCode());
        body.setTransactionStatus(requestData.getTransactionStatus());
        if (isDisputeTxnCodeEnabled()) {
            body.setTransactionCode(requestData.getTransactionCode());
        }

        return this.createConcurrentRequest(body);
    }

    /**
     * The offers-list request carries no parameters, only the operation and path.
     */
    private ApiRequestEnvelopeAlt<CMOffersRequest> buildOffersListRequest() {
        return this.createConcurrentRequest(new CMOffersRequest("copsOffers", "offerList", "/GMP/REST/globalMobile/api/uris.jws/v1/sales/customers/offers"));
    }

    /**
     * By default the account id is part of the path and the operation is "loanBookingPlan". When
     * eppNewAPIUrlSupported is on, an account-free path and "loanBookingPlanV2" are used. alertId
     * is sent as the transaction id.
     */
    private ApiRequestEnvelopeAlt<CMEPPEligibilityRequest> buildEppEligibilityRequest(String accountId, String alertId) {
        String requestUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/accounts/" + accountId + "/loans";
        String operationName = "loanBookingPlan";
        if (isEppNewApiUrlSupported()) {
            requestUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/customerProductServiceEligibility/check/loans";
            operationName = "loanBookingPlanV2";
        }
        CMEPPEligibilityRequest body = new CMEPPEligibilityRequest("EPP", operationName, requestUrl);
        CMEPPEligibilityRequest.RequestParam requestParam = new CMEPPEligibilityRequest.RequestParam();
        requestParam.setTransactionID(alertId);
        body.setReqParam(requestParam);
        return this.createConcurrentRequest(body);
    }

    /**
     * Wraps the caller's body without changing it.
     */
    private ApiRequestEnvelopeAlt<CMRecommendationsRequest> buildRecommendationsV2Request(CMRecommendationsRequest cMRecommendationsRequest) {
        return this.createConcurrentRequest(cMRecommendationsRequest);
    }

    /**
     * The three feature checks that follow delegate to RuleUtils with a fixed rule key each; the
     * value comes from whatever configCache holds when the check runs.
     */
    private boolean isLopMultipleOfferSupported() {
        return RuleUtils.isFeatureRuleEnable("enableLopMultipleOfferSupportedFlag", this.configCache);
    }

    private boolean isDisputeTxnCodeEnabled() {
        return RuleUtils.isFeatureRuleEnable("enable_disputeTxnCode", this.configCache);
    }

    private boolean isSdnTxnEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSDNTxnEnabled", this.configCache);
    }

    /**
     * Returns true only if two separate rule sources agree. The "dashboard" rules JSON, parsed
     * into DashboardRules, must report the flag as true. The dashboard module rules must then hold
     * either islopSupportedAccountGroup or islopSupportedAccountGroup_M10 as true. A missing
     * "dashboard" key, a failed cast or a parse error is caught and gives false.
     */
    private boolean isLopSupportedAccountGroup() {
        try {
            JSONObject object = (JSONObject) configCache.getRulesJson("dashboard");
            if (object != null && gson.fromJson(object.getJSONObject("dashboard")
                    .toString(), DashboardRules.class).isIslopSupportedAccountGroup()) {
                // The same variable now holds the module rules, a second lookup that differs from
                // the getRulesJson result checked above.
                object = (JSONObject) configCache.getModuleRules("dashboard", null);

                if (object != null) {
                    if ((object.has("islopSupportedAccountGroup") && object
                            .getBoolean("islopSupportedAccountGroup")) || (
                            object.has("islopSupportedAccountGroup_M10") && object
                                    .getBoolean("islopSupportedAccountGroup_M10"))) {

                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The rule value must be a Boolean; anything else, including null, counts as false. The value
     * is looked up twice, once for the type check and once to read it.
     */
    private boolean isChannelIdNeededForPendingApi() {
        if (configCache.getRuleValue("getMore", "isChannelIdNeededForPendingAPI") instanceof Boolean) {
            return ((Boolean) configCache.getRuleValue("getMore", "isChannelIdNeededForPendingAPI")).booleanValue();
        }
        return false;
    }

    /**
     * Same Boolean-only rule as above. buildEppEligibilityRequest and fetchAccountAlerts both use
     * it to keep the body and the service method consistent.
     */
    private boolean isEppNewApiUrlSupported() {
        if (configCache.getRuleValue("dashboard", "eppNewAPIUrlSupported") instanceof Boolean) {
            return ((Boolean) configCache.getRuleValue("dashboard", "eppNewAPIUrlSupported")).booleanValue();
        }
        return false;
    }

    /**
     * The null check on configCache comes first, so a missing rule source gives false here instead
     * of throwing.
     */
    private boolean isNppWrapperLessApiSupported() {
        if (this.configCache != null && (this.configCache.getRuleValue("dashboard", "isNppTransactionDetailsRootWrapperLessApiSupported") instanceof Boolean)
                && ((Boolean) this.configCache.getRuleValue("dashboard", "isNppTransactionDetailsRootWrapperLessApiSupported")).booleanValue()) {
            return true;
        }
        return false;
    }

    /**
     * Callback style: nothing is returned. The result reaches onSuccess, onError or onCancel
     * through the observer that enqueue receives.
     */
    @Override
    public void fetchRenviLio(RenviLioRequest transactionFraud, Consumer<ApiResponseWrapperAlt<TransactionRenviLioInqResponse>> onSuccess, Consumer<Throwable> onError, Action onCancel) {
        // The full generic type is passed through a TypeToken, so the wrapper's data parses as
        // TransactionRenviLioInqResponse. The screen name comes from the request itself.
        final ApiCallbackObserver observer = this.interdictionForTypeDefault(authProvider,onSuccess, onError,onCancel, new TypeToken<ApiResponseWrapperAlt<TransactionRenviLioInqResponse>>() {}.getType());
        ApiRequestEnvelopeAlt<RenviLioRequest> request = this.createConcurrentRequest(transactionFraud);
        this.networkHelper.enqueue(this.dashboardService.getCmamtTransmit(request), transactionFraud.getScreenName(), observer);
    }

    /**
     * Sends the start and end dates to the service as separate arguments next to the wrapped
     * AccountRequest, under the fixed screen name "Unlock".
     */
    @Override
    public void unlockCard(String startDate, String endDate, AccountRequest request, Consumer<ApiResponseWrapperAlt<UnlockCardResponse>> onSuccess, Consumer<Throwable> onError, Action onCancel) {
        // Here a plain class literal is passed, not a wrapped generic type as in
        // fetchRenviLio.
        final ApiCallbackObserver observer = this.interdictionForTypeDefault(authProvider,onSuccess, onError,onCancel,  UnlockCardResponse.class);

        ApiRequestEnvelopeAlt<AccountRequest> apiRequestEnvelopeAlt = this.createConcurrentRequest(request);
        this.networkHelper.enqueue(this.dashboardService.unlockCard(startDate,endDate, apiRequestEnvelopeAlt), "Unlock", observer);
    }

    @Override
    public void validateOpenApi(String applicationId, ValidateOpenApiRequest request, Consumer<ApiResponseWrapper<ValidateOpenApiResponse>> onSuccess, Consumer<Throwable> onError, Action onCancel) {
        // The application id is written to the session store before the call is enqueued, so it
        // stays there whether or not the request succeeds.
        this.session.getStore().put("applicationId",applicationId);
        final ApiCallbackObserver observer = this.interdictionForTypeDefault(authProvider,onSuccess, onError,onCancel, new TypeToken<ApiResponseWrapper<ValidateOpenApiResponse>>() {}.getType());
        // The only method here that wraps its body with createRequest instead of
        // createConcurrentRequest; the application id also goes to the service as a separate
        // argument.
        this.networkHelper.enqueue(this.dashboardService.validateOpenApiApplicationId(applicationId, this.createRequest(request)), "FCOApplicationValidate", observer);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> fetchUserProfile() {
        // The OWSP validation body is built inline with a fixed operation and path; the caller
        // supplies nothing.
        CMOWSPValidationRequest owspValidationRequest = new CMOWSPValidationRequest("wealthAnalysis", "owspValidation", "/GMP/REST/globalMobile/api/uris.jws/v1/investmentPortfolioManagement/marketOpportunity/mutualFunds/owspValidation/recommendation/rules");
        return this.networkHelper.toObservable(this.dashboardService.getOWSPValidation(this.createConcurrentRequest(owspValidationRequest)), "owspValidation").map(DashboardDataSource::passOwspValidation);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> fetchOffers() {
        CMConsentRequest cMConsentRequest = this.buildConsentRequest();
        ApiRequestEnvelopeAlt<CMConsentRequest> request = createConcurrentRequest(cMConsentRequest);
        // The consent body from buildConsentRequest is wrapped here rather than inside the
        // builder, unlike most build methods above.
        return this.networkHelper.toObservable(this.dashboardService.getConsents(request), "retrieveConsentOffer").map(DashboardDataSource::passConsents);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> fetchPreferences() {
        ApiRequestEnvelopeAlt<CMOffersRequest> offerStatusRequest = this.buildOffersListRequest();
        return this.networkHelper.toObservable(this.dashboardService.getOffersList(offerStatusRequest), "offerList").map(DashboardDataSource::passOffersList);
    }

    /**
     * Does nothing for a null login and passes it on. For a non-null login it calls onLoginError
     * with an empty string, then onLoginSuccess only while analytics.isActive(), then logs the
     * response's toString, in that order.
     */
    private LoginResponse logLoginResponse(LoginResponse login) throws Throwable {
        if (login != null) {
            analytics.onLoginError(login, "");
            if (analytics.isActive()) {
                analytics.onLoginSuccess(login);
            }
            Logger2.info(login.toString());
        }

        return login;
    }

    @Override
    public Observable<LiveBankRMStatusResponse> getLiveBankRmStatusForAccount(String accountId, String screenName) {
        // The account id and screen name become part of the request body; the screen name is also
        // the tag passed to networkHelper.
        ServiceRequest loanRequest = new ServiceRequest(accountId, screenName, "/GMP/REST/globalMobile/api/uris.jws/v1/customerRelationshipManagement/accountOfficers/statusAndContactDetails");
        ApiRequestEnvelopeAlt<ServiceRequest> envelope = this.createConcurrentRequest(loanRequest);

        // Goes through dashboardBauService, and the mapper turns the wrapper into its
        // LiveBankRMStatusResponse data.
        return this.networkHelper.toObservable(this.dashboardBauService.newMakeLiveBankRMStatus(envelope), screenName).map(DashboardDataSource::passLiveBankRmStatus);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> getRecommendations(CMRecommendationsRequest request) {
        ApiRequestEnvelopeAlt<CMRecommendationsRequest> recommendationsV2Request = this.buildRecommendationsV2Request(request);
        return this.networkHelper.toObservable(this.dashboardService.getRecommendationsListV2(recommendationsV2Request), "offerListV2").map(DashboardDataSource::passRecommendationsV2);
    }

    @Override
    public void loginWithCredentials(HashMap<String, String> formData, Consumer<LoginResponse> onSuccess, Consumer<Throwable> onError, Action onCancel) {
        // The observer is built for LoginResponse.class, while the enqueued call comes from
        // makeAccountReActivation.
        final ApiCallbackObserver observer = this.interdictionForClass(authProvider,onSuccess, onError,onCancel, LoginResponse.class);
        HashMap<String,String> hashMap =  createLedgerParams(formData);
        Call<CMAccountActivationResponse> request = dashboardBauService.makeAccountReActivation(hashMap);
        // The screen name read back here is the fixed value set by createLedgerParams.
        String screenName = hashMap.get("screenName");
        this.networkHelper.enqueue(request, screenName, observer);
    }

    /**
     * Builds a new map, so the caller's map is not changed. Device parameters go in first, the
     * caller's entries replace any with the same key, and "screenName" is set last. A
     * caller-supplied screenName of "x" therefore ends up as "gmob_ada_createLedger".
     */
    private HashMap<String,String> createLedgerParams(HashMap<String,String> params){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.putAll(buildDeviceParams());
        hashMap.putAll(params);
        hashMap.put("screenName", "gmob_ada_createLedger");
        return hashMap;
    }

    @Override
    public Observable<ApiResponseWrapperAlt> getAccountDetails(String accountId, String screenreference, String transactionReferenceId) {
        // The rule chooses between the root-wrapper-less and the standard transaction-details
        // service; both get the same body and the tag "transactionDetailedView".
        if (isNppWrapperLessApiSupported()) {
            return this.networkHelper.toObservable(this.dashboardService.getNPPTransactionDetailsPL(accountId, screenreference, buildTransactionDetailsRequest(transactionReferenceId)), "transactionDetailedView").map(DashboardDataSource::passNppTransactionDetailsPl);
        }
        return this.networkHelper.toObservable(this.dashboardService.getNPPTransactionDetails(accountId, screenreference, buildTransactionDetailsRequest(transactionReferenceId)), "transactionDetailedView").map(DashboardDataSource::passNppTransactionDetails);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> getCardDetails(String accountId) {
        ApiRequestEnvelopeAlt<CMDepositChargeRequest> creditFacilityRequest = buildCreditFacilityRequest(accountId);
        // The account id goes both into the body, through buildCreditFacilityRequest, and to the
        // service method.
        return this.networkHelper.toObservable(this.dashboardService.getDepositChargeDetails(creditFacilityRequest, accountId), "creditFacility").map(DashboardDataSource::passDepositCharge);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> updateTransaction(CMTransactionSearchResponse.Transaction requestCode, String screenreference) {
        ApiRequestEnvelopeAlt<DisputeEligibilityRequest> disputeEligibilityRequest = buildDisputeEligibilityRequest(requestCode);
        // screenreference is passed to the service, while the networkHelper tag is the fixed
        // "gmob_dashboard".
        return this.networkHelper.toObservable(this.dashboardService.getDisputeDetails(screenreference, disputeEligibilityRequest), "gmob_dashboard").map(DashboardDataSource::passDisputeDetails);
    }

    /**
     * Returns its input unchanged, so map emits the wrapper as networkHelper produced it; most
     * pass... mappers below work the same way.
     */
    private static ApiResponseWrapperAlt passTransactionDetails(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passSingleCardTransactionDetails(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passRejectedTransactions(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    /**
     * Unlike the plain pass-through mappers, it reads getResponse().getSuccess() on any non-null
     * wrapper. If either of those is null the map step throws and the Observable ends with an
     * error.
     */
    private static ApiResponseWrapperAlt passAccountDetails(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        if (apiResponseWrapper != null) {
            boolean result = apiResponseWrapper.getResponse().getSuccess().booleanValue();
        }
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passLoanOfferUpdate(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passCardsOnlyStatement(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passRmBookAppointment(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passOffersListV2(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    /**
     * The body is returned without being read, so the subscriber still gets the full stream.
     */
    private static ResponseBody passApplicationCiBody(ResponseBody responseBody) throws Throwable {
        return responseBody;
    }

    private static ApiResponseWrapperAlt passProductEligibility(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ResponseBody passApplicationSaoBody(ResponseBody responseBody) throws Throwable {
        return responseBody;
    }

    /**
     * Same success-flag read as passAccountDetails; fetchTransactionHistory uses it for the
     * date-range search.
     */
    private static ApiResponseWrapperAlt passTransactionSearchPage(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        if (apiResponseWrapper != null) {
            boolean result = apiResponseWrapper.getResponse().getSuccess().booleanValue();
        }
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passTransactionSearch(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        if (apiResponseWrapper != null) {
            boolean result = apiResponseWrapper.getResponse().getSuccess().booleanValue();
        }
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passStatementsList(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passDepositCharge(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passDisputeDetails(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    /**
     * Reads the success flag like passAccountDetails and otherwise returns the loan-eligibility
     * wrapper unchanged.
     */
    private static ApiResponseWrapperAlt passLoanEligibility(ApiResponseWrapperAlt transactionsEnvelope) throws Throwable {
        if (transactionsEnvelope != null) {
            boolean result = transactionsEnvelope.getResponse().getSuccess().booleanValue();
        }
        return transactionsEnvelope;
    }

    /**
     * Logs the response's toString when it is non-null and returns it unchanged in either case.
     */
    private static LiveBankRMStatusResponse logLiveBankRmStatus(LiveBankRMStatusResponse liveBankRmStatus) throws Throwable {
        if (liveBankRmStatus != null) {
            Logger2.info(liveBankRmStatus.toString());
        }
        return liveBankRmStatus;
    }

    /**
     * Logs the envelope only when it has a successful response and its data is a
     * LiveBankRMStatusResponse. The cast on return runs in every case, so a null envelope or data
     * of another type makes the map step throw instead of emitting.
     */
    private static LiveBankRMStatusResponse passLiveBankRmStatus(ApiResponseWrapperAlt tCMLiveBankRMStatusEnvelope) throws Throwable {
        if (tCMLiveBankRMStatusEnvelope != null && tCMLiveBankRMStatusEnvelope.getResponse() != null && tCMLiveBankRMStatusEnvelope.getResponse().isSuccess() && tCMLiveBankRMStatusEnvelope.getResponseData() instanceof LiveBankRMStatusResponse) {
            Logger2.info(tCMLiveBankRMStatusEnvelope.toString());
        }
        return (LiveBankRMStatusResponse) tCMLiveBankRMStatusEnvelope.getResponseData();
    }

    // Keeps the card list of a successful response in the session store.
    private ApiResponseWrapperAlt cacheCardListing(ApiResponseWrapperAlt cardListingResponse) throws Throwable {
        // An instance method rather than static, because it needs gson and session;
        // refreshDashboard refers to it as this::cacheCardListing.
        if (cardListingResponse != null) {
            // Only a successful response is cached; a failed one leaves any earlier
            // "CardListingDataString" in place. A non-null wrapper with a null response would
            // throw here.
            if (cardListingResponse.getResponse().isSuccess()) {
                String cardListingData = gson.toJson(cardListingResponse.getResponseData());
                // Stores the data as a JSON string, replacing the value from the previous
                // successful refresh.
                session.getStore().put("CardListingDataString", cardListingData);
            }
        }
        return cardListingResponse;
    }

    /**
     * The three SAML-token mappers that follow return the token response unchanged; each is tied
     * to one token endpoint in the methods at the end.
     */
    private static HelpLiveBankSamlTokenResponse passLiveBankFederationToken(HelpLiveBankSamlTokenResponse tCMLiveBankSamlTokenEnvelope) throws Throwable {
        return tCMLiveBankSamlTokenEnvelope;
    }

    private static HelpLiveBankSamlTokenResponse passLiveBankSamlToken(HelpLiveBankSamlTokenResponse tCMLiveBankSamlTokenEnvelope) throws Throwable {
        return tCMLiveBankSamlTokenEnvelope;
    }

    private static HelpLiveBankSamlTokenResponse passChatBotSamlToken(HelpLiveBankSamlTokenResponse tCMLiveBankSamlTokenEnvelope) throws Throwable {
        return tCMLiveBankSamlTokenEnvelope;
    }

    private static ApiResponseWrapperAlt passPayCardEligibility(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passOwspValidation(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passMutualFundOrders(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passNppTransactionDetailsPl(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passNppTransactionDetails(ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    private static ApiResponseWrapperAlt passPendingApplication(ApiResponseWrapperAlt transactionsEnvelope) throws Throwable {
        return transactionsEnvelope;
    }

    private static ApiResponseWrapperAlt passConsents(ApiResponseWrapperAlt transactionsEnvelope) throws Throwable {
        return transactionsEnvelope;
    }

    /**
     * Reads the success flag like passAccountDetails, then returns the offers wrapper unchanged.
     */
    private static ApiResponseWrapperAlt passOffersList(ApiResponseWrapperAlt offersEnvelope) throws Throwable {
        if (offersEnvelope != null) {
            boolean result = offersEnvelope.getResponse().getSuccess().booleanValue();
        }
        return offersEnvelope;
    }

    private static ApiResponseWrapperAlt passOfferUpdate(ApiResponseWrapperAlt tCMUpdateOfferEnvelope) throws Throwable {
        return tCMUpdateOfferEnvelope;
    }

    private static ApiResponseWrapperAlt passRecommendationsV2(ApiResponseWrapperAlt recommendationsV2Envelope) throws Throwable {
        return recommendationsV2Envelope;
    }

    /**
     * It logs nothing: it reads the success flag, as passAccountDetails does, and returns the
     * wrapper unchanged. postPaymentDetails uses it for the NBO list.
     */
    private static ApiResponseWrapperAlt logRecommendationsResponse(ApiResponseWrapperAlt recommendationsV2Envelope) throws Throwable {
        if (recommendationsV2Envelope != null) {
            boolean result = recommendationsV2Envelope.getResponse().getSuccess().booleanValue();
        }
        return recommendationsV2Envelope;
    }

    private static ResponseBody passOffersContent(ResponseBody offersContentBody) throws Throwable {
        return offersContentBody;
    }

    /**
     * Returns the PDF download response unchanged.
     */
    private static CMPDFDownloadResponse passPdfDownloadResponse(CMPDFDownloadResponse offersContentBody) throws Throwable {
        return offersContentBody;
    }

    private static CMPSNResponse passPsnDetails(CMPSNResponse psnDetailsData) throws Throwable {
        return psnDetailsData;
    }

    @Override
    public Observable<ApiResponseWrapperAlt> postAccountRequest(TransactionDetailsRequest request) {
        ApiRequestEnvelopeAlt<TransactionDetailsRequest> envelope = this.createConcurrentRequest(request);
        // Both transaction-details methods share the tag "getTransactionDetails" and differ only
        // in the multi-card or single-card service call.
        return this.networkHelper.toObservable(this.dashboardService.getMultiCardTrasactionDetails(envelope), "getTransactionDetails").map(DashboardDataSource::passTransactionDetails);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> getSingleCardTransactionDetails(TransactionDetailsRequest request) {
        ApiRequestEnvelopeAlt<TransactionDetailsRequest> envelope = this.createConcurrentRequest(request);
        return this.networkHelper.toObservable(this.dashboardService.getSingleCardTrasactionDetails(envelope), "getTransactionDetails").map(DashboardDataSource::passSingleCardTransactionDetails);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> fetchAccountAlerts(String accountId, String operationName) {
        // isEppNewApiUrlSupported is checked here and again inside buildEppEligibilityRequest.
        // When it is on, the V2 service gets the body only; otherwise the V1 service also gets
        // accountId. operationName reaches the body as the transaction id.
        return this.networkHelper.toObservable(isEppNewApiUrlSupported() ? this.dashboardService.getCustomerProductEligibilityV2(buildEppEligibilityRequest(accountId, operationName)) : this.dashboardService.getCustomerProductEligibility(buildEppEligibilityRequest(accountId, operationName), accountId), "transactionDetailedView").map(DashboardDataSource::passProductEligibility);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CMTransactionSearchResponse>> searchTransactions(double startIndex, String fromDate, String toDate) {
        // The three arguments are passed in order to buildRejectedTransactionRequest, whose
        // parameters are (transactionReferenceId, accountId, transactionType), so fromDate and
        // toDate fill those two slots.
        ApiRequestEnvelopeAlt<CMTransactionSearchRequest> transactionDetailsRequest = buildRejectedTransactionRequest(startIndex, fromDate, toDate);
        return this.networkHelper.toObservable(this.dashboardService.getRejectedTransactionHistory(transactionDetailsRequest), "getRejectedTransactionDetails").map(DashboardDataSource::passRejectedTransactions);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> getAccountSummary(String accountId) {
        // isLopSupportedAccountGroup runs before the request is built; its result, together with
        // accountId, decides whether the "ALL" account group is sent.
        ApiRequestEnvelopeAlt<CMOffersRequest> loanEligibilityRequest = buildLoanEligibilityRequest(isLopSupportedAccountGroup(), accountId);
        return this.networkHelper.toObservable(this.dashboardService.getALOP(loanEligibilityRequest), "loanEligibility").map(DashboardDataSource::passLoanEligibility);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> updateAlerts(String operationName, boolean isAlertsListRefresh, String screenreference) {
        try {
            // operationName is used as the builder's accountId and as the service's id argument,
            // and screenreference is used as the builder's accountType. That makes screenreference
            // the value compared with "AIF" and "MF".
            ApiRequestEnvelopeAlt<CMAccountDetailsRequest> requestEnvelope = buildAccountDetailsRequest(operationName, isAlertsListRefresh, screenreference);
            return this.networkHelper.toObservable(this.dashboardService.getAccountDetails(requestEnvelope, operationName), "accountDetails").map(DashboardDataSource::passAccountDetails);
        } catch (Exception e) {
            // An exception while building the Observable is printed and the method returns null
            // instead of an Observable, so callers must handle a null result.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<ApiResponseWrapperAlt> submitForm(StatementSummaryRequest formData) {
        ApiRequestEnvelopeAlt<StatementSummaryRequest> statementSummaryRequest = this.createConcurrentRequest(formData);
        return this.networkHelper.toObservable(this.dashboardService.getCardsOnlyStatementResponse(statementSummaryRequest), "compositestatementsummay").map(DashboardDataSource::passCardsOnlyStatement);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> refreshDashboard() {
        // Each successful card listing also refreshes the cached JSON in the session store before
        // it reaches the subscriber.
        return this.networkHelper.toObservable(dashboardService.getCards(buildCardListingRequest()), "gmob_settings").map(this::cacheCardListing);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> updateLoanOffer(CMUpdateLoanOfferRequest loanOfferStatusinput) {
        ApiRequestEnvelopeAlt<CMUpdateLoanOfferRequest> loanOfferStatusRequest = this.createConcurrentRequest(loanOfferStatusinput);
        return this.networkHelper.toObservable(this.dashboardService.updateLoanOfferStatus(loanOfferStatusRequest), "offersStatus").map(DashboardDataSource::passLoanOfferUpdate);
    }

    @Override
    public Observable<CMCheckBondsTransactionResponse> checkBondsTransaction(CMCheckBondsTransactionRequest body) {
        // Unlike most methods here, it emits only getResponseData(), the bonds response, not the
        // wrapper.
        return this.networkHelper.toObservable(this.dashboardService.getRetrieveCustomerEligibilityAssessmentCheckBondsTransaction(this.createConcurrentRequest(body)), "getBlackOut").map(ApiResponseWrapperAlt::getResponseData);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> postPaymentDetails(HashMap<String, Object> paymentData) {
        ApiRequestEnvelopeAlt<CMRecommendationsRequest> nboListRequest = buildNboListRequest(paymentData);
        // The payment map is sent whole as the NBO-list request parameters.
        return this.networkHelper.toObservable(this.dashboardService.getRecommendationsList(nboListRequest), "offerList").map(DashboardDataSource::logRecommendationsResponse);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> postTransaction(AccountStatementRequest apiRequest) {
        ApiRequestEnvelopeAlt<AccountStatementRequest> transactionRequest = this.createConcurrentRequest(apiRequest);
        return this.networkHelper.toObservable(this.dashboardService.getStatementsList(transactionRequest), "mrcStatementDates").map(DashboardDataSource::passStatementsList);
    }

    @Override
    public Observable<ResponseBody> downloadStatement(CampaignRequest campaignRequest) {
        // The screen name comes from the request, and the raw response body is emitted without
        // being parsed.
        return this.networkHelper.toObservable(this.dashboardService.addApplicationSAO(this.createConcurrentRequest(campaignRequest)), campaignRequest.getScreenName()).map(DashboardDataSource::passApplicationSaoBody);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> submitFormData(HashMap<String, Object> formData) {
        ApiRequestEnvelopeAlt<CMRecommendationsRequestNBOv3> nboV3Request = buildNboV3Request(formData);
        // Only containerId, dynamicOfferCreationFlag, productCode and recommendedOfferIndicator
        // from formData reach the request.
        return this.networkHelper.toObservable(this.dashboardService.getRecommendationsListNBOv3(nboV3Request), "offerListV2").map(DashboardDataSource::passOffersListV2);
    }

    @Override
    public Observable<LoginResponse> getLoginInfo() {
        // Sends the form parameters from buildAccountSummaryParams; each non-null LoginResponse is
        // then reported to analytics and logged.
        return this.networkHelper.toObservable(this.dashboardBauService.makeAccountSummary(buildAccountSummaryParams()), "gmob_accountSummary").map(this::logLoginResponse);
    }
    @Override
    public Observable<LiveBankRMStatusResponse> getLiveBankRmStatus(String appSource) {
        // Device parameters plus the fixed screen name; appSource goes to the service as a
        // separate argument.
        Map<String, String> params = buildCommonNoFormParams();
        return this.networkHelper.toObservable(this.dashboardBauService.makeLiveBankRMStatus(appSource, params), "gmob_common_noForm").map(DashboardDataSource::logLiveBankRmStatus);
    }

    // Requests refreshed customer and balance info unless the session asks for the account refresh API.
    private Map<String, String> buildAccountSummaryParams() {
        // Stays null unless the store holds a JSONObject under "refresh_session_data"; any other
        // type is ignored.
        JSONObject jsonObject = null;
        Map<String, String> resultParam = buildDeviceParams();
        // A null store skips the lookup, and the request then falls back to the two refresh flags.
        if (session.getStore() != null) {
            Object obj = session.getStore().get("refresh_session_data");
            if (obj != null && obj instanceof JSONObject) {
                jsonObject = (JSONObject) session.getStore().get("refresh_session_data");
            }
        }
        // The screen name is set before the branch, so every outcome includes it.
        resultParam.put("screenName", "gmob_accountSummary");
        try {
            // The value must equal the exact string "true"; TextUtils.equals is case-sensitive, so
            // "TRUE" or a missing key adds both refresh flags instead.
            if (null != jsonObject && jsonObject.has("accountRefreshAPI") && TextUtils.equals(jsonObject.getString("accountRefreshAPI"), "true")) {
                resultParam.put("accountRefreshAPI", "true");
            } else {
                resultParam = addRefreshFlags(resultParam);
            }
        } catch (JSONException e) {
            // A JSON read error and any other exception both end in the same refresh-flag
            // parameters, so the method always returns a usable map.
            resultParam = addRefreshFlags(resultParam);
        } catch (Exception e) {
            e.printStackTrace();
            resultParam = addRefreshFlags(resultParam);
        }
        return resultParam;
    }

    /**
     * Puts both refresh flags into the map it is given and returns that same map, not a copy.
     */
    private Map<String, String> addRefreshFlags(Map<String, String> params){
        params.put("refreshCustInfo","true");
        params.put("refreshBalanceInfo","true");
        return params;
    }

    /**
     * Device parameters plus the screen name "gmob_common_noForm", which the live-bank status
     * request sends as form parameters.
     */
    private Map<String, String> buildCommonNoFormParams() {
        Map<String, String> resultParam = buildDeviceParams();
        resultParam.put("screenName", "gmob_common_noForm");
        return resultParam;
    }


    @Override
    public Observable<ApiResponseWrapperAlt<CMMutualFundOrderResponse>> placeMutualFundOrder(CMAlternateInvestmentRequest body) {
        ApiRequestEnvelopeAlt<CMAlternateInvestmentRequest> alternateInvestmentRequest = this.createConcurrentRequest(body);
        // Emits the wrapper unchanged under the tag "getMutualFundOrders".
        return this.networkHelper.toObservable(this.dashboardService.getMutualFundOrderDetails(alternateInvestmentRequest), "getMutualFundOrders").map(DashboardDataSource::passMutualFundOrders);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> bookRmAppointment(RMBookAppoitmentRequest request) {
        ApiRequestEnvelopeAlt<RMBookAppoitmentRequest> requestApi = this.createConcurrentRequest(request);
        // Appointment booking, tagged "retrieveCustomerRelationshipManagementPlanContact"; the
        // wrapper passes through unchanged.
        return this.networkHelper.toObservable(this.dashboardService.bookAppointment(requestApi), "retrieveCustomerRelationshipManagementPlanContact").map(DashboardDataSource::passRmBookAppointment);
    }

    @Override
    public Observable<ResponseBody> downloadDocument(SecureRequest applicationCi) {
        // Like downloadStatement, it takes its tag from the request's screen name and emits the
        // raw, unread body.
        return this.networkHelper.toObservable(this.dashboardService.addApplicationCI(this.createConcurrentRequest(applicationCi)), applicationCi.getScreenName()).map(DashboardDataSource::passApplicationCiBody);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> updateOffer(CMUpdateOfferRequest tCMUpdateOfferRequest) {
        ApiRequestEnvelopeAlt<CMUpdateOfferRequest> offerUpateReqEnvelope = this.createConcurrentRequest(tCMUpdateOfferRequest);
        // Shares the tag "offersStatus" with updateLoanOffer but uses a different service method
        // and body type.
        return this.networkHelper.toObservable(this.dashboardService.updateOfferStatus(offerUpateReqEnvelope), "offersStatus").map(DashboardDataSource::passOfferUpdate);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> fetchTransactionHistory(int startIndex, String startDate, String endDate, String accountId) {
        // Date-range paging; it uses the same getTransactionSearch service as fetchQuote but
        // builds its body with buildDateSearchRequest.
        ApiRequestEnvelopeAlt<CMTransactionSearchRequest> dateSearchRequest = this.buildDateSearchRequest(startIndex, startDate, endDate, accountId);
        return this.networkHelper.toObservable(this.dashboardService.getTransactionSearch(dateSearchRequest, accountId), "getTransactionList").map(DashboardDataSource::passTransactionSearchPage);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> fetchQuote(double transactionReferenceId, String accountId) {
        // Index-based paging whose parameters depend on the session's "mfaResearch" flag; the
        // account id is also passed to the service.
        ApiRequestEnvelopeAlt<CMTransactionSearchRequest> transactionSearchRequest = buildTransactionSearchRequest(transactionReferenceId, accountId);
        return this.networkHelper.toObservable(this.dashboardService.getTransactionSearch(transactionSearchRequest, accountId), "getTransactionList").map(DashboardDataSource::passTransactionSearch);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> addPayCard(CardPaymentRequest tCMCardPaymentsRequest) {
        ApiRequestEnvelopeAlt<CardPaymentRequest> apiRequestEnvelopeAlt = this.createConcurrentRequest(tCMCardPaymentsRequest);
        // Card-payment source eligibility; the wrapper passes through unchanged.
        return this.networkHelper.toObservable(this.dashboardService.getPayCardEligibilityForCardOnlyCustomer(apiRequestEnvelopeAlt), "getCardPaymentSourceAccounts").map(DashboardDataSource::passPayCardEligibility);
    }

    @Override
    public Observable<ApiResponseWrapperAlt> getPendingApplications(CMPendingAppInquiryRequest.AcquisitionType acquisitionType) {
        ApiRequestEnvelopeAlt<CMPendingAppInquiryRequest> request = buildPendingAppInquiryRequest(acquisitionType);
        // The channel campaign code is included only when isChannelIdNeededForPendingApi is on,
        // which buildPendingAppInquiryRequest checks.
        return this.networkHelper.toObservable(this.dashboardService.getPendingApplicationInquiry(request), "pendingApplicationInquiry").map(DashboardDataSource::passPendingApplication);
    }

    @Override
    public Observable<ResponseBody> getOffersContent(String screenreference, String operationName) {
        // No envelope is built; the two strings go straight to the service, and the raw body is
        // emitted.
        return this.networkHelper.toObservable(this.dashboardService.getOffersContent(screenreference, operationName), "offerList").map(DashboardDataSource::passOffersContent);
    }

    @Override
    public Observable<CMPDFDownloadResponse> requestPdfDownload(CMPDFDownloadRequest body) {
        return this.networkHelper.toObservable(this.dashboardService.getPDFDownload(this.createConcurrentRequest(body)), "downloadPdf").map(DashboardDataSource::passPdfDownloadResponse);
    }

    @Override
    public Observable<CMPSNResponse> fetchPsnDetails(CMPSNRequest request) {
        // Wraps the PSN request and emits the CMPSNResponse unchanged, tagged
        // "gmob_common_noForm".
        return this.networkHelper.toObservable(this.dashboardService.fetchPSNDetails(this.createConcurrentRequest(request)), "gmob_common_noForm").map(DashboardDataSource::passPsnDetails);
    }

    /**
     * Device parameters are merged with extra, and isFederation picks the federation or the plain
     * SAML-token endpoint. Both go through dashboardBauService with the tag "gmob_common_noForm".
     */
    @Override
    public Observable<HelpLiveBankSamlTokenResponse> getHelpLiveBankSamlToken(boolean isFederation, Map<String, String> extra) {
        Map<String, String> params = buildDeviceParams();
        // A null or empty extra is skipped; otherwise its entries replace device parameters that
        // have the same key.
        if (extra != null && extra.size() >0)
            params.putAll(extra);

        if (isFederation) {
            return this.networkHelper.toObservable(this.dashboardBauService.makeLiveBankFederationSamlToken(params), "gmob_common_noForm").map(DashboardDataSource::passLiveBankFederationToken);
        }
        return this.networkHelper.toObservable(this.dashboardBauService.makeLiveBankSamlToken(params), "gmob_common_noForm").map(DashboardDataSource::passLiveBankSamlToken);
    }

    @Override
    public Observable<HelpLiveBankSamlTokenResponse> requestHelpLiveBankSamlToken(Map<String, String> extra) {
        // Same parameter merge as getHelpLiveBankSamlToken, but always sent to the chat-bot token
        // endpoint.
        Map<String, String> params = buildDeviceParams();
        if (extra != null && extra.size() >0)
            params.putAll(extra);
        return this.networkHelper.toObservable(this.dashboardBauService.makeLiveBankSamlTokenForChatBot(params), "gmob_common_noForm").map(DashboardDataSource::passChatBotSamlToken);
    }


}
