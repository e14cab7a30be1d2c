package com.renvetro.mobile.payment.transfer.tboa.data.model;

import java.util.Map;

/**
 * Texts of the nature-of-FX tooltip on the multi-transaction-type enter-amount screen. Each getter reads
 * the content under the key named after the getter (getNfxInfoTitle -> "nfxInfoTitle") from the content
 * pages the view model loaded; "" when absent. Written in the style of PaySummaryLabels.
 */
public class NfxTooltipLabels {
    private final Map<String, ? extends Map<String, String>> contentMap;

    public NfxTooltipLabels(Map<String, ? extends Map<String, String>> contentMap) {
        this.contentMap = contentMap;
    }

    private String text(String key) {
        if (contentMap != null) {
            for (Map<String, String> page : contentMap.values()) {
                if (page != null && page.get(key) != null) {
                    return page.get(key);
                }
            }
        }
        return "";
    }

    public String getNfxInfoTitle() {
        return text("nfxInfoTitle");
    }

    public String getNfxInfoSubtitle() {
        return text("nfxInfoSubtitle");
    }

    public String getNfxInfoHeading() {
        return text("nfxInfoHeading");
    }

    public String getNfxInfoMessage() {
        return text("nfxInfoMessage");
    }

    public String getNfxInfoDetail() {
        return text("nfxInfoDetail");
    }

    public String getNfxInfoNote() {
        return text("nfxInfoNote");
    }

    public String getNfxInfoLink() {
        return text("nfxInfoLink");
    }

    public String getNfxInfoAction() {
        return text("nfxInfoAction");
    }
}
