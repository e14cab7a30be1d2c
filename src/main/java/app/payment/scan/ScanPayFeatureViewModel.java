/*
 * Supplies the scan-and-pay feature screen with its menu content and a set of rule-driven
 * visibility flags. The constructor stores its dependencies and starts loadScanPayMenu at once.
 * That method takes six named sections of the "payments" content in a fixed order and publishes
 * them once on scanPayMenuItems. Each flag method reads RulesManager. isShowMyQr also reads the
 * card-only value from the key-value store, and isElvaVelVisible falls back to the
 * paymentDashboard and elvaVel rule JSON, parsed with Gson.
 */
package app.payment.scan;

import app.payment.qr.PaymentUtils;

import ixtenex.IxteNexManager;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import app.billpay.messages.PaymentDashboardResponse;

import app.logging2.Logger2;

import rules.RulesManager;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class ScanPayFeatureViewModel extends CommonBaseViewModel {
    private LiveEvent<Boolean> cardOnlyState = new LiveEvent<>();
    public LiveEvent<List<JSONObject>> scanPayMenuItems = new LiveEvent<>();

    private StorageSession configManager;
    private ContentApi contentProvider;
    private RulesManager ruleConfig;
    private Gson gson;
    private IKeyValueStore keyValueStore;

    /**
     * Fields are assigned first because loadScanPayMenu uses contentProvider. The menu load starts
     * during construction, before any caller can observe.
     */
    public ScanPayFeatureViewModel(StorageSession configManager, ContentApi contentProvider, RulesManager ruleConfig, Gson gson, IKeyValueStore keyValueStore) {
        this.configManager = configManager;
        this.contentProvider = contentProvider;
        this.ruleConfig = ruleConfig;
        this.gson = gson;
        this.keyValueStore = keyValueStore;
        loadScanPayMenu();
    }

    private void loadScanPayMenu() {
        try {
            // No schedulers are set, so onNext runs on the thread fetchJson delivers on.
            contentProvider.fetchJson("payments").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable throwable) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject json) {
                    // Publishes only once. After scanPayMenuItems holds a list, later emissions
                    // are ignored but still dispose the observer.
                    if (json != null && scanPayMenuItems.getLatest() == null) {
                        // optJSONObject returns null for a missing or non-object section, so the
                        // list always has six positions but some may be null.
                        JSONObject scanQR200 = json.optJSONObject("SnP_ScanQR_200");
                        JSONObject myQRScanPay300 = json.optJSONObject("SnP_MyQR_300");
                        JSONObject scanQrTips900 = json.optJSONObject("SnP_ScanQR_900");
                        JSONObject jetcoScanQR100 = json.optJSONObject("JetcoCW_ScanQR_100");
                        JSONObject scanPayQR400 = json.optJSONObject("SnP_PaywithQR_400");
                        JSONObject scanQr210 = json.optJSONObject("SnP_ScanQR_210");

                        List<JSONObject> jsonObjectArrayList = new ArrayList<>();
                        // The list order is fixed. Index 4 holds SnP_ScanQR_210 and index 5 holds
                        // SnP_PaywithQR_400, the reverse of their declaration order above.
                        jsonObjectArrayList.add(scanQR200);
                        jsonObjectArrayList.add(myQRScanPay300);
                        jsonObjectArrayList.add(scanQrTips900);
                        jsonObjectArrayList.add(jetcoScanQR100);
                        jsonObjectArrayList.add(scanQr210);
                        jsonObjectArrayList.add(scanPayQR400);

                        scanPayMenuItems.publish(jsonObjectArrayList);
                    }
                    dispose();
                }

                });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }

    }

    private boolean isCardOnly() {
        if (keyValueStore != null) {
            // Blocks until the store's Single yields a value. An absent key gives "false", and any
            // text other than "true" (in any letter case) parses to false.
            return Boolean.parseBoolean(keyValueStore.retrieveString("isCardOnly", "false").blockingGet());
        }
        return false;
    }

    private boolean isShowMyQr() {
        // Card-only customers use a separate rule: isCardOnly true reads isShowMyQRForCOCustomer,
        // otherwise isShowMyQR is read.
        return RuleUtils.isFeatureRuleEnable(isCardOnly() ? "isShowMyQRForCOCustomer" : "isShowMyQR", ruleConfig);
    }

    public boolean isIdQrPaymentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isIDQRPayment", ruleConfig);
    }

    public boolean isPayWithQrEnabled() {
        return RuleUtils.isFeatureRuleEnable("enablePayWithQR", ruleConfig);
    }

    public boolean isQrisLogoEnabled(){
        return RuleUtils.isFeatureRuleEnable("isQRISCodeImageLogoShowEnable", ruleConfig);
    }

    public boolean isInstantC2bQrEnabled(IxteNexManager ixteNexManager) {
        // All checks must pass, and && short-circuits left to right, so getIxteNexData is read
        // only when a pending item exists. The action must equal "angular:IPQRPAYLINK" exactly.
        return ruleConfig.isRuleEnabled("enableInstantC2BQRPaymentM4") && ixteNexManager.hasPendingIxteNex() && ixteNexManager.getIxteNexData() != null && !TextUtils.isEmpty(ixteNexManager.getIxteNexData().action) && TextUtils.equals(ixteNexManager.getIxteNexData().action, "angular:IPQRPAYLINK");
    }

    public boolean isQrPaymentAvailable() {
        return PaymentUtils.isScanQrPayNowEnabled(ruleConfig, gson);
    }


    /**
     * True when the MyQR rule is on. Otherwise it is true only if the dashboard enables
     * scan-and-pay and the elvaVel config sets showMyQr. Malformed JSON is logged and yields
     * false.
     */
    public boolean isElvaVelVisible() {
        if (isShowMyQr()) {
            return true;
        } else {
            // Only a JSONObject rule value is parsed; any other value, null included, falls
            // through to false.
            Object object = ruleConfig.getRuleObject("paymentDashboard");
            if (object instanceof JSONObject) {
                JSONObject paymentDashboard = (JSONObject) object;
                try {
                    // The JSON text is parsed with Gson. A JsonSyntaxException from either
                    // fromJson call is logged and ends in false.
                    PaymentDashboardResponse paymentDashboardResponse = this.gson.fromJson(paymentDashboard.toString(), PaymentDashboardResponse.class);
                    if ((paymentDashboardResponse.getPaymentDashboard() != null) && paymentDashboardResponse.getPaymentDashboard().isElvaVelEnabled()) {
                        // object is reused for the elvaVel value. A value that is not a JSONObject
                        // also ends in false.
                        object = ruleConfig.getRuleValue("elvaVel", null);
                        if (object instanceof JSONObject)
                            return gson.fromJson(object.toString(), PaymentsRuleConfig.ElvaVelConfig.class).isShowMyQR();
                    }
                } catch (JsonSyntaxException e) {
                    Logger2.error("isShowMyQR", e.getMessage());
                }
            }
        }
        return false;

    }

}
