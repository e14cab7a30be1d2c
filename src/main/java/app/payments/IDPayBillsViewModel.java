/*
 * Turns bill-payment eligibility data into the account list and payee record that the enter-amount
 * screen receives, and builds a fixed set of labelled rows from a content map.
 * openPayeeAccountsScreen keeps only the caller's source accounts whose ids the payee combination
 * allows and then appends any drawee accounts. It packs that list, a destination record and a zero
 * pre-fill amount into one Bundle and pushes a fragment through the given DashboardView.
 * buildZakatRows takes each title and subline from a preferred key, or from a fallback key when
 * the preferred value is empty. The constructor's collaborators go to the base class and are also
 * kept in fields here.
 */
package app.payments;

import common.LiveEvent;

import app.content.ContentApi;
import rules.RulesManager;
import app.bridge.StorageSession;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillsDetailResponse;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.model.IDPayBillDestDetails;
import com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidEnterAmountFragment;
import com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupEnterAmountFragment;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.google.gson.Gson;

import idpay.bills.api.BillPayApi;
import ui.callback.OnRetryListener;
import paybills.viewmodel.PayEnterAmountViewModel;
import navigation2.DashboardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IDPayBillsViewModel extends IDPayBaseFragmentViewModel {
    private BillPayApi billsApi;
    private StorageSession contextProvider;
    private Gson gson;
    private ContentApi errorHandler;
    private RulesManager resourceProvider;
    /**
     * Event holders for results and errors; in this class only errorLiveData has a getter, through
     * getErrorLiveData.
     */
    private LiveEvent<IDPayBillsDetailResponse> billsDetailLiveData = new LiveEvent<>();
    private LiveEvent<IDPayBillInvoiceSearchResponse> invoiceSearchLiveData = new LiveEvent<>();
    private LiveEvent<ApplicationException> merchantErrorLiveData = new LiveEvent<>();
    private LiveEvent<ApplicationException> eligibilityErrorLiveData = new LiveEvent<>();
    private LiveEvent<ApplicationException> invoiceErrorLiveData = new LiveEvent<>();
    private LiveEvent<IDPayBillEligibilityResponse> eligibilityLiveData = new LiveEvent<>();
    private LiveEvent<ApplicationException> errorLiveData = new LiveEvent<>();
    /**
     * Public and assigned once from the constructor's PayEnterAmountViewModel argument.
     */
    public PayEnterAmountViewModel paymentRouter;

    public IDPayBillsViewModel(StorageSession contextProvider, ContentApi errorRouter, RulesManager resourceProvider, Gson gson, BillPayApi viewModelHelper, PayEnterAmountViewModel payEnterAmountViewModel) {
        super(contextProvider, errorRouter, resourceProvider, gson, viewModelHelper);
        // The same BillPayApi instance goes to the base class and is also kept here as billsApi.
        this.billsApi = viewModelHelper;
        this.contextProvider = contextProvider;
        this.errorHandler = errorRouter;
        this.resourceProvider = resourceProvider;
        this.paymentRouter = payEnterAmountViewModel;
        this.gson = gson;
    }

    /**
     * Builds a two-entry map with the label under "title" and its value under "subline". Null key
     * or value are stored as given, because HashMap accepts nulls.
     */
    private HashMap<String, String> buildRow(String key, String value) {
        HashMap<String, String> row = new HashMap<>();
        row.put("title", key);
        row.put("subline", value);
        return row;
    }

    /**
     * Preconditions: payeeSourceAccountCombinations must be non-null, since its fields are read
     * unconditionally when building the destination record. Every drawee entry must also have
     * non-null bank details. The two account lists may be null.
     */
    public void openPayeeAccountsScreen(IDPayBillEligibilityResponse.PayeeSourceAccountCombinations payeeSourceAccountCombinations, IDPayBillMerchantDetailResponse iDPayBillMerchantDetailResponse, ArrayList<IDPayBillEligibilityResponse.SourceAccounts> arrayList, ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> arrayList2, DashboardView dashboardView, OnRetryListener onRetryListener) {
        // Raw list of AccountData holding matched source accounts first, in input order, followed
        // by drawee accounts in their own order.
        ArrayList arrayList3 = new ArrayList();
        // A null source list adds nothing, so the screen then shows only drawee accounts, or an
        // empty list if there are none.
        if (arrayList != null) {
            for (IDPayBillEligibilityResponse.SourceAccounts sourceAccounts : arrayList) {
                // Only source accounts allowed for this payee combination are offered
                for (IDPayBillEligibilityResponse.SourceAccountIds next : payeeSourceAccountCombinations.getSourceAccountIds()) {
                    // The allowed id is the receiver of equals, so a null allowed id would throw.
                    // A null source id simply fails to match.
                    if (next.getSourceAccountId().equals(sourceAccounts.getSourceAccountId())) {
                        AccountData accountData = new AccountData();
                        accountData.setProductType(sourceAccounts.getAccountGroup());
                        accountData.setAccountNumber(sourceAccounts.getDisplaySourceAccountNumber());
                        accountData.setAccountId(sourceAccounts.getSourceAccountId());
                        // For credit product types a positive available credit wins; otherwise the
                        // available balance is used. For example, credit 500.0 with balance -200.0
                        // gives 500.0, while credit 0.0 gives -200.0. Non-credit types always use
                        // the balance.
                        if (isCreditProductType(sourceAccounts.getAccountGroup())) {
                            if (sourceAccounts.getAvailableCredit() > 0.0d) {
                                accountData.setBalance(sourceAccounts.getAvailableCredit());
                            } else {
                                accountData.setBalance(sourceAccounts.getAvailableBalance());
                            }
                        } else {
                            accountData.setBalance(sourceAccounts.getAvailableBalance());
                        }
                        accountData.setCurrencyCode(sourceAccounts.getSourceAccountCurrencyCode());
                        accountData.setUuid(sourceAccounts.getSourceAccountId());
                        // Every source and drawee entry built here gets the same payment type
                        // code, 101.
                        accountData.setPaymentType(101);
                        // An empty or null nickname is skipped, so the AccountData keeps whatever
                        // default nickname it has.
                        if (!TextUtils.isEmpty(sourceAccounts.getNickname())) {
                            accountData.setNickname(sourceAccounts.getNickname());
                        }
                        // Product type is overwritten last, because each earlier call in this
                        // block looks up the tab values by the original account group. Setting it
                        // first would make those lookups use the tab title instead.
                        if (getTabPriority(accountData.getProductType()) != null) {
                            accountData.setAccountCategory(getTabPriority(accountData.getProductType()));
                            accountData.setOrgCode(getTabDescription(accountData.getProductType()));
                            accountData.setAccountName(getTabLabel(accountData.getProductType(), accountData.getAccountNumber()));
                            accountData.setProductName(getTabLabel(accountData.getProductType(), accountData.getAccountNumber()));
                            accountData.setCardLogo(getTabIcon(accountData.getProductType()));
                            accountData.setProductType(getTabTitle(accountData.getProductType()));
                        }
                        arrayList3.add(accountData);
                        // Stops at the first matching allowed id, so a source account is added at
                        // most once even if its id appears several times in the combination.
                        break;
                    }
                }
            }
        }
        // A null or empty drawee list adds nothing.
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            for (PayeeSourceAccountResponse.DraweeSourceAccounts draweeSourceAccounts : arrayList2) {
                AccountData accountData2 = new AccountData();
                accountData2.setAccountNumber(draweeSourceAccounts.getDisplayAccountNumber());
                accountData2.setAccountId(draweeSourceAccounts.getDraweeId());
                accountData2.setAccountName(draweeSourceAccounts.getBankDetails().getBankName());
                accountData2.setCurrencyCode(draweeSourceAccounts.getCurrencyCode());
                accountData2.setUuid(draweeSourceAccounts.getDraweeId());
                accountData2.setPaymentType(101);
                accountData2.setAccountName(getTabLabel(accountData2.getAccountCategory(), accountData2.getAccountNumber()));
                // Drawee entries are marked by the fixed value "DRAWEE" in both product type and
                // account category, set after the name lookup above.
                accountData2.setProductType("DRAWEE");
                accountData2.setAccountCategory("DRAWEE");
                arrayList3.add(accountData2);
            }
        }
        // One bundle carries the account list, the destination record and the pre-fill amount
        // under fixed keys.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payeeSourceAccountList", arrayList3);
        IDPayBillDestDetails iDPayBillDestDetails = new IDPayBillDestDetails();
        iDPayBillDestDetails.setNickname(payeeSourceAccountCombinations.getPayeeNickName());
        iDPayBillDestDetails.setPayeeId(payeeSourceAccountCombinations.getPayeeId());
        iDPayBillDestDetails.setPayeeName(payeeSourceAccountCombinations.getPayeeName());
        // The merchant number fills both the biller code and the merchant code.
        iDPayBillDestDetails.setBillerCode(payeeSourceAccountCombinations.getMerchantNumber());
        iDPayBillDestDetails.setMerchantCode(payeeSourceAccountCombinations.getMerchantNumber());
        // The destination record starts unselected and uses payment type code 103, unlike the
        // account entries.
        iDPayBillDestDetails.setSelected(false);
        iDPayBillDestDetails.setPaymentType(103);
        PayEnterAmountDestinationAccountData.BillerInfo billerInfo = new PayEnterAmountDestinationAccountData.BillerInfo();
        billerInfo.setBillerName(payeeSourceAccountCombinations.getBillerName());
        iDPayBillDestDetails.setBillerInfo(billerInfo);
        // Falls back to the payee name only when the nickname is null. An empty nickname is kept
        // as the display name.
        iDPayBillDestDetails.setDisplayName(payeeSourceAccountCombinations.getPayeeNickName() != null ? payeeSourceAccountCombinations.getPayeeNickName() : payeeSourceAccountCombinations.getPayeeName());
        iDPayBillDestDetails.setAccountNumber(payeeSourceAccountCombinations.getDisplayPayeeAccountNumber());
        iDPayBillDestDetails.setMerchantDetails(iDPayBillMerchantDetailResponse);
        bundle.putParcelable("payeeDescAccItem", iDPayBillDestDetails);
        bundle.putDouble("preFillAmount", 0.0d);
        // The same bundle is passed both as the push arguments and to the fragment factory.
        dashboardView.pushFragment(bundle, IDPostPaidEnterAmountFragment.newInstance(bundle, onRetryListener), IDPrepaidTopupEnterAmountFragment.class, "payBillPrePaid");
    }

    /**
     * Exposes the general error event stream to observers.
     */
    public LiveEvent<ApplicationException> getErrorLiveData() {
        return this.errorLiveData;
    }

    /**
     * Returns exactly five rows in fixed order: zakat, infaq sedekah, qurban, beasiswa and siaga
     * bencana. Each row is built by buildRow, and the keys are looked up exactly as written,
     * including the ones that contain a space.
     */
    public List<HashMap<String, String>> buildZakatRows(ObservableMap<String, String> observableMap) {
        // A null map yields null rather than an empty list, so callers must check for null.
        ArrayList arrayList = null;
        if (observableMap != null) {
            arrayList = new ArrayList();
            // Each lookup checks the preferred key first. For example, if "Lbl_PayBills_Zakat" is
            // missing or maps to "", the title is read from "Lbl_Bills610_Zakat" instead;
            // otherwise the preferred key is read again. A fallback key that is missing gives a
            // null title or subline.
            HashMap<String, String> zakatRow = buildRow(observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_Zakat")) ? "Lbl_Bills610_Zakat" : "Lbl_PayBills_Zakat"), observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_Zakat01")) ? "Txt_Bills610_Zakat01" : "Lbl_PayBills_Zakat01"));
            HashMap<String, String> infaqSedekahRow = buildRow(observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_InfaqSedekah")) ? "Lbl_Bills610_InfaqSedekah" : "Lbl_PayBills_InfaqSedekah"), observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_InfaqSedekah02")) ? "Txt_Bills610_InfaqSedekah02" : "Lbl_PayBills_InfaqSedekah02"));
            HashMap<String, String> qurbanRow = buildRow(observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_Qurban")) ? "Lbl_Bills610_Qurban" : "Lbl_PayBills_Qurban"), observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_Qurban03")) ? "Txt_Bills610_Qurban03" : "Lbl_PayBills_Qurban03"));
            HashMap<String, String> beasiswaRow = buildRow(observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_Beasiswa")) ? "Lbl_Bills610_Beasiswa" : "Lbl_PayBills_Beasiswa"), observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_Beasiswa04")) ? "Txt_Bills610_Beasisw04" : "Lbl_PayBills_Beasiswa04"));
            HashMap<String, String> siagaBencanaRow = buildRow(observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_Siaga Bencana")) ? "Lbl_Bills610_SiagaBencana" : "Lbl_PayBills_Siaga Bencana"), observableMap.get(TextUtils.isEmpty(observableMap.get("Lbl_PayBills_Siaga Bencana05")) ? "Txt_Bills610_SiagaBencana05" : "Lbl_PayBills_Siaga Bencana05"));
            arrayList.add(zakatRow);
            arrayList.add(infaqSedekahRow);
            arrayList.add(qurbanRow);
            arrayList.add(beasiswaRow);
            arrayList.add(siagaBencanaRow);
        }
        return arrayList;
    }
}
