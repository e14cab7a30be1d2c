/*
 * Drives the screens for paying a saved payee. It fetches payees with the source accounts each may
 * be paid from, a single payee's details, cross-border source accounts and indicative exchange
 * rates, and it validates a payee account. It then reshapes those responses into account lists,
 * destination objects and Bundles for the next screen. Each transfer-service call is built as a
 * request object, subscribed on the io scheduler, observed on the UI scheduler and added to the
 * inherited composite disposable. Results reach the screen only through the LiveEvent and LiveData
 * fields, where a failure shows up either on a separate error event or as null on the data event,
 * depending on the call. Feature flags come from the inherited rule configuration, and label
 * lookups read the content map that loadPaymentContent fills.
 */
package app.payment.p2p;

import app.payment.qr.PaymentUtils;

import app.logging2.Logger2;

import app.payment.request3.PayeeAlertRequest;

import app.content.ContentApi;

import app.bridge.StorageSession;

import paymentapi.TransferService;

import common.LiveEvent;

import common.SchedulerProvider;

import io.reactivex.rxjava3.functions.Consumer;

import rules.RulesManager;

import constants.PaymentConstants;

import dialog.ErrorDialogData;

import androidx.lifecycle.MutableLiveData;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.transfer.crb.data.request.TransferRequest;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBAccountValidationResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CRBIndicativeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyExchangeRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FastPaymentStatusRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on the shared pay view model, using its content map, rule config, gson, loading flag and
 * account lookups; this class adds the payee-transfer calls and the events that carry their
 * results.
 */
public class P2pPayeeViewModel extends PayViewModel {
   /**
    * Fixed to "P2P_100" in the constructor; getModuleId and the label lookups use the same literal
    * directly rather than this field, so changing one does not change the others.
    */
   protected final String moduleId;
   /**
    * Performs every remote call made in this class.
    */
   protected TransferService transferApi;
   /**
    * The same object is handed to the superclass; it is also kept here under its own reference.
    */
   protected StorageSession resourceProvider;
   /**
    * Set by validateAccount's error handler when the payment rule for the type asks for a payment
    * error and the validation-error branch did not apply.
    */
   private LiveEvent<Throwable> paymentError = new LiveEvent<>();
   /**
    * Set by validateAccount's error handler when the payment rule asks for a validation error,
    * except in the enhanced domestic case (type 11 with the enhance flag on), which never reaches
    * this event.
    */
   private LiveEvent<Throwable> validationError = new LiveEvent<>();
   /**
    * Carries validateAccount's bundle onward after success, or after a failure the rule config
    * shows as neither a validation nor a payment error; the screen moves on when it fires.
    */
   private LiveEvent<Bundle> payeeBundle = new LiveEvent<>();
   /**
    * Holds the result of loadPayeeDetails; null means either the call failed or the response
    * carried no data.
    */
   private LiveEvent<InternalPayeeDomesticPayeeAccountDetailsResponse> payeeDetails = new LiveEvent<>();
   /**
    * Set by loadPayeeSourceAccounts after product names are rewritten, or set to null on failure
    * just before sourceAccountsError fires.
    */
   private LiveEvent<P2PPayeeSourceAccountResponse> payeeSourceAccounts = new LiveEvent<>();
   private LiveEvent<Throwable> sourceAccountsError = new LiveEvent<>();
   /**
    * Set to null, rather than left untouched, when the rate call fails with anything other than an
    * ApplicationException.
    */
   private LiveEvent<ApiResponseWrapperAlt<CRBIndicativeResponse>> indicativeRates = new LiveEvent<>();
   private LiveEvent<ApplicationException> indicativeRatesError = new LiveEvent<>();
   /**
    * Follows the same split as the rate events: non-application failures of the cross-border
    * source account call arrive here as null.
    */
   private LiveEvent<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> crbSourceAccounts = new LiveEvent<>();
   private LiveEvent<ApplicationException> crbSourceAccountsError = new LiveEvent<>();
   /**
    * Loading flag for the cross-border source account call only, kept apart from the shared
    * loading flag that the other calls toggle; it is updated through postValue.
    */
   private MutableLiveData<Boolean> crbLoading = new MutableLiveData<>();

   public P2pPayeeViewModel(StorageSession resourceProvider, TransferService transferApi, ContentApi contentApi, RulesManager ruleManager, Gson gson) {
      // Only four dependencies go to the superclass; the transfer service is used solely by this
      // class.
      super(resourceProvider, contentApi, ruleManager, gson);
      this.moduleId = "P2P_100";
      this.transferApi = transferApi;
      this.resourceProvider = resourceProvider;
   }

