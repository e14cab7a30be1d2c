/*
 * Backs a loan payment screen. It loads a "payments" content bundle into contentMap and posts a
 * TransferDetails whose fields hold looked-up labels. It also fetches loan eligibility and
 * single-account details, and turns eligibility combinations into recycler rows and transfer
 * summaries. Network calls run on the io scheduler and deliver results on the main thread into
 * LiveEvent fields, while the base view model's loading flag is raised on subscribe and lowered
 * afterwards. The row and summary builders read nicknames, product types and images from the
 * "ProfileData" entry of the session store. They take labels from the TransferDetails passed in,
 * which in this code only loadContent builds.
 */
package app.payment.loan;

import accessibility.AccessibilityManager2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.loan.LoanService;
import app.payment.qr.PaymentUtils;
import app.transfer.model.AccountIdRequest;
import app.transfer.model.ObjectRecordItem;
import app.transfer.model.PaymentTypeRequest;
import app.transfer.model.TransferDetails;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import constants.PaymentConstants;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanAccountDetailResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanEligibilityResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransferSummary;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.model.payment.LoanBannerUpdateData;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import paybills.api.BillPaymentService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on CommonBaseViewModel for setIsLoading, getCompositeDisposable and toNestedMap, and
 * overrides its isCreditProductType.
 */
public class LoanPaymentViewModel extends CommonBaseViewModel {

    /**
     * Read only through getProfileData, which fetches the "ProfileData" login response from its
     * store.
     */
    private StorageSession sessionManager;
    /**
     * Source of the single-account detail call made in fetchAccountDetails.
     */
    private LoanService apiService;
    /**
     * Supplies the "payments" content JSON that loadContent turns into contentMap and the label
     * holder.
     */
    private ContentApi paymentService;
    /**
     * Source of the eligibility call made in fetchEligibility.
     */
    private BillPaymentService eligibilityService;
    private CommonErrorHandler errorHandler;
    /**
     * Rules source for every feature check in this class and for the currency format lookup in
     * getCurrencyFormat.
     */
    private RulesManager featureConfig;
    /**
     * Used by getCurrencyFormat and to turn banner JSON into LoanBannerUpdateData in
     * parseBannerData.
     */
    private Gson gson;
    /**
     * When its isEnabled is true, rows in buildAccountItems get generated accessibility text;
     * otherwise that argument is a single space.
     */
    private AccessibilityManager2 featureToggle;

    /**
     * Content labels keyed first by section and then by label key. Nearly every lookup here uses
     * the "PayLoan_Contacts_130" section through PaymentUtils.getMapValueOrDefault, which supplies
     * a default when a key is absent.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LoanPaymentViewModel(StorageSession sessionManager, ContentApi paymentService, LoanService apiService, BillPaymentService eligibilityService, CommonErrorHandler errorHandler, RulesManager featureConfig, Gson gson, AccessibilityManager2 featureToggle) {
        this.apiService = apiService;
        this.sessionManager = sessionManager;
        this.paymentService = paymentService;
        this.errorHandler = errorHandler;
        this.eligibilityService = eligibilityService;
        this.featureConfig = featureConfig;
        this.gson = gson;
        this.featureToggle = featureToggle;

        // Field initializers, including the LiveEvent fields declared below, run before this body,
        // so bannerResult already exists when loadContent posts to it; the content itself arrives
        // asynchronously after construction.
        loadContent();
    }

    /**
     * Set on the main thread when the eligibility response reports success.
     */
    private LiveEvent<LoanEligibilityResponse> eligibilityResult = new LiveEvent<>();
    /**
     * Carries the ApplicationException from a failed stream, or null when a response arrives but
     * reports no success, so observers must accept null.
     */
    private LiveEvent<ApplicationException> eligibilityError = new LiveEvent<>();
    /**
     * Set on the main thread when the account detail response reports success.
     */
    private LiveEvent<LoanAccountDetailResponse> accountDetailResult = new LiveEvent<>();
    /**
     * Like eligibilityError: an ApplicationException, or null for a response whose status is not
     * success.
     */
    private LiveEvent<ApplicationException> accountDetailError = new LiveEvent<>();
    /**
     * Label holder posted by loadContent once all its setters have run.
     */
    private LiveEvent<TransferDetails> bannerResult = new LiveEvent<>();

    /**
     * Adds a type 2 row carrying the minimum due; a zero or negative minimum adds nothing.
     */
    private void addPrimaryTransfer(LoanEligibilityResponse.DestinationSourceAcctCombinations sourceAccount, TransferDetails c, ArrayList<TransferSummary.AmountDetail> items) {
        if (sourceAccount.getMinimumDueAmount() > 0) {
            items.add(this.createTransferItem(2, sourceAccount.getMinimumDueAmount(), c, sourceAccount));
        }
    }

    /**
     * Adds at most one balance row. When outstanding is below the last statement balance, the
     * outstanding amount goes in a type 3 row if positive; otherwise the statement balance goes in
     * a type 5 row. Example: outstanding 300 and statement 500 give a type 3 row of 300;
     * outstanding 500 and statement 500 give a type 5 row of 500; outstanding 0 and statement 500
     * add nothing.
     */
    private void addSecondaryTransfers(LoanEligibilityResponse.DestinationSourceAcctCombinations sourceAccount, TransferDetails c, ArrayList<TransferSummary.AmountDetail> items) {
        if (sourceAccount.getOutstandingBalance() < sourceAccount.getLastStatementBalance()) {
            if (sourceAccount.getOutstandingBalance() > 0) {
                items.add(this.createTransferItem(3, sourceAccount.getOutstandingBalance(), c, sourceAccount));
            }
        } else {
            items.add(this.createTransferItem(5, sourceAccount.getLastStatementBalance(), c, sourceAccount));
        }
    }

