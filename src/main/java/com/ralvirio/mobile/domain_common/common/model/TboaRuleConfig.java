package com.ralvirio.mobile.domain_common.common.model;

import java.util.List;

/**
 * The TBOA rule: per currency, how many decimals amounts are shown with.
 */
public class TboaRuleConfig {

    private List<CurrencyConfig> currencyConfig;

    public List<CurrencyConfig> getCurrencyConfig() {
        return currencyConfig;
    }

    public static class CurrencyConfig {
        private String currencyCode;
        private String displayDecimalCount;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDisplayDecimalCount() {
            return displayDecimalCount;
        }
    }
}
