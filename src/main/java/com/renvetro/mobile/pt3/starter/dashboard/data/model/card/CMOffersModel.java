/*
 * Describes one marketing offer as Gson reads it from JSON keys named in @SerializedName. It
 * covers product and source codes, navigation target, display texts, call-to-action labels for
 * several statuses, content section lists and a nested block of call-to-action dialog texts.
 * Fields without @SerializedName bind by their own names under Gson's default naming. Field
 * declarations are scattered among the getters, which affects neither Gson nor Java serialization.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CMOffersModel implements Serializable {
    /**
     * These two carry no annotation and are set through their setters; under default naming Gson
     * would also fill them from JSON keys equal to their field names.
     */
    private String applicationId;
    private String productKey;

    //General details
    @SerializedName("FLOW")
    private String flow;
    @SerializedName("PRODUCT_CODE")
    private String productCode;
    @SerializedName("NAVIGATE_TO")
    private String navigateTo;

    @SerializedName("CARD_LOGO")
    private String cardLogo;
    @SerializedName("OFR_PRIORITY")
    private String offerPriority;
    /**
     * Both targeting flags stay false when their keys are missing from the JSON, since Gson leaves
     * primitives at their Java defaults.
     */
    @SerializedName("OFR_TARGETED")
    private boolean isOfferTargetted;
    @SerializedName("CCOFR_TARGETED")
    private boolean isCCOfferTargeted;
    @SerializedName("OFR_CTA_LABEL")
    private String offerCtaLabel;
    /**
     * The status labels bind keys ending in K, L and G to continue-enroll, complete and
     * in-progress. getOfferCtaLabelContinue reads a separate OFR_CTA_LABEL_CONTINUE key declared
     * further down.
     */
    @SerializedName("OFR_CTA_LABEL_STATUS_K")
    private String offerCtaLabelContinueEnroll;
    @SerializedName("OFR_CTA_LABEL_STATUS_L")
    private String offerCtaLabelComplete;
    @SerializedName("OFR_CTA_LABEL_STATUS_G")
    private String offerCtaLabelInprogress;
    @SerializedName("OFR_THUMBNAIL")
    private String offerThumbNail;
    @SerializedName("OFR_TITLE")
    private String offerTitle;
    @SerializedName("OFR_SHORT_DESC")
    private String offerShortDesc;
    @SerializedName("OFR_DISCLAIMER")
    private String offerDisclaimer;
    @SerializedName("ORG_CODE")
    private String orgCode;
    @SerializedName("SOURCE_CODE")
    private String sourceCode;
    @SerializedName("OFR_ACTION")
    private String offerAction;
    /**
     * The annotation still applies to ixteNexModule across the blank line.
     */
    @SerializedName("IXTENEX_MODULE")

    private String ixteNexModule;

    //Offer CTA content
    @SerializedName("OFR_CTA_CONTENTS")
    private OfferCtaContent offerCTAContent;
    private boolean isTelleTroEnabled;

    public boolean isCCOfferTargeted() {
        return isCCOfferTargeted;
    }

    public boolean isContinueApplicationEnabled() {
        return isContinueApplicationEnabled;
    }

    public boolean isOfferTargetted() {
        return isOfferTargetted;
    }

    public boolean isTelleTroEnabled() {
        return isTelleTroEnabled;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setContinueApplicationEnabled(boolean continueApplicationEnabled) {
        isContinueApplicationEnabled = continueApplicationEnabled;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * Declared after the methods that use it; Java lets members be referenced regardless of
     * declaration order.
     */
    private boolean isContinueApplicationEnabled;

    public String getApplicationId() {
        return applicationId;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public String getIxteNexModule() {
        return ixteNexModule;
    }

    public String getFlow() {
        return flow;
    }

    public String getNavigateTo() {
        return navigateTo;
    }

    public String getOfferAction() {
        return offerAction;
    }

    /**
     * Each section list getter returns the deserialized list as stored, or null when its key is
     * absent from the JSON.
     */
    public List<String> getOfferBulletsSectionList() {
        return offerBulletsSectionList;
    }

    public OfferCtaContent getOfferCTAContent() {
        return offerCTAContent;
    }

    public String getOfferCtaLabel() {
        return offerCtaLabel;
    }

    public String getOfferCtaLabelComplete() {
        return offerCtaLabelComplete;
    }

    public String getOfferCtaLabelContinue() {
        return offerCtaLabelContinue;
    }

    public String getOfferCtaLabelContinueEnroll() {
        return offerCtaLabelContinueEnroll;
    }

    public String getOfferCtaLabelInprogress() {
        return offerCtaLabelInprogress;
    }

    public List<String> getOfferDetailsSectionList() {
        return offerDetailsSectionList;
    }

    public String getOfferDisclaimer() {
        return offerDisclaimer;
    }

    public List<String> getOfferHeaderContentsList() {
        return offerHeaderContentsList;
    }

    public List<OfferHighlight> getOfferHighlightSectionList() {
        return offerHighlightSectionList;
    }

    public List<String> getOfferIncentivesSectionList() {
        return offerIncentivesSectionList;
    }

    public String getOfferPriority() {
        return offerPriority;
    }

    public String getOfferShortDesc() {
        return offerShortDesc;
    }

    public String getOfferThumbNail() {
        return offerThumbNail;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    @SerializedName("OFR_CTA_LABEL_CONTINUE")
    private String offerCtaLabelContinue;

    @SerializedName("OFR_HEADER_CONTENTS")
    private List<String> offerHeaderContentsList;

    @SerializedName("OFR_BULLETS_SECTION")
    private List<String> offerBulletsSectionList;

    @SerializedName("OFR_HIGHLIGHT_SECTION")
    private List<OfferHighlight> offerHighlightSectionList;

    @SerializedName("OFR_INCENTIVES_SECTION")
    private List<String> offerIncentivesSectionList;

    @SerializedName("OFR_DETAILS_SECTION")
    private List<String> offerDetailsSectionList;

    @SerializedName("OFR_BODY_CONTENT")
    private String offerBodyContent;

    /**
     * Holds the texts for a call-to-action dialog: header, body, close, yes and no labels, and
     * header/body pairs for success, error, yes-success and no-success outcomes. Because it is a
     * non-static inner class, each instance is tied to an enclosing CMOffersModel.
     */
    public class OfferCtaContent implements Serializable {

        @SerializedName("CTA_HEADER")
        private String header;

        @SerializedName("CTA_BODY_CONTENT")
        private String bodyContent;

        @SerializedName("CTA_CLOSE")
        private String close;

        @SerializedName("CTA_NO")
        private String no;

        @SerializedName("CTA_YES")
        private String yes;

        @SerializedName("CTA_SUCCESS_HEADER")
        private String successHeader;

        @SerializedName("CTA_SUCCESS_BODY_CONTENT")
        private String successBodyContent;

        @SerializedName("CTA_ERROR_HEADER")
        private String errorHeader;

        @SerializedName("CTA_ERROR_BODY_CONTENT")
        private String erroBodyContent;

        @SerializedName("CTA_YES_SUCCESS_BODY_CONTENT")
        private String yesSucessBodyContent;

        @SerializedName("CTA_YES_SUCCESS_HEADER")
        private String yesSucessHeader;

        @SerializedName("CTA_NO_SUCCESS_BODY_CONTENT")
        private String noSucessBodyContent;

        @SerializedName("CTA_NO_SUCCESS_HEADER")
        private String noSucessHeader;

        public String getBodyContent() {
            return bodyContent;
        }

        public String getClose() {
            return close;
        }

        public String getErroBodyContent() {
            return erroBodyContent;
        }

        public String getErrorHeader() {
            return errorHeader;
        }

        public String getHeader() {
            return header;
        }

        public String getNo() {
            return no;
        }

        public String getNoSucessBodyContent() {
            return noSucessBodyContent;
        }

        public String getNoSucessHeader() {
            return noSucessHeader;
        }

        public String getSuccessBodyContent() {
            return successBodyContent;
        }

        public String getSuccessHeader() {
            return successHeader;
        }

        public String getYes() {
            return yes;
        }

        public String getYesSucessBodyContent() {
            return yesSucessBodyContent;
        }

        public String getYesSucessHeader() {
            return yesSucessHeader;
        }
    }

    /**
     * Pairs a display text with an image value read from the JSON key "image" into imageUrl.
     */
    public class OfferHighlight implements Serializable {
        @SerializedName("text")
        private String text;
        @SerializedName("image")
        private String imageUrl;

        public String getText() {
            return text;
        }
    }
}