   /**
    * Sends the payee account for validation and, on success, writes the validated data into the
    * payeeDescAccItem destination held in the given bundle before emitting that bundle on
    * payeeBundle. The bundle must already hold that parcelable for any update to happen, and on
    * the international path it may also hold p2pAccountDetails, which applyAccountValidation
    * updates.
    */
   public void validateAccount(String payeeAccNumber, String payeeName, String payeeBankName, String sourceAccountId, String currencyCode, int type, boolean paymentTypeGroup, Bundle bundle) {
      TransferRequest request = new TransferRequest("payments", "ValidateCitiAccount", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accounts/validation");
      TransferRequest.PayeeAccountDetails payeeAccount = new TransferRequest.PayeeAccountDetails();
      payeeAccount.setPayeeAccountNumber(payeeAccNumber);
      TransferRequest.SourceAccountDetails2 sourceAccount = new TransferRequest.SourceAccountDetails2();
      sourceAccount.setSourceAccountId(sourceAccountId);
      // Type 11 is validated as internal domestic only when the enhanced transfer-of-fund flag is
      // on; every other case, including type 11 with the flag off, is validated as an internal
      // international transfer. The success and error handlers repeat this same test, so all three
      // places must stay in step.
      if (type == 11 && this.isEnhanceMisTransferOfFundEnabled()) {
         request.setPaymentType("INTERNAL_DOMESTIC");
      } else {
         request.setPaymentType("INTERNAL_INTERNATIONAL_CITI_GLOBAL");
      }

      request.setPayeeAccountDetails(payeeAccount);
      request.setSourceAccountDetails(sourceAccount);
      this.getCompositeDisposable().add(this.transferApi.validateCrbAccount(request).doOnSubscribe((disposable) -> {
         this.showValidationLoading(disposable);
      }).doFinally(() -> {
         this.hideValidationLoading();
      }).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new Consumer<ApiResponseWrapperAlt<CRBAccountValidationResponse>>() {
         @Override
         public void accept(ApiResponseWrapperAlt<CRBAccountValidationResponse> response) throws Exception {
            // The destination is read from the bundle, changed in place and put back; if it is
            // missing or the response is null, nothing is changed but the bundle is still emitted
            // below.
            PayEnterAmountDestinationAccountData payeeData = (PayEnterAmountDestinationAccountData)bundle.getParcelable("payeeDescAccItem");
            if (response != null && payeeData != null) {
               if (response.getResponseData() != null) {
                  // On the enhanced domestic path only the account holder name is copied, and only
                  // when both the holder and its name are present; the account number stays as
                  // entered.
                  if (type == 11 && P2pPayeeViewModel.this.isEnhanceMisTransferOfFundEnabled()) {
                     if (response.getResponseData().getCitiAccountsValidationResponse().getAccountHolder() != null && response.getResponseData().getCitiAccountsValidationResponse().getAccountHolder().getName() != null) {
                        payeeData.setAccountHolderName(response.getResponseData().getCitiAccountsValidationResponse().getAccountHolder().getName());
                     }
                  } else {
                     // Otherwise the validated account name is first copied into the bundled payee
                     // details, then the payee account number is replaced by the returned account
                     // number, or by the display number when the first is empty; if both are empty
                     // the entered number stays.
                     P2pPayeeViewModel.this.applyAccountValidation(response, payeeData, bundle);
                     if (!TextUtils.isEmpty(response.getResponseData().getCitiAccountsValidationResponse().getAccountNumber())) {
                        payeeData.setPayeeAccountNumber(response.getResponseData().getCitiAccountsValidationResponse().getAccountNumber());
                     } else if (!TextUtils.isEmpty(response.getResponseData().getCitiAccountsValidationResponse().getDisplayAccountNumber())) {
                        payeeData.setPayeeAccountNumber(response.getResponseData().getCitiAccountsValidationResponse().getDisplayAccountNumber());
                     }
                  }
               }

               // Re-putting keeps the bundle's entry under the same key pointing at the updated
               // destination.
               bundle.putParcelable("payeeDescAccItem", payeeData);
            }

            // Emitted on every success, so the screen moves on even when the response carried no
            // data.
            payeeBundle.setValue(bundle);
         }
      }, new Consumer<Throwable>() {
         @Override
         public void accept(Throwable e) throws Exception {
            // Failures are routed as follows: a validation error when the payment rule asks for it
            // and the call was not the enhanced domestic one; otherwise a payment error when the
            // rule asks for that; otherwise the failure is swallowed and the unchanged bundle is
            // emitted, so the flow continues without validated data. Example: type 11 with the
            // flag on and only the validation-error rule set falls through to the last branch and
            // emits the bundle.
            if (P2pPayeeViewModel.this.shouldPostValidationError(type, paymentTypeGroup) && (type != 11 || !P2pPayeeViewModel.this.isEnhanceMisTransferOfFundEnabled())) {
               validationError.setValue(e);
            } else if (P2pPayeeViewModel.this.shouldPostPaymentError(type, paymentTypeGroup)) {
               paymentError.setValue(e);
            } else {
               payeeBundle.setValue(bundle);
            }

         }
      }));
   }

   /**
    * Sends the given alert request through the transfer service's cancelTransaction call while the
    * shared loading flag is shown; both the response and any error are discarded, so callers get
    * no signal of the outcome.
    */
   public void refreshAccountInfo(PayeeAlertRequest request) {
      this.getCompositeDisposable().add(this.transferApi.cancelTransaction(request).doOnSubscribe((disposable) -> {
         this.showRequestLoading(disposable);
      }).doFinally(() -> {
         this.hideRequestLoading();
      }).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe((response) -> {
         ignoreResponse(response);
      }, (throwable) -> {
         ignoreError(throwable);
      }));
   }

   /**
    * Requests indicative exchange rates into currencyCode, using as the source currency the
    * currency of the first matching source account. The passed list is sorted in place first, so
    * the caller's list order changes and "first" means first after that sort. Both amounts are
    * sent as zero with the blank-amount flag set.
    */
   public void loadIndicativeRates(String currencyCode, boolean isWL, ArrayList<AccountData> sourceAccounts, String type) {
      CurrencyExchangeRequest request = new CurrencyExchangeRequest("payments", "AdhocInternationalTransfersIndicativeRates", "/GMP/REST/globalMobile/api/uris.jws/v1/currencyExchange/bulkRates/retrieve");
      CurrencyExchangeRequest.CurrencyExchangeDetails requestData = new CurrencyExchangeRequest.CurrencyExchangeDetails();
      requestData.setFromAmount(0.0);
      requestData.setToAmount(0.0);
      this.sortAccounts(sourceAccounts);
      // type is compared with each account's category, and an empty or null type keeps every
      // account. If nothing matches, the source currency is left unset and the request is still
      // sent.
      List<AccountData> categoryFiltedList = this.groupAccountsByType(sourceAccounts, currencyCode, type);
      if (categoryFiltedList != null && !categoryFiltedList.isEmpty()) {
         requestData.setFromCurrencyCode(categoryFiltedList.get(0).getCurrencyCode());
      }

      requestData.setToCurrencyCode(currencyCode);
      requestData.setAmountScreenBlankFlag(true);
      requestData.setWorldLinkCurrencyFlag(isWL);
      // The service takes a list of exchange details; this call always sends exactly one entry.
      List<CurrencyExchangeRequest.CurrencyExchangeDetails> requestList = new ArrayList<>();
      requestList.add(requestData);
      request.setCurrencyExchangesDetails(requestList);
      // No loading flag is toggled for this call; successes land on indicativeRates and failures
      // are split by postIndicativeRatesError.
      this.getCompositeDisposable().add(this.transferApi.fetchCrbIndicativeRate(request).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe((response) -> {
         postIndicativeRates(response);
      }, (throwable) -> {
         postIndicativeRatesError(throwable);
      }));
   }

