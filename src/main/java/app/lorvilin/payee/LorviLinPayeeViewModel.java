/*
 * A view model for a payee-picker screen that loads saved payees, contacts, source accounts and
 * content strings through Rx streams and reports results on LiveEvent signals. loadPayees sends a
 * paged request on the IO scheduler and handles the result on the main scheduler. A success stores
 * the response, rebuilds the filtered recycler items and posts on loadCompleteSignal; a failure
 * sets errorOccurred and posts on errorSignal. The stored payeeListResponse and errorOccurred
 * together decide the next page index and hasMorePayees, and clearPayees restarts paging.
 * buildPayeeBundle turns a chosen payee plus the loaded source accounts into the Bundle for the
 * amount screen, and the labels come from the content map that loadPaymentContent fills.
 */
package app.lorvilin.payee;

import app.bills.model.BillAdditionalDetail;
import app.bills.model.BillPayeeDetails;
import app.logging2.Logger2;
import constants.PaymentConstants;
import app.payment.qr.PaymentUtils;
import common.LiveEvent;
import common.SchedulerProvider;
import app.transfer.request2.PayeeListRequest2;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.renvetro.mobile.payment.lorvilin.data.response.PayeeListResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccounts;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import paynow.viewmodel.PayNowViewModel;

import payment.inject.PaymentDependencies;

