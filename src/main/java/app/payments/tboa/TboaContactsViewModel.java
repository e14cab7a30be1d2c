/*
 * Loads the accounts for a personal domestic transfer from one remote account check and reshapes
 * them for the pay screens. fetchSourceAccounts sends the request on the io scheduler and handles
 * the reply on the main thread. handleAccountCheckResponse rewrites display names and drops the
 * destination whose id equals the passed selection, then updateCachedAccounts stores the
 * destination, source, drawee and linked-source lists and posts the whole reply to
 * accountCheckLiveData. The lookup and builder methods read only those cached lists, so until a
 * reply has been posted they return empty results. Most branches use payment type 5 and split on
 * whether a destination's classification type is COS-to-MPA or MPA-to-COS.
 */
package app.payments.tboa;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import app.bridge.StorageSession;

import app.content.ContentApi;

import app.payment.qr.PaymentUtils;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.data.request.PaymentRequest;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants;

import ixtenex.IxteNexManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.logging2.Logger2;

import payment.tboa.api.TboaTransferApi;

import rules.RulesManager;

public class TboaContactsViewModel extends PayViewModel {

    private TboaTransferApi apiService;
    private LiveEvent<CMRsSourceAccountCheck> accountCheckLiveData = new LiveEvent<>();
    private LiveEvent<ApplicationException> errorLiveData = new LiveEvent<>();
    /**
     * Cached lists hold the reply's own list objects, not new lists, and each is replaced only
     * when the matching section of a reply is non-null.
     */
    private List<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> destinationAccounts = new ArrayList<>();
    private List<CMRsSourceAccountCheck.SourceAccountsItem> sourceAccounts = new ArrayList<>();
    private List<CMRsSourceAccountCheck.DraweeSourceAccounts> draweeSourceAccounts = new ArrayList<>();
    /**
     * Linked source accounts, searched by linked source id in buildSourceAccountsByName.
     */
    private List<CMRsSourceAccountCheck.SourceAccountsItem> accountSourceList = new ArrayList<>();
    /**
     * Set on every reply or error: null after a failed call or a reply without data, unchanged
     * when the reply itself is null.
     */
    private CMRsSourceAccountCheck lastAccountCheck;
    public LiveEvent<Boolean> accountsLiveData = new LiveEvent<>();

    /**
     * Name of the content table that getContentString reads; it is public and mutable, so changing
     * it redirects every lookup.
     */
    public String stringsTable = "TBOA_Contacts_110";
    private IxteNexManager dataStore2;


    public TboaContactsViewModel(StorageSession storageSession, ContentApi contents, TboaTransferApi apiService, IxteNexManager dataStore2, RulesManager ruleConfig, Gson gson) {
        super(storageSession, contents, ruleConfig, gson);
        this.apiService = apiService;
        this.dataStore2 = dataStore2;
    }

    /**
     * Builds a new list on each call from the two type lists below, giving "INVESTMENTS",
     * "CREDIT_CARD", "4", "CREDIT_CARDS" in that order, so callers may change it freely.
     */
    public List<String> getDestinationAccountsFilterIgnoreList() {
        List<String> destinationAccountsFilterIgnoreList = new ArrayList<>();
        destinationAccountsFilterIgnoreList.addAll(getInvestmentAccTypeList());
        destinationAccountsFilterIgnoreList.addAll(getCreditCardAccTypeList());

        return destinationAccountsFilterIgnoreList;
    }

    public List<String> getInvestmentAccTypeList() {
        List<String> investmentAccTypeList = new ArrayList<>();
        investmentAccTypeList.add("INVESTMENTS");
        return investmentAccTypeList;
    }

    /**
     * Uses the except-loans-and-credit-cards payment type, the same as passing false to the
     * two-argument form.
     */
    public void fetchSourceAccounts(String dropDownSelection) {
        fetchSourceAccounts(dropDownSelection, false);
    }

