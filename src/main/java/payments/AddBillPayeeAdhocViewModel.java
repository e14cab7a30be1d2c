/*
 * Extends the billpay2 add-payee view model with a content lookup, an invoice search and a fixed
 * list of bill categories, publishing results through LiveEvent fields. The constructor stores its
 * collaborators and starts an asynchronous content fetch, which fills contentJson2 and the
 * inherited contentMap and then fires contentReadyEvent. loadMerchantDetails reads contentJson2,
 * so before that event it posts a default PayeeItem. Both network calls run on the io scheduler
 * and deliver on the ui scheduler, and each subscription is added to the inherited composite
 * disposable.
 */
package payments;

import app.payment.qr.PaymentUtils;

import app.content.ContentApi;

import common.LiveEvent;

import common.SchedulerProvider;

import io.reactivex.rxjava3.functions.Consumer;

import rules.RulesManager;

import app.bridge.StorageSession;

import idpay.bills.api.BillPayApi;

import paybills.api.BillPaymentService;


import paybills.viewmodel.PayEnterAmountViewModel;

import app.payment.request2.InvoicePaymentRequest;

import app.logging2.Logger2;

import constants.PaymentConstants;

import io.reactivex.rxjava3.disposables.Disposable;

import androidx.databinding.ObservableMap;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBillPayeeAdhocViewModel extends app.billpay2.AddBillPayeeAdhocViewModel {

    /**
     * Posted true each time fetchContent2 receives non-null content; never posted when the fetch
     * fails.
     */
    private LiveEvent<Boolean> contentReadyEvent = new LiveEvent<>();
    private LiveEvent<Boolean> closeEvent = new LiveEvent<>();
    private LiveEvent<PayeeItem> payeeItemEvent = new LiveEvent<>();
    /**
     * Carries the ApplicationException from a failed invoice search, or null for any other kind of
     * failure.
     */
    private LiveEvent<ApplicationException> errorEvent = new LiveEvent<>();
    private StorageSession contentRepository;
    private ContentApi contentManager;
    /**
     * Raw payments content JSON; it stays null until the first non-null fetch result arrives.
     */
    private JSONObject contentJson2;
    private BillPayApi invoiceRepository;
    private LiveEvent<IDPayBaseFragmentViewModel.PostpaidInvoiceDetails> invoiceDetailsEvent = new LiveEvent<>();
    private RulesManager configManager;
    public PayEnterAmountViewModel router;
    /**
     * The same Gson given to the superclass, kept here for getPaymentsRuleConfig.
     */
    private Gson gson35;

    public AddBillPayeeAdhocViewModel(Gson gson, RulesManager configManager, StorageSession contentRepository, ContentApi contentManager,
                                      BillPayApi invoiceRepository, BillPaymentService billPaymentService, PayEnterAmountViewModel router) {
        super(gson, configManager, contentRepository, contentManager, billPaymentService);

        this.invoiceRepository = invoiceRepository;
        this.contentRepository = contentRepository;
        this.contentManager = contentManager;
        this.configManager = configManager;
        this.router = router;
        this.gson35 = gson;
        // Must run after the assignments above, because fetchContent2 uses contentManager; its
        // result arrives later, on the ui scheduler.
        fetchContent2();
    }

    /**
     * HashMap accepts null values, so a missing content string is stored as null rather than
     * rejected.
     */
    private HashMap<String, String> buildPayeeMap(String title, String subline) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("subline", subline);
        return map;
    }

    @Override
    public void triggerLoaderVisible() {
        closeEvent.post(true);
    }

    /**
     * Finds entries in the PayBills_AdhocBill_300 category array whose merchantID equals
     * accountNumber, and posts merchantAccDesc plus the field named by type. For example, with
     * type "k" and a matching entry whose merchantAccDesc is "A" and whose k is "B", it posts
     * PayeeItem("A", "B").
     */
    public void loadMerchantDetails(String accountNumber, String type) {
        boolean isDetailPresent = false;
        try {
            if (contentMap != null) {
                JSONArray billCategories = contentJson2.getJSONObject("PayBills_AdhocBill_300").getJSONArray("Txt_PayBillMerchCategory");

                if (null != billCategories) {
                    for (int i = 0; i < billCategories.length(); i++) {
                        JSONObject billCategory = billCategories.getJSONObject(i);
                        String mercId = billCategory.getString("merchantID");

                        // There is no break, so each matching entry posts its own PayeeItem and
                        // duplicate merchantIDs produce several events.
                        if (TextUtils.equals(mercId, accountNumber)){
                            isDetailPresent = true;

                            String accountDesc = billCategory.getString("merchantAccDesc");
                            String desc = billCategory.getString(type);

                            payeeItemEvent.post(new PayeeItem(accountDesc, desc));
                        }
                    }
                }
            }

            // Reached when contentMap is null, the array is empty, or no entry matches; observers
            // then get default strings in both fields.
            if (!isDetailPresent){
                payeeItemEvent.post(new PayeeItem(PaymentConstants.DefaultStrings.DEFAULT_VALUE, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
            }
        } catch (Exception jsonException) {
            payeeItemEvent.post(new PayeeItem(PaymentConstants.DefaultStrings.DEFAULT_VALUE, PaymentConstants.DefaultStrings.DEFAULT_VALUE));

            Logger2.error(AddBillPayeeAdhocViewModel.class.getSimpleName(), jsonException);
        }
    }

    private String merchantNumber;

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }

    public LiveEvent<PayeeItem> getPayeeItemEvent() {
        return payeeItemEvent;
    }

    public LiveEvent<Boolean> getContentReady() {

        return contentReadyEvent;
    }

    public void fetchContent2() {
        try {
            // Added to the inherited composite disposable, so disposing that container cancels the
            // fetch.
            getCompositeDisposable().add(contentManager.fetchJson("payments").
                    subscribeOn(SchedulerProvider.io()).
                    observeOn(SchedulerProvider.ui()).
                    subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            // A null result is ignored, leaving contentJson2, contentMap and
                            // contentReadyEvent untouched.
                            if (jsonObject != null) {
                                contentJson2 = jsonObject;
                                // Uses the nested "content" object when present, else the whole
                                // response. putAll merges, so keys from earlier fetches that are
                                // absent now remain.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ?
                                        jsonObject.getJSONObject("content") :
                                        jsonObject));

                                contentReadyEvent.post(true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures are only logged, and contentReadyEvent is not posted, so
                            // screens waiting on it get no signal.
                            Logger2.error("Error in fetching content");
                        }
                    }));
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a search for exactly one invoice, identified by billNumber and identifyType, under
     * merchantCode and source account accountNumber. On success it posts the response together
     * with acc as PostpaidInvoiceDetails.
     */
    public void fetchInvoiceDetails(String merchantCode, String billNumber, String accountNumber, AccountData acc, String identifyType) {
       InvoicePaymentRequest request = new InvoicePaymentRequest("payeeDetails",
                "invoiceDetailsSearch",
                "/v1/moneyMovement/billPayments/invoices/details/search");
        request.setMerchantNumber(merchantCode);
        request.setSourceAccountId(accountNumber);
        List<InvoicePaymentRequest.InvoiceIdentifier> invoiceIdentifiers = new ArrayList<>();
        InvoicePaymentRequest.InvoiceIdentifier invoiceIdentifier = new InvoicePaymentRequest.InvoiceIdentifier();
        invoiceIdentifier.setInvoiceIdentifierValue(billNumber);
        invoiceIdentifier.setInvoiceIdentifierType(identifyType);
        invoiceIdentifiers.add(invoiceIdentifier);
        request.setInvoice(invoiceIdentifiers);

        Disposable invoiceDisposable = invoiceRepository.searchInvoice(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(new Consumer<IDPayBillInvoiceSearchResponse>() {
                    @Override
                    public void accept(IDPayBillInvoiceSearchResponse response) throws Exception {
                        // Only the response and acc are supplied; the second and fourth arguments
                        // are passed as null.
                        IDPayBaseFragmentViewModel.PostpaidInvoiceDetails invoiceDetails = new IDPayBaseFragmentViewModel.PostpaidInvoiceDetails(response,
                                null,
                                acc, null);
                        invoiceDetailsEvent.post(invoiceDetails);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any other throwable posts null, so error observers receive null for
                        // non-application failures.
                        if (throwable instanceof ApplicationException) {
                            errorEvent.post((ApplicationException) throwable);
                        } else {
                            errorEvent.post(null);
                        }
                    }
                });
        // Each call adds one more subscription, so overlapping searches can each post a result.
        getCompositeDisposable().add(invoiceDisposable);
    }

    public LiveEvent<ApplicationException> getErrorEvent() {
        return errorEvent;
    }

    // Each entry falls back to the Bills610 keys when the PayBills key has no text
    public List<HashMap<String, String>> buildBillCategories(ObservableMap<String, String> content){
        // Returns null when content is null, otherwise exactly five entries in this order: Zakat,
        // InfaqSedekah, Qurban, Beasiswa, Siaga Bencana.
        List<HashMap<String, String>> payees = null;

        if(null != content) {
            payees = new ArrayList<>();

            // For example, if "Lbl_PayBills_Zakat" is empty and "Lbl_Bills610_Zakat" maps to "T",
            // the title is "T". A key missing from both yields a null value in the map.
            payees.add(buildPayeeMap(content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_Zakat")) ? "Lbl_Bills610_Zakat" : "Lbl_PayBills_Zakat"),
                    content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_Zakat01")) ? "Txt_Bills610_Zakat01" : "Lbl_PayBills_Zakat01")));
            payees.add(buildPayeeMap(content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_InfaqSedekah")) ? "Lbl_Bills610_InfaqSedekah" : "Lbl_PayBills_InfaqSedekah"),
                    content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_InfaqSedekah02")) ? "Txt_Bills610_InfaqSedekah02" : "Lbl_PayBills_InfaqSedekah02")));
            payees.add(buildPayeeMap(content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_Qurban")) ? "Lbl_Bills610_Qurban" : "Lbl_PayBills_Qurban"),
                    content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_Qurban03")) ? "Txt_Bills610_Qurban03" : "Lbl_PayBills_Qurban03")));
            payees.add(buildPayeeMap(content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_Beasiswa")) ? "Lbl_Bills610_Beasiswa" : "Lbl_PayBills_Beasiswa"),
                    content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_Beasiswa04")) ? "Txt_Bills610_Beasisw04" : "Lbl_PayBills_Beasiswa04")));
            payees.add(buildPayeeMap(content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_Siaga Bencana")) ? "Lbl_Bills610_SiagaBencana" : "Lbl_PayBills_Siaga Bencana"),
                    content.get(TextUtils.isEmpty(content.get("Lbl_PayBills_Siaga Bencana05")) ? "Txt_Bills610_SiagaBencana05" : "Lbl_PayBills_Siaga Bencana05")));
        }

        return payees;
    }

    public LiveEvent<IDPayBaseFragmentViewModel.PostpaidInvoiceDetails> getInvoiceDetailsEvent() {
        return invoiceDetailsEvent;
    }

    @Override
    public PaymentsRuleConfig getPaymentsRuleConfig() {
        // Delegates with the fixed arguments 102 and true plus this instance's rules manager and
        // Gson; nothing is cached, so each call loads the config again.
        return PaymentUtils.loadPaymentRuleConfig(102,true, configManager,gson35);
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to the enclosing view model.
     * It holds the two strings that loadMerchantDetails posts.
     */
    public class PayeeItem {
        String merchantName;
        String description;

        public PayeeItem(String merchantName, String desc) {
            this.merchantName = merchantName;
            description = desc;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getDescription() {
            return description;
        }
    }
}