import transfer.model.PayeeInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LorviLinPayeeViewModel extends PayNowViewModel {

    /**
     * Posted with the pullToRefresh flag after each successful payee load, so observers can tell a
     * refresh from a page load; exposed through getPayeesSignal.
     */
    private LiveEvent<Boolean> loadCompleteSignal = new LiveEvent<>();
    /**
     * Receives the loaded SourceAccountListResponse, or null when the wrapper or its data is
     * missing or the request fails.
     */
    private LiveEvent<SourceAccountListResponse> sourceAccountListSubject = new LiveEvent<>();
    /**
     * Posted true when the "payments" content is copied into an empty content map; later emissions
     * that find the map filled do not post it.
     */
    private LiveEvent<Boolean> contentLoadedSignal = new LiveEvent<>();
    /**
     * Replaced on each successful load with a non-null list, and set to null on a load error, so
     * getRecyclerItems can return null.
     */
    private List<CitiRecyclerItem> recyclerItems = new ArrayList<>();

    private ILorviLinRepository repository;
    private LiveEvent<Throwable> errorSignal = new LiveEvent<>();
    /**
     * When true, payee cards get no corner radius and no section header is added before the first
     * card.
     */
    private boolean savedPayeeMode;
    /**
     * Table name passed to every label lookup in the content map.
     */
    private String stringTableName = "LorviLin_TransferTo_100";
    /**
     * Last successfully loaded page; it supplies the next start index, hasMorePayees and
     * containsPayee. clearPayees sets it to null so the next load starts from the first page.
     */
    private PayeeListResponse payeeListResponse;
    /**
     * Set by onPayeesError and cleared by onPayeesLoaded. While it is true, nextStartIndex returns
     * null and hasMorePayees returns false, so a retry reloads from the first page.
     */
    private boolean errorOccurred = false;

    public LorviLinPayeeViewModel(PaymentDependencies paymentDependencies) {
        super(paymentDependencies.getPaymentRepository(),
                paymentDependencies.getAccountManager(),
                paymentDependencies.getPaymentService(),
                paymentDependencies.getPaymentSettings(),
                paymentDependencies.getGson(),
                paymentDependencies.getPaymentConfig(),
                paymentDependencies.getWalletRepository(),
                paymentDependencies.getResourceProvider());
        // Repository used for the payee list and source account requests; the other dependencies
        // are handed to the superclass.
        repository = paymentDependencies.getLorviLinRepository();
    }

    /**
     * This method sets savedPayeeMode
     */
    public void setSavedPayeeMode(boolean savedPayeeMode) {
        this.savedPayeeMode = savedPayeeMode;
    }

    public void clearPayees() {
        payeeListResponse = null;
    }

    /**
     * This method first create PayeeListRequest2 and then call fetchPayeeList
     */
    public void loadPayees(boolean pullToRefresh, String pagingAccountType, List<String> filterTypes) {

        // Each call builds a new request, so paging state lives only in payeeListResponse and
        // errorOccurred.
        PayeeListRequest2 request = new PayeeListRequest2(
                "proxypay",
                "accountProxyPayeeList",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees"
        );

        PayeeListRequest2.PayeeStatusHolder data = new PayeeListRequest2.PayeeStatusHolder(pagingAccountType, "ACTIVE");
        // Example: after a page whose next start index is "20" and no error, this request asks for
        // index "20"; after clearPayees or a failed load it sends null.
        data.setNextStartIndex(nextStartIndex(payeeListResponse));
        request.setReqParam(data);

        // The fetch runs on the IO scheduler and its result is handled on the main scheduler;
        // doOnSubscribe and doFinally switch the loading flag on and back off whether the call
        // succeeds or fails.
        Disposable s = repository.fetchPayeeList(request)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .doOnSubscribe(this::onPayeeLoadStart)
                .doFinally(this::onPayeeLoadEnd)
                .subscribe(payeeListResponse -> onPayeesLoaded(filterTypes, pullToRefresh, payeeListResponse), this::onPayeesError);

        // Registered with the composite disposable so the request is disposed together with the
        // view model's other subscriptions.
        getCompositeDisposable().add(s);
    }

    private void onPayeeLoadStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onPayeeLoadEnd() throws Throwable {
        setIsLoading(false);
    }

    private int cornerRadius(PayeeListResponse response, int i) {
        // -1 tells addPayeeItem to keep the card's default shape. Otherwise the background type
        // comes from the position in the full response list, not from the count of cards that pass
        // the filter.
        return savedPayeeMode ? -1 : PaymentUtils.getListItemBackground(i, response.getPayeeList().size());
    }

    private String nextStartIndex(PayeeListResponse response) {
        // Returns the page cursor only for a stored page when the last load succeeded; otherwise
        // null, which requests the first page.
        return response != null && !errorOccurred ? response.getNextStartIndex() : null;
    }

    public String getPayeeRetryLabel() {
        // Looks up the key in the content map under stringTableName and falls back to the default
        // label when it is absent.
        return PaymentUtils.getMapValueOrDefault(stringTableName, "Btn_LorviLin_TransferTo_100_PayeeLoadRetry", content, PaymentConstants.DefaultStrings.LABEL);
    }

    private void onRefreshStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onRefreshEnd() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Used by loadRecentPayees so a failed refresh posts nothing and the previously shown list
     * stays in place.
     */
    private static void ignoreError(Throwable throwable) throws Throwable {
    }

    /**
     * Stores the loaded payee list and builds the recycler items from it.
     *  @param filterTypes
     *  @param pullToRefresh
     *  @param payeeList
     */
    private void onPayeesLoaded(List filterTypes, boolean pullToRefresh, PayeeListResponse payeeList) throws Throwable {
        // The error flag is cleared before the response is stored so paging resumes from this
        // page. When payeeList is null, recyclerItems keeps its previous value but the completion
        // signal is still posted.
        errorOccurred = false;
        payeeListResponse = payeeList;
        if (payeeList != null) {
            recyclerItems = buildPayeeItems(payeeList, filterTypes);
        }
        loadCompleteSignal.post(pullToRefresh);
    }

    /**
     * Marks the error for paging, notifies observers, and drops the items so getRecyclerItems
     * returns null until the next success.
     */
    private void onPayeesError(Throwable throwable) throws Throwable {
        errorOccurred = true;
        errorSignal.post(throwable);
        recyclerItems = null;
    }

    /**
     * Builds the recycler items for the payees whose proxy account id type is in filterTypes.
     *
     * @param response
     * @param filterTypes
     * @return
     */
    private List<CitiRecyclerItem> buildPayeeItems(PayeeListResponse response, List<String> filterTypes) {

        // A new list is built on every call; the index is passed along so each card's background
        // reflects its position in the response.
        List<CitiRecyclerItem> items = new ArrayList<>();

        if (response.getPayeeList() != null) {
            for (int i = 0; i < response.getPayeeList().size(); i++) {
                addPayeeItem(response, filterTypes, items, i, response.getPayeeList().get(i));
            }
        }

        return items;
    }

    private void addPayeeItem(PayeeListResponse response, List<String> filterTypes, List<CitiRecyclerItem> items, int i, BillPayeeDetails payeeDetails) {
        // Payees whose proxy account id type is not in filterTypes are skipped but still count
        // toward the positions used for corner radii.
        if (filterTypes.contains(payeeDetails.getProxyAccountIdType())) {
            // The proxy account id fills three of the PayeeInfo fields; the payee id and payee
            // name are stored as phone number and email address.
            PayeeInfo p = new PayeeInfo(payeeDetails.getPayeeNickName(), payeeDetails.getProxyAccountId(), payeeDetails.getProxyAccountId(), payeeDetails.getProxyAccountId(), payeeDetails.getProxyAccountIdType());
            p.setPhoneNumber(payeeDetails.getPayeeId());
            p.setEmailAddress(payeeDetails.getPayeeName());
            // For biller-id payees the reference number goes to the first name, and each
            // additional detail overwrites the last and middle names, so the final detail in the
            // list wins.
            if (payeeDetails.getProxyAccountIdType().equals("PROMPT_PAY_BILLERID") && payeeDetails.getAdditionalBillDetails() != null) {
                p.setFirstName(payeeDetails.getAdditionalBillReferenceNumber());
                for (BillAdditionalDetail details : payeeDetails.getAdditionalBillDetails()) {
                    p.setLastName(details.getAdditionalBillDescription());
                    p.setMiddleName(details.getAdditionalBillReferenceCode());
                }
            }

            // The description is the resolved type label plus separator, followed by the email
            // when PayeeInfo has one and by its bank code otherwise.
            String accountType = resolveAccountTypeLabel(payeeDetails.getProxyAccountIdType()) + PaymentConstants.Separators.LABEL;
            String title = p.getName();
            String description = p.hasEmail() ? accountType + p.getEmail(): accountType + p.getBankCode();
            String initials = p.getInitials();
            CardRecyclerItem card = new CardRecyclerItem(43, title, description, null, null, initials, -1, -1, false, false, p);
            int cornerRadiusType = cornerRadius(response, i);
            if (cornerRadiusType != -1) {
                card.setCornerRaduis(cornerRadiusType);
            }
            // The header goes in before the first matching card outside saved-payee mode. Example:
            // two matching payees give header, card, card; in saved-payee mode the same data gives
            // card, card.
            if (items.isEmpty() && !savedPayeeMode) {
                String toAccount = PaymentUtils.getMapValueOrDefault(stringTableName, "Txt_LorviLin_TransferTo_100_SavedPayee", content, PaymentConstants.DefaultStrings.LABEL);
                items.add(new CitiRecyclerSectionItem(57, toAccount));
            }
            items.add(card);
            // The card holds the same PayeeInfo instance, so the verified flag set after adding is
            // visible through the card.
            p.setVerified(true);
        }
    }

    private void onContactsLoadStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onContactsLoadEnd() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A successful contact load and a failed one both post to favouritePayees; a failure posts an
     * empty list.
     */
    private void onContactsLoaded(ArrayList payees) throws Throwable {
        postItems(payees);
    }

    private void onContactsError(Throwable throwable) throws Throwable {
        postItems(new ArrayList<>());
    }

    private void postItems(ArrayList<PayeeInfo> items) {
        favouritePayees.post(items);
    }

    @Override
    public void loadPaymentContent() {
        // The two content types are fetched through independent subscriptions, so either can
        // finish first or fail alone.
        fetchContent("payments");
        fetchContent("mfa");
    }

    /**
     * Synchronous failures of getContent are caught below; asynchronous ones reach the observer's
     * onError.
     */
    private void fetchContent(String type) {
        try {
            contentProvider.getContent(type).subscribeOn(SchedulerProvider.getIoScheduler())
                    .observeOn(SchedulerProvider.getMainScheduler()).subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            // The observer disposes itself on completion, on error and after
                            // handling its first onNext, so later emissions are not processed.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Network error in lorvilin content type  " + type);
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject fileContent) {
                            try {
                                if (type.equalsIgnoreCase("payments")) {
                                    // Payments content is copied only while the map is empty,
                                    // taking the nested "content" object when present and the
                                    // whole JSON otherwise.
                                    if (fileContent != null && content.isEmpty()) {
                                        Logger2.debug(fileContent.toString());
                                        content.putAll(CommonBaseViewModel.toNestedMap(fileContent.has("content") ? fileContent.getJSONObject("content") : fileContent));
                                        contentLoadedSignal.post(true);
                                    }
                                } else if (type.equalsIgnoreCase("mfa")) {
                                    // MFA strings are merged into extraContent from the
                                    // "MFA_content" object when present, else from the whole JSON.
                                    extraContent.putAll(CommonBaseViewModel.toNestedMap(fileContent.has("MFA_content") ? fileContent.getJSONObject("MFA_content") : fileContent));
                                }
                            } catch (Exception e) {
                                // Conversion failures are logged and not passed on; the observer
                                // is still disposed afterwards.
                                Logger2.error("Error fetching in lorvilin content type " + type);
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
            Logger2.error("Json Exception in Lorvilin content type " + type);
        }
    }

    public LiveEvent<Boolean> getContentLoadedSignal() {
        return contentLoadedSignal;
    }

    /**
     * This method will create payeeAccItem for the selected user and constructs the Bundle with required data
     */
    public Bundle buildPayeeBundle(SourceAccountListResponse response,
                                   String sourceAccountId,
                                   PayeeInfo userInput,
                                   String referenceKey, boolean isBankAccount, boolean preSelected) {
        // Returns null when the response or its source account list is null, or when that list is
        // empty.
        ArrayList<AccountData> sourceAccountData = new ArrayList<>();
        // Payee fields stay null when no userInput is given and are then written to the item as
        // null.
        String email = null, fullName = null, phoneNumber = null, emailAddress = null, accName = null, bankCode = null;
        if (userInput != null) {
            email = userInput.getEmail();
            fullName = userInput.getFullName();
            phoneNumber = userInput.getPhoneNumber();
            emailAddress = userInput.getEmailAddress();
            accName = userInput.getName();
            bankCode = userInput.getBankCode();
        }

        if (response != null && response.getSourceAccounts() != null) {
            sourceAccountData.addAll(toAccountDataList(response.getSourceAccounts()));

            PayEnterAmountDestinationAccountData.DeviceDetails deviceDetails = new PayEnterAmountDestinationAccountData.DeviceDetails();
            PayEnterAmountDestinationAccountData payeeAccItem = new PayEnterAmountDestinationAccountData();
            payeeAccItem.setPaymentReference(referenceKey);
            payeeAccItem.setCurrencyCode(PaymentConstants.AccountCurrencyStrings.CODE);
            payeeAccItem.setDisplayCurrencyCode(PaymentConstants.AccountCurrencyStrings.DISPLAY_CODE);

            // The device name starts as the source account id and is replaced by the payee's name
            // when the payee is a bank account.
            deviceDetails.setName(sourceAccountId);
            if (isBankAccount) {
                deviceDetails.setName(accName);
                deviceDetails.setBankCode(bankCode);
                payeeAccItem.setName(accName);
            }
            payeeAccItem.setDeviceDetails(deviceDetails);

            // A missing payee email falls back to the email held by the device details.
            if (email == null) {
                email = deviceDetails.getEmail();
            }
            payeeAccItem.setEmail(email);
            payeeAccItem.setPaymentType(19);
            // An explicit reference key wins; otherwise the reference number is taken from the
            // device details.
            if (referenceKey == null) {
                payeeAccItem.setReferenceNumber(deviceDetails.getReferenceNumber());
            } else {
                payeeAccItem.setReferenceNumber(referenceKey);
            }

            payeeAccItem.setFullName(fullName);
            payeeAccItem.setContactEmail(email);
            payeeAccItem.setSavedFlag(preSelected);

            // Name parts are copied for biller-id payees, recognised by the full name being
            // "PROMPT_PAY_BILLERID".
            if (userInput != null && userInput.getFullName().equals("PROMPT_PAY_BILLERID")) {
                payeeAccItem.setLastName(userInput.getLastName());
                payeeAccItem.setFirstName(userInput.getFirstName());
                payeeAccItem.setMiddleName(userInput.getMiddleName());
            }
            payeeAccItem.setPhoneNumber(phoneNumber);
            payeeAccItem.setEmailAddress(emailAddress);

            // The destination item is built before this check and dropped when no source accounts
            // were mapped.
            if (sourceAccountData.isEmpty()) {
                return null;
            }

            // The amount screen reads the source account list, the destination item, a zero
            // pre-filled amount and the payments-refresh flag under these keys.
            Bundle amountScreenInput = new Bundle();

            amountScreenInput.putParcelableArrayList("payeeSourceAccountList",
                    sourceAccountData);

            amountScreenInput.putParcelable("payeeDescAccItem", payeeAccItem);
            amountScreenInput.putDouble("preFillAmount", 0D);
            amountScreenInput.putBoolean("isFromPaymentRefreshFlow", isPaymentsFlowAllowed());

            return amountScreenInput;
        }
        return null;
    }

    /**
     * Loads the payee data according to the contacts configuration.
     */
    public void loadPayeeData(boolean isToRefresh) {
        // Checks run in this order: feature off posts an empty list; recent payees enabled loads
        // recent payees; contacts enabled loads contacts; otherwise contacts are searched with the
        // configured query.
        if (!isLorviLinEnabled()) {
            postItems(new ArrayList<>());
        } else if (getPaymentsRuleConfig().getContacts().isRecentPayeesEnabled()) {
            loadRecentPayees(isToRefresh);
        } else if (getPaymentsRuleConfig().getContacts().isContactsEnabled()) {
            loadContacts(isToRefresh);
        } else {
            loadContacts(isToRefresh, getPaymentsRuleConfig().getContacts().getSearchQuery());
        }
    }

    /**
     * Returns the "code" member of the proxy error JSON, or "" when the exception or its JSON is
     * null.
     */
    public String getErrorCode(ApplicationException e) {
        if (e != null && e.getProxyErrorJson() != null) {
            return e.getProxyErrorJson().get("code").getAsString();
        } else return "";
    }

    public String getToAccountLabel() {
        return PaymentUtils.getMapValueOrDefault(stringTableName, "Lbl_LorviLin_TransferTo_100_ToAccount", content, PaymentConstants.DefaultStrings.LABEL);
    }

    public String getCloseLabel() {
        return PaymentUtils.getMapValueOrDefault(stringTableName, "Lbl_LorviLin_TransferTo_100_Close", content, PaymentConstants.DefaultStrings.LABEL);
    }

    public String getNoSourceAccountLabel() {
        return PaymentUtils.getMapValueOrDefault(stringTableName, "Lbl_LorviLin_TransferTo_100_NoSourceAccnt", content, PaymentConstants.DefaultStrings.LABEL);
    }

    public String getUnableToLoadLabel() {
        return PaymentUtils.getMapValueOrDefault(stringTableName, "Lbl_LorviLin_TransferTo_100_UnabletoLoad", content, PaymentConstants.DefaultStrings.LABEL);
    }

    public String getNewPayeeLabel() {
        return PaymentUtils.getMapValueOrDefault(stringTableName, "Lbl_LorviLin_TransferTo_100_NewPayee", content, PaymentConstants.DefaultStrings.LABEL);
    }

    public String getClearLabel() {
        return PaymentUtils.getMapValueOrDefault(stringTableName, "Lbl_LorviLin_TransferTo_100_Clear", content, PaymentConstants.DefaultStrings.LABEL);
    }

    public String getSearchLabel() {
        return PaymentUtils.getMapValueOrDefault(stringTableName, "Lbl_LorviLin_TransferTo_100_Search", content, PaymentConstants.DefaultStrings.LABEL);
    }

    public boolean isSavedPayeeMode() {
        return savedPayeeMode;
    }

    public int getMaxPayees() {
        // Example: a configured limit of 10 returns 10; a limit of 0 or -5 returns 0; a missing
        // config also returns 0.
        PaymentsRuleConfig paymentsRuleConfig = getPaymentsRuleConfig();
        if (paymentsRuleConfig != null && paymentsRuleConfig.getPayeeLimitConfig() != null) {
            int limit = paymentsRuleConfig.getPayeeLimitConfig().getLimit();
            return limit > 0 ? limit : 0;
        }
        return 0;
    }

    public PaymentsRuleConfig getPaymentsRuleConfig() {
        // Parsed again from ruleConfig with gson on each call for payment type 19, so callers see
        // the current rule values.
        return PaymentUtils.loadPaymentRuleConfig(19, false, ruleConfig, gson);
    }

    public void loadRecentPayees(boolean isToRefresh) {
        if (isToRefresh) {
            // Only a refresh fetches contacts, after a 1000 ms delay; errors are swallowed, and a
            // non-refresh call just posts an empty list.
            Disposable s = getContactListObservable().delay(1000L, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(this::onRefreshStart)
                    .doFinally(this::onRefreshEnd)
                    .subscribeOn(SchedulerProvider.getIoScheduler())
                    .observeOn(SchedulerProvider.getMainScheduler())
                    .subscribe(this::onContactsLoaded, LorviLinPayeeViewModel::ignoreError);
            getCompositeDisposable().add(s);
        } else {
            // Display empty list
            postItems(new ArrayList<>());
        }
    }


    /**
     * Posts the unwrapped source account list, or null when the wrapper or its data is missing, so
     * observers handle both the empty case and failure as null.
     */
    private void onSourceAccountsLoaded(ApiResponseWrapperAlt<SourceAccountListResponse> responseDataWrap) throws Throwable {
        if (responseDataWrap != null && responseDataWrap.getResponseData() != null) {
            sourceAccountListSubject.post((SourceAccountListResponse) responseDataWrap.getResponseData());
        } else {
            sourceAccountListSubject.post(null);
        }
    }

    private void onSourceAccountsError4(Throwable throwable) throws Throwable {
        sourceAccountListSubject.post(null);
    }

    /**
     * The account maps are filled the first time they are found empty; an unknown account id
     * resolves to "".
     */
    private String resolveAccountTypeCode(String accountId) {
        if (accountTypeCodes.isEmpty()) {
            populateAccountMaps();
        }
        return accountTypeCodes.containsKey(accountId) ? accountTypeCodes.get(accountId) : "";
    }

    /**
     * Maps each source account to AccountData for payment type 19. Example: an available balance
     * of "1250.50" becomes 1250.5, and an empty balance becomes 0.
     */
    private ArrayList<AccountData> toAccountDataList(List<SourceAccounts> sourceAccounts) {
        ArrayList<AccountData> accountDataList = new ArrayList<>();
        for (SourceAccounts sourceAcc : sourceAccounts) {
            AccountData item = new AccountData();
            item.setAccountHeader(sourceAcc.getAccountGroup());
            item.setAccountDisplayNumber(sourceAcc.getDisplaySourceAccountNumber());
            item.setAccountId(sourceAcc.getSourceAccountId());
            item.setBalance(!TextUtils.isEmpty(sourceAcc.getAvailableBalance()) ? Double.valueOf(sourceAcc.getAvailableBalance()) : 0);
            item.setCurrencyCode(sourceAcc.getSourceAccountCurrencyCode());
            item.setPaymentType(19);
            item.setAccountCategory(getAccountType(item.getAccountId()));
            item.setProductType(getAccountNumber(item.getAccountId()));
            // The product name uses the current product name as its default, and the account name
            // then reuses the product name just set.
            item.setProductName(getAccountIdOrDefault(item.getAccountId(), item.getProductName()));
            item.setAccountName(getAccountIdOrDefault(item.getAccountId(), item.getProductName()));
            item.setUuid(item.getAccountId());
            item.setOrgCode(getAccountBranch(item.getAccountId()));
            item.setAccountTypeCode(resolveAccountTypeCode(item.getAccountId()));
            // The sub-account group is set only when it is non-empty.
            if (!TextUtils.isEmpty(sourceAcc.getSubAccountGroup())) {
                item.setSubAccountGroup(sourceAcc.getSubAccountGroup());
            }
            accountDataList.add(item);
        }
        return accountDataList;
    }

    /**
     * The request carries only the proxy account type; the result goes to sourceAccountListSubject
     * through onSourceAccountsLoaded or onSourceAccountsError4.
     */
    public void loadSourceAccounts(String proxyAccountType) {
        PayeeListRequest2 request = new PayeeListRequest2(
                "proxypay",
                "sourceAccountList",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts"
        );
        request.setReqParam(new PayeeListRequest2.ProxyTypeHolder(proxyAccountType));
        Disposable disposable = repository.fetchSourceAccounts(request)
                .doOnSubscribe(this::onSourceStart)
                .doFinally(this::onSourceEnd)
                .subscribeOn(SchedulerProvider.getIoScheduler())
                .observeOn(SchedulerProvider.getMainScheduler())
                .subscribe(this::onSourceAccountsLoaded, this::onSourceAccountsError4);
        getCompositeDisposable().add(disposable);
    }

    private void onSourceStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onSourceEnd() throws Throwable {
        setIsLoading(false);
    }

    public LiveEvent<SourceAccountListResponse> getSourceAccountsSignal() {
        return sourceAccountListSubject;
    }

    public boolean isLorviLinEnabled() {
        PaymentsRuleConfig paymentsRuleConfig = getPaymentsRuleConfig();
        // Boolean.TRUE.equals makes a null support flag count as disabled.
        return paymentsRuleConfig != null && paymentsRuleConfig.getContacts() != null && Boolean.TRUE.equals(paymentsRuleConfig.getContacts().getIsSupported());
    }

    public boolean isPayeeListEnabled() {
        PaymentsRuleConfig paymentsRuleConfig = getPaymentsRuleConfig();
        return paymentsRuleConfig != null && paymentsRuleConfig.getFiltersConfig() != null && paymentsRuleConfig.getFiltersConfig().isSupported();

    }

    /**
     * Returns the label for the first search key matching the account type, looked up by the key's
     * label name with its value as the default; with no match it returns the default account-type
     * string.
     */
    private String resolveAccountTypeLabel(String accountType) {
        PaymentsRuleConfig paymentsRuleConfig = getPaymentsRuleConfig();
        if (paymentsRuleConfig != null && paymentsRuleConfig.getFiltersConfig() != null) {
            List<PaymentsRuleConfig.SearchKey> searchKeys = paymentsRuleConfig.getFiltersConfig().getSearchKeys();
            if (searchKeys != null && !searchKeys.isEmpty()) {
                for (PaymentsRuleConfig.SearchKey key : searchKeys) {
                    if (accountType.equals(key.getKey())) {
                        return PaymentUtils.getMapValueOrDefault("LorviLin_TransferTo_100", key.getLabel(), content, key.getValue());
                    }
                }
            }
        }
        return PaymentConstants.DefaultStrings.ACCOUNT_TYPE;
    }

    public LiveEvent<Boolean> getPayeesSignal() {
        return loadCompleteSignal;
    }

    /** The mobile token counts as enrolled when the session's "dpActive" flag is "Y". */
    public boolean isMobileTokenEnrolled() {
        return "Y".equals(dataStore.getStore().getItem("dpActive"));
    }

    public boolean isMobileTokenRequired() {
        return RuleUtils.isFeatureRuleEnable("isMobileTokenRequired", ruleConfig);
    }

    public boolean isMaxPayeesEnabled() {
        PaymentsRuleConfig paymentsRuleConfig = getPaymentsRuleConfig();
        return paymentsRuleConfig != null && paymentsRuleConfig.getPayeeLimitConfig() != null && paymentsRuleConfig.getPayeeLimitConfig().isEnabled();
    }

    public boolean containsPayee(String identifier) {
        // Only the currently stored page is searched, comparing proxy account ids without regard
        // to case; example: "ABC" matches "abc". An empty identifier returns false.
        if (!TextUtils.isEmpty(identifier) && payeeListResponse != null) {
            if (payeeListResponse.getPayeeList() != null) {
                for (BillPayeeDetails payee : payeeListResponse.getPayeeList()) {
                    if (identifier.equalsIgnoreCase(payee.getProxyAccountId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public LiveEvent<Throwable> getErrorSignal() {
        return errorSignal;
    }

    public boolean hasMorePayees() {
        // More pages exist when the stored page has a next start index and the last load did not
        // fail.
        return payeeListResponse != null && payeeListResponse.getNextStartIndex() != null && !errorOccurred;
    }

    public List<CitiRecyclerItem> getRecyclerItems() {
        return recyclerItems;
    }

    @Override
    protected Observable<ArrayList<PayeeInfo>> getContactListObservable() {
        // Supplies the contacts stream that loadRecentPayees subscribes to.
        return paymentRepository.getContacts();
    }

    // Searches the contacts matching the query
    private Observable<ArrayList<PayeeInfo>> fetchContactList(String searchQuery) {
        return paymentRepository.getLorviLinContacts(searchQuery);
    }


    /**
     * A refresh searches contacts after a 1000 ms delay and posts the results; on error an empty
     * list is posted, and a non-refresh call posts an empty list straight away.
     */
    public void loadContacts(boolean isToRefresh, String searchQuery) {
        if (isToRefresh) {
            Disposable s = fetchContactList(searchQuery)
                    .delay(1000L, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(this::onContactsLoadStart)
                    .doFinally(this::onContactsLoadEnd)
                    .subscribeOn(SchedulerProvider.getIoScheduler())
                    .observeOn(SchedulerProvider.getMainScheduler())
                    .subscribe(this::postItems, this::onContactsError);
            getCompositeDisposable().add(s);
        } else {
            // Display empty list
            postItems(new ArrayList<>());
        }
    }

    /**
     * Returns an empty list for null or empty input. Otherwise the optional title header comes
     * first, then one card per contact; initials show only for recent contacts. Example: three
     * contacts with a title give header plus cards at positions 0, 1 and 2 of 3.
     */
    public List<CitiRecyclerItem> buildContactItems(List<PayeeInfo> items, boolean isRecent, boolean visibleTitle) {
        List<CitiRecyclerItem> citiRecyclerItems = new ArrayList<>();

        if (items == null || items.isEmpty()) {
            return citiRecyclerItems; //Empty list
        }

        if (visibleTitle) {
            String titleString = PaymentUtils.getMapValueOrDefault(stringTableName, "Txt_LorviLin_TransferTo_100_ContactList", content, PaymentConstants.DefaultStrings.LABEL);
            citiRecyclerItems.add(new CitiRecyclerSectionItem(57, titleString));
        }

        for (int i = 0; i < items.size(); i++) {
            PayeeInfo payee = items.get(i);
            CitiRecyclerItem item = new CardRecyclerItem(43,
                    payee.getName(),
                    payee.hasEmail() ? payee.getEmail() : payee.getBankCode(),
                    null,
                    null,
                    isRecent ? payee.getInitials() : "",
                    -1,
                    -1,
                    false,
                    false,
                    payee);
            // Corner types are computed from the contact's index and the contact count; the header
            // is not counted.
            int backgroundType = PaymentUtils.getListItemBackground(i, items.size());

            if (backgroundType != -1) {
                item.setCornerRaduis(backgroundType);
            }

            citiRecyclerItems.add(item);
        }

        return citiRecyclerItems;
    }
}