   @Override
   public void loadPaymentContent() {
      try {
         contentProvider.getContent("payments").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
            @Override
            public void onComplete() {
               this.dispose();
            }

            @Override
            public void onError(Throwable e) {
               this.dispose();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
               try {
                  // When the payload wraps its strings in a content object, only that object is
                  // flattened into nested maps; otherwise the whole payload is. putAll merges, so
                  // keys from earlier loads remain unless overwritten. A JSON failure here skips
                  // setting contentLoaded.
                  content.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                  contentLoaded.setValue(Boolean.TRUE);
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               this.dispose();
            }
         });
         contentProvider.getContent("mfa").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
            @Override
            public void onComplete() {
               this.dispose();
            }

            @Override
            public void onError(Throwable e) {
               this.dispose();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
               try {
                  // Uses the same unwrapping rule with the MFA_content key; the results go to
                  // extraContent.
                  extraContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("MFA_content") ? jsonObject.getJSONObject("MFA_content") : jsonObject));
               } catch (JSONException e) {
                  e.printStackTrace();
               }

               this.dispose();
            }
         });
      } catch (JSONException | CitiContentException e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns the flag toggled around loadCrbSourceAccounts only.
    */
   public MutableLiveData<Boolean> getCrbLoading() {
      return this.crbLoading;
   }

   private void setCrbLoading(boolean isLoading) {
      // postValue allows calls from any thread, but the value arrives later on the main thread, so
      // a true followed quickly by a false can reach observers as the false alone.
      this.crbLoading.postValue(isLoading);
   }

   /**
    * Turns the cross-border source account response into AccountData entries. It keeps only
    * accounts known from the login profile and, when the payment rule excludes SWIFT, drops SWIFT
    * accounts. Returns an empty list, never null, when the response is null or has no accounts.
    * Every kept entry is tagged with payment type 13 whatever paymentType is passed; paymentType
    * only picks the rule config for the SWIFT check.
    */
   public ArrayList<AccountData> buildSourceAccounts(CMCrbSourceAccountResponse responses, int paymentType) {
      ArrayList<AccountData> sourceAccounts = new ArrayList<>();
      if (responses != null && !com.google.android.gms.common.util.CollectionUtils.isEmpty(responses.getSourceAccounts())) {
         LoginResponse loginData = this.getProfileData();
         Map<String, String> accountInfo = new HashMap<>();
         Map<String, String> productInfo = new HashMap<>();
         Map<String, String> vendorInfo = new HashMap<>();
         Map<String, String> organizationCodeInfo = new HashMap<>();
         Map<String, String> cardLogoInfo = new HashMap<>();
         // Profile accounts from all clusters are indexed into five lookup maps. Category is keyed
         // by account number, while product type, name, org code and card logo are keyed by the
         // cloaked number; a number seen in two clusters keeps the value from the later one.
         Iterator<AccountCluster> clusterIterator = loginData.getAccountClusters().iterator();

         while(clusterIterator.hasNext()) {
            for (ObjAccountInfoTab child : clusterIterator.next().getObjAccountInfoTab()) {
               accountInfo.put(child.getAccountNumber(), child.getCategoryCode());
               productInfo.put(child.getCloakedAccountNo(), child.getProductType());
               vendorInfo.put(child.getCloakedAccountNo(), child.getAccountName());
               organizationCodeInfo.put(child.getCloakedAccountNo(), child.getOrgCode());
               cardLogoInfo.put(child.getCloakedAccountNo(), child.getCardlogo());
            }
         }

         for (CMCrbSourceAccountResponse.SourceAccount2 response : responses.getSourceAccounts()) {
            // The SWIFT check loads the rule config with the group flag set to true regardless of
            // the caller.
            if (this.shouldSkipSwift(paymentType) && TextUtils.equals(response.getPaymentType(), "EXTERNAL_INTERNATIONAL_SWIFT")) {
               continue;
            }

            AccountData sourceAccount = new AccountData();
            sourceAccount.setAccountHeader(response.getAccountGroup());
            sourceAccount.setAccountDisplayNumber(response.getDisplaySourceAccountNumber());
            sourceAccount.setAccountId(response.getSourceAccountId());
            // A credit account shows its available credit when that is positive and falls back to
            // its available balance otherwise; for example, credit 0.0 with balance 250.0 gives
            // 250.0. Non-credit accounts always use the available balance.
            if (isCreditProductType(response.getAccountGroup())) {
               if (response.getAvailableCredit() > 0.0) {
                  sourceAccount.setBalance(response.getAvailableCredit());
               } else {
                  sourceAccount.setBalance(response.getAvailableBalance());
               }
            } else {
               sourceAccount.setBalance(response.getAvailableBalance());
            }

            sourceAccount.setCurrencyCode(response.getSourceAccountCurrencyCode());
            sourceAccount.setUuid(response.getSourceAccountId());
            sourceAccount.setResidencyStatus(response.getResidencyStatus());
            if (!TextUtils.isEmpty(response.getSubAccountGroup())) {
               sourceAccount.setSubAccountGroup(response.getSubAccountGroup());
            }

            // Only accounts known from the login response are offered
            if (vendorInfo.containsKey(sourceAccount.getAccountId())) {
               // Membership and most fields look up the source account id against the
               // cloaked-number keys. Category instead looks up the display number against the
               // account-number map, so it is null when the display number matches no profile
               // account number.
               sourceAccount.setAccountCategory(accountInfo.get(sourceAccount.getAccountDisplayNumber()));
               sourceAccount.setProductType(productInfo.get(sourceAccount.getAccountId()));
               sourceAccount.setProductName(vendorInfo.get(sourceAccount.getAccountId()));
               sourceAccount.setAccountName(vendorInfo.get(sourceAccount.getAccountId()));
               sourceAccount.setCardLogo(cardLogoInfo.get(sourceAccount.getAccountId()));
               sourceAccount.setOrgCode(organizationCodeInfo.get(sourceAccount.getAccountId()));
               sourceAccount.setPaymentType(13);
               sourceAccounts.add(sourceAccount);
            }
         }
      }

      return sourceAccounts;
   }

   public void sortCurrencies(List<PaymentsRuleConfig.CurrencyList> currencyList) {
      // Sorts in place by currency code using compareCurrencies; Collections.sort is stable, so
      // entries that compare as equal keep their existing relative order.
      Collections.sort(currencyList, (cl1, cl2) -> compareCurrencies(cl1, cl2));
   }

   /**
    * Asks for the source accounts eligible for international transfers. This call drives
    * crbLoading instead of the shared flag. Its outcome arrives on crbSourceAccounts, or on
    * crbSourceAccountsError for ApplicationException failures; buildSourceAccountBundle turns a
    * successful response into a Bundle.
    */
   public void loadCrbSourceAccounts() {
      CurrencyRequest.CurrencyDetails currencyDetail = new CurrencyRequest.CurrencyDetails();
      currencyDetail.setPaymentType("INTERNATIONAL");
      CurrencyRequest request = new CurrencyRequest("payments", "allTranserSourceAccountEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts", currencyDetail);
      this.getCompositeDisposable().add(this.transferApi.fetchCrbSourceAccounts(request).doOnSubscribe((disposable) -> {
         this.showCrbLoading(disposable);
      }).doFinally(() -> {
         hideCrbLoading();
      }).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe((response) -> {
         postCrbSourceAccounts(response);
      }, (throwable) -> {
         postCrbSourceAccountsError(throwable);
      }));
   }

   public LiveEvent<ApplicationException> getCrbSourceAccountsError() {
      return this.crbSourceAccountsError;
   }

   public LiveEvent<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> getCrbSourceAccounts() {
      return this.crbSourceAccounts;
   }

   public String getLocalizedText(String key) {
      // Looks the key up in the P2P_100 section of the content map, passing a default string; it
      // behaves the same as getLocalizedLabel.
      return PaymentUtils.getMapValueOrDefault("P2P_100", key, this.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
   }

   /**
    * Splits the cross-border currency list from the rule config into popular and non-popular
    * lists, keeping config order within each. The non-popular list is always sorted by code; the
    * popular list is sorted too unless the skip-popular rule is set. Example: config order USD
    * (popular), EUR, AUD (popular), GBP gives ALL_CURRENCY_LIST EUR, GBP and POPULAR_CURRENCY_LIST
    * AUD, USD, or USD, AUD when sorting is skipped. A new map is built on each call.
    */
   public Map<String, List<PaymentsRuleConfig.CurrencyList>> getSortedCurrencyLists() {
      Map<String, List<PaymentsRuleConfig.CurrencyList>> sortedHashMap = new HashMap<>();
      List<PaymentsRuleConfig.CurrencyList> popularCurrencies = new ArrayList<>();
      List<PaymentsRuleConfig.CurrencyList> allCurrencies = new ArrayList<>();
      List<PaymentsRuleConfig.CurrencyList> currencies = PaymentUtils.getCrossBorderCurrencyList(this.ruleConfig, this.gson);

      for(int i = 0; i < currencies.size(); ++i) {
         if (!currencies.get(i).isPopular()) {
            allCurrencies.add(currencies.get(i));
         } else {
            popularCurrencies.add(currencies.get(i));
         }
      }

      this.sortCurrencies(allCurrencies);
      if (!this.shouldSkipPopularSorting()) {
         this.sortCurrencies(popularCurrencies);
      }

      sortedHashMap.put("ALL_CURRENCY_LIST", allCurrencies);
      sortedHashMap.put("POPULAR_CURRENCY_LIST", popularCurrencies);
      return sortedHashMap;
   }

   public String getLocalizedLabel(String key) {
      // Used by the dialog builder and the account-type labels; it reads the same section as
      // getLocalizedText.
      return PaymentUtils.getMapValueOrDefault("P2P_100", key, this.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
   }

   /**
    * Builds the amount-screen destination from one payee/source-account combination, taking
    * type-specific fields from payeeDetail when it is present. When payeeDetail is null, the
    * type-specific fields are skipped and only the combination's own fields are filled. For the
    * two international branches it also writes the combination's bank name into payeeDetail, so
    * the caller's details object is changed.
    */
   public PayEnterAmountDestinationAccountData buildPayeeDestination(P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations combination, InternalPayeeDomesticPayeeAccountDetailsResponse payeeDetail, int paymentType, boolean paymentTypeGroup) {
      PayEnterAmountDestinationAccountData payeeToPayment = new PayEnterAmountDestinationAccountData();
      if (TextUtils.equals(combination.getPaymentType(), "INTERNAL_DOMESTIC")) {
         payeeToPayment.setPayeeAccountNumber(combination.getPayeeAccountNumber());
      } else if (TextUtils.equals(combination.getPaymentType(), "EXTERNAL_DOMESTIC") || TextUtils.equals(combination.getPaymentType(), "EXTERNAL_DOMESTIC_FASTERPAY") || TextUtils.equals(combination.getPaymentType(), "EXTERNAL_DOMESTIC_ATMB")) {
         payeeToPayment.setPayeeAccountNumber(combination.getPayeeAccountNumber());
         if (payeeDetail != null && payeeDetail.getPayeeDetailsResponse() != null && payeeDetail.getPayeeDetailsResponse().getExternalDomesticPayee() != null) {
            payeeToPayment.setBankName(payeeDetail.getPayeeDetailsResponse().getExternalDomesticPayee().getBeneficiaryBankName());
            if (this.isNpssIbanFlowEnabled()) {
               payeeToPayment.setIban(payeeDetail.getPayeeDetailsResponse().getExternalDomesticPayee().getIban());
            }
         }
      } else if (TextUtils.equals(combination.getPaymentType(), "INTERNAL_INTERNATIONAL_CITI_GLOBAL")) {
         if (payeeDetail != null && payeeDetail.getPayeeDetailsResponse() != null && payeeDetail.getPayeeDetailsResponse().getCitiGlobalTransferPayee() != null) {
            payeeDetail.getPayeeDetailsResponse().getCitiGlobalTransferPayee().setBeneficiaryBankName(combination.getBankDetails().getBankName());
            payeeToPayment.setPayeeAccountNumber(payeeDetail.getPayeeDetailsResponse().getCitiGlobalTransferPayee().getPayeeAccountNumber());
         }
      } else if (TextUtils.equals(combination.getPaymentType(), "EXTERNAL_INTERNATIONAL_SWIFT") || TextUtils.equals(combination.getPaymentType(), "EXTERNAL_INTERNATIONAL")) {
         if (payeeDetail != null && payeeDetail.getPayeeDetailsResponse() != null && payeeDetail.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee() != null) {
            payeeDetail.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee().setBeneficiaryBankName(combination.getBankDetails().getBankName());
            // The payee account number falls back to the plain account number when
            // payeeAccountNumber is empty.
            payeeToPayment.setPayeeAccountNumber(TextUtils.isEmpty(payeeDetail.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee().getPayeeAccountNumber()) ? payeeDetail.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee().getAccountNumber() : payeeDetail.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee().getPayeeAccountNumber());
            payeeToPayment.setBankCode(payeeDetail.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee().getBeneficiaryBankCode());
            payeeToPayment.setBankAddress(payeeDetail.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee().getBankAddress());
            payeeToPayment.setRoutingCode(payeeDetail.getPayeeDetailsResponse().getCrossBorderWireTransfersPayee().getRoutingCode());
         }
      }

      // These fields are set for every type, and a type that matched no branch above ends with
      // only these. accountNumber always comes from the combination, even where payeeAccountNumber
      // was taken from the details, and the destination id reuses the payee id.
      payeeToPayment.setPayeeId(combination.getPayeeId());
      payeeToPayment.setPayeeName(combination.getPayeeName());
      payeeToPayment.setPayeeNickName(combination.getPayeeNickName());
      payeeToPayment.setDisplayAccountNumber(combination.getDisplayPayeeAccountNumber());
      payeeToPayment.setAccountNumber(combination.getPayeeAccountNumber());
      payeeToPayment.setSelected(false);
      payeeToPayment.setDestinationId(combination.getPayeeId());
      PayEnterAmountDestinationAccountData.DeviceDetails deviceDetail = new PayEnterAmountDestinationAccountData.DeviceDetails();
      deviceDetail.setDisplayAccountNumber(combination.getDisplayPayeeAccountNumber());
      // The display bank name is the combination's bank name when non-empty; otherwise type 11
      // gets the module's localized bank label with a literal fallback, and all other types get
      // the default text.
      if (combination.getBankDetails() != null && !TextUtils.isEmpty(combination.getBankDetails().getBankName())) {
         deviceDetail.setBankName(combination.getBankDetails().getBankName());
      } else if (paymentType == 11) {
         deviceDetail.setBankName(PaymentUtils.getMapValueOrDefault("P2P_100", "Txt_P2P_Citibank", this.content, "Example Bank"));
      } else {
         deviceDetail.setBankName(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
      }

      payeeToPayment.setDeviceDetails(deviceDetail);
      payeeToPayment.setPaymentType(paymentType);
      // An empty payment type name is replaced by the default text rather than left empty.
      payeeToPayment.setPaymentTypeName(TextUtils.isEmpty(combination.getPaymentType()) ? PaymentConstants.DefaultStrings.DEFAULT_TEXT : combination.getPaymentType());
      payeeToPayment.setPaymentTypeGroup(paymentTypeGroup);
      return payeeToPayment;
   }

   /**
    * Wraps a drawee account as AccountData with both header and category set to DRAWEE. The final
    * account name is the nickname when present and the bank name otherwise; bankDetails must be
    * non-null because its name is read unconditionally.
    */
   public AccountData buildDraweeAccount(int paymentType, P2PPayeeSourceAccountResponse.DraweeAccount draweeAccount) {
      AccountData draweeAccountData = new AccountData();
      draweeAccountData.setAccountDisplayNumber(draweeAccount.getDisplayAccountNumber());
      draweeAccountData.setAccountId(draweeAccount.getDraweeId());
      draweeAccountData.setAccountName(draweeAccount.getBankDetails().getBankName());
      draweeAccountData.setCurrencyCode(draweeAccount.getCurrencyCode());
      draweeAccountData.setUuid(draweeAccount.getDraweeId());
      draweeAccountData.setPaymentType(paymentType);
      draweeAccountData.setAccountName(TextUtils.isEmpty(draweeAccount.getAccountNickName()) ? draweeAccount.getBankDetails().getBankName() : draweeAccount.getAccountNickName());
      draweeAccountData.setAccountHeader("DRAWEE");
      draweeAccountData.setAccountCategory("DRAWEE");
      return draweeAccountData;
   }

   @Override
   public String getDefaultCurrency() {
      // Read straight from the rule config with no fallback value.
      return this.ruleConfig.getStringValue("defaultCurrency");
   }

   /**
    * Fetches one payee's details; payeeId is inserted into the request path and also passed to the
    * service. When the fast-system error alert rule is on, the request carries a status override
    * flag as a request parameter. Success emits the response data, which may itself be null, and
    * failure emits null, so observers cannot tell the two apart.
    */
   public void loadPayeeDetails(String payeeId) {
      FastPaymentStatusRequest request = new FastPaymentStatusRequest("payeeDetails", "payeeIdDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/" + payeeId + "/details");
      if (RuleUtils.isFeatureRuleEnable("isFastSystemErrorAlertEnabled", this.ruleConfig)) {
         FastPaymentStatusRequest.FastSystemStatusOverride statusQueryParam = new FastPaymentStatusRequest.FastSystemStatusOverride();
         statusQueryParam.setFastSystemStatusOverrideFlag(true);
         request.setReqParam(statusQueryParam);
      }

      this.getCompositeDisposable().add(this.transferApi.fetchInternalPayeeDetails(payeeId, request).doOnSubscribe((disposable) -> {
         this.showPayeeDetailsLoading(disposable);
      }).doFinally(() -> {
         this.hidePayeeDetailsLoading();
      }).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(new Consumer<ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse>>() {
         @Override
         public void accept(ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse> apiResponseWrapperAlt) throws Exception {
            InternalPayeeDomesticPayeeAccountDetailsResponse data = apiResponseWrapperAlt.getResponseData();
            payeeDetails.setValue(data);
         }
      }, new Consumer<Throwable>() {
         @Override
         public void accept(Throwable throwable) throws Exception {
            payeeDetails.setValue(null);
         }
      }));
   }

   public LiveEvent<InternalPayeeDomesticPayeeAccountDetailsResponse> getPayeeDetails() {
      return this.payeeDetails;
   }

   public LiveEvent<ApplicationException> getIndicativeRatesError() {
      return this.indicativeRatesError;
   }

   public LiveEvent<ApiResponseWrapperAlt<CRBIndicativeResponse>> getIndicativeRates() {
      return this.indicativeRates;
   }

   private void postIndicativeRates(ApiResponseWrapperAlt<CRBIndicativeResponse> apiResponse) throws Throwable {
      this.indicativeRates.setValue(apiResponse);
   }

   private void postIndicativeRatesError(Throwable throwable) throws Throwable {
      // ApplicationException goes to the error event, while any other throwable clears the data
      // event with null, so rate observers must treat null as a failure.
      if (throwable instanceof ApplicationException) {
         this.indicativeRatesError.setValue((ApplicationException)throwable);
      } else {
         this.indicativeRates.setValue(null);
      }

   }

   public LiveEvent<Throwable> getSourceAccountsError() {
      return this.sourceAccountsError;
   }

   public LiveEvent<P2PPayeeSourceAccountResponse> getPayeeSourceAccounts() {
      return this.payeeSourceAccounts;
   }

   /**
    * Requests payees with their eligible source accounts one page at a time, starting at
    * destinationIndex. The filter is domestic-except-bills whenever isDomesticOnly is true;
    * otherwise type 1 gives domestic-except-bills, type 2 international and any other value
    * SOMEONE. For example, type 2 on a domestic-only setup still asks for domestic payees.
    */
   public void loadPayeeSourceAccounts(String destinationIndex, int type) {
      BeneficiaryListRequest.BeneficiaryListFilter filter = new BeneficiaryListRequest.BeneficiaryListFilter();
      if (this.isDomesticOnly()) {
         filter.setPaymentType("DOMESTIC_EXCEPT_BILLS");
      } else if (type == 1) {
         filter.setPaymentType("DOMESTIC_EXCEPT_BILLS");
      } else if (type == 2) {
         filter.setPaymentType("INTERNATIONAL");
      } else {
         filter.setPaymentType("SOMEONE");
      }

      filter.setNextStartIndex(destinationIndex);
      BeneficiaryListRequest request = new BeneficiaryListRequest("payments", "allPayeeSourceAccountEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/sourceAccounts", filter);
      this.getCompositeDisposable().add(this.transferApi.fetchPayeeSourceAccount(request).doOnSubscribe((disposable) -> {
         this.showSourceAccountsLoading(disposable);
      }).doFinally(() -> {
         this.hideSourceAccountsLoading();
      }).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe((response) -> {
         // On success, product names are rewritten before the response is emitted; on failure, the
         // data event gets null and then the error event fires.
         onPayeeSourceAccounts(response);
      }, (throwable) -> {
         onPayeeSourceAccountsError(throwable);
      }));
   }

   public String getModuleId() {
      // Returns the literal rather than the moduleId field; both currently hold the same value.
      return "P2P_100";
   }

   public String getAccountTypeLabel(String accountType) {
      // accountType must be non-null. Overseas accounts and bill payees get their accessibility
      // labels, and any other value gets an empty string.
      if (accountType.equals("OVERSEAS_ACCOUNT")) {
         return this.getLocalizedLabel("A11y_P2P100_InternationalPayee");
      } else {
         return accountType.equals("BILLPAYEE") ? this.getLocalizedLabel("A11y_P2P100_LocalPayee") : "";
      }
   }

   public String getPaymentType(int paymentType, InternalPayeeDomesticPayeeAccountDetailsResponse details) {
      // Only type 12 with a payment method in the external domestic payee details returns that
      // method; every other case, including missing details, returns GIRO.
      if (paymentType == 12 && details != null && details.getPayeeDetailsResponse() != null && details.getPayeeDetailsResponse().getExternalDomesticPayee() != null && details.getPayeeDetailsResponse().getExternalDomesticPayee().getPaymentMethod() != null) {
         return details.getPayeeDetailsResponse().getExternalDomesticPayee().getPaymentMethod();
      } else {
         return "GIRO";
      }
   }

   public PaymentsRuleConfig getPaymentsRuleConfig(int paymentType) {
      // Always loads the ungrouped rule config for the type.
      return PaymentUtils.loadPaymentRuleConfig(paymentType, false, this.ruleConfig, this.gson);
   }

   // Maps the payment type names to the numeric payment types used by the screens
   public int toPaymentTypeCode(String paymentType) {
      // Type names map as follows: internal domestic to 11; external domestic and its faster-pay
      // variant to 12; internal international to 13; SWIFT and external international to 14; ATMB
      // to 104; anything else, including null, to 0. For example, EXTERNAL_DOMESTIC_ATMB gives 104
      // even though buildPayeeDestination handles it in the same branch as the 12 types.
      if (TextUtils.equals(paymentType, "INTERNAL_DOMESTIC")) {
         return 11;
      } else if (!TextUtils.equals(paymentType, "EXTERNAL_DOMESTIC") && !TextUtils.equals(paymentType, "EXTERNAL_DOMESTIC_FASTERPAY")) {
         if (TextUtils.equals(paymentType, "INTERNAL_INTERNATIONAL_CITI_GLOBAL")) {
            return 13;
         } else if (TextUtils.equals(paymentType, "EXTERNAL_INTERNATIONAL_SWIFT") || TextUtils.equals(paymentType, "EXTERNAL_INTERNATIONAL")) {
            return 14;
         } else if (TextUtils.equals(paymentType, "EXTERNAL_DOMESTIC_ATMB")) {
            return 104;
         } else {
            return 0;
         }
      } else {
         return 12;
      }
   }

   /**
    * Lists the source accounts a selected payee may be paid from, followed by all drawee accounts,
    * and keeps the response order rather than the order of the payee's references. An account is
    * kept only when one of the payee's references names its id and hasAccountKey accepts it. The
    * break stops at the first matching reference, so a duplicated reference does not add the
    * account twice. Returns an empty list when either argument is null.
    */
   public ArrayList<AccountData> buildPayeeAccounts(int paymentType, P2PPayeeSourceAccountResponse response, P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations selectedPayee) {
      ArrayList<AccountData> payeeAccounts = new ArrayList<>();
      if (response != null && selectedPayee != null) {
         for (P2PPayeeSourceAccountResponse.SourceAccount2 item : response.getSourceAccounts()) {
            for (P2PPayeeSourceAccountResponse.SourceAccountRef sourceAccountRef : selectedPayee.getSourceAccountIds()) {
               if (sourceAccountRef.getSourceAccountId().equals(item.getSourceAccountId())) {
                  AccountData account = this.buildPayeeAccountData(paymentType, item);
                  if (this.hasAccountKey(account.getAccountId())) {
                     payeeAccounts.add(account);
                  }
                  break;
               }
            }
         }

         // Drawee accounts are appended without any payee or key check.
         if (response.getDraweeSourceAccounts() != null && !response.getDraweeSourceAccounts().isEmpty()) {
            for (P2PPayeeSourceAccountResponse.DraweeAccount draweeAccount : response.getDraweeSourceAccounts()) {
               payeeAccounts.add(this.buildDraweeAccount(paymentType, draweeAccount));
            }
         }
      }

      return payeeAccounts;
   }

   /**
    * Converts one eligible source account: the balance is chosen by account kind, and profile data
    * is then laid over it from inherited lookups keyed by the account id.
    */
   public AccountData buildPayeeAccountData(int paymentType, P2PPayeeSourceAccountResponse.SourceAccount2 item) {
      AccountData account = new AccountData();
      account.setAccountHeader(item.getAccountGroup());
      account.setAccountDisplayNumber(item.getDisplaySourceAccountNumber());
      account.setAccountId(item.getSourceAccountId());
      account.setAccountName(item.getProductName());
      // A READY_CREDIT account whose product is STANDBY CREDIT shows its available balance. Other
      // credit types show available credit when positive and available balance otherwise; for
      // example, credit -5.0 with balance 100.0 gives 100.0. Only non-credit accounts get a
      // current balance, and only when the payments flow is allowed.
      if (this.isLineOfCredit(item.getAccountGroup()) && "STANDBY CREDIT".equals(item.getProductName())) {
         account.setBalance(item.getAvailableBalance());
      } else if (isCreditProductType(item.getAccountGroup())) {
         if (item.getAvailableCredit() > 0.0) {
            account.setBalance(item.getAvailableCredit());
         } else {
            account.setBalance(item.getAvailableBalance());
         }
      } else {
         account.setBalance(item.getAvailableBalance());
         if (this.isPaymentsFlowAllowed()) {
            account.setCurrentBalance(item.getCurrentBalance());
         }
      }

      account.setCurrencyCode(item.getSourceAccountCurrencyCode());
      account.setUuid(item.getSourceAccountId());
      account.setPaymentType(paymentType);
      if (!TextUtils.isEmpty(item.getSubAccountGroup())) {
         account.setSubAccountGroup(item.getSubAccountGroup());
      }

      // The name set from the product name above is replaced here by getAccountIdOrDefault, which
      // receives the product name as its second argument.
      account.setAccountCategory(this.getAccountType(account.getAccountId()));
      account.setProductType(this.getAccountNumber(account.getAccountId()));
      account.setProductName(this.getAccountIdOrDefault(account.getAccountId(), item.getProductName()));
      account.setAccountName(this.getAccountIdOrDefault(account.getAccountId(), item.getProductName()));
      account.setOrgCode(this.getAccountDisplayName(account.getAccountId()));
      account.setCardLogo(this.getAccountLabel(account.getAccountId()));
      account.setResidencyStatus(item.getResidencyStatus());
      return account;
   }

   /**
    * Packs the destination, the payee details and a copy of the messages under the keys that
    * validateAccount and applyAccountValidation read back. Returns null when sourceAccounts is
    * empty, discarding the bundle, so callers must treat null as having no payable source account;
    * messages and sourceAccounts must be non-null.
    */
   public Bundle buildPayeeBundle(PayEnterAmountDestinationAccountData destination, InternalPayeeDomesticPayeeAccountDetailsResponse response, ArrayList<String> messages, ArrayList<AccountData> sourceAccounts) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("payeeDescAccItem", destination);
      bundle.putParcelable("p2pAccountDetails", response);
      bundle.putStringArrayList("p2pPaymentDetails", new ArrayList<>(messages));
      if (sourceAccounts.isEmpty()) {
         return null;
      } else {
         bundle.putParcelableArrayList("payeeSourceAccountList", sourceAccounts);
         bundle.putDouble("preFillAmount", 0.0);
         return bundle;
      }
   }

   /**
    * Follows the same null-on-empty rule, taking its accounts from buildSourceAccounts for the
    * given type.
    */
   public Bundle buildSourceAccountBundle(CMCrbSourceAccountResponse response, int paymentType) {
      Bundle bundle = new Bundle();
      ArrayList<AccountData> sourceAccounts = this.buildSourceAccounts(response, paymentType);
      if (sourceAccounts != null && !sourceAccounts.isEmpty()) {
         bundle.putParcelableArrayList("payeeSourceAccountList", sourceAccounts);
         bundle.putDouble("preFillAmount", 0.0);
         return bundle;
      } else {
         return null;
      }
   }

   public LiveEvent<Throwable> getPaymentError() {
      return this.paymentError;
   }

   public LiveEvent<Throwable> getValidationError() {
      return this.validationError;
   }

   public LiveEvent<Bundle> getPayeeBundle() {
      return this.payeeBundle;
   }

   private boolean isLineOfCredit(String accountGroup) {
      return "READY_CREDIT".equals(accountGroup);
   }

   /**
    * Keeps, in order, the accounts whose category equals type, or every account when type is
    * empty; it returns a new list and leaves the input untouched.
    */
   private List<AccountData> groupAccountsByType(ArrayList<AccountData> accounts, String currencyCode, String type) {
      List<AccountData> filtered = new ArrayList<>();
      for (AccountData account : accounts) {
         if (TextUtils.isEmpty(type) || TextUtils.equals(type, account.getAccountCategory())) {
            filtered.add(account);
         }
      }
      return filtered;
   }

   /**
    * The header, message, close button, phone number and link text come from content labels; every
    * other dialog field gets the default text.
    */
   public ErrorDialogData buildInactiveAccountDialog() {
      String defaultText = PaymentConstants.DefaultStrings.DEFAULT_TEXT;
      ErrorDialogData dialogData = new ErrorDialogData(this.getLocalizedLabel("Hdr_AccInactive"), this.getLocalizedLabel("Err_AccInactive"), defaultText, defaultText, defaultText, this.getLocalizedLabel("Lbl_PnT_Close"));
      dialogData.setDescription(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
      dialogData.setFooter(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
      dialogData.setNote(PaymentConstants.DefaultStrings.DEFAULT_TEXT);
      dialogData.setPhoneNumber(this.getLocalizedLabel("Txt_AccInactive_PhoneNumber1"));
      dialogData.setLinkText(this.getLocalizedLabel("Lbl_BankNameLink"));
      return dialogData;
   }

   public boolean isTransferTypeDisplayed() {
      // Returns false when no rule config is loaded.
      return this.ruleConfig != null ? this.ruleConfig.getBooleanValue("displayTransferTypeInPayeeList").booleanValue() : false;
   }

   public boolean isCurrencyBasedCrb(int type) {
      // Only type 2 can be treated as currency-based.
      return this.ruleConfig.isEnabled("isCurrencyBasedCRB") && type == 2;
   }

   public Boolean isPaymentRuleEnabled(int paymentType, boolean paymentTypeGroup) {
      // Uses the grouped or ungrouped rule config, as requested by paymentTypeGroup.
      return PaymentUtils.loadPaymentRuleConfig(paymentType, paymentTypeGroup, this.ruleConfig, this.gson).isEnabled();
   }

   public boolean shouldPostPaymentError(int paymentType, boolean paymentTypeGroup) {
      // Returns false when no rule config exists for the type; with the next method also false,
      // validateAccount's error handler then emits the bundle.
      PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, paymentTypeGroup, this.ruleConfig, this.gson);
      return config != null && config.isPaymentErrorShown();
   }

   public boolean shouldPostValidationError(int paymentType, boolean paymentTypeGroup) {
      // Returns false when no rule config exists for the type.
      PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, paymentTypeGroup, this.ruleConfig, this.gson);
      return config != null && config.isValidationErrorShown();
   }

   private void postCrbSourceAccounts(ApiResponseWrapperAlt<CMCrbSourceAccountResponse> sourceAccounts) throws Throwable {
      this.crbSourceAccounts.setValue(sourceAccounts);
   }

   private void postCrbSourceAccountsError(Throwable throwable) throws Throwable {
      // Uses the same split as the rate errors: non-application failures reach observers as null
      // on the data event.
      if (throwable instanceof ApplicationException) {
         this.crbSourceAccountsError.setValue((ApplicationException)throwable);
      } else {
         this.crbSourceAccounts.setValue(null);
      }

   }

   private static int compareCurrencies(PaymentsRuleConfig.CurrencyList cl1, PaymentsRuleConfig.CurrencyList cl2) {
      // Orders by String.compareTo on the codes, so it is case-sensitive: "EUR" sorts before
      // "USD", and "usd" sorts after "USD". If either code is null, the pair counts as equal.
      return cl1.getCurrencyCode() != null && cl2.getCurrencyCode() != null ? cl1.getCurrencyCode().compareTo(cl2.getCurrencyCode()) : 0;
   }

   private void onPayeeSourceAccounts(P2PPayeeSourceAccountResponse response) throws Throwable {
      // Each product name is replaced using getAccountIdOrDefault, with the current name as the
      // second argument, before emitting, so observers see the adjusted names; a null response is
      // still emitted.
      if (response != null && response.getSourceAccounts() != null) {
         for (P2PPayeeSourceAccountResponse.SourceAccount2 item : response.getSourceAccounts()) {
            item.setProductName(this.getAccountIdOrDefault(item.getSourceAccountId(), item.getProductName()));
         }
      }

      this.payeeSourceAccounts.setValue(response);
   }

   /**
    * The response is discarded; the call is made only for its side effect.
    */
   private static void ignoreResponse(ApiResponseWrapperAlt response) throws Throwable {
   }

   private static void ignoreError(Throwable throwable) throws Throwable {
   }

   private void onPayeeSourceAccountsError(Throwable error) throws Throwable {
      // The order matters: data observers see null first, then error observers fire; the message
      // is also logged.
      this.payeeSourceAccounts.setValue(null);
      this.sourceAccountsError.setValue(error);
      Logger2.error(error.getMessage());
   }

   /**
    * Every loading helper except the two cross-border ones flips the same inherited loading flag,
    * so when two calls overlap, the first to finish clears it.
    */
   private void showPayeeDetailsLoading(Disposable disposable) throws Throwable {
      this.setIsLoading(true);
   }

   private void hidePayeeDetailsLoading() throws Throwable {
      this.setIsLoading(false);
   }

   private void showRequestLoading(Disposable disposable) throws Throwable {
      this.setIsLoading(true);
   }

   private void hideRequestLoading() throws Throwable {
      this.setIsLoading(false);
   }

   /**
    * These two drive crbLoading instead of the shared loading flag.
    */
   private void showCrbLoading(Disposable disposable) throws Throwable {
      this.setCrbLoading(true);
   }

   private void hideCrbLoading() throws Throwable {
      this.setCrbLoading(false);
   }

   private void showSourceAccountsLoading(Disposable disposable) throws Throwable {
      this.setIsLoading(true);
   }

   private void hideSourceAccountsLoading() throws Throwable {
      this.setIsLoading(false);
   }

   private void showValidationLoading(Disposable disposable) throws Throwable {
      this.setIsLoading(true);
   }

   private void hideValidationLoading() throws Throwable {
      this.setIsLoading(false);
   }

   private boolean shouldSkipSwift(int paymentType) {
      // Loads the grouped rule config for the type and returns false when none exists.
      PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(paymentType, true, this.ruleConfig, this.gson);
      return config != null ? config.isSwiftExcluded() : false;
   }

   private boolean shouldSkipPopularSorting() {
      // Returns false when no rule config is loaded.
      return this.ruleConfig != null ? RuleUtils.isFeatureRuleEnable("isSkipPopularCurrenciesSorting", this.ruleConfig) : false;
   }

   private void applyAccountValidation(ApiResponseWrapperAlt<CRBAccountValidationResponse> response, PayEnterAmountDestinationAccountData payeeData, Bundle bundle) {
      // Applies only to type 13 payees with bill transfer enabled whose bundle holds payee
      // details. It copies the validated account name, when non-empty, into the global-transfer
      // payee inside those details. The details object is changed in place and is not put back
      // into the bundle here.
      if (this.isBillTransferEnabled(payeeData.getPaymentType(), payeeData.isPaymentTypeGroup()) && 13 == payeeData.getPaymentType() && bundle.getParcelable("p2pAccountDetails") != null) {
         InternalPayeeDomesticPayeeAccountDetailsResponse p2pAccountDetails = (InternalPayeeDomesticPayeeAccountDetailsResponse)bundle.getParcelable("p2pAccountDetails");
         if (p2pAccountDetails.getPayeeDetailsResponse() != null && p2pAccountDetails.getPayeeDetailsResponse().getCitiGlobalTransferPayee() != null && !TextUtils.isEmpty(response.getResponseData().getCitiAccountsValidationResponse().getAccountName())) {
            p2pAccountDetails.getPayeeDetailsResponse().getCitiGlobalTransferPayee().setAccountName(response.getResponseData().getCitiAccountsValidationResponse().getAccountName());
         }
      }

   }
}