    /**
     * Gate for isReadyCreditCombination; with this rule off no combination matches any sub-account
     * group.
     */
    private boolean isSubAccountGroupRcEnabled() {
        return featureConfig.isRuleEnabled("checkSubAccountGroupForRC");
    }

    /**
     * Consulted only by isLoansAccountType.
     */
    private boolean isHkdVpPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isHKDVPPayment", featureConfig);
    }

    /**
     * The Disposable parameter and throws clause match the RxJava 3 consumer used by
     * doOnSubscribe; the method only raises the loading flag.
     */
    private void showLoadingOnSubscribe(Disposable d) throws Throwable {
        LoanPaymentViewModel.this.setIsLoading(true);
    }

    /**
     * Runs from doFinally, so the flag clears after success, after error, or when the subscription
     * is disposed first.
     */
    private void hideLoadingOnFinally() throws Throwable {
        LoanPaymentViewModel.this.setIsLoading(false);
    }

    /**
     * A success response is cast to LoanAccountDetailResponse. A response with a failed status
     * posts null to accountDetailError instead, so an error observer can see null rather than an
     * exception.
     */
    private void onAccountDetailResponse(ApiResponseWrapperAlt responseData) throws Throwable {
        if (responseData.getResponse().isSuccess()) {
            accountDetailResult.setValue((LoanAccountDetailResponse) responseData.getResponseData());
        } else {
            accountDetailError.setValue(null);
        }
    }

    /**
     * Only ApplicationException errors reach accountDetailError. Any other throwable ends the call
     * with no event, though doFinally still clears the loading flag.
     */
    private void onAccountDetailError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) error;
            accountDetailError.setValue(exception);
        }
    }

    /**
     * Same loading behaviour as showLoadingOnSubscribe, wired to the eligibility call.
     */
    private void showEligibilityLoading(Disposable d) throws Throwable {
        LoanPaymentViewModel.this.setIsLoading(true);
    }

    /**
     * Runs from doOnTerminate, so it fires on completion or error. Unlike the doFinally used for
     * account details, it does not fire when the subscription is disposed before either.
     */
    private void hideEligibilityLoading() throws Throwable {
        LoanPaymentViewModel.this.setIsLoading(false);
    }

    /**
     * Mirrors onAccountDetailResponse: a success posts the cast LoanEligibilityResponse; a failed
     * status posts null to eligibilityError.
     */
    private void onEligibilityResponse(ApiResponseWrapperAlt responseData) throws Throwable {
        if (responseData.getResponse().isSuccess()) {
            eligibilityResult.setValue((LoanEligibilityResponse) responseData.getResponseData());
        } else {
            eligibilityError.setValue(null);
        }
    }

    /**
     * Non-ApplicationException errors post nothing, leaving observers with only the cleared
     * loading flag.
     */
    private void onEligibilityError(Throwable error) throws Throwable {
        if (error instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) error;
            eligibilityError.setValue(exception);
        }
    }

    /**
     * Builds the spoken description for a row. In the A11y_PayLoan_Account_Format template, "[a]"
     * is replaced by accountName and "[n]" by the last four digits of accountNumber, spaced out.
     * Then balanceText, the A11y_PayLoan_Is label and balanceAmount follow, each separated by a
     * space. A null template yields an empty string.
     */
    private String buildAccountAccessibilityText(String accountName, String accountNumber, String balanceText, String balanceAmount, String loanAmount, String dueDate) {
        StringBuilder sb = new StringBuilder();

        String template = PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "A11y_PayLoan_Account_Format", contentMap, PaymentConstants.DefaultStrings.defaultText);
        if (template != null) {
            String formatted = template.replace("[a]", accountName)
                    .replace("[n]", PaymentUtils.spaceOutCharacters(PaymentUtils.lastFourDigits(accountNumber)));

            sb.append(formatted).append(' ');
            sb.append(balanceText).append(' ');
            sb.append(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "A11y_PayLoan_Is", contentMap, PaymentConstants.DefaultStrings.defaultText)).append(' ');
            // The ternaries mix a char with a String, so append receives an Object. A comma plus
            // loanAmount is added only when loanAmount is non-empty, and a space plus dueDate only
            // when dueDate is non-empty; with both empty the text ends at balanceAmount.
            sb.append(balanceAmount).append(!TextUtils.isEmpty(loanAmount) ? ',' : "").append(TextUtils.isEmpty(loanAmount) ? "" : loanAmount)
                    .append(!TextUtils.isEmpty(dueDate) ? ' ' : "").append(TextUtils.isEmpty(dueDate) ? "" : dueDate);
            return sb.toString();
        }
        return "";
    }


    /**
     * True only when the checkSubAccountGroupForRC rule is on, the combination's sub-account group
     * is non-empty, and it equals destinationAccountType ignoring case. Callers pass
     * "READY_CREDIT" and, in the second pass of buildAccountItems, "LOANS".
     */
    public boolean isReadyCreditCombination(String destinationAccountType, LoanEligibilityResponse.DestinationSourceAcctCombinations combination) {
        return isSubAccountGroupRcEnabled() && !TextUtils.isEmpty(combination.getSubAccountGroup())
                && destinationAccountType.equalsIgnoreCase(combination.getSubAccountGroup());
    }

    /**
     * Reparses a yyyy-MM-dd string into dd MMM yyyy, so the month number becomes a three-letter
     * month abbreviation and day and year keep their digits. Input that fails to parse has its
     * stack trace printed and is returned unchanged.
     */
    public String formatLoanDate(String dateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = inputFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            // Output uses Locale.US, so month abbreviations stay English whatever the device
            // language. The default locale is used only for parsing the numeric input.
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            return outputFormat.format(date);
        } else {
            return dateString;
        }
    }

    /**
     * Maps each cloaked account number in every profile cluster to its account name, with a
     * repeated number keeping the last name seen. Returns the name keyed by the destination
     * account id, or the product name when no key matches. A key that maps to a null name returns
     * null, not the product name.
     */
    public String getAccountNickname(LoanEligibilityResponse.DestinationSourceAcctCombinations sourceAccount) {
        LoginResponse profileData = getProfileData();
        Map<String, String> nickNameMap = new HashMap<>();
        List<ObjAccountInfoTab> accountList;
        for (AccountCluster clusterResp : profileData.getAccountClusters()) {
            accountList = clusterResp.getObjAccountInfoTab();
            for (ObjAccountInfoTab accountResp : accountList) {
                nickNameMap.put(accountResp.getCloakedAccountNo(), accountResp.getAccountName());
            }
        }
        if (nickNameMap.containsKey(sourceAccount.getDestinationAccountId())) {
            return nickNameMap.get(sourceAccount.getDestinationAccountId());
        } else {
            return sourceAccount.getProductName();
        }
    }

    /**
     * Builds the accountDetails request around the given id and calls the loan service. The result
     * lands in accountDetailResult or accountDetailError, and the disposable joins the base class
     * composite.
     */
    public void fetchAccountDetails(String accountId) {

        AccountIdRequest.AccountIdBody body = new AccountIdRequest.AccountIdBody();
        body.setAccountId(accountId);
        // The {accountId} placeholder stays in the path text; the id travels in the request body
        // and as the first argument of getLoanAccountDetail.
        AccountIdRequest accountIdRequest = new AccountIdRequest("accountDetails", "accountDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}", body);

        // subscribeOn moves the call to the io scheduler and observeOn returns results to the main
        // thread, so the setValue calls in the handlers run on the main thread.
        Disposable d = apiService.getLoanAccountDetail(accountId, accountIdRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .doFinally(() -> hideLoadingOnFinally())
                .subscribe(response -> this.onAccountDetailResponse(response), throwable -> this.onAccountDetailError(throwable));

        getCompositeDisposable().add(d);
    }

    /**
     * Merges the fetched content into contentMap and posts a TransferDetails whose setters carry
     * labels, not transfer data. For example, getStreet returns the Lbl_PayLoan_balance label and
     * getNickname the Lbl_PayLoan_statementAmount label. buildTransferRequest, createTransferItem
     * and buildAccountItems read labels back through these same getters.
     */
    public void loadContent() {
        try {
            // The observer is not added to the composite disposable. It disposes itself after the
            // first item, an error or completion, so each call handles at most one bundle.
            paymentService.fetchJson("payments")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            try {
                                // Uses the nested "content" object when present and the whole JSON
                                // otherwise. putAll replaces sections with the same key and keeps
                                // all others.
                                contentMap.putAll(toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                TransferDetails obj = new TransferDetails();
                                // These four lookups index the section directly. If
                                // PayLoan_Contacts_130 is absent, get returns null, the next call
                                // throws, the catch below swallows it and no banner is posted.
                                obj.setAccountName(contentMap.get("PayLoan_Contacts_130").get("Lbl_PayLoan_AmountDue"));
                                obj.setBankName(contentMap.get("PayLoan_Contacts_130").get("Lbl_PayLoan_CurrBal"));
                                obj.setCurrency(contentMap.get("PayLoan_Contacts_130").get("Lbl_PayLoan_DueBy"));
                                obj.setBranchCode(contentMap.get("PayLoan_Contacts_130").get("Lbl_PayLoan_OtherAmtLoan"));


                                // From here getMapValueOrDefault fills absent keys with the
                                // default text; the reference instead falls back to the masked
                                // form of the fallback text.
                                obj.setEmail(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_dueBy", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setReference(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Txt_MaskedSymbol", contentMap, PaymentUtils.maskIfEmpty(PaymentConstants.DefaultStrings.fallbackText)));
                                obj.setTitle(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Txt_PayLoan_PntInfo", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setRegion(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Txt_PayLoan_PntAmt", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setTown(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_nextPaymentDueBy", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setStreet(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_balance", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setNickname(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_statementAmount", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setPostalCode(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_remainderStmt", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setFirstName(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_minDueBy", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setLastName(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_minAmtDueBy", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                obj.setMobileNumber(PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_MinAmt", contentMap, PaymentConstants.DefaultStrings.defaultText));
                                // Observers receive the label holder only after every lookup above
                                // has succeeded.
                                bannerResult.setValue(obj);
                            } catch (Exception e) {
                                // not to do anything
                            }
                            // Disposing after the first item stops any later emissions from
                            // reaching contentMap.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Checked exceptions raised while setting up the fetch are only printed; contentMap
            // keeps its earlier contents and no banner is posted.
            e.printStackTrace();
        }
    }

    /**
     * Looks up any key in the PayLoan_Contacts_130 section, returning the default text when the
     * key is absent.
     */
    public String getLabel(String key) {
        return PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", key, contentMap, PaymentConstants.DefaultStrings.defaultText);
    }

    /**
     * Assembles the summary for one loan. It sets the title label as the transaction id, a heading
     * of nickname, masked reference and trailing digits, a balance or due-date line, and amount
     * rows from buildTransferItems. content is read through loadContent's label mapping.
     */
    public TransferSummary buildTransferRequest(Context context, String type, LoanEligibilityResponse.DestinationSourceAcctCombinations sourceAccount, int count, TransferDetails content) {
        TransferSummary transferSummary = new TransferSummary();
        transferSummary.setTransactionId(content.getTitle());
        // The heading keeps only the last four characters when the display number is longer than
        // four. For example, "1234567890" gives "7890", while "1234" or anything shorter is shown
        // whole.
        transferSummary.setStatusMessage(String.format(context.getString(AppResources.string.acc_number_with_masked),
                CMUtils.getSpannedString(getAccountNickname(sourceAccount)),
                PaymentUtils.maskIfEmpty(content.getReference()),
                (!TextUtils.isEmpty(sourceAccount.getDisplayDestinationAccountNumber())
                        && sourceAccount.getDisplayDestinationAccountNumber().length() > 4) ?
                        sourceAccount.getDisplayDestinationAccountNumber().substring(sourceAccount.getDisplayDestinationAccountNumber().length() - 4) : sourceAccount.getDisplayDestinationAccountNumber()));

        // Type "15" and ready-credit accounts get a due-date line: the Lbl_PayLoan_minAmtDueBy
        // label when a minimum is due, or else the Lbl_PayLoan_DueBy label when a statement
        // balance exists. With no due date, or neither amount positive, currencyCode stays unset.
        // Other types get the balance label, currency code and formatted outstanding balance.
        if (!TextUtils.isEmpty(type) && ("15".equalsIgnoreCase(type)
                || isReadyCreditCombination("READY_CREDIT", sourceAccount))) {
            if (!TextUtils.isEmpty(sourceAccount.getPaymentDueDate())) {
                if (sourceAccount.getMinimumDueAmount() > 0) {
                    transferSummary.setCurrencyCode(String.format(context.getString(AppResources.string.dualStringSpacedFormat),
                            content.getLastName(),
                            PaymentUtils.formatDateDisplay(sourceAccount.getPaymentDueDate(), CMUtils.getAppSelectedLangLocale(context))));
                } else if (sourceAccount.getLastStatementBalance() > 0) {
                    transferSummary.setCurrencyCode(String.format(context.getString(AppResources.string.dualStringSpacedFormat),
                            content.getCurrency(),
                            PaymentUtils.formatDateDisplay(sourceAccount.getPaymentDueDate(), CMUtils.getAppSelectedLangLocale(context))));
                }
            }
        } else {
            transferSummary.setCurrencyCode(String.format(context.getString(AppResources.string.three_str_formate_commmon),
                    content.getStreet(),
                    sourceAccount.getDestinationAccountCurrencyCode(),
                    formatAmount(sourceAccount.getOutstandingBalance(), sourceAccount.getDestinationAccountCurrencyCode())));
        }

        // statusCode gets the Txt_PayLoan_PntAmt label and accountNumber the
        // Lbl_PayLoan_OtherAmtLoan label; description holds the raw currency code.
        transferSummary.setStatusCode(content.getRegion());
        transferSummary.setAccountNumber(content.getBranchCode());
        transferSummary.setDescription(sourceAccount.getDestinationAccountCurrencyCode());
        transferSummary.setAmounts(buildTransferItems(sourceAccount, type, content));
        // Summaries that are neither type "15" nor ready credit carry -1 instead of count. type
        // must be non-null here, since equals is called on it directly.
        transferSummary.setCount(type.equals("15") || isReadyCreditCombination("READY_CREDIT", sourceAccount) ? count : -1);

        return transferSummary;
    }

    /**
     * Picks the row label from c using loadContent's mapping. Type 2 uses Lbl_PayLoan_MinAmt, 3
     * Lbl_PayLoan_remainderStmt, 4 Lbl_PayLoan_CurrBal and 5 Lbl_PayLoan_statementAmount. Type 6
     * uses Lbl_PayLoan_nextPaymentDueBy followed by the formatted due date, or the fallback text
     * when there is no date; any other type gets a single space. The raw value goes to amount and
     * its display form to currencyCode.
     */
    protected TransferSummary.AmountDetail createTransferItem(int itemType, double value, TransferDetails c, LoanEligibilityResponse.DestinationSourceAcctCombinations sourceAccount) {
        TransferSummary.AmountDetail amountInfo = new TransferSummary.AmountDetail();
        switch (itemType) {
            case 2:
                amountInfo.setType(c.getMobileNumber());
                break;
            case 3:
                amountInfo.setType(c.getPostalCode());
                break;
            case 4:
                amountInfo.setType(c.getBankName());
                break;
            case 5:
                amountInfo.setType(c.getNickname());
                break;
            case 6:
                amountInfo.setType(c.getTown().concat(" ").concat(TextUtils.isEmpty(sourceAccount.getPaymentDueDate()) ? PaymentConstants.DefaultStrings.fallbackText : formatLoanDate(sourceAccount.getPaymentDueDate())));
                break;
            default:
                amountInfo.setType(" ");
        }
        amountInfo.setAmount(value);
        amountInfo.setCurrencyCode(formatAmount(value, sourceAccount.getDestinationAccountCurrencyCode()));
        return amountInfo;
    }

    /**
     * Because && binds tighter than ||, the test reads as type "15" or a ready-credit combination.
     * Example: statement 500, minimum 50, outstanding 300 and available 1000 give rows 2 (50), 3
     * (300) and 4 (1000) in that order. A statement balance of 0 skips the first two kinds. Other
     * accounts get one type 6 row for a positive next payment, or none.
     */
    protected ArrayList<TransferSummary.AmountDetail> buildTransferItems(LoanEligibilityResponse.DestinationSourceAcctCombinations sourceAccount, String type, TransferDetails c) {
        ArrayList<TransferSummary.AmountDetail> items = new ArrayList<>();

        if (!TextUtils.isEmpty(type) && "15".equalsIgnoreCase(type)
                || isReadyCreditCombination("READY_CREDIT", sourceAccount)) {
            if (sourceAccount.getLastStatementBalance() > 0) {
                addPrimaryTransfer(sourceAccount, c, items);
                addSecondaryTransfers(sourceAccount, c, items);
            }
            if (sourceAccount.getAvailableBalance() > 0) {
                items.add(this.createTransferItem(4, sourceAccount.getAvailableBalance(), c, sourceAccount));
            }
        } else {
            if (sourceAccount.getNextPaymentAmount() > 0) {
                items.add(this.createTransferItem(6, sourceAccount.getNextPaymentAmount(), c, sourceAccount));
            }
        }

        return items;
    }

    /**
     * Delegates to PaymentUtils.getPaymentPriority with the rules manager and Gson; the int it
     * returns is the format code that formatAmountForDisplay takes.
     */
    public int getCurrencyFormat(int profileId, boolean withSymbol, String currency) {
        return PaymentUtils.getPaymentPriority(profileId, withSymbol, currency, featureConfig, gson);
    }

    /**
     * Fixes profile id 4 and no symbol, the same arguments the inline calls in buildAccountItems
     * pass.
     */
    public String formatAmount(double value, String currencyCode) {
        return PaymentUtils.formatAmountForDisplay(value, getCurrencyFormat(4, false, currencyCode));
    }

    public LiveEvent<ApplicationException> getAccountDetailErrorLiveData() {
        return accountDetailError;
    }

    public LiveEvent<LoanAccountDetailResponse> getAccountDetailLiveData() {
        return accountDetailResult;
    }

    /**
     * Returns the parsed banner only when json is non-null, Gson yields an object, and that
     * object's isValid accepts the given account number and nickname; in every other case it
     * returns null.
     */
    public LoanBannerUpdateData parseBannerData(JSONObject json, String accountNumber, String accountNickName) {
        LoanBannerUpdateData bannerData = null;
        if (json != null) {
            bannerData = gson.fromJson(json.toString(), LoanBannerUpdateData.class);
        }
        return (bannerData != null && bannerData.isValid(accountNumber, accountNickName)) ? bannerData : null;
    }

    /**
     * Asks for source and destination combinations of the PERSONAL_LOAN_ACCOUNTS payment type; the
     * result or error lands in the eligibility LiveEvents on the main thread.
     */
    public void fetchEligibility() {
        PaymentTypeRequest paymentTypeRequest = new PaymentTypeRequest("payments", "PersonalDomesticSDAccountEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/destinationAccounts/sourceAccounts");
        PaymentTypeRequest.PaymentTypeBody reqParam = new PaymentTypeRequest.PaymentTypeBody();
        reqParam.setPaymentType("PERSONAL_LOAN_ACCOUNTS");
        paymentTypeRequest.setReqParam(reqParam);

        // The loading flag is raised on subscribe and cleared on termination. A
        // non-ApplicationException error produces no event beyond clearing the flag.
        Disposable d = eligibilityService.checkLoanEligibility(paymentTypeRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> showEligibilityLoading(disposable))
                .doOnTerminate(() -> hideEligibilityLoading())
                .subscribe(response -> this.onEligibilityResponse(response),
                        throwable -> this.onEligibilityError(throwable)
                );
        getCompositeDisposable().add(d);
    }

    /**
     * Turns eligibility combinations into recycler rows in two passes over accList. The first pass
     * covers accounts whose profile product type is "15" (ignoring case) or that are ready-credit
     * combinations. The second covers accounts with a non-empty product type other than "15". All
     * first-pass rows therefore precede second-pass rows, and each pass keeps accList order.
     */
    public List<CitiRecyclerItem> buildAccountItems(Context _context, List<LoanEligibilityResponse.DestinationSourceAcctCombinations> accList, TransferDetails content) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        List<CitiRecyclerItem> itemsRC = new ArrayList<>();
        LoginResponse profileData = getProfileData();
        Map<String, String> nickNameMap = new HashMap<>();
        Map<String, String> categoryCodeMap = new HashMap<>();
        Map<String, String> productTypeMap = new HashMap<>();
        List<ObjAccountInfoTab> accountList;
        // Lookup maps keyed by cloaked account number; when a number repeats, the last account's
        // values win.
        for (AccountCluster cluster : profileData.getAccountClusters()) {
            accountList = cluster.getObjAccountInfoTab();
            for (ObjAccountInfoTab account : accountList) {
                nickNameMap.put(account.getCloakedAccountNo(), account.getAccountName());
                categoryCodeMap.put(account.getCloakedAccountNo(), account.getCategoryCode());
                productTypeMap.put(account.getCloakedAccountNo(), account.getProductType());
            }
        }

        for (LoanEligibilityResponse.DestinationSourceAcctCombinations combo : accList) {
            String maskedCode = content.getReference();
            // && binds tighter than ||, so a ready-credit combination enters this branch whatever
            // its product type, even one absent from the profile.
            if (!TextUtils.isEmpty(productTypeMap.get(combo.getDestinationAccountId())) && "15".equalsIgnoreCase(productTypeMap.get(combo.getDestinationAccountId()))
                    || isReadyCreditCombination("READY_CREDIT", combo)) {
                // Chooses among three type 13 layouts: next payment and minimum due both positive;
                // only the next payment positive; or no positive next payment.
                if (combo.getNextPaymentAmount() > 0) {
                    if (combo.getMinimumDueAmount() > 0) {
                        // Amounts in this row are plain String.valueOf text, not
                        // formatAmountForDisplay output. When the currency code equals
                        // PaymentConstants.AccountCurrencyStrings.currencyCode, the currency label
                        // constant is shown instead.
                        items.add(new ObjectRecordItem(
                                featureToggle.isEnabled() ? buildAccountAccessibilityText(
                                        nickNameMap.get(combo.getDestinationAccountId()),
                                        combo.getDisplayDestinationAccountNumber().length() > 4 ? combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber(),
                                        content.getNickname(),
                                        String.format(_context.getString(AppResources.string.acc_number), combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode(), String.valueOf(String.valueOf(combo.getNextPaymentAmount()))),
                                        String.format(_context.getString(AppResources.string.acc_number_with_masked),
                                                combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode(),
                                                String.valueOf(combo.getMinimumDueAmount()),
                                                PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_DueBy", contentMap, PaymentConstants.DefaultStrings.defaultText)),
                                        formatLoanDate(combo.getPaymentDueDate())
                                ) : " ",
                                13,
                                String.format(_context.getString(AppResources.string.acc_number_with_masked), nickNameMap.get(combo.getDestinationAccountId()), PaymentUtils.maskIfEmpty(maskedCode), combo.getDisplayDestinationAccountNumber().length() > 4 ? combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber()),
                                content.getNickname(),
                                String.format(_context.getString(AppResources.string.acc_number_with_masked),
                                        combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode(),
                                        String.valueOf(combo.getMinimumDueAmount()),
                                        PaymentUtils.getMapValueOrDefault("PayLoan_Contacts_130", "Lbl_PayLoan_DueBy", contentMap, PaymentConstants.DefaultStrings.defaultText)),
                                String.format(_context.getString(AppResources.string.acc_number), combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode(), String.valueOf(String.valueOf(combo.getNextPaymentAmount()))),
                                formatLoanDate(combo.getPaymentDueDate()),
                                getAccountImageResId(combo.getDestinationAccountId(), _context), combo));
                    } else {
                        // Here the next payment amount goes through getCurrencyFormat and
                        // formatAmountForDisplay, and the Lbl_PayLoan_DueBy label replaces the
                        // minimum-due line.
                        items.add(new ObjectRecordItem(
                                featureToggle.isEnabled() ? buildAccountAccessibilityText(
                                        nickNameMap.get(combo.getDestinationAccountId()),
                                        combo.getDisplayDestinationAccountNumber().length() > 4 ? combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber(),
                                        content.getNickname(),
                                        PaymentUtils.formatAmountForDisplay(combo.getNextPaymentAmount(), getCurrencyFormat(4, false, combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode())),
                                        content.getCurrency(),
                                        formatLoanDate(String.valueOf(combo.getPaymentDueDate()))
                                ) : " ",
                                13,
                                String.format(_context.getString(AppResources.string.acc_number_with_masked), nickNameMap.get(combo.getDestinationAccountId()), PaymentUtils.maskIfEmpty(maskedCode), combo.getDisplayDestinationAccountNumber().length() > 4 ? combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber()),
                                content.getNickname(),
                                content.getCurrency(),
                                PaymentUtils.formatAmountForDisplay(combo.getNextPaymentAmount(), getCurrencyFormat(4, false, combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode())),
                                formatLoanDate(String.valueOf(combo.getPaymentDueDate())),
                                getAccountImageResId(combo.getDestinationAccountId(), _context), combo));
                    }


                } else {
                    // With no positive next payment, the row shows the Lbl_PayLoan_CurrBal label
                    // with the formatted outstanding balance and no date. The accessibility text
                    // omits loan amount and due date.
                    items.add(new ObjectRecordItem(
                            featureToggle.isEnabled() ? buildAccountAccessibilityText(
                                    nickNameMap.get(combo.getDestinationAccountId()),
                                    combo.getDisplayDestinationAccountNumber().length() > 4 ? combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber(),
                                    content.getBankName(),
                                    String.format(_context.getString(AppResources.string.acc_amount), combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode(),
                                            PaymentUtils.formatAmountForDisplay(combo.getOutstandingBalance(), getCurrencyFormat(4, false, combo.getDestinationAccountCurrencyCode()))),
                                    null,
                                    null
                            ) : " ",
                            13,
                            String.format(_context.getString(AppResources.string.acc_number_with_masked), nickNameMap.get(combo.getDestinationAccountId()), PaymentUtils.maskIfEmpty(maskedCode), combo.getDisplayDestinationAccountNumber().length() > 4 ? combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber()),
                            content.getBankName(),
                            "",
                            String.format(_context.getString(AppResources.string.acc_amount), combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode(),
                                    PaymentUtils.formatAmountForDisplay(combo.getOutstandingBalance(), getCurrencyFormat(4, false, combo.getDestinationAccountCurrencyCode()))),
                            "",
                            getAccountImageResId(combo.getDestinationAccountId(), _context),
                            combo));
                }

                // When the refresh rule is on and this combination is ready credit, the type 13
                // row just added for this account is replaced by the ready-credit row built into
                // itemsRC. Rows added earlier in this loop for other accounts are kept.
                if (isRefreshCardsBillsLoansEnabled() && isReadyCreditCombination("READY_CREDIT", combo)) {
                    items.remove(items.size() - 1);

                    // Builds the type 52 row that replaces the removed one. When statement and
                    // outstanding balances are both positive, the line shows the
                    // remaining-statement label with the outstanding balance if that is lower,
                    // else the statement-amount label with the statement balance. For example,
                    // outstanding 300 with statement 500 shows 300, and outstanding 600 with
                    // statement 500 shows 500.
                    if (combo.getLastStatementBalance() > 0 && combo.getOutstandingBalance() > 0) {
                        String destinationType;
                        String dueAmount;
                        if (combo.getOutstandingBalance() < combo.getLastStatementBalance()) {
                            destinationType = content.getPostalCode();
                            dueAmount = String.valueOf(combo.getOutstandingBalance());
                        } else {
                            destinationType = content.getNickname();
                            dueAmount = String.valueOf(combo.getLastStatementBalance());
                        }
                        int img = getAccountImageResId(combo.getDestinationAccountId(), _context);
                        String accountName = String.format(_context.getString(AppResources.string.acc_number_with_masked), CMUtils.getSpannedString(nickNameMap.get(combo.getDestinationAccountId())),
                                PaymentUtils.maskIfEmpty(maskedCode),
                                (!TextUtils.isEmpty(combo.getDisplayDestinationAccountNumber()) && combo.getDisplayDestinationAccountNumber().length() > 4) ?
                                        combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber());
                        String bankName = String.format(_context.getString(AppResources.string.three_str_formate_commmon), destinationType,
                                combo.getDestinationAccountCurrencyCode(), dueAmount);
                        String npdbDateVal = formatLoanDate(String.valueOf(combo.getPaymentDueDate()));
                        // The reference joins the formatted due date to either the minimum-due
                        // text (currency, raw amount, Lbl_PayLoan_minDueBy label) or, when no
                        // minimum is due, the Lbl_PayLoan_DueBy label.
                        String reference = String.format(_context.getString(AppResources.string.two_str_common) ,
                                combo.getMinimumDueAmount() > 0 ?
                                        String.format(_context.getString(AppResources.string.three_str_formate_commmon), combo.getDestinationAccountCurrencyCode(),
                                                String.valueOf(combo.getMinimumDueAmount()), content.getFirstName()) : content.getCurrency(),
                                npdbDateVal);
                        itemsRC.add(new ObjectRecordItem(52, img, accountName, bankName, reference, combo));
                    } else {
                        // Without both positive balances, the row shows the Lbl_PayLoan_CurrBal
                        // label with the formatted available balance and passes no reference line.
                        int img = getAccountImageResId(combo.getDestinationAccountId(), _context);
                        String accountName = String.format(_context.getString(AppResources.string.acc_number_with_masked), nickNameMap.get(combo.getDestinationAccountId()), PaymentUtils.maskIfEmpty(maskedCode),
                                (!TextUtils.isEmpty(combo.getDisplayDestinationAccountNumber()) && combo.getDisplayDestinationAccountNumber().length() > 4) ?
                                        combo.getDisplayDestinationAccountNumber().substring(
                                                combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber());
                        String bankName = String.format(_context.getString(AppResources.string.three_str_formate_commmon), content.getBankName(),
                                combo.getDestinationAccountCurrencyCode(), PaymentUtils.formatAmountForDisplay(combo.getAvailableBalance(), getCurrencyFormat(4, false, combo.getDestinationAccountCurrencyCode())));
                        itemsRC.add(new ObjectRecordItem(52, img, accountName, bankName, null, combo));
                    }
                    // itemsRC only collects these rows so that the newest one can be appended to
                    // items in place of the removed row.
                    items.add(itemsRC.get(itemsRC.size() - 1));
                }
            }
        }

        // Second pass. With the refresh rule on, only combinations whose sub-account group is
        // LOANS get a row, which also requires checkSubAccountGroupForRC. With the rule off, every
        // account of this kind gets the plain balance row.
        for (LoanEligibilityResponse.DestinationSourceAcctCombinations combo : accList) {
            String maskedCode = content.getReference();
            if (!TextUtils.isEmpty(productTypeMap.get(combo.getDestinationAccountId())) && !"15".equalsIgnoreCase(productTypeMap.get(combo.getDestinationAccountId()))) {
                if (isRefreshCardsBillsLoansEnabled()) {
                    if (isReadyCreditCombination("LOANS", combo)) {
                        String accountName = String.format(_context.getString(AppResources.string.acc_number_with_masked), CMUtils.getSpannedString(nickNameMap.get(combo.getDestinationAccountId())), PaymentUtils.maskIfEmpty(maskedCode),
                                (!TextUtils.isEmpty(combo.getDisplayDestinationAccountNumber()) && combo.getDisplayDestinationAccountNumber().length() > 4) ?
                                        combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber());
                        // A second line, after a newline, appears only for a positive next
                        // payment: currency, raw amount, the Lbl_PayLoan_dueBy label and the
                        // formatted due date. Otherwise the fallback text follows the balance
                        // line.
                        String bankName = String.format(_context.getString(AppResources.string.two_str_common), String.format(_context.getString(AppResources.string.three_str_formate_commmon), content.getStreet(),
                                combo.getDestinationAccountCurrencyCode(), PaymentUtils.formatAmountForDisplay(combo.getOutstandingBalance(), getCurrencyFormat(4, false, combo.getDestinationAccountCurrencyCode()))),
                                combo.getNextPaymentAmount() > 0 ?
                                        "\n" + String.format(_context.getString(AppResources.string.four_str_formate_commmon), combo.getDestinationAccountCurrencyCode(),
                                                String.valueOf(combo.getNextPaymentAmount()), content.getEmail(), formatLoanDate(String.valueOf(combo.getPaymentDueDate()))) : PaymentConstants.DefaultStrings.fallbackText);
                        items.add(new ObjectRecordItem(4, accountName, bankName, null, null, null, -1, -1, combo));
                    }
                } else {
                    // Type 4 row with the Lbl_PayLoan_CurrBal label plus a trailing space and the
                    // formatted outstanding balance. The image argument is null and both int
                    // arguments are -1.
                    items.add(new ObjectRecordItem(
                            featureToggle.isEnabled() ? buildAccountAccessibilityText(
                                    nickNameMap.get(combo.getDestinationAccountId()),
                                    !TextUtils.isEmpty(combo.getDisplayDestinationAccountNumber()) && combo.getDisplayDestinationAccountNumber().length() > 4 ? combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber(),
                                    content.getBankName(),
                                    String.format(_context.getString(AppResources.string.acc_amount), combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode(),
                                            PaymentUtils.formatAmountForDisplay(combo.getOutstandingBalance(), getCurrencyFormat(4, false, combo.getDestinationAccountCurrencyCode()))),
                                    null,
                                    null
                            ) : " ",
                            4,
                            String.format(_context.getString(AppResources.string.acc_number_with_masked), nickNameMap.get(combo.getDestinationAccountId()), PaymentUtils.maskIfEmpty(maskedCode),
                                    !TextUtils.isEmpty(combo.getDisplayDestinationAccountNumber()) && combo.getDisplayDestinationAccountNumber().length() > 4 ? combo.getDisplayDestinationAccountNumber().substring(combo.getDisplayDestinationAccountNumber().length() - 4) : combo.getDisplayDestinationAccountNumber()),
                            content.getBankName() + " ",
                            String.format(_context.getString(AppResources.string.acc_amount), combo.getDestinationAccountCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.currencyCode) ? PaymentConstants.AccountCurrencyStrings.currencyLabel : combo.getDestinationAccountCurrencyCode(), PaymentUtils.formatAmountForDisplay(combo.getOutstandingBalance(), getCurrencyFormat(4, false, combo.getDestinationAccountCurrencyCode()))),
                            "",
                            null,
                            -1,
                            -1,
                            combo));
                }


            }
        }
        return items;
    }

    /**
     * Every profile-based lookup in this class goes through this cast of the store entry
     * "ProfileData" to LoginResponse.
     */
    public LoginResponse getProfileData() {
        return (LoginResponse) sessionManager.getStore().get("ProfileData");
    }

    public LiveEvent<TransferDetails> getBannerLiveData() {
        return bannerResult;
    }

    /**
     * Searches all profile accounts for a cloaked number equal to destinationAccountId. Only a
     * match whose image id is exactly "RC_IMG" returns the rc card image; every other outcome,
     * including no match, returns the atm image.
     */
    public int getAccountImageResId(String destinationAccountId, Context context) {
        List<ObjAccountInfoTab> accountList;
        for (AccountCluster clusterResp : getProfileData().getAccountClusters()) {
            accountList = clusterResp.getObjAccountInfoTab();
            for (ObjAccountInfoTab accountInfoTab : accountList) {
                if (accountInfoTab.getCloakedAccountNo().equals(destinationAccountId)) {
                    String imgId = accountInfoTab.getCardImageUrl();
                    if (!TextUtils.isEmpty(imgId)) {
                        if (imgId.equals("RC_IMG")) {
                            return UIUtils.getCardViewImage("rc", "img", false, "profile", context);
                        }
                        UIUtils.getCardViewImage("atm", "img", false, "profile", context);
                    }
                }
            }
        }
        return UIUtils.getCardViewImage("atm", "img", false, "profile", context);
    }

    public LiveEvent<LoanEligibilityResponse> getEligibilityLiveData() {
        return eligibilityResult;
    }

    public LiveEvent<ApplicationException> getEligibilityErrorLiveData() {
        return eligibilityError;
    }

    /**
     * Returns false when no rules manager was supplied, before consulting the isEppBannerSupported
     * rule.
     */
    public boolean isEppBannerSupported() {
        return featureConfig != null && RuleUtils.isFeatureRuleEnable("isEppBannerSupported", featureConfig);
    }

    /**
     * True only when the isHKDVPPayment rule is on and productType is exactly "LOANS",
     * case-sensitive.
     */
    public boolean isLoansAccountType(String productType) {
        return isHkdVpPaymentEnabled() && "LOANS".equals(productType);
    }

    /**
     * Switches buildAccountItems between the plain rows and the refreshed ready-credit and LOANS
     * layouts.
     */
    public boolean isRefreshCardsBillsLoansEnabled() {
        return RuleUtils.isFeatureRuleEnable("isPaymentRefreshCardsBillsLoans", featureConfig);
    }

    /**
     * Exact, case-sensitive match against LOANS, READY_CREDIT and CREDIT_CARD; productType must be
     * non-null, since equals is called on it.
     */
    @Override
    public boolean isCreditProductType(String productType) {
        return productType.equals("LOANS") || productType.equals("READY_CREDIT") || productType.equals("CREDIT_CARD");
    }
}
