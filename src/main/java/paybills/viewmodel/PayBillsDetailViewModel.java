/*
 * Loads a content object, flattens it into a two-level map of text and fills a PaymentDataState
 * with its fields. getPaymentLimitState later builds failure and pending message groups from the
 * same map. Content keys here are the StringIndexer strings, named by their index.
 * loadPaymentContent starts the fetch on SchedulerProvider.io() and delivers the result to
 * populatePaymentDetails on SchedulerProvider.ui(). That method fills values and publishes
 * paymentDataState. Because getPaymentLimitState reads values too, status messages can only be
 * built after a load has succeeded.
 */
package paybills.viewmodel;

import app.payment.qr.PaymentUtils;

import app.bridge.StorageSession;

import app.content.ContentApi;

import rules.RulesManager;

import app.payment.viewmodel.PaymentConfirmViewModel;

import constants.PaymentConstants;

import app.billpay.messages.BillPayStatus;

import app.logging2.Logger2;

import common.SchedulerProvider;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import kdkj.strings.StringIndexer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PayBillsDetailViewModel handles the logic for managing bill payment details,
 * loading content, updating underlying data models, and building payment status
 * messages within the bill payment feature.
 */
public class PayBillsDetailViewModel extends PaymentConfirmViewModel {
    /**
     * Same Gson instance that the constructor passes to the superclass.
     */
    private Gson jsonMapper;
    /**
     * Raw content object from the last successful load, stored before the section lookup, so it
     * still includes the outer wrapper when one was present.
     */
    private JSONObject billJson;
    /**
     * Section key, then field key, then text. populatePaymentDetails fills it and
     * getPaymentLimitState reads it. Before a load, a section lookup returns null and the chained
     * get throws a NullPointerException, so the content must load first.
     */
    private ObservableMap<String, ObservableMap<String, String>> values = new ObservableArrayMap<>();

    public PayBillsDetailViewModel(StorageSession storageSession,
                                   ContentApi contentLoader,
                                   RulesManager rulesManager,
                                   Gson mapper) {
        super(storageSession, contentLoader, rulesManager, mapper);
        this.jsonMapper = mapper;
    }

