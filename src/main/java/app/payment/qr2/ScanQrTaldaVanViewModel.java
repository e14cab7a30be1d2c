/*
 * Loads the "payments" content, merges it into the shared content map, fills a single
 * QRISTaldaVanData from the SnP_ScanQR_230 group and publishes it through taldaVanLiveData. It
 * then signals contentLoaded with TRUE, or with FALSE on a stream error. It also reads the display
 * order of fields from a PaymentsRuleConfig parsed from ruleConfig with gson. That order is
 * offered only when a feature rule and the config's own enabled flag are both on and the order has
 * at least one id.
 */
package app.payment.qr2;

import static app.payment.qr.PaymentUtils.getMapValueOrDefault;
import static app.payment.qr.PaymentUtils.loadElvaVelConfig;

import app.bridge.StorageSession;
import app.content.ContentApi;

import rules.RulesManager;

import common.LiveEvent;

import constants.PaymentConstants;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.QRISTaldaVanData;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrTaldaVanViewModel extends PayViewModel {

    /**
     * One instance is reused: each load overwrites its fields and posts the same object again.
     */
    private final QRISTaldaVanData taldaVanData = new QRISTaldaVanData();
    private final LiveEvent<QRISTaldaVanData> taldaVanLiveData = new LiveEvent<>();

    public ScanQrTaldaVanViewModel(StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
        super(storageSession, contentApi, rulesManager, gson);
    }

    @Override
    public void loadPaymentContent() {
        try {
            // No schedulers are set here, so the callbacks run on whatever thread contentProvider
            // emits on.
            contentProvider.getContent("payments").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        // Accepts content either wrapped under a "content" key or given directly
                        // at the top level.
                        JSONObject effective = jsonObject.has("content")? jsonObject.getJSONObject("content"): jsonObject;
                        // putAll merges into the existing map, so keys from this load overwrite
                        // earlier values and other keys are kept.
                        ScanQrTaldaVanViewModel.this.content.putAll(CommonBaseViewModel.toNestedMap(effective));

                        ScanQrTaldaVanViewModel.this.taldaVanData.setExpiryDate(getMapValueOrDefault("SnP_ScanQR_230","Lbl_SnP_ScanQR_230_MerchantPAN", ScanQrTaldaVanViewModel.this.content,PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                        ScanQrTaldaVanViewModel.this.taldaVanData.setCardNumber(getMapValueOrDefault("SnP_ScanQR_230","Lbl_SnP_ScanQR_230_AcqInsName", ScanQrTaldaVanViewModel.this.content,PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                        ScanQrTaldaVanViewModel.this.taldaVanData.setTotalAmount(getMapValueOrDefault("SnP_ScanQR_230", "Lbl_SnP_ScanQR_230_TransactionAmt", ScanQrTaldaVanViewModel.this.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                        ScanQrTaldaVanViewModel.this.taldaVanData.setCurrencyCode(getMapValueOrDefault("SnP_ScanQR_230", "Lbl_SnP_ScanQR_230_Tips", ScanQrTaldaVanViewModel.this.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                        ScanQrTaldaVanViewModel.this.taldaVanData.setExchangeRate(getMapValueOrDefault("SnP_ScanQR_230", "Lbl_SnP_ScanQR_230_Tips_percentagevalue", ScanQrTaldaVanViewModel.this.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                        ScanQrTaldaVanViewModel.this.taldaVanData.setPayerId(getMapValueOrDefault("SnP_ScanQR_230", "Lbl_SnP_ScanQR_230_Payto", ScanQrTaldaVanViewModel.this.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                        ScanQrTaldaVanViewModel.this.taldaVanData.setSessionId(getMapValueOrDefault("SnP_ScanQR_230", "btn_SnP_ScanQR_230_Pay", ScanQrTaldaVanViewModel.this.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                        ScanQrTaldaVanViewModel.this.taldaVanLiveData.setValue(ScanQrTaldaVanViewModel.this.taldaVanData);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (contentLoaded != null) {
                        contentLoaded.setValue(Boolean.TRUE);
                    }
                    // Disposing after the first item means any later emissions from the content
                    // stream are ignored.
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    // Stream failure reports FALSE, so the screen can tell a failed load from one
                    // that finished.
                    contentLoaded.setValue(Boolean.FALSE);
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<QRISTaldaVanData> getTaldaVanLiveData() {
        return taldaVanLiveData;
    }

    /**
     * Keeps the ids in the order the config lists them. It returns an empty list when the config,
     * its display-order section or the field list is null.
     */
    public List<String> getDisplayOrderNames(){
        List<String> displayOrderNames = new ArrayList<>();
        PaymentsRuleConfig paymentRuleConfig = getPaymentRuleConfig();
        if(paymentRuleConfig!=null && paymentRuleConfig.getDisplayOrderConfig()!=null
                && paymentRuleConfig.getDisplayOrderConfig().getDisplayFieldOrder()!=null) {
            for (PaymentsRuleConfig.DisplayFieldId item : paymentRuleConfig.getDisplayOrderConfig().getDisplayFieldOrder()) {
                displayOrderNames.add(item.getId());
            }
        }
        return displayOrderNames;
    }

    /**
     * Both switches must be on and the list non-empty. The rule config is parsed again for each
     * check, so this path parses it twice.
     */
    public boolean isDisplayOrderAvailable(){
        if (isDisplayOrderFeatureEnabled() && isDisplayOrderRuleEnabled()) {
            List<String> displayOrderNames = getDisplayOrderNames();
            return displayOrderNames!=null && !displayOrderNames.isEmpty();
        }
        return false;
    }

    /**
     * Parses ruleConfig with gson on every call; the result is not cached, so changes to
     * ruleConfig take effect on the next call.
     */
    public PaymentsRuleConfig getPaymentRuleConfig() {
        return loadElvaVelConfig(ruleConfig, gson);
    }

    /**
     * False when the config or its display-order section is missing; otherwise the section's
     * enabled flag decides.
     */
    private boolean isDisplayOrderRuleEnabled(){
        PaymentsRuleConfig paymentRuleConfig = getPaymentRuleConfig();
        if(paymentRuleConfig!=null && paymentRuleConfig.getDisplayOrderConfig()!=null)
            return paymentRuleConfig.getDisplayOrderConfig().isEnabled();
        else
            return false;
    }

    private boolean isDisplayOrderFeatureEnabled(){
        // Feature switch checked against ruleConfig under the "enableIDQRISDisplayOrder" rule
        // name.
        return RuleUtils.isFeatureRuleEnable("enableIDQRISDisplayOrder",ruleConfig);
    }

}