    /**
     * dropDownSelection here is a destination account id: a destination with that id is removed
     * from the reply before it is cached.
     */
    public void fetchSourceAccounts(String dropDownSelection, boolean dropDownToPayeeSelection) {
        boolean isDestinationSelection = dropDownToPayeeSelection;
        // The flag only picks the payment type sent: "PERSONAL_DOMESTIC" when true, otherwise
        // "PERSONAL_EXCEPT_LOANS_AND_CREDIT_CARDS".
        PaymentRequest.PaymentTypeRequest paymentTypeRequest = new PaymentRequest.PaymentTypeRequest(isDestinationSelection ? "PERSONAL_DOMESTIC" : "PERSONAL_EXCEPT_LOANS_AND_CREDIT_CARDS");
        PaymentRequest paymentRequest = new PaymentRequest("payments", "PersonalDomesticSDAccountEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/destinationAccounts/sourceAccounts", paymentTypeRequest);

        // The loading flag is raised when the call is subscribed and cleared in doFinally, which
        // runs on success, on error and on disposal alike.
        Disposable accountCheckRequest = apiService.checkSourceAccount(paymentRequest)
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> handleAccountCheckResponse(dropDownSelection, response), error -> handleAccountCheckError(error));

        // Registered with the inherited composite so the request can be disposed together with the
        // view model's other subscriptions.
        getCompositeDisposable().add(accountCheckRequest);

    }


    /**
     * Here dropDownSelection is a currency code, compared ignoring case, and it must be non-null
     * whenever a destination has linked currencies. For example, destinations (R1, usd), (R1,
     * USD), (R2, EUR) with selection "USD" give one copy for R1 marked with "USD". Destinations
     * whose routing number is null are never returned.
     */
    public List<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> getDestinationsForCurrency(String dropDownSelection) {
        // Copies of the destinations linked to the selected currency, one per routing number.
        List<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> copiedList = new ArrayList<>();

        // Routing numbers already returned, so a second destination with the same routing number
        // is skipped even if it also matches the currency.
        List<String> destinationAccCache = new ArrayList<>();

        if (!destinationAccounts.isEmpty()) {

            for (CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem : destinationAccounts) {
                // Skip routing numbers that were already added
                if (destinationSourceAcctCombinationsItem.getRoutingNumber() != null && !destinationAccCache.contains(destinationSourceAcctCombinationsItem.getRoutingNumber())) {
                    List<CMRsSourceAccountCheck.LinkedCurrency> accountCurrList = destinationSourceAcctCombinationsItem.getLinkedCurrencyList();
                    if (accountCurrList != null && !accountCurrList.isEmpty()) {
                        for (CMRsSourceAccountCheck.LinkedCurrency data : accountCurrList) {
                            // If the destination is linked to the selected currency, we add a copy to our list.
                            if (dropDownSelection.equalsIgnoreCase(data.getCurrencyCode())) {
                                CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem copiedData = PaymentUtils.deepCopy(destinationSourceAcctCombinationsItem);
                                copiedData.setSelectedCurrency(dropDownSelection);
                                copiedData.setCurrencySelected(true);
                                copiedList.add(copiedData);
                                destinationAccCache.add(copiedData.getRoutingNumber());
                                // One matching currency is enough; stopping here keeps each
                                // destination to a single copy.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return copiedList;
    }

    /**
     * An index past the end gives an empty list rather than an error; the index must not be
     * negative, since get would then throw.
     */
    public ArrayList<AccountData> getSourceAccountsAt(int i) {
        ArrayList<AccountData> sourceAccounts = new ArrayList<>();
        if (destinationAccounts.size() > i) {
            CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationAccount = destinationAccounts.get(i);
            return getSourceAccountsFor(destinationAccount);
        }
        return sourceAccounts;
    }

    /**
     * The list is ordered: for a COS-to-MPA destination, the linked account found by
     * combLinkSourceId comes first, then, when the isCOSAccountsLinkageSupported rule is on, the
     * accounts listed by id. Other destinations get only the accounts listed by id. Drawee
     * accounts are always appended last.
     */
    public ArrayList<AccountData> getSourceAccountsFor(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        ArrayList<AccountData> sourceAccounts = new ArrayList<>();
        String accTyp = destinationSourceAcctCombinationsItem.getClassificationType();
        // Linked accounts are matched by their linked source id
        if (isCosToMpaTransfer(accTyp)) {
            sourceAccounts.addAll(buildSourceAccountsByName(destinationSourceAcctCombinationsItem));
            if (RuleUtils.isFeatureRuleEnable("isCOSAccountsLinkageSupported",
                    ruleConfig))
                sourceAccounts.addAll(buildSourceAccountsById(destinationSourceAcctCombinationsItem));
        } else {
            sourceAccounts.addAll(buildSourceAccountsById(destinationSourceAcctCombinationsItem));
        }
        sourceAccounts.addAll(buildDraweeAccounts(destinationSourceAcctCombinationsItem));
        return sourceAccounts;
    }

    private boolean isCreditLineAccountType(String accountType) {
        return "READY_CREDIT".equalsIgnoreCase(accountType);
    }

    private boolean isAvailableBalanceAccountType(String accountType) {
        return "CHECKINGS".equalsIgnoreCase(accountType) || "SAVINGS".equalsIgnoreCase(accountType);
    }

    /**
     * Returns the first tab, scanning clusters in order, whose cloaked account number equals the
     * given id; null when the profile, its clusters or every tab list lacks a match.
     */
    private ObjAccountInfoTab findAccountTab(String accountId) {
        if (getProfileData() != null && getProfileData().getAccountClusters() != null) {
            for (AccountCluster cluster : getProfileData().getAccountClusters()) {
                if (cluster.getAccountInfoTabs() == null) continue;
                for (ObjAccountInfoTab tab : cluster.getAccountInfoTabs()) {
                    if (TextUtils.equals(accountId, tab.getCloakedAccountNumber())) {
                        return tab;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds the tab by id first, then returns the cluster type of the first cluster whose tab list
     * contains that tab.
     */
    private String getAccountGroup(String accountId) {
        if (getProfileData() != null && getProfileData().getAccountClusters() != null) {
            for (AccountCluster cluster : getProfileData().getAccountClusters()) {
                if (cluster.getAccountInfoTabs() != null && cluster.getAccountInfoTabs().contains(findAccountTab(accountId))) {
                    return cluster.getClusterType();
                }
            }
        }
        return null;
    }

    private String getAccountSubGroup(String accountId) {
        ObjAccountInfoTab tab = findAccountTab(accountId);
        return tab != null ? tab.getCategoryCode() : null;
    }

    /**
     * Maps one source account to AccountData. Profile data overrides names, group and category
     * when the id is in the profile, and for a COS-to-MPA destination with a linked id the linked
     * fields override the id, number, display name and currency.
     */
    private AccountData buildAccountData(String sourceAccountType, CMRsSourceAccountCheck.SourceAccountsItem sourceAcc) {
        AccountData accountData = new AccountData();
        accountData.setAccountDisplayNumber(sourceAcc.getDisplaySourceAccountNumber());
        accountData.setDescription("");
        accountData.setAccountType(!TextUtils.isEmpty(sourceAcc.getAccountType()) ? sourceAcc.getAccountType() : "");
        accountData.setAccountId(sourceAcc.getSourceAccountId());
        accountData.setAccountName(sourceAcc.getProductName());
        // Balance rule: READY_CREDIT named exactly "STANDBY CREDIT" shows the current balance.
        // CHECKINGS and SAVINGS always show the available balance. Any other type shows the
        // available balance only when it is above zero, e.g. a LOAN with available 0.0 and current
        // -250 shows -250.
        if (isCreditLineAccountType(sourceAcc.getAccountType()) && "STANDBY CREDIT".equals(sourceAcc.getProductName())) {
            accountData.setBalance(sourceAcc.getCurrentBalance());
        } else {
            accountData.setBalance(!isAvailableBalanceAccountType(sourceAcc.getAccountType()) && !(sourceAcc.getAvailableBalance() > 0.0) ? sourceAcc.getCurrentBalance() : sourceAcc.getAvailableBalance());
        }
        accountData.setCurrencyCode(sourceAcc.getCurrencyCode());
        accountData.setStatusMessage("");

        if (!TextUtils.isEmpty(sourceAcc.getAccountNickName())) {
            accountData.setAccountNickName(sourceAcc.getAccountNickName());
        }

        accountData.setPaymentType(5);
        // The profile lookups use the original source account id, so they must run before the
        // linked-account block below replaces that id.
        if (getAccountGroup(accountData.getAccountId()) != null) {
            accountData.setAccountGroup(getAccountGroup(accountData.getAccountId()));
            accountData.setAccountSubGroup(getAccountSubGroup(accountData.getAccountId()));
            accountData.setDisplayName(getAccountIdOrDefault(accountData.getAccountId(), accountData.getAccountName()));
            accountData.setAccountName(getAccountIdOrDefault(accountData.getAccountId(), accountData.getAccountName()));
            accountData.setAccountCategory(getAccountType(accountData.getAccountId()));
            accountData.setProductType(getAccountNumber(accountData.getAccountId()));
        }

        // The linked flag is set only when the linkage rule is on, but the linked id, number, name
        // and currency are copied whenever a linked id exists.
        if (isCosToMpaTransfer(sourceAccountType) && sourceAcc.getLinkedSourceAccountId() != null) {
            accountData.setDisplayName(sourceAcc.getLinkedDisplayName());
            accountData.setLinkedAccountName(sourceAcc.getLinkedDisplayName());
            accountData.setAccountDisplayNumber(sourceAcc.getLinkedDisplaySourceAccountNumber());
            accountData.setAccountId(sourceAcc.getLinkedSourceAccountId());
            accountData.setCurrencyCode(sourceAcc.getLinkedCurrency());
            if (RuleUtils.isFeatureRuleEnable("isCOSAccountsLinkageSupported",
                    ruleConfig)) {
                accountData.setLinkedAccount(true);
            }
        }
        accountData.setAccountStatus(sourceAcc.getAccountStatus());

        return accountData;
    }

    /**
     * The output follows the order of the cached source accounts, not the destination's id list,
     * and each source account is added at most once because of the break. Every id in the
     * destination's list must be non-null, since equals is called on it.
     */
    private ArrayList<AccountData> buildSourceAccountsById(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        ArrayList<AccountData> accountDataList = new ArrayList<>();
        if (sourceAccounts != null && !sourceAccounts.isEmpty()) {
            List<CMRsSourceAccountCheck.SourceAccountIdsItem> destSourceIds = destinationSourceAcctCombinationsItem.getSourceAccountIds();
            if (destSourceIds != null) {
                for (CMRsSourceAccountCheck.SourceAccountsItem sourceAcc : sourceAccounts) {
                    for (CMRsSourceAccountCheck.SourceAccountIdsItem sourAccId : destSourceIds) {
                        if (sourAccId.getSourceAccountId().equals(sourceAcc.getSourceAccountId())) {
                            accountDataList.add(buildAccountData(destinationSourceAcctCombinationsItem.getClassificationType(), sourceAcc));
                            break;
                        }
                    }

                }
            }
        }
        return accountDataList;
    }

    /**
     * Returns at most one account: the first linked source whose linked id equals the
     * destination's combLinkSourceId. An empty or null combLinkSourceId gives an empty list.
     */
    private ArrayList<AccountData> buildSourceAccountsByName(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        ArrayList<AccountData> sourceAccounts = new ArrayList<>();
        if (!CollectionUtils.isEmpty(accountSourceList)) {
            String combLinksourceId = destinationSourceAcctCombinationsItem.getCombLinkSourceId();
            if (TextUtils.isEmpty(combLinksourceId)) {
                return sourceAccounts;
            }
            for (CMRsSourceAccountCheck.SourceAccountsItem data : accountSourceList) {
                if (TextUtils.equals(combLinksourceId, data.getLinkedSourceAccountId())) {
                    sourceAccounts.add(buildAccountData(destinationSourceAcctCombinationsItem.getClassificationType(), data));
                    break;
                }
            }
        }
        return sourceAccounts;
    }

    /**
     * Drawee accounts are built directly rather than through buildAccountData, so they carry no
     * balance and no profile lookup; output follows the cached drawee order, each drawee at most
     * once.
     */
    private ArrayList<AccountData> buildDraweeAccounts(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {

        ArrayList<AccountData> sourceAccounts = new ArrayList<>();
        if (draweeSourceAccounts == null || draweeSourceAccounts.isEmpty())
            return sourceAccounts;

        List<CMRsSourceAccountCheck.DraweeSourceAccountIds> draweeAccountIds = destinationSourceAcctCombinationsItem.getDraweeSourceAccountIds();
        if (draweeAccountIds == null || draweeAccountIds.isEmpty())
            return sourceAccounts;

        for (CMRsSourceAccountCheck.DraweeSourceAccounts draweeAccount : draweeSourceAccounts) {
            for (CMRsSourceAccountCheck.DraweeSourceAccountIds draweeAccountId : draweeAccountIds) {
                if (draweeAccountId.getDraweeId().equals(draweeAccount.getDraweeId())) {
                    AccountData accountData = new AccountData();
                    accountData.setAccountDisplayNumber(draweeAccount.getDisplayAccountNumber());
                    accountData.setDescription("");
                    accountData.setAccountType(draweeAccount.getAccountNickName());
                    accountData.setAccountId(draweeAccount.getDraweeId());
                    accountData.setDisplayName(draweeAccount.getAccountNickName());
                    accountData.setCurrencyCode(draweeAccount.getCurrencyCode());
                    accountData.setStatusMessage("");
                    accountData.setPaymentType(5);
                    accountData.setAccountGroup("DRAWEE");
                    accountData.setAccountSubGroup("DRAWEE");
                    accountData.setAccountName(draweeAccount.getAccountNickName());
                    // This later call is the account type that stays; the nickname set above is
                    // overwritten.
                    accountData.setAccountType("DRAWEE");
                    sourceAccounts.add(accountData);
                    break;
                }
            }
        }
        return sourceAccounts;
    }

    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null reply posts null to accountCheckLiveData and leaves the caches and lastAccountCheck
     * untouched. A reply without data reaches updateCachedAccounts(null), which clears
     * lastAccountCheck and posts nothing.
     */
    private void handleAccountCheckResponse(String dropDownSelection, ApiResponseWrapperAlt<CMRsSourceAccountCheck> response) throws Throwable {
        if (response != null) {
            CMRsSourceAccountCheck data = response.getResponseData();
            if (data != null) {
                if (data.getSourceAccounts() != null) {
                    for (CMRsSourceAccountCheck.SourceAccountsItem sourceAccount : data.getSourceAccounts()) {
                        // Product names are rewritten before caching, so buildAccountData later
                        // starts from the rewritten name.
                        sourceAccount.setProductName(getAccountIdOrDefault(sourceAccount.getSourceAccountId(), sourceAccount.getProductName()));
                    }
                }
                if (data.getDraweeSourceAccounts() != null) {
                    for (CMRsSourceAccountCheck.DraweeSourceAccounts draweeAccount : data.getDraweeSourceAccounts()) {
                        draweeAccount.setDisplayName(getAccountIdOrDefault(draweeAccount.getDraweeId(), draweeAccount.getAccountNickName()));
                    }
                }
                if (data.getDestinationSourceAcctCombinations() != null) {
                    // Removing while iterating is only possible because the loop breaks right
                    // after the removal; continuing would make the for-each throw
                    // ConcurrentModificationException. Only the first destination with that id is
                    // removed.
                    if (dropDownSelection != null) {
                        for (CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem : data.getDestinationSourceAcctCombinations()) {
                            if (!TextUtils.equals(dropDownSelection, destinationSourceAcctCombinationsItem.getDestinationAccountId()))
                                continue;
                            data.getDestinationSourceAcctCombinations().remove(destinationSourceAcctCombinationsItem);
                            break;
                        }
                    }
                    for (CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem : data.getDestinationSourceAcctCombinations()) {
                        // The fallback passed for the display name is the destination's available
                        // balance converted to text.
                        destinationSourceAcctCombinationsItem.setAccountDisplayName(getAccountIdOrDefault(destinationSourceAcctCombinationsItem.getDestinationAccountId(), String.valueOf(destinationSourceAcctCombinationsItem.getAvailableBalance())));
                    }
                }
            }

            updateCachedAccounts(data);
        } else {
            accountCheckLiveData.post(null);
        }
    }

    /**
     * Only an ApplicationException reaches errorLiveData; any other error is logged only. The
     * cached lists keep their previous contents, but lastAccountCheck becomes null.
     */
    private void handleAccountCheckError(Throwable throwable) throws Throwable {
        updateCachedAccounts(null);
        if (throwable instanceof ApplicationException) {
            errorLiveData.post((ApplicationException) throwable);
        }
        Logger2.error(throwable.getMessage());
    }

    /**
     * clear() empties the previously cached list object before the field points at the new one, so
     * a list obtained earlier through getDestinationAccounts is emptied too. The post runs after
     * every cache update, so observers can read the new lists.
     */
    private void updateCachedAccounts(CMRsSourceAccountCheck accountCheckData) {
        lastAccountCheck = accountCheckData;
        if (accountCheckData != null) {
            if (accountCheckData.getDestinationSourceAcctCombinations() != null) {
                destinationAccounts.clear();
                destinationAccounts = accountCheckData.getDestinationSourceAcctCombinations();
            }
            if (accountCheckData.getSourceAccounts() != null) {
                sourceAccounts.clear();
                sourceAccounts = accountCheckData.getSourceAccounts();
            }
            if (accountCheckData.getDraweeSourceAccounts() != null) {
                draweeSourceAccounts.clear();
                draweeSourceAccounts = accountCheckData.getDraweeSourceAccounts();
            }
            if (accountCheckData.getLinkedSourceAccounts() != null) {
                accountSourceList.clear();
                accountSourceList = accountCheckData.getLinkedSourceAccounts();
            }

            accountCheckLiveData.post(accountCheckData);
        }
    }

    public LiveEvent<ApplicationException> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Delegates to the inherited check with payment type 5 and false; the same pair is used by
     * isMpaToCosTransfer.
     */
    public boolean isCosToMpaTransfer(String type) {
        return isExternalToInternalTransfer(5, false, type);
    }

    public boolean isMpaToCosTransfer(String type) {
        return isInternalToExternalTransfer(5, false, type);
    }

    /**
     * A missing rule config counts as not allowed.
     */
    public boolean isPaymentAllowed(int paymentType, boolean isExternalTransfer) {
        PaymentsRuleConfig paymentsRuleConfig = PaymentUtils.loadPaymentRuleConfig(paymentType, isExternalTransfer, ruleConfig, gson);
        return paymentsRuleConfig != null && paymentsRuleConfig.isEnabled();
    }

    public boolean isTboaDofPayeeTypeAll() {
        return ruleConfig.isRuleEnabled("isTBOADOFPayeeTypeAll");
    }


    /**
     * Adds the destination's account id to the destination's own source account id list.
     *
     * @param destinationAcc the selected destination
     */
    public void addDestinationAsSourceId(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationAcc) {
        // Once the destination's own id is in its id list, buildSourceAccountsById also returns a
        // cached source account with that same id. Nothing happens when the destination, its id or
        // its id list is null.
        if (destinationAcc != null && destinationAcc.getDestinationAccountId() != null) {
            CMRsSourceAccountCheck.SourceAccountIdsItem sourAccIdItem = new CMRsSourceAccountCheck.SourceAccountIdsItem(destinationAcc.getDestinationAccountId());
            if (destinationAcc.getSourceAccountIds() != null)
                destinationAcc.getSourceAccountIds().add(sourAccIdItem);
        }
    }

    /**
     * Prefers the type of a cached source account whose id equals the destination id, then the
     * destination's own type, then "SAVINGS". For example, a destination with type empty and no
     * matching source gives "SAVINGS".
     */
    public String getDestinationAccountType(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem selectedDestination) {
        String searchDestinationId = selectedDestination.getDestinationAccountId();
        String searchDestAccTyp = selectedDestination.getAccountType();
        if (!CollectionUtils.isEmpty(sourceAccounts) && !TextUtils.isEmpty(searchDestinationId)) {
            for (CMRsSourceAccountCheck.SourceAccountsItem sourceAcc : sourceAccounts) {
                if (TextUtils.equals(sourceAcc.getSourceAccountId(), searchDestinationId)) {
                    if (!TextUtils.isEmpty(sourceAcc.getAccountType())) {
                        searchDestAccTyp = sourceAcc.getAccountType();
                    }
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(searchDestAccTyp)) {
            searchDestAccTyp = "SAVINGS";
        }
        return searchDestAccTyp;
    }

    public LiveEvent<CMRsSourceAccountCheck> getAccountCheckLiveData() {
        return accountCheckLiveData;
    }

    public CMRsSourceAccountCheck getLastAccountCheck() {
        return lastAccountCheck;
    }

    /**
     * Built fresh on each call; also feeds getDestinationAccountsFilterIgnoreList.
     */
    public List<String> getCreditCardAccTypeList() {
        List<String> creditCardAccTypeList = new ArrayList<>();
        creditCardAccTypeList.add("CREDIT_CARD");
        creditCardAccTypeList.add("4");
        creditCardAccTypeList.add("CREDIT_CARDS");
        return creditCardAccTypeList;
    }

    /**
     * Looks up a content string by name.
     */
    public String getContentString(String name) {
        // Looks the name up in the table named by stringsTable and returns the shared default
        // value when it is not found.
        return PaymentUtils.getMapValueOrDefault(stringsTable, name, content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
    }


    /**
     * Like the other destination getters below, MPA-to-COS destinations read the
     * combined-destination fields and all others read the destination's own fields.
     */
    public String getMaskedAccountId(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        return isMpaToCosTransfer(destinationSourceAcctCombinationsItem.getClassificationType()) ? destinationSourceAcctCombinationsItem.getCombDestMaskedAccountId() : destinationSourceAcctCombinationsItem.getDisplayDestinationAccountNumber();
    }

    /**
     * An index past the end returns an empty data object, never null; a negative index throws from
     * get.
     */
    public PayEnterAmountDestinationAccountData getDestinationAccountDataAt(int i) {
        PayEnterAmountDestinationAccountData selectedDestinationAccData = new PayEnterAmountDestinationAccountData();
        if (destinationAccounts.size() > i) {
            CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationAccount = destinationAccounts.get(i);
            selectedDestinationAccData = buildDestinationAccountData(destinationAccount);
        }
        return selectedDestinationAccData;
    }

    /**
     * Every branching field comes from the getters below, so the MPA-to-COS split stays
     * consistent; the same balance text is stored in three fields.
     */
    public PayEnterAmountDestinationAccountData buildDestinationAccountData(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        PayEnterAmountDestinationAccountData selectedDestinationAccData = new PayEnterAmountDestinationAccountData();
        selectedDestinationAccData.setAvailableBalance(getDestinationAvailableBalance(destinationSourceAcctCombinationsItem));
        selectedDestinationAccData.setAccountId(getDestinationAccountId(destinationSourceAcctCombinationsItem));
        selectedDestinationAccData.setOriginalAvailableBalance(getDestinationAvailableBalance(destinationSourceAcctCombinationsItem));
        selectedDestinationAccData.setDestinationRoutingNumber(getDestinationRoutingNumber(destinationSourceAcctCombinationsItem));
        selectedDestinationAccData.setDisplayMaskAccountId(getMaskedAccountId(destinationSourceAcctCombinationsItem));
        selectedDestinationAccData.setMaskedDestinationAccountNumber(getMaskedAccountId(destinationSourceAcctCombinationsItem));
        selectedDestinationAccData.setValidateFields(false);
        selectedDestinationAccData.setPaymentType(5);
        selectedDestinationAccData.setDestinationAvailableBalance(getDestinationAvailableBalance(destinationSourceAcctCombinationsItem));
        selectedDestinationAccData.setDestinationSubtype(destinationSourceAcctCombinationsItem.getSubType());
        selectedDestinationAccData.setDestinationClassificationType(destinationSourceAcctCombinationsItem.getClassificationType());
        selectedDestinationAccData.setExternalTransferLimitBalance(destinationSourceAcctCombinationsItem.getExternalTransferLimit());
        selectedDestinationAccData.setCurrencyCode(destinationSourceAcctCombinationsItem.getCurrencyCode());
        selectedDestinationAccData.setBankName(destinationSourceAcctCombinationsItem.getBankName());
        selectedDestinationAccData.setNickname(destinationSourceAcctCombinationsItem.getAccountNickName());
        selectedDestinationAccData.setDestinationAccountType(destinationSourceAcctCombinationsItem.getAccountType());
        return selectedDestinationAccData;
    }

    public String getDestinationAccountId(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        return isMpaToCosTransfer(destinationSourceAcctCombinationsItem.getClassificationType()) ? destinationSourceAcctCombinationsItem.getCombDestAccountId() : destinationSourceAcctCombinationsItem.getDestinationAccountId();
    }

    public List<CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem> getDestinationAccounts() {
        return destinationAccounts;
    }

    /**
     * For other destinations the numeric balance is converted with String.valueOf, so the text is
     * Java's default form, e.g. 1500.0.
     */
    public String getDestinationAvailableBalance(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        return isMpaToCosTransfer(destinationSourceAcctCombinationsItem.getClassificationType()) ? destinationSourceAcctCombinationsItem.getCombDestAvailableBalance() : String.valueOf(destinationSourceAcctCombinationsItem.getAvailableBalance());
    }

    public String getDestinationRoutingNumber(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        return isMpaToCosTransfer(destinationSourceAcctCombinationsItem.getClassificationType()) ? destinationSourceAcctCombinationsItem.getCombDestRoutingNumber() : destinationSourceAcctCombinationsItem.getRoutingNumber();
    }

    /**
     * The maximum used is the inherited one for payment type 5, not external, and the given
     * destination type.
     */
    public String formatWithMaxAmount(double sourceSelectedAmount, String destinationAcctType) {
        return PaymentUtils.formatAmountForDisplay(sourceSelectedAmount, getMaxAmountForType(5, false, destinationAcctType));
    }

    public String getDestinationCurrency(CMRsSourceAccountCheck.DestinationSourceAcctCombinationsItem destinationSourceAcctCombinationsItem) {
        return destinationSourceAcctCombinationsItem.getDestinationAccountCurrencyCode();
    }

    public boolean isFlagImageDisplayed() {
        return RuleUtils.isFeatureRuleEnable("isFlagImageDisplayed", ruleConfig);
    }

    public boolean isLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isLinkageSupported", ruleConfig);
    }

    /**
     * The result depends only on the isFeatureEnabled rule; neither argument is read.
     */
    public boolean isFeatureEnabled(int paymentType, boolean isAdhoc) {
        return RuleUtils.isFeatureRuleEnable("isFeatureEnabled", ruleConfig);
    }

    public boolean isCallDepositEligible() {
        return RuleUtils.isFeatureRuleEnable("isCallDepositEligible", ruleConfig);
    }

    /**
     * The account number text of a destination row: the routing number before the account id when
     * there is one.
     */
    public String getDisplayAccountText(String accountId, String routingNumber) {
        // For example routing "021" and account "1234" give "021 1234"; a null or empty routing
        // number gives the account id alone.
        return TextUtils.isEmpty(routingNumber) ? accountId : routingNumber + " " + accountId;
    }

    public boolean isPersonalDomesticType(String productType) {
        // Exact, case-sensitive match; a null product type gives false.
        return TextUtils.equals("PERSONAL_DOMESTIC", productType);
    }
}