    /**
     * Sets up bill detail data from the provided JSON object, parse
     * the content, and notifies any observers of the updated bill data.
     * @param jsonData Json object containing raw content data
     */
    private void populatePaymentDetails(JSONObject jsonData)  throws Throwable {
        // Stored before any lookup, so the raw object is kept even if a later step throws.
        billJson = jsonData;
        // Unwraps one level only when key 1212 is present. For example, {k1212: {k1213: {...}}}
        // yields the inner object, while {k1213: {...}} is used directly as the top level.
        JSONObject payDetailsData = jsonData.has(StringIndexer._getString("1212")) ? jsonData.getJSONObject(StringIndexer._getString("1212")) : jsonData;
        // putAll merges rather than replaces: a reload overwrites sections with the same key and
        // keeps any other sections from earlier loads.
        values.putAll(CommonBaseViewModel.toNestedMap(payDetailsData));
        // All fields below come from the section under key 1213. If that section is absent, the
        // first chained get throws and paymentDataState is not updated.
        PaymentDataState dd = new PaymentDataState();
        dd.setText1214(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1214")));
        dd.setText1215(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1215")));
        dd.setText1216(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1216")));
        dd.setText1217(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1217")));
        dd.setText1218(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1218")));
        dd.setText1219(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1219")));
        dd.setText1220(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1220")));
        // TextUtils.isEmpty is true for null or "", so field 1222 of the same section is the
        // fallback. For example, 1221 = "" and 1222 = "X" gives "X", while 1221 = "Y" gives "Y"
        // whatever 1222 holds.
        dd.setText1221(TextUtils.isEmpty(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1221"))) ? values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1222")) : values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1221")));
        dd.setText1223(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1223")));
        dd.setText1224(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1224")));
        dd.setText1225(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1225")));
        dd.setText1226(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1226")));
        dd.setText1227(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1227")));
        dd.setText1228(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1228")));
        dd.setText1229(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1229")));
        dd.setText1230(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1230")));
        dd.setText1231(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1231")));
        // Unlike its neighbours, this field goes through PaymentUtils.getMapValueOrDefault, with
        // PaymentConstants.DefaultStrings.defaultValue as the fallback argument, instead of a
        // direct chained get.
        dd.setText1232(PaymentUtils.getMapValueOrDefault(StringIndexer._getString("1213"),StringIndexer._getString("1232"), values, PaymentConstants.DefaultStrings.defaultValue));
        dd.setText1233(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1233")));
        dd.setText1234(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1234")));
        dd.setText1235(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1235")));
        dd.setText1236(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1236")));
        dd.setText1237(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1237")));
        dd.setText1238(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1238")));
        dd.setText1239(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1239")));
        dd.setText1240(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1240")));
        dd.setText1241(values.get(StringIndexer._getString("1213")).get(StringIndexer._getString("1241")));
        // Set once, after every field is filled, so observers of paymentDataState receive a
        // complete object rather than a series of partial updates.
        paymentDataState.setValue(dd);
    }


    /**
     * Joins the message and the localized message with separator 1242 and logs them under tag
     * 1243. String concatenation turns a null message into the text "null" instead of throwing.
     */
    private static void logLoadError(Throwable error) throws Throwable {
        Logger2.error(StringIndexer._getString("1243"), error.getMessage() + StringIndexer._getString("1242") + error.getLocalizedMessage());
    }

    /**
     * Gets the BillPayStatus object for payments.
     */
    @Override
    public BillPayStatus getPaymentLimitState(boolean error, boolean pending, int code) {
        // Both groups are built on every call from the section under key 1244 of values. That
        // section comes from the same load as populatePaymentDetails, so it must have succeeded
        // before this runs.
        BillPayStatus status = new BillPayStatus();
        BillPayStatus.FailureMessages failure = new BillPayStatus.FailureMessages();
        failure.setText1245(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1245")));
        failure.setText1246(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1246")));
        failure.setText1247(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1247")));
        failure.setText1248(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1248")));
        failure.setText1249(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1249")));
        failure.setText1250(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1250")));
        failure.setText1251(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1251")));
        failure.setText1252(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1252")));
        failure.setText1253(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1253")));
        failure.setText1254(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1254")));
        failure.setText1255(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1255")));
        failure.setText1256(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1256")));
        failure.setText1257(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1257")));
        failure.setText1258(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1258")));
        failure.setText1259(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1259")));
        failure.setText1260(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1260")));
        failure.setText1261(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1261")));
        failure.setText1262(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1262")));
        failure.setText1263(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1263")));
        failure.setText1264(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1264")));
        failure.setText1265(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1265")));
        failure.setText1266(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1266")));
        failure.setText1267(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1267")));
        failure.setText1268(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1268")));

        // The pending group reuses content keys 1247 to 1254 from the failure group, so for those
        // fields both groups carry identical text.
        BillPayStatus.PendingMessages pendingM = new BillPayStatus.PendingMessages();
        pendingM.setText1269(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1269")));
        pendingM.setText1269(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1269")));
        pendingM.setText1270(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1270")));
        pendingM.setText1271(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1271")));
        pendingM.setText1272(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1272")));
        pendingM.setText1273(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1273")));
        pendingM.setText1247(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1247")));
        // Unlike the other fields, 1274 falls back to the fixed string 1275 rather than to another
        // content key when it is null or empty.
        pendingM.setText1274(TextUtils.isEmpty(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1274")))?StringIndexer._getString("1275"):values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1274")));
        pendingM.setText1248(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1248")));
        pendingM.setText1249(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1249")));
        pendingM.setText1250(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1250")));
        pendingM.setText1251(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1251")));
        pendingM.setText1252(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1252")));
        pendingM.setText1253(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1253")));
        pendingM.setText1254(values.get(StringIndexer._getString("1244")).get(StringIndexer._getString("1254")));

        // The returned status always carries both groups, and the code that reads it chooses which
        // one to show.
        status.setFailure(failure);
        status.setPending(pendingM);
        return status;
    }

    /**
     * Load payment-specific content from the content loader asynchronously.
     * Load errors are logged.
     */
    @Override
    public void loadPaymentContent() {
        // The try covers only building the subscription: getContent can throw JSONException or
        // CitiContentException synchronously. Errors emitted later by the stream go to
        // logLoadError instead.
        try {
            // Adding the subscription to the composite disposable ties it to the view model's
            // other subscriptions, so disposing the composite also cancels a fetch still in
            // flight.
            getCompositeDisposable().add(
                    contentProvider.getContent(StringIndexer._getString("1276")).subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.ui())
                            .subscribe(
                                    jsonData -> populatePaymentDetails(jsonData),
                                    error -> logLoadError(error)
                            )
            );
        } catch (JSONException e) {
            // A synchronous failure is only printed. values and paymentDataState stay unchanged,
            // so observers receive no update.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }
}
