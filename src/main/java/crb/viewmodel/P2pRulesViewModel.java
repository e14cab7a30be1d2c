/*
 * Looks up extra field rules from the payment rule config and posts them through LiveEvents: the
 * field names for a given country and currency pair, and the field-list config for a given status.
 * Each call loads the config again through PaymentUtils, using the Gson and rule manager kept from
 * the constructor.
 */
package crb.viewmodel;

import rules.RulesManager;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import android.text.TextUtils;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.google.gson.Gson;

import app.payment.qr.PaymentUtils;
import paymentapi.TransferService;

import java.util.ArrayList;
import java.util.List;

public class P2pRulesViewModel extends CrbAdhocViewModel {

	private Gson gson;

	private RulesManager paymentConfig;

	private LiveEvent<ArrayList<String>> countryCodes = new LiveEvent<ArrayList<String>>();

	private LiveEvent<PaymentsRuleConfig.FieldListConfig> ruleConfigs = new LiveEvent<>();

	public LiveEvent<Boolean> enabled = new LiveEvent<>();

	public P2pRulesViewModel(StorageSession sessionManager, ContentApi contentRouter, TransferService apiService, Gson gson, RulesManager paymentsRuleManager) {
		super(sessionManager, contentRouter, apiService, gson, paymentsRuleManager);
		this.gson = gson;
		this.paymentConfig = paymentsRuleManager;
	}

	/**
	 * Scans every country-currency map without stopping, so the last matching pair wins;
	 * TextUtils.equals treats two nulls as equal. It posts a copy of that pair's fields, or null
	 * when no config, map or match exists.
	 */
	public void loadCountryCodes(String country, String currency, int paymentModelId, boolean create) {
		PaymentsRuleConfig paymentRulesConfig = PaymentUtils.loadPaymentRuleConfig(paymentModelId, create, paymentConfig, gson);
		ArrayList<String> currencyCodes = null;
		if (paymentRulesConfig != null && paymentRulesConfig.getAdditionalFields() != null) {
			List<PaymentsRuleConfig.CountryCurrencyMap> ccm = paymentRulesConfig.getAdditionalFields().getCountryCurrencyCodeMaps();
			if (ccm != null) {
				for (PaymentsRuleConfig.CountryCurrencyMap item : ccm) {
					if (TextUtils.equals(country, item.getCountryCode()) && TextUtils.equals(currency, item.getCurrencyCode())) {
						currencyCodes = new ArrayList<>(item.getFields());
					}
				}
			}
		}
		this.countryCodes.setValue(currencyCodes);
	}

	public LiveEvent<PaymentsRuleConfig.FieldListConfig> getRuleConfigs() {
		return ruleConfigs;
	}

	public LiveEvent<ArrayList<String>> getCountryCodes() {
		return countryCodes;
	}

	/**
	 * Posts each field-list entry whose status matches, in list order, so the last match is posted
	 * last; unlike loadCountryCodes, nothing is posted when no entry matches.
	 */
	public void loadRuleConfigs(String status, int paymentModelId, boolean create) {
		PaymentsRuleConfig paymentRulesConfig = PaymentUtils.loadPaymentRuleConfig(paymentModelId, create, paymentConfig, gson);
		if (paymentRulesConfig != null && paymentRulesConfig.getAdditionalFields() != null) {
			if (paymentRulesConfig.getAdditionalFields().getFieldList() != null) {
				for (PaymentsRuleConfig.FieldListConfig item : paymentRulesConfig.getAdditionalFields().getFieldList()) {
					if (TextUtils.equals(item.getStatus(), status)) {
						ruleConfigs.setValue(item);
					}
				}
			}
		}
	}
}
