/*
 * Built on PayViewModel, it turns the transfer type selection config for payment type 12 into
 * ordered key-to-label pairs, taking the labels from the P2P_Adhoc_TransferType_310 content
 * section.
 */
package app.payee;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayeeTypeViewModel extends PayViewModel {
    public PayeeTypeViewModel(StorageSession sessionStorage, ContentApi contentApi, RulesManager rules, Gson gson) {
        super(sessionStorage, contentApi, rules, gson);
    }

    /**
     * Always loads the logged-in config, using the inherited ruleConfig and gson.
     */
    public PaymentsRuleConfig getPayeeConfig(int paymentType) {
        return PaymentUtils.loadPaymentRuleConfig(paymentType, true, ruleConfig, gson);
    }

    /**
     * LinkedHashMap keeps the config's display order. Each label is looked up in content by the
     * field's value and falls back to the field's own label. An unsupported or empty config yields
     * an empty map; the type-12 config itself must exist.
     */
    public Map<String, String> getFieldLabels() {
        PaymentsRuleConfig.TransferTypeSelectionConfig config = getPayeeConfig(12)
                .getTransferTypeSelectionFieldConfig();

        Map<String, String> labels = new LinkedHashMap<>();
        if (config != null && config.isSupported() && !com.google.android.gms.common.util.CollectionUtils.isEmpty(config.getDisplayValues())) {
            for (PaymentsRuleConfig.FieldConfig field : config.getDisplayValues()) {
                labels.put(
                        field.getKey(),
                        PaymentUtils.getMapValueOrDefault("P2P_Adhoc_TransferType_310", field.getValue(),
                                content, field.getLabel())
                );
            }
        }
        return labels;
    }
}
