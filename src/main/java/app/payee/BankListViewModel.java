/*
 * Backs a bank-picker screen for payments. It fetches domestic, global and SWIFT bank lists
 * through the bank-details API and keeps the pages of each list in a cached response object. It
 * turns those pages into recycler rows and posts them on LiveEvent streams for the view to
 * observe. Each public fetch or search method builds a request, subscribes on the io scheduler and
 * hands results to a private set of subscribe, success, error and finally handlers that toggle
 * loading and merge or replace the matching cache. setBeneficiaryCountry must run before any fetch
 * or search. loadPageContent fills the label map and the code-to-name table that list building
 * reads.
 */
package app.payee;

import transfer.crbadhoc.api.CrbAdhocApi;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;
import rules.RulesManager;

import constants.PaymentConstants;

import io.reactivex.rxjava3.core.Observable;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;

import app.payment.qr.PaymentUtils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankListViewModel extends PayViewModel {
    /**
     * Source of the bank-details requests. requestBankDetails picks getBankList or getBankListRaw,
     * and the global and SWIFT fetches always call getBankList.
     */
    private final CrbAdhocApi apiManager;
    /**
     * Rules source for string rules, such as the internal bank prefix and the default country
     * code, and for loading the per-mode PaymentsRuleConfig through PaymentUtils.
     */
    private final RulesManager contentManager;
    /**
     * Bank the user chose earlier, which isSelectedBank compares candidates against. It stays null
     * until setSelectedBank is called, and while it is null no candidate counts as selected.
     */
    private CMCrbBankListResponse.BeneficiaryBankDetailsItem selectedBank;
    /**
     * Country sent with every request. getCountryCode is called on it directly, so it must be set
     * through setBeneficiaryCountry before any fetch or search.
     */
    private CMCrbCountryListResponse.PaymentCountryItem beneficiaryCountry;
    /**
     * Carries the full domestic list from buildBankList. It is posted after a page load, a load
     * from the stored cache and a failed load.
     */
    private LiveEvent<List<CitiRecyclerItem>> bankListLiveData = new LiveEvent<>();
    private LiveEvent<List<CitiRecyclerItem>> citiGlobalBanksLiveData = new LiveEvent<>();
    private LiveEvent<List<CitiRecyclerItem>> swiftBanksLiveData = new LiveEvent<>();
    /**
     * Carries the combined global (type 1) and SWIFT (type 2) rows produced by searchSwiftBanks.
     */
    private LiveEvent<List<CitiRecyclerItem>> internationalSearchLiveData = new LiveEvent<>();
    private LiveEvent<ApplicationException> crbErrorLiveData = new LiveEvent<>();
    /**
     * Carries domestic search results, with a matching internal-bank row placed first.
     */
    private LiveEvent<List<CitiRecyclerItem>> domesticSearchLiveData = new LiveEvent<>();
    /**
     * Shared error stream. Each handler that receives an ApplicationException posts it here and
     * still posts whatever list it can build.
     */
    private LiveEvent<ApplicationException> errorLiveData = new LiveEvent<>();
    /**
     * Posted true once loadPageContent has merged the content labels, so observers know the label
     * getters can read loaded content.
     */
    private LiveEvent<Boolean> contentLoadedLiveData = new LiveEvent<>();
    /**
     * Domestic pages gathered so far. Its nextStartIndex drives paging and the start index of the
     * next request. Search results either append to it or replace it, depending on clearList.
     */
    private CMCrbBankListResponse domesticBankListResponse;
    /**
     * Global-bank pages. The first response is stored as is, and each later one is appended to its
     * detail list.
     */
    private CMCrbBankListResponse citiGlobalBankListResponse;
    /**
     * SWIFT pages, merged the same way. A null nextStartIndex here means every page is cached, and
     * fetchSwiftBanks then stops requesting.
     */
    private CMCrbBankListResponse swiftBankListResponse;
    /**
     * Bank-code to display-name table parsed in loadPageContent and read by getCitiGlobalBankName.
     * It stays null when the content label is missing or empty.
     */
    private HashMap<String, String> citiGlobalBankNames;
    /**
     * When set together with the new UI, bank codes are shown through the ###-### mask and the
     * generated internal-bank row carries an empty code.
     */
    public boolean maskBankCodes = false;
    /**
     * Set by buildBankList once an internal-bank row is placed, and nothing in this class clears
     * it again. While it is true, later builds add no generated internal row, unless
     * setDefaultBankPresent resets it.
     */
    public boolean isDefaultBankPresent = false;
    /**
     * Checked together with shouldHideOtherBanks. If either one is true, the section header is
     * left out of the domestic list.
     */
    public boolean hideOtherBanksSection = false;
    /**
     * Banks with more than one code from the last buildBankList call. It is cleared at the start
     * of each build.
     */
    private List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> multipleCodeBanks = new ArrayList<>();
    /**
     * Read only by canShowInternalBank, and only for transfer mode 12, where it decides whether
     * the internal-bank row may be shown.
     */
    private boolean defaultCountry;
    private TextFieldMaskUtils textFieldMaskUtils;
    private String bankType;
    /**
     * Transfer mode used as the key for loading PaymentsRuleConfig. The values 12, 13 and 14
     * select the branches of the flow checks below.
     */
    private int transferMode;
    /**
     * Gets an empty list when a SWIFT page fails. Both getFallbackBanks and
     * getSwiftBanksErrorLiveData return this same event.
     */
    private LiveEvent<List<CitiRecyclerItem>> swiftBanksErrorLiveData = new LiveEvent<>();
    /**
     * Set only in the constructor. It switches the view types, how domestic pages are posted,
     * whether the store cache is used and whether internal-bank rows are added to searches.
     */
    private boolean newUi;
    private String paymentType;
    private boolean validationApiSuccess;
    /**
     * Starts true, so isCrbRefreshAllowed depends only on the refresh flag and
     * validationApiSuccess until a caller turns it off.
     */
    private boolean searchAllowed = true;

    public BankListViewModel(
            StorageSession networkUsecase,
            ContentApi citicontentManager,
            CrbAdhocApi citiMobileApimanagerImpl,
            RulesManager commonContentManager,
            Gson gson,
            TextFieldMaskUtils textFieldMaskUtils) {
        super(networkUsecase, citicontentManager, commonContentManager, gson);
        this.apiManager = citiMobileApimanagerImpl;
        this.contentManager = commonContentManager;
        this.textFieldMaskUtils = textFieldMaskUtils;
        // ruleConfig is read after the super constructor has run. If it is null or the "isNewUi"
        // feature is off, the old layout and the stored-list path stay in effect.
        if (ruleConfig != null && ruleConfig.isFeatureEnabled("isNewUi")) {
            this.newUi = true;
        }
    }

    /**
     * Loading is raised on subscribe and cleared in the matching finally handler. RxJava runs
     * doFinally on success, on error and on dispose.
     */
    private void onBankListSubscribe(Object obj) throws Throwable {
        setIsLoading(true);
    }

    private void onBankListFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Accepts either the wrapped or the bare response, because requestBankDetails may call either
     * API variant depending on the local-search rule. A null emission posts nothing.
     */
    private void onBankListSuccess(Object obj) throws Throwable {
        if (obj != null) {
            CMCrbBankListResponse bankListResponse;
            if (obj instanceof ApiResponseWrapperAlt) {
                bankListResponse = ((CMCrbBankListResponse) ((ApiResponseWrapperAlt<?>) obj).getResponseData());
            } else {
                bankListResponse = (CMCrbBankListResponse) obj;
            }
            handleBankListResponse(bankListResponse);
        }
    }

    /**
     * On failure the cached domestic list, if there is one, is rebuilt and posted again so the
     * screen keeps its rows. Only ApplicationException errors reach errorLiveData; other
     * throwables are dropped here.
     */
    private void onBankListError(Object obj) throws Throwable {
        if (domesticBankListResponse != null) {
            this.bankListLiveData.postValue(buildBankList(domesticBankListResponse));
        }
        if (obj instanceof ApplicationException) {
            this.errorLiveData.postValue((ApplicationException) obj);
        }
    }

    private void onSearchSubscribe(Object obj) throws Throwable {
        setIsLoading(true);
    }

    private void onSearchFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Puts the internal-bank row at the front of items when the new UI is on, canShowInternalBank
     * allows it and the content label contains the keyword, ignoring case. An empty keyword
     * matches any label, so a blank search always gets the row. Example: label "Example Bank" with
     * keyword "ex" matches.
     */
    private void addInternalBankIfMatches(String searchKeyword, List<CitiRecyclerItem> items) {
        String internalBankName = PaymentUtils.getMapValueOrDefault(
                "P2P_Adhoc_BankList_310", "Lbl_InternalBankName", contentMap, "Example Bank");
        if (newUi && canShowInternalBank()
                && internalBankName.toLowerCase().contains(searchKeyword.toLowerCase())) {
            // With masking on, the row carries an empty code; otherwise it carries the internal
            // code prefix from the rules.
            if (maskBankCodes) {
                items.add(0, createInternalBankItem(""));
            } else {
                items.add(0, createInternalBankItem(getInternalBankCodePrefix()));
            }
        }
    }

    /**
     * With clearList true and a cached list, the page is appended and its nextStartIndex is taken
     * over; otherwise a non-null response replaces the cache. The posted list starts with the
     * internal row if it matches, followed by the cached banks, filtered locally when the rule
     * asks for it.
     */
    private void onSearchSuccess(boolean clearList, String searchKeyword, Object obj) throws Throwable {
        if (obj != null) {
            CMCrbBankListResponse bankListResponse;
            if (obj instanceof ApiResponseWrapperAlt) {
                bankListResponse = ((CMCrbBankListResponse) ((ApiResponseWrapperAlt<?>) obj).getResponseData());
            } else {
                bankListResponse = (CMCrbBankListResponse) obj;
            }
            // If bankListResponse is null, the cache is left unchanged and the rows are rebuilt
            // from it.
            if (clearList && domesticBankListResponse != null && bankListResponse != null) {
                domesticBankListResponse.setNextStartIndex(bankListResponse.getNextStartIndex());
                domesticBankListResponse.getBeneficiaryBankDetails().addAll(bankListResponse.getBeneficiaryBankDetails());
            } else if (bankListResponse != null) {
                domesticBankListResponse = bankListResponse;
            }
            List<CitiRecyclerItem> list1 = new ArrayList();
            addInternalBankIfMatches(searchKeyword, list1);
            if (domesticBankListResponse != null) {
                List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> beneficiaryBankDetailsItems =
                        new ArrayList<>();
                // With local search on, the result is filtered again here. A bank stays when its
                // name contains the keyword ignoring case, or when its first code contains the
                // keyword exactly as typed. Example: keyword "abc" keeps "ABC Bank" by its name
                // but does not keep code "ABC123".
                if (isLocalSearchEnabled(transferMode)) {
                    for (CMCrbBankListResponse.BeneficiaryBankDetailsItem
                            beneficiaryBankDetailsItem :
                            domesticBankListResponse.getBeneficiaryBankDetails()) {
                        if ((beneficiaryBankDetailsItem.getBeneficiaryBankName() != null
                                && beneficiaryBankDetailsItem
                                        .getBeneficiaryBankName()
                                        .toLowerCase()
                                        .contains(searchKeyword.toLowerCase()))
                                || (beneficiaryBankDetailsItem.getBeneficiaryBankCodes() != null
                                        && beneficiaryBankDetailsItem.getBeneficiaryBankCodes().get(0) != null
                                        && beneficiaryBankDetailsItem
                                                        .getBeneficiaryBankCodes()
                                                        .get(0)
                                                        .getBeneficiaryBankCode()
                                                != null
                                        && beneficiaryBankDetailsItem
                                                .getBeneficiaryBankCodes()
                                                .get(0)
                                                .getBeneficiaryBankCode()
                                                .contains(searchKeyword))) {
                            beneficiaryBankDetailsItems.add(beneficiaryBankDetailsItem);
                        }
                    }
                } else {
                    // Without local search, every cached bank is shown as the server returned it.
                    beneficiaryBankDetailsItems = domesticBankListResponse.getBeneficiaryBankDetails();
                }
                // Domestic rows use type 0, so each code is shown with its routing method in
                // brackets.
                list1.addAll(toRecyclerItems(0, beneficiaryBankDetailsItems));
            }
            domesticSearchLiveData.postValue(list1);
        } else {
            // no response: show only the internal bank entry, if it matches
            List<CitiRecyclerItem> emptyList = new ArrayList<>();
            // Even with no response, the internal row is still offered when it matches the
            // keyword.
            addInternalBankIfMatches(searchKeyword, emptyList);
            domesticSearchLiveData.postValue(emptyList);
        }
    }

    /**
     * Failures that are not an ApplicationException post nothing. For an ApplicationException, the
     * error is posted and the cached list is searched on the client with filterBanks, so matches
     * from earlier pages still appear.
     */
    private void onSearchError(String searchKeyword, Object obj) throws Throwable {
        if (obj instanceof ApplicationException) {
            errorLiveData.postValue((ApplicationException) obj);
            List<CitiRecyclerItem> list1 = new ArrayList();
            addInternalBankIfMatches(searchKeyword, list1);
            if (domesticBankListResponse != null) {
                list1.addAll(toRecyclerItems(
                        0,
                        filterBanks(
                                domesticBankListResponse.getBeneficiaryBankDetails(),
                                searchKeyword)));
            }
            domesticSearchLiveData.postValue(list1);
        }
    }

    /**
     * The first page becomes the cache, and later pages are appended along with the newer
     * nextStartIndex. Only the rows of the new page are posted, so observers receive just the
     * added rows. A null response posts nothing.
     */
    private void onSwiftBanksSuccess(ApiResponseWrapperAlt<CMCrbBankListResponse> baseResponse) throws Throwable {
        if (baseResponse != null) {
            if (swiftBankListResponse == null) {
                swiftBankListResponse = ((CMCrbBankListResponse) baseResponse.getResponseData());
            } else {
                swiftBankListResponse.setNextStartIndex(((CMCrbBankListResponse) baseResponse.getResponseData())
                        .getNextStartIndex());
                swiftBankListResponse.getBeneficiaryBankDetails().addAll(((CMCrbBankListResponse) baseResponse.getResponseData())
                        .getBeneficiaryBankDetails());
            }
            List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> internationSwiftBanks =
                    new ArrayList<>();
            internationSwiftBanks.addAll(((CMCrbBankListResponse) baseResponse.getResponseData())
                    .getBeneficiaryBankDetails());
            swiftBanksLiveData.postValue(toRecyclerItems(2, internationSwiftBanks));
        }
    }

    /**
     * Posts an empty list on the fallback stream for any kind of failure, then forwards only
     * ApplicationException errors.
     */
    private void onSwiftBanksError(Throwable throwable) throws Throwable {
        swiftBanksErrorLiveData.postValue(new ArrayList<>());
        if (throwable instanceof ApplicationException) {
            errorLiveData.postValue((ApplicationException) throwable);
        }
    }

    private void onSwiftBanksSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onSwiftBanksFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onCitiGlobalSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Picks the bank-row view type for the new or old UI. Both list builders and
     * createInternalBankItem use it, so server rows and the internal row share one view type.
     */
    private int getBankItemViewType() {
        return isNewUi() ? 46 : 8;
    }

    /**
     * As in the domestic search, clearList with a cache appends the page, and otherwise the
     * response replaces the SWIFT cache. The posted list is the cached global banks filtered on
     * the client by the keyword, followed by every cached SWIFT bank. A null response posts an
     * empty list.
     */
    private void onSwiftSearchSuccess(boolean clearList, String searchKeyword, ApiResponseWrapperAlt<CMCrbBankListResponse> baseResponse) throws Throwable {
        if (baseResponse != null) {
            if (clearList && swiftBankListResponse != null) {
                swiftBankListResponse.setNextStartIndex(((CMCrbBankListResponse) baseResponse.getResponseData()).getNextStartIndex());
                swiftBankListResponse.getBeneficiaryBankDetails().addAll(((CMCrbBankListResponse) baseResponse.getResponseData()).getBeneficiaryBankDetails());
            } else {
                swiftBankListResponse = ((CMCrbBankListResponse) baseResponse.getResponseData());
            }
            List<CitiRecyclerItem> list1 = new ArrayList();
            if (citiGlobalBankListResponse != null) {
                list1.addAll(toRecyclerItems(
                        1,
                        filterBanks(
                                citiGlobalBankListResponse.getBeneficiaryBankDetails(),
                                searchKeyword)));
            }
            if (swiftBankListResponse != null) {
                list1.addAll(toRecyclerItems(
                        2,
                        swiftBankListResponse.getBeneficiaryBankDetails()));
            }
            internationalSearchLiveData.postValue(list1);
        } else {
            internationalSearchLiveData.postValue(new ArrayList<>());
        }
    }

    /**
     * Only ApplicationException failures post anything: the error, plus the cached global banks
     * matching the keyword, with no SWIFT rows.
     */
    private void onSwiftSearchError(String searchKeyword, Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            errorLiveData.postValue((ApplicationException) throwable);
            List<CitiRecyclerItem> list1 = new ArrayList();
            if (citiGlobalBankListResponse != null) {
                list1.addAll(toRecyclerItems(
                        1,
                        filterBanks(
                                citiGlobalBankListResponse.getBeneficiaryBankDetails(),
                                searchKeyword)));
            }
            internationalSearchLiveData.postValue(list1);
        }
    }

    private void onCitiGlobalFinally() throws Throwable {
        this.setIsLoading(false);
    }

    /**
     * After each page this posts rows for the whole global list gathered so far, whereas the SWIFT
     * handler posts only the new page. A null response posts an empty list.
     */
    private void onCitiGlobalSuccess(ApiResponseWrapperAlt<CMCrbBankListResponse> response) throws Throwable {
        if (response != null) {
            if (citiGlobalBankListResponse == null) {
                citiGlobalBankListResponse = (CMCrbBankListResponse) response.getResponseData();
            } else {
                citiGlobalBankListResponse.setNextStartIndex(((CMCrbBankListResponse) response.getResponseData()).getNextStartIndex());
                citiGlobalBankListResponse.getBeneficiaryBankDetails().addAll(((CMCrbBankListResponse) response.getResponseData()).getBeneficiaryBankDetails());
            }
            // Rows use type 1, so each one gets the table name and the instant-transfer treatment.
            citiGlobalBanksLiveData.postValue(toRecyclerItems(1, citiGlobalBankListResponse.getBeneficiaryBankDetails()));

        } else {
            citiGlobalBanksLiveData.postValue(new ArrayList<>());
        }
    }

    /**
     * An unset or empty bankType falls back to a fixed domestic type, so every request sends some
     * bank type.
     */
    private String getBankType() {
        return (bankType == null || bankType.isEmpty()) ? "DOMESTIC_NON_CITI" : bankType;
    }

    /**
     * Any failure posts an empty global list; only ApplicationException errors go on to
     * errorLiveData.
     */
    private void onCitiGlobalError(Throwable throwable) throws Throwable {
        citiGlobalBanksLiveData.postValue(new ArrayList<>());
        if (throwable instanceof ApplicationException) {
            errorLiveData.postValue((ApplicationException) throwable);
        }
    }

    /**
     * Finds the first code whose routing method equals the literal checked below and looks that
     * code up in the table from loadPageContent. The bank's own name is used when the table is
     * null, no code has that method, or the lookup gives null or empty. Example: code "001" mapped
     * to "Alpha" gives "Alpha"; an unmapped code gives the bank name.
     */
    private String getCitiGlobalBankName(CMCrbBankListResponse.BeneficiaryBankDetailsItem bankItem) {
        String rtRtpsbankName = "";
        if (citiGlobalBankNames != null
                && bankItem.getBeneficiaryBankCodes() != null) {
            for (CMCrbBankListResponse.BeneficiaryBankCodesItem
                    codesItem :
                    bankItem.getBeneficiaryBankCodes()) {
                if ("INSTANT_CITI".equals(codesItem.getBeneficiaryBankRoutingMethod())) {
                    rtRtpsbankName = citiGlobalBankNames.get(codesItem.getBeneficiaryBankCode());
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(rtRtpsbankName)) {
            rtRtpsbankName = bankItem.getBeneficiaryBankName();
        }
        return rtRtpsbankName;
    }

    private void onSwiftSearchSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onSwiftSearchFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A non-null nextStartIndex in the cache means the server reported more pages. Before the
     * first response this returns false.
     */
    public boolean hasMoreBanks() {
        return domesticBankListResponse != null
                && domesticBankListResponse.getNextStartIndex() != null;
    }

    /**
     * The same test, applied to the cached SWIFT pages.
     */
    public boolean hasMoreSwiftBanks() {
        return swiftBankListResponse != null
                && swiftBankListResponse.getNextStartIndex() != null;
    }

    /**
     * Builds the domestic rows. Banks whose codes contain the internal prefix go to the front, the
     * others follow in server order, a generated internal row may be added, and the "other banks"
     * header goes after the internal rows. Example: banks A, B (internal), C give B, header, A, C.
     * The index counter tracks how many rows come before the header.
     */
    private List<CitiRecyclerItem> buildBankList(CMCrbBankListResponse response) {
        String internalBankName;
        String internalBankCode;

        List<CitiRecyclerItem> citiRecyclerItems =
                new ArrayList<>();
        List<CMCrbBankListResponse.BeneficiaryBankDetailsItem>
                bankDetails = response.getBeneficiaryBankDetails();
        // Cleared on every call, so it only ever holds banks from the list being built.
        multipleCodeBanks.clear();
        int index = 0;
        String rtBank = getInternalBankCodePrefix();
        if (!CollectionUtils.isEmpty(bankDetails)) {
            for (CMCrbBankListResponse.BeneficiaryBankDetailsItem
                    bankDetailsItem :
                    bankDetails) {
                // Banks with several codes get the code "multiple-code" and are recorded in
                // multipleCodeBanks; a single-code bank uses its only code. The first code is read
                // directly, so each bank here needs at least one code entry.
                if (bankDetailsItem.getBeneficiaryBankCodes().size() > 1) {
                    multipleCodeBanks.add(bankDetailsItem);
                    internalBankCode = "multiple-code";
                } else {
                    internalBankCode =
                            bankDetailsItem.getBeneficiaryBankCodes().get(0).getBeneficiaryBankCode();
                }
                // Subtitle text that starts as one space. With code formatting on, the loop leaves
                // the formatted form of the last code. Otherwise every code is appended after the
                // space, e.g. codes "123" and "456" give " 123456".
                String bicln =  " ";
                if (getCurrentPaymentsRuleConfig() != null
                        && getCurrentPaymentsRuleConfig().isBankCodeFormattingEnabled()) {
                    for (CMCrbBankListResponse.BeneficiaryBankCodesItem
                            bankCode :
                            bankDetailsItem.getBeneficiaryBankCodes()) {
                        bicln = PaymentUtils.formatBankCode(bankCode.getBeneficiaryBankCode());
                    }
                } else {
                    for (CMCrbBankListResponse.BeneficiaryBankCodesItem
                            bankCode :
                            bankDetailsItem.getBeneficiaryBankCodes()) {
                        if (bankCode.getBeneficiaryBankRoutingMethod() != null) {
                            bicln = bicln + bankCode.getBeneficiaryBankCode();
                        } else {
                            bicln = bicln + bankCode.getBeneficiaryBankCode();
                        }
                    }
                }
                // The text is trimmed before masking, so the ###-### pattern is applied to the
                // codes without the leading space.
                if (newUi && maskBankCodes) {
                    SpannableStringBuilder bankCodeSequenceBuilder =
                            new SpannableStringBuilder(
                                    bicln.trim());
                    textFieldMaskUtils.applyInputMask(
                            bankCodeSequenceBuilder, "###-###", '-');
                    bicln =
                            bankCodeSequenceBuilder.toString();
                }
                // A bank counts as internal when any of its codes contains the prefix as a
                // substring, case-sensitive. Its name is then replaced by the content label on the
                // model object itself, which is shared with the row.
                if (containsBankCode(bankDetailsItem.getBeneficiaryBankCodes(), rtBank)) {
                    internalBankName = PaymentUtils.getMapValueOrDefault(
                            "P2P_Adhoc_BankList_310", "Lbl_InternalBankName", contentMap, "Example Bank");
                    bankDetailsItem.setBeneficiaryBankName(internalBankName);
                    com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem internalBankItem =
                            new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem(
                                    getBankItemViewType(),
                                    internalBankName,
                                    bicln,
                                    "",
                                    "",
                                    internalBankCode,
                                    -1,
                                    -1,
                                    false,
                                    false,
                                    bankDetailsItem);
                    internalBankItem.setInternalBank(true);
                    internalBankItem.setObject(bankDetailsItem);
                    // The row is inserted at the front and counted in index, so the header lands
                    // after it, and isDefaultBankPresent then blocks a second, generated internal
                    // row.
                    citiRecyclerItems.add(0, internalBankItem);
                    index++;
                    isDefaultBankPresent = true;
                } else {
                    com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem regularItem =
                            new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem(
                                    getBankItemViewType(),
                                    bankDetailsItem.getBeneficiaryBankName(),
                                    bicln,
                                    "",
                                    "",
                                    internalBankCode,
                                    -1,
                                    -1,
                                    false,
                                    false,
                                    bankDetailsItem);
                    regularItem.setObject(bankDetailsItem);
                    regularItem.setInternalBank(false);
                    citiRecyclerItems.add(regularItem);
                }
            }
        }
        // Add the internal bank item when the list does not already hold one
        if (canShowInternalBank() && !shouldHideOtherBanks() && !containsDefaultBank(citiRecyclerItems) && !isDefaultBankPresent) {
            // Reached only when the internal bank may be shown, other banks are not hidden, no
            // internal row was built in this call and none was flagged before. In that case index
            // is still 0, so the generated row goes first and the header moves to position 1.
            if (newUi && maskBankCodes) {
                citiRecyclerItems.add(index++, createInternalBankItem(""));
                isDefaultBankPresent = true;
            } else {
                citiRecyclerItems.add(index++, createInternalBankItem(rtBank));
                isDefaultBankPresent = true;
            }
        }
        // Either the public hideOtherBanksSection field or the rule check can suppress the header.
        // It is inserted at index, so it separates the internal rows from the rest.
        if (!hideOtherBanksSection && !shouldHideOtherBanks()) {
            citiRecyclerItems.add(index,
                    new CitiRecyclerSectionItem(
                            newUi ? 57 : 9,
                            getOtherBanksLabel()));
        }
        return citiRecyclerItems;
    }

    /**
     * Builds rows for one list type: 0 domestic, 1 global, 2 SWIFT. Each row gets its code text
     * from buildBankCodeText, masked in the new UI when masking is on, and a display name that is
     * also written back to the model. Global rows are flagged, and get the instant label unless
     * the current mode's rules hide it. A null list gives an empty list.
     */
    private List<CitiRecyclerItem> toRecyclerItems(
            int type,
            List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> bankDetails) {
        List<CitiRecyclerItem> citiRecyclerItems =
                new ArrayList<>();
        if (bankDetails == null) {
            return citiRecyclerItems;
        }
        for (CMCrbBankListResponse.BeneficiaryBankDetailsItem
                bankDetailsItem :
                bankDetails) {
            String rtBankCode;
            // Same code rule as in buildBankList: several codes give "multiple-code", otherwise
            // the single code is used.
            if (bankDetailsItem.getBeneficiaryBankCodes().size() > 1) {
                rtBankCode = "multiple-code";
            } else {
                rtBankCode =
                        bankDetailsItem.getBeneficiaryBankCodes().get(0).getBeneficiaryBankCode();
            }
            String institutionName =
                    buildBankCodeText(
                            type,
                            bankDetailsItem);
            if (newUi
                    && maskBankCodes) {
                SpannableStringBuilder bankCodeSequenceBuilder =
                        new SpannableStringBuilder(
                                institutionName.trim());
                textFieldMaskUtils.applyInputMask(bankCodeSequenceBuilder, "###-###", '-');
                institutionName =
                        bankCodeSequenceBuilder.toString();
            }
            // Only global rows take their name from the code-to-name table; the others keep the
            // name from the server.
            String internalBankName =
                    type == 1 ? getCitiGlobalBankName(bankDetailsItem) : bankDetailsItem.getBeneficiaryBankName();
            bankDetailsItem.setBeneficiaryBankDisplayName(internalBankName);
            com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem regularItem =
                    new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem(
                            getBankItemViewType(),
                            internalBankName,
                            institutionName,
                            "",
                            "",
                            rtBankCode,
                            -1,
                            -1,
                            false,
                            false,
                            bankDetailsItem);
            // The instant label comes from content and falls back to a fixed English text.
            if (type == 1) {
                if (!isInstantTransferHidden(this.transferMode))
                    regularItem.setInstantTransfer(getInstantTransferLabel());
                regularItem.setCitiGlobalBank(true);
            } else {
                regularItem.setCitiGlobalBank(false);
            }
            citiRecyclerItems.add(regularItem);
        }
        return citiRecyclerItems;
    }

    /**
     * Client-side match against each bank's whole Gson JSON form, lowercased. A keyword can
     * therefore hit the name, any code, the address or any other serialized text, field names
     * included. A null list gives an empty result, and an empty keyword keeps every bank.
     */
    private List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> filterBanks(
            List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> allBanks, String searchKeyword) {
        List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> searchList =
                new ArrayList<>();
        if (allBanks == null) return searchList;
        for (CMCrbBankListResponse.BeneficiaryBankDetailsItem allBank : allBanks) {
            String allBankString = new Gson().toJson(allBank).toString().toLowerCase();
            if (allBankString.contains(searchKeyword.toLowerCase())) {
                searchList.add(allBank);
            }
        }
        return searchList;
    }

    /**
     * True when any non-null code contains rtBank as a substring, e.g. prefix "AB" matches code
     * "XAB1". A null or empty code list gives false.
     */
    private boolean containsBankCode(
            List<CMCrbBankListResponse.BeneficiaryBankCodesItem> bankCodesInfo, String rtBank) {
        if (CollectionUtils.isEmpty(bankCodesInfo)) {
            return false;
        }
        for (CMCrbBankListResponse.BeneficiaryBankCodesItem bankInfo : bankCodesInfo) {
            if (bankInfo.getBeneficiaryBankCode() != null) {
                if (bankInfo.getBeneficiaryBankCode().contains(rtBank)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles one page of the domestic list load. A null nextStartIndex marks the last page: the
     * page is merged into the cache, the full list is built and posted, and in the old UI the
     * cache is saved under "p2pBankList" so later fetchBankList calls skip the network.
     */
    private void handleBankListResponse(CMCrbBankListResponse bankResponse) {
        if (bankResponse.getNextStartIndex() == null) {
            if (domesticBankListResponse == null) {
                domesticBankListResponse = bankResponse;
            } else {
                domesticBankListResponse.setNextStartIndex(bankResponse.getNextStartIndex());
                if (bankResponse.getBeneficiaryBankDetails() != null)
                    domesticBankListResponse.getBeneficiaryBankDetails().addAll(bankResponse.getBeneficiaryBankDetails());
            }
            bankListLiveData.postValue(buildBankList(domesticBankListResponse));
            if (!newUi) {
                dataStore.getStore().putItem("p2pBankList", domesticBankListResponse);
            }
        } else {
            // more pages may follow
            int threshold = Integer.parseInt(bankResponse.getNextStartIndex());
            // More pages follow, and the start index is parsed as an int. In the old UI a positive
            // value, such as "20", calls fetchBankList for the next page, which goes to the
            // network while no store entry exists. A value of "0" ends paging by posting and
            // storing the merged list.
            if (domesticBankListResponse == null) {
                domesticBankListResponse = bankResponse;
            } else {
                domesticBankListResponse.setNextStartIndex(bankResponse.getNextStartIndex());
                domesticBankListResponse.getBeneficiaryBankDetails().addAll(bankResponse.getBeneficiaryBankDetails());
            }
            if (!newUi) {
                if (threshold > 0) fetchBankList();
                else {
                    bankListLiveData.postValue(buildBankList(domesticBankListResponse));
                    dataStore.getStore().putItem("p2pBankList", domesticBankListResponse);
                }
            } else {
                // The new UI posts rows built from this page only, not from the merged cache. Each
                // such build still adds the header unless it is hidden.
                bankListLiveData.postValue(buildBankList(bankResponse));
            }
        }
    }

    /**
     * Type 0 lists every code. When a code has a routing method, the method follows in brackets
     * plus three spaces, e.g. "123" with "ACH" gives "123 (ACH)   "; codes without one are
     * appended with no separator. Types 1 and 2 use the item's own formatter, and any other type
     * gives an empty string.
     */
    private String buildBankCodeText(
            int type, CMCrbBankListResponse.BeneficiaryBankDetailsItem bankDetailsItem) {
        StringBuilder bankCodeSequenceBuilder = new StringBuilder();
        switch (type) {
            case 0:
                for (CMCrbBankListResponse.BeneficiaryBankCodesItem
                        bankCodesInfo :
                        bankDetailsItem.getBeneficiaryBankCodes()) {
                    if (bankCodesInfo.getBeneficiaryBankRoutingMethod() != null) {
                        bankCodeSequenceBuilder.append(bankCodesInfo.getBeneficiaryBankCode());
                        bankCodeSequenceBuilder.append(" (");
                        bankCodeSequenceBuilder.append(bankCodesInfo.getBeneficiaryBankRoutingMethod());
                        bankCodeSequenceBuilder.append(")   ");
                    } else {
                        bankCodeSequenceBuilder.append(bankCodesInfo.getBeneficiaryBankCode());
                    }
                }
                return bankCodeSequenceBuilder.toString();
            case 1:
            case 2:
                return bankDetailsItem.getFormattedBankCodes(true);
        }
        return bankCodeSequenceBuilder.toString();
    }

    /**
     * The content lookups in this class all follow one pattern: a section key, then a label key,
     * then a built-in fallback when either key is missing.
     */
    private String getInstantTransferLabel() {
        return this.contentMap.containsKey("CRB_Adhoc_BankList_310")
                        && this.contentMap.get("CRB_Adhoc_BankList_310")
                                .containsKey("Lbl_CRB_AdhocBankList310_INSTANTTRANSFER")
                ? this.contentMap.get("CRB_Adhoc_BankList_310")
                        .get("Lbl_CRB_AdhocBankList310_INSTANTTRANSFER")
                : "INSTANT TRANSFER";
    }

    /**
     * A missing rule config counts as hidden, so global rows get no instant label when the rules
     * cannot be loaded.
     */
    private boolean isInstantTransferHidden(int p2pView) {
        PaymentsRuleConfig paymentsConfig = PaymentUtils.loadPaymentRuleConfig(p2pView, true, contentManager, this.gson);
        return paymentsConfig == null || !paymentsConfig.isInstantTransferAllowed();
    }

    /**
     * Mode 12 drives canShowInternalBank and the first branch of shouldHideOtherBanks.
     */
    private boolean isExternalTransfer() {
        return this.transferMode == 12;
    }

    /**
     * True for modes 13 and 14, which load their own rules in shouldHideOtherBanks.
     */
    private boolean isInternationalFlow(boolean newUi) {
        return this.transferMode == 13 || this.transferMode == 14;
    }

    private boolean isAdhocFlow() {
        return isExternalTransfer();
    }

    /**
     * Without a rule config, the other banks are shown.
     */
    private boolean isOtherBanksHidden(int p2pView) {
        PaymentsRuleConfig paymentsConfig = PaymentUtils.loadPaymentRuleConfig(p2pView, true, contentManager, this.gson);
        if (paymentsConfig != null) {
            return paymentsConfig.isOtherBanksHidden();
        }
        return false;
    }

    public boolean isSelectedBank(
            CMCrbBankListResponse.BeneficiaryBankDetailsItem bankDetails) {
        boolean isBeneinfoBankSelected = false;
        String rtBank;
        if (this.selectedBank != null
                && this.selectedBank.getBeneficiaryBankName() != null
                && this.selectedBank.getBeneficiaryBankName().equals(bankDetails.getBeneficiaryBankName())) {
            isBeneinfoBankSelected = true;
        }
        if (this.selectedBank != null) {
            if (bankDetails.getBeneficiaryBankAddress() != null) {
                if ((this.selectedBank.getBeneficiaryBankAddress() != null && this.selectedBank.getBeneficiaryBankAddress().getAddressLine1() != null)) {
                    isBeneinfoBankSelected =
                            this.selectedBank.getBeneficiaryBankAddress().getAddressLine1().equals(bankDetails.getBeneficiaryBankAddress().getAddressLine1());
                } else if (this.selectedBank.getBeneficiaryBankAddress() != null && this.selectedBank.getBeneficiaryBankAddress().getAddressLine2() != null) {
                    isBeneinfoBankSelected =
                            this.selectedBank.getBeneficiaryBankAddress().getAddressLine2().equals(bankDetails.getBeneficiaryBankAddress().getAddressLine2());
                } else if (this.selectedBank.getBeneficiaryBankAddress() != null && this.selectedBank.getBeneficiaryBankAddress().getCountryCode() != null) {
                    isBeneinfoBankSelected =
                            this.selectedBank.getBeneficiaryBankAddress().getCountryCode().equals(bankDetails.getBeneficiaryBankAddress().getCountryCode());
                }
            }
            // Codes are joined in list order with no separator, so ["123","456"] gives "123456"
            // and differs from ["456","123"].
            rtBank = "";
            for (CMCrbBankListResponse.BeneficiaryBankCodesItem
                    bankInfo :
                    this.selectedBank.getBeneficiaryBankCodes()) {
                rtBank = rtBank + bankInfo.getBeneficiaryBankCode();
            }
            String bank = "";
            for (CMCrbBankListResponse.BeneficiaryBankCodesItem
                    bankInfo :
                    bankDetails.getBeneficiaryBankCodes()) {
                bank = bank + bankInfo.getBeneficiaryBankCode();
            }
            if (!TextUtils.equals(rtBank, bank)) {
                isBeneinfoBankSelected = false;
            }
        }
        return isBeneinfoBankSelected;
    }

    /**
     * The old UI reuses the list stored under "p2pBankList" when there is one, so the screen fills
     * without a request. Otherwise the request sends the current bank type, the beneficiary
     * country and the cached next start index, which is null before the first response.
     */
    public void fetchBankList() {
        if (!newUi && dataStore.getStore().getItem("p2pBankList") != null) {
            domesticBankListResponse = (CMCrbBankListResponse) dataStore.getStore().getItem("p2pBankList");
            this.bankListLiveData.postValue(buildBankList(domesticBankListResponse));
        } else {
            com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails requestData =
                    new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails(
                            getBankType(),
                            beneficiaryCountry.getCountryCode(),
                            null,
                            null,
                            getNextStartIndex(domesticBankListResponse));
            Disposable disposable =
                    requestBankDetails(
                                    new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request
                                            .BeneficiaryRequest(
                                            "payments",
                                            "BeneficiaryBankDetails",
                                            "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/beneficiaryBankDetails",
                                            requestData))
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .doOnSubscribe(this::onBankListSubscribe)
                            .doFinally(this::onBankListFinally)
                            .subscribe(this::onBankListSuccess, this::onBankListError);
            // Added to the composite disposable together with the class's other subscriptions.
            getCompositeDisposable().add(disposable);
        }
    }

    /**
     * A null cache gives a null start index, as on a first request.
     */
    private String getNextStartIndex(CMCrbBankListResponse bankResponse) {
        return bankResponse != null ? bankResponse.getNextStartIndex() : null;
    }

    public String getCancelLabel() {
        return this.contentMap.containsKey("CRB_Adhoc_BankList_310")
                        && this.contentMap.get("CRB_Adhoc_BankList_310").containsKey("Lbl_CRB_AdhocBankList310_Cancel")
                ? this.contentMap.get("CRB_Adhoc_BankList_310").get("Lbl_CRB_AdhocBankList310_Cancel")
                : "Cancel";
    }

    /**
     * Falls back to the shared constant when the section or the key is missing.
     */
    public String getClearA11yLabel() {
        return PaymentUtils.getMapValueOrDefault(
                "CRB_Adhoc_BankList_310", "A11y_CRB_AdhocBankList310_Clear", contentMap,
                PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getSearchButtonA11yLabel() {
        return PaymentUtils.getMapValueOrDefault(
                "CRB_Adhoc_BankList_310", "A11y_CRB_AdhocBankList310_Button", contentMap,
                PaymentConstants.DefaultStrings.FALLBACK);
    }

    public String getRecipientBankTitle() {
        return this.contentMap.containsKey("CRB_Adhoc_BankList_310")
                        && this.contentMap.get("CRB_Adhoc_BankList_310")
                                .containsKey("Hdr_CRB_AdhocBankList310_RecipientBank")
                ? this.contentMap.get("CRB_Adhoc_BankList_310")
                        .get("Hdr_CRB_AdhocBankList310_RecipientBank")
                : "Recipient bank";
    }

    /**
     * Text of the section header that buildBankList inserts.
     */
    private String getOtherBanksLabel() {
        return this.contentMap.containsKey("P2P_Adhoc_BankList_310")
                        && this.contentMap.get("P2P_Adhoc_BankList_310")
                                .containsKey("Lbl_P2P_AdhocBankList310_OtherBanks")
                ? this.contentMap.get("P2P_Adhoc_BankList_310").get("Lbl_P2P_AdhocBankList310_OtherBanks")
                : "OTHER BANKS";
    }

    /**
     * The mode selects which rule set is loaded. Callers treat a null result differently: the
     * instant label is hidden, other banks are shown, local search is off and code formatting is
     * off.
     */
    public PaymentsRuleConfig getPaymentsRuleConfig(int transferMode) {
        return PaymentUtils.loadPaymentRuleConfig(transferMode, true, contentManager, this.gson);
    }

    /**
     * Always reads mode 12's rules, whatever the current mode is. It decides whether the code of
     * the generated internal row is formatted.
     */
    public boolean isDomesticCodeFormattingEnabled() {
        PaymentsRuleConfig paymentsRuleConfig = getPaymentsRuleConfig(12);
        return paymentsRuleConfig != null && paymentsRuleConfig.isBankCodeFormattingEnabled();
    }

    /**
     * The first test pairs mode 12 with "EXTERNAL_DOMESTIC", while "EXTERNAL_DOMESTIC_ATMB"
     * qualifies in any mode; both cases use mode 12's rules. Modes 13 and 14 use their own rules,
     * and every other case shows the other banks.
     */
    private boolean shouldHideOtherBanks() {
        if ((isExternalTransfer() && getBankType() != null
                        && getBankType().equals("EXTERNAL_DOMESTIC"))
                || getBankType().equals("EXTERNAL_DOMESTIC_ATMB")) {
            return isOtherBanksHidden(12);
        } else if (isInternationalFlow(newUi)) {
            return isOtherBanksHidden(this.transferMode);
        }
        return false;
    }

    /**
     * Decides both which API variant requestBankDetails calls and whether domestic search results
     * are filtered again on the client.
     */
    private boolean isLocalSearchEnabled(int p2pView) {
        PaymentsRuleConfig paymentsConfig = PaymentUtils.loadPaymentRuleConfig(p2pView, true, contentManager, this.gson);
        if (paymentsConfig != null) {
            return paymentsConfig.isLocalSearchEnabled();
        }
        return false;
    }

    /**
     * Builds the full international list from whatever pages are cached, with global rows first
     * and SWIFT rows after them. It is empty before any load.
     */
    public List<CitiRecyclerItem> getInternationalBankItems() {
        List<CitiRecyclerItem> citiRecyclerItems =
                new ArrayList<>();
        if (citiGlobalBankListResponse != null) {
            citiRecyclerItems.addAll(toRecyclerItems(1, citiGlobalBankListResponse.getBeneficiaryBankDetails()));
        }
        if (swiftBankListResponse != null) {
            citiRecyclerItems.addAll(toRecyclerItems(2, swiftBankListResponse.getBeneficiaryBankDetails()));
        }
        return citiRecyclerItems;
    }

    public CMCrbCountryListResponse.PaymentCountryItem getBeneficiaryCountry() {
        return beneficiaryCountry;
    }

    /**
     * Outside mode 12 the internal bank may always be shown; in mode 12 it is shown only when
     * defaultCountry is set.
     */
    private boolean canShowInternalBank() {
        return !isAdhocFlow() || this.defaultCountry;
    }

    /**
     * Builds an internal-bank row that no server item backs. Its model gets the content label as
     * both names, an address with empty lines and the rule's default country code, and one code
     * entry with no routing method. When mode 12's rules enable formatting and rtBank has at least
     * three characters, the row's subtitle and code use the formatted value. The empty rtBank
     * passed when masking is never formatted.
     */
    private com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem createInternalBankItem(
            String rtBank) {
        String countryCode = contentManager.getStringRule("defaultCountryCodeForAdhocP2P");
        CMCrbBankListResponse.BeneficiaryBankAddress beneficiaryBankAddress =
                new CMCrbBankListResponse.BeneficiaryBankAddress(
                        "", "", countryCode);
        List<CMCrbBankListResponse.BeneficiaryBankCodesItem>
                beneficiaryBankCodes = new ArrayList<>();
        // The code is added before the formatting step below, so the model keeps the unformatted
        // value.
        beneficiaryBankCodes.add(new CMCrbBankListResponse.BeneficiaryBankCodesItem(null, rtBank));
        if (isDomesticCodeFormattingEnabled() && rtBank != null && rtBank.length() >= 3) {
            rtBank = PaymentUtils.formatBankCode(rtBank);
        }
        CMCrbBankListResponse.BeneficiaryBankDetailsItem bankItem =
                new CMCrbBankListResponse.BeneficiaryBankDetailsItem(
                        PaymentUtils.getMapValueOrDefault(
                                "P2P_Adhoc_BankList_310",
                                "Lbl_InternalBankName",
                                this.contentMap,
                                "Example Bank"),
                        PaymentUtils.getMapValueOrDefault(
                                "P2P_Adhoc_BankList_310",
                                "Lbl_InternalBankName",
                                this.contentMap,
                                "Example Bank"),
                        beneficiaryBankCodes,
                        beneficiaryBankAddress,
                        true,
                        false);
        com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem bankInfoItem =
                new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem(
                        getBankItemViewType(),
                        PaymentUtils.getMapValueOrDefault(
                                "P2P_Adhoc_BankList_310",
                                "Lbl_InternalBankName",
                                this.contentMap,
                                "Example Bank"),
                        rtBank,
                        "",
                        "",
                        rtBank,
                        -1,
                        -1,
                        false,
                        false,
                        bankItem);
        bankInfoItem.setObject(bankItem);
        bankInfoItem.setInternalBank(true);
        return bankInfoItem;
    }

    /**
     * Lets a caller clear the flag, which allows buildBankList to add the generated internal row
     * again.
     */
    public void setDefaultBankPresent(boolean isP2PDefaultBankPresent) {
        this.isDefaultBankPresent = isP2PDefaultBankPresent;
    }

    /**
     * With local search on, the raw variant is called. The success handlers accept either a
     * wrapper or a bare response, which covers both variants.
     */
    Observable<?>
            requestBankDetails(
                    com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest
                            networkCallWrapper) {
        return isLocalSearchEnabled(this.transferMode)
                ? apiManager.getBankListRaw(networkCallWrapper)
                : apiManager.getBankList(networkCallWrapper);
    }

    /**
     * Seeds the domestic cache; paging, hasMoreBanks and appending searches then continue from its
     * nextStartIndex.
     */
    public void setBankListResponse(CMCrbBankListResponse bankListResponse) {
        this.domesticBankListResponse = bankListResponse;
    }

    public void setCitiGlobalBankListResponse(CMCrbBankListResponse crbBankListResponse) {
        this.citiGlobalBankListResponse = crbBankListResponse;
    }

    /**
     * Each call requests from the cached global list's next start index. Unlike fetchSwiftBanks,
     * it does not check whether paging has ended.
     */
    public void fetchCitiGlobalBanks() {
        com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails requestData =
                new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails(
                        "INTERNAL_INTERNATIONAL_CITI_GLOBAL",
                        beneficiaryCountry.getCountryCode(),
                        null,
                        null,
                        getNextStartIndex(citiGlobalBankListResponse));
        Disposable disposable =

                apiManager.getBankList(
                                new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest(
                                        "payments",
                                        "BeneficiaryBankDetails",
                                        "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/beneficiaryBankDetails",
                                        requestData))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnSubscribe(this::onCitiGlobalSubscribe)
                        .doFinally(this::onCitiGlobalFinally)
                        .subscribe(this::onCitiGlobalSuccess, this::onCitiGlobalError);
        getCompositeDisposable().add(disposable);
    }

    public void setSwiftBankListResponse(CMCrbBankListResponse crbinternationalBankListResponse) {
        this.swiftBankListResponse = crbinternationalBankListResponse;
    }

    /**
     * When every SWIFT page is cached, an empty list is posted instead of sending a request, and
     * the cache is left as it is.
     */
    public void fetchSwiftBanks() {
        if (swiftBankListResponse != null
                && swiftBankListResponse.getNextStartIndex() == null) {
            swiftBanksLiveData.postValue(new ArrayList<>());
        } else {
            com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails requestData =
                    new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails(
                            "EXTERNAL_INTERNATIONAL_SWIFT",
                            beneficiaryCountry.getCountryCode(),
                            null,
                            null,
                            getNextStartIndex(swiftBankListResponse));
            Disposable disposable =

                    apiManager.getBankList(
                                    new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request
                                            .BeneficiaryRequest(
                                            "payments",
                                            "BeneficiaryBankDetails",
                                            "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/beneficiaryBankDetails",
                                            requestData))
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .doOnSubscribe(this::onSwiftBanksSubscribe)
                            .doFinally(this::onSwiftBanksFinally)
                            .subscribe(this::onSwiftBanksSuccess, this::onSwiftBanksError);
            getCompositeDisposable().add(disposable);
        }
    }

    public boolean isNewUi() {
        return newUi;
    }

    /**
     * Subscribes to the payments content and merges the first emission into contentMap, using the
     * nested "content" object when there is one. It then parses the Lbl_CGTCountryName label of
     * the bank-list section, a JSON string, into the code-to-name table and posts
     * contentLoadedLiveData. The observer disposes itself after the first item, on error and on
     * completion. A missing section or a parse failure is only printed, and the loaded event is
     * then skipped.
     */
    public void loadPageContent() {
        try {
            contentProvider.getContent("payments")

                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribeWith(
                            new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                                @Override
                                public void onComplete() {
                                    dispose();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dispose();
                                }

                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    try {
                                        contentMap.putAll(
                                                CommonBaseViewModel.toNestedMap(
                                                        jsonObject.has("content")
                                                                ? jsonObject.getJSONObject("content")
                                                                : jsonObject));
                                        if (contentMap != null) {
                                            String countryListHashMap =
                                                    ((String)
                                                            ((ObservableMap) contentMap.get("CRB_Adhoc_BankList_310"))
                                                                    .get("Lbl_CGTCountryName"));
                                            // An empty or absent label leaves the table as it was,
                                            // so global rows fall back to the names from the
                                            // server.
                                            if (!TextUtils.isEmpty(countryListHashMap)) {
                                                citiGlobalBankNames =
                                                        gson.fromJson(
                                                                countryListHashMap,
                                                                new TypeToken<
                                                                        HashMap<String, String>>() {}
                                                                .getType());
                                            }
                                        }
                                        contentLoadedLiveData.postValue(Boolean.TRUE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dispose();
                                }
                            });
        } catch (JSONException | CitiContentException e) {
            // Checked exceptions from getContent are only printed, and no event is posted.
            e.printStackTrace();
        }
    }

    public void setTransferMode(int transferType) {
        // Rule lookups and flow checks read this value on each call, so it should be set before
        // the first fetch.
        transferMode = transferType;
    }

    public void setBankType(String country) {
        // Stored as the bank type sent with domestic requests; a null or empty value falls back in
        // getBankType.
        bankType = country;
    }

    public void setDefaultCountry(boolean isDefaultCountry) {
        // Read only by canShowInternalBank, for mode 12.
        defaultCountry = isDefaultCountry;
    }

    public void searchBanks(String searchText, boolean clearList) {
        // With clearList true, the request continues from the cached domestic next start index and
        // the success handler appends the result. With false, no index is sent and the result
        // replaces the cache.
        com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails requestData;
        // with IBAN validation on, domestic non-Citi banks are searched
        if (this.ruleConfig.isFeatureEnabled("invokeIBANValidation")) {
            // Text that PaymentUtils recognises as a bank code goes in the code field. Anything
            // else is sent upper-cased in the name field, e.g. "abc bank" is sent as "ABC BANK".
            if (PaymentUtils.isBankCode(searchText)) {
                requestData =
                        new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest
                                .BeneficiaryDetails(
                                "DOMESTIC_NON_CITI",
                                beneficiaryCountry.getCountryCode(),
                                null,
                                searchText,
                                clearList ? getNextStartIndex(domesticBankListResponse) : null);
            } else {
                requestData =
                        new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest
                                .BeneficiaryDetails(
                                "DOMESTIC_NON_CITI",
                                beneficiaryCountry.getCountryCode(),
                                searchText.toUpperCase(),
                                null,
                                clearList ? getNextStartIndex(domesticBankListResponse) : null);
            }
        } else {
            // Without that feature, the text goes in both the name and code fields, together with
            // the configured bank type.
            requestData =
                    new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest
                            .BeneficiaryDetails(
                            getBankType(),
                            beneficiaryCountry.getCountryCode(),
                            searchText,
                            searchText,
                            clearList ? getNextStartIndex(domesticBankListResponse) : null);
        }

        // The handlers need clearList and the keyword for merging, local filtering and the
        // internal-row check.
        Disposable disposable =
                requestBankDetails(
                                new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request
                                        .BeneficiaryRequest(
                                        "payments",
                                        "BeneficiaryBankDetails",
                                        "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/beneficiaryBankDetails",
                                        requestData))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnSubscribe(this::onSearchSubscribe)
                        .doFinally(this::onSearchFinally)
                        .subscribe(response -> onSearchSuccess(clearList, searchText, response), e -> onSearchError(searchText, e));
        getCompositeDisposable().add(disposable);
    }

    public void searchSwiftBanks(String searchText, boolean clearList) {
        // A SWIFT search always sends the text as both name and code. clearList chooses between
        // continuing and appending, or starting fresh and replacing, exactly as in searchBanks.
        com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails requestData =
                new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.BeneficiaryRequest.BeneficiaryDetails(
                        "EXTERNAL_INTERNATIONAL_SWIFT",
                        beneficiaryCountry.getCountryCode(),
                        searchText,
                        searchText,
                        clearList ? getNextStartIndex(swiftBankListResponse) : null);
        Disposable disposable =
                apiManager.getBankList(
                                new com.renvetro.mobile.payment.transfer.crb_adhoc.data.request
                                        .BeneficiaryRequest(
                                        "payments",
                                        "BeneficiaryBankDetails",
                                        "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/beneficiaryBankDetails",
                                        requestData))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnSubscribe(this::onSwiftSearchSubscribe)
                        .doFinally(this::onSwiftSearchFinally)
                        .subscribe(
                                swiftItems -> onSwiftSearchSuccess(clearList, searchText, swiftItems),
                                e -> onSwiftSearchError(searchText, e));
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<List<CitiRecyclerItem>> getBankListLiveData() {
        return this.bankListLiveData;
    }

    /**
     * True when any row is an ObjectDataItem that holds a bank-details object and is flagged
     * internal. Section headers and other row kinds are skipped.
     */
    private boolean containsDefaultBank(List<CitiRecyclerItem> citiRecyclerItems) {
        if (citiRecyclerItems != null) {
            for (CitiRecyclerItem item : citiRecyclerItems) {
                if (item
                        instanceof com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem) {
                    if (((com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem) item)
                                    .getObject()
                            instanceof CMCrbBankListResponse.BeneficiaryBankDetailsItem) {
                        boolean isDefaultItem =
                                ((com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem) item)
                                        .isInternalBank();
                        if (isDefaultItem) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void setSelectedBank(CMCrbBankListResponse.BeneficiaryBankDetailsItem beneficiaryBankDetailsItem) {
        this.selectedBank = beneficiaryBankDetailsItem;
    }

    public String getSearchHint(String page) {
        // "p2p-flow" and "crb-flow" read hints from different sections. Any other page, or a
        // missing label, gives the fixed English hint.
        if (page.equals(("p2p-flow"))
                && this.contentMap.containsKey("P2P_Adhoc_BankList_310")
                && this.contentMap.get("P2P_Adhoc_BankList_310").containsKey("Txt_P2P_AdhocBankList310_SearchBank"))
            return this.contentMap.get("P2P_Adhoc_BankList_310").get("Txt_P2P_AdhocBankList310_SearchBank");
        else if (page.equals("crb-flow")
                && this.contentMap.containsKey("CRB_Adhoc_BankList_310")
                && this.contentMap.get("CRB_Adhoc_BankList_310").containsKey("Txt_CRB_AdhocBankList310_SearchBank"))
            return this.contentMap.get("CRB_Adhoc_BankList_310").get("Txt_CRB_AdhocBankList310_SearchBank");
        else return "Search bank or routing code";
    }

    public void setBeneficiaryCountry(CMCrbCountryListResponse.PaymentCountryItem beneInfoCountry) {
        beneficiaryCountry = beneInfoCountry;
    }

    public String getInternalBankCodePrefix() {
        // This value is matched as a case-sensitive substring of bank codes. An empty or missing
        // rule falls back to a built-in prefix.
        String rtRtpsbankName =
                contentManager.getStringRule("internalDomesticBankCodePrefixKeywordCheck");
        return !TextUtils.isEmpty(rtRtpsbankName) ? rtRtpsbankName : "CITI";
    }

    public String getDefaultCountryCode() {
        // Falls back to a fixed country code when the rule is missing or empty.
        // createInternalBankItem reads the same rule directly, without this fallback.
        String rtRtpsbankName = contentManager.getStringRule("defaultCountryCodeForAdhocP2P");
        return !TextUtils.isEmpty(rtRtpsbankName) ? rtRtpsbankName : "SG";
    }

    public LiveEvent<Boolean> getDataLoaded() {
        // Returns the same event as getContentLoadedLiveData.
        return contentLoadedLiveData;
    }

    public LiveEvent<List<CitiRecyclerItem>> getFallbackBanks() {
        // Returns the same event as getSwiftBanksErrorLiveData.
        return swiftBanksErrorLiveData;
    }

    public LiveEvent<List<CitiRecyclerItem>> getDomesticSearchLiveData() {
        return domesticSearchLiveData;
    }

    public LiveEvent<List<CitiRecyclerItem>> getCitiGlobalBanksLiveData() {
        return citiGlobalBanksLiveData;
    }

    public LiveEvent<List<CitiRecyclerItem>> getSwiftBanksLiveData() {
        return swiftBanksLiveData;
    }

    public LiveEvent<List<CitiRecyclerItem>> getInternationalSearchLiveData() {
        return internationalSearchLiveData;
    }

    public LiveEvent<ApplicationException> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveEvent<ApplicationException> getCrbErrorLiveData() {
        return crbErrorLiveData;
    }

    public LiveEvent<Boolean> getContentLoadedLiveData() {
        return contentLoadedLiveData;
    }

    public LiveEvent<List<CitiRecyclerItem>> getSwiftBanksErrorLiveData() {
        return swiftBanksErrorLiveData;
    }

    public PaymentsRuleConfig getCurrentPaymentsRuleConfig() {
        // Reads the rules for the current transferMode, so the result follows setTransferMode.
        return getPaymentsRuleConfig(transferMode);
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setValidationApiSuccess(boolean validationApiSuccess) {
        // Read only by isCrbRefreshAllowed.
        this.validationApiSuccess = validationApiSuccess;
    }

    public void setSearchAllowed(boolean searchAllowed) {
        this.searchAllowed = searchAllowed;
    }

    /**
     * In the refresh flow a search goes to the server at once only after the account check
     * succeeded and while searching is allowed.
     */
    public boolean isCrbRefreshAllowed(boolean isFromRefreshFlow) {
        // All three conditions must hold, and searchAllowed starts out true.
        return isFromRefreshFlow && validationApiSuccess && searchAllowed;
    }

    /** The last domestic list posted, i.e. the list before any server search. */
    public List<CitiRecyclerItem> getBankListItems() {
        // A null value gives a new empty list, so callers never receive null.
        List<CitiRecyclerItem> items = bankListLiveData.getValue();
        return items != null ? items : new ArrayList<>();
    }
}
