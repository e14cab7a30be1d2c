/*
 * Holds one offer's content as a plain serializable data holder: codes, texts, a priority string,
 * a flag, a nested block of dialog texts and several lists of section entries. Every member is a
 * field with a getter and setter that store or return the reference as given, with no checks,
 * copies or defaults. Object fields and lists therefore stay null until set. The static nested
 * class groups the header, body, yes, no, close, success and error texts, and the inner class
 * pairs an image URL with a text for each highlight entry.
 */
package com.renvetro.mobile.framework.ui.views.casa.widget.model;

import com.renvetro.mobile.framework.ui.views.loans.model.CitiLoansRecyclerItem;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, every field type it holds, including the list element
 * types and both nested classes, must be serializable too for the object graph to be written.
 */
@SuppressWarnings("unused")
public class CMOffersModel implements Serializable {
    private String orgCode;
    private String productCode;
    private String productKey;
    private String sourceCode;
    private String offerAction;
    private String cardLogo;
    private String offerTitle;
    private String offerShortDesc;
    private String offerBodyContent;
    private String offerThumbNail;
    private String ixteNexModule;
    private String offerCtaLabel;
    /**
     * Kept as text, not a number: compared as strings, "10" orders before "9", so any numeric
     * ordering needs the value parsed first.
     */
    private String offerPriority;
    private OfferCTAContent offerCTAContent;
    /**
     * Unlike the other section lists, these entries use the loans recycler item type from another
     * package rather than plain strings.
     */
    private List<CitiLoansRecyclerItem> offerBulletsSectionList;
    private List<String> offerDetailsSectionList;
    private String offerDisclaimer;
    private List<OfferHighlightSection> offerHighlightSectionList;
    private List<String> offerIncentivesSectionList;
    private List<String> offerHeaderContentsList;
    /**
     * As a primitive this flag is false until setContinueApplicationEnabled(true) is called. The
     * bean property exposed by the getter and setter pair is continueApplicationEnabled, not
     * isContinueApplicationEnabled.
     */
    private boolean isContinueApplicationEnabled;

    public boolean isContinueApplicationEnabled() {
        return isContinueApplicationEnabled;
    }

    public void setContinueApplicationEnabled(boolean continueApplicationEnabled) {
        isContinueApplicationEnabled = continueApplicationEnabled;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public String getIxteNexModule() {
        return ixteNexModule;
    }

    public String getOfferAction() {
        return offerAction;
    }

    public String getOfferBodyContent() {
        return offerBodyContent;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it show up in this
     * model and in every other holder of the same list; the other list getters behave the same
     * way.
     */
    public List<CitiLoansRecyclerItem> getOfferBulletsSectionList() {
        return offerBulletsSectionList;
    }

    public OfferCTAContent getOfferCTAContent() {
        return offerCTAContent;
    }

    public String getOfferCtaLabel() {
        return offerCtaLabel;
    }

    public List<String> getOfferDetailsSectionList() {
        return offerDetailsSectionList;
    }

    public String getOfferDisclaimer() {
        return offerDisclaimer;
    }

    public List<OfferHighlightSection> getOfferHighlightSectionList() {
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

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    public void setIxteNexModule(String ixteNexModule) {
        this.ixteNexModule = ixteNexModule;
    }

    public void setOfferAction(String offerAction) {
        this.offerAction = offerAction;
    }

    public void setOfferBodyContent(String offerBodyContent) {
        this.offerBodyContent = offerBodyContent;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here too, and passing null clears the section.
     */
    public void setOfferBulletsSectionList(List<CitiLoansRecyclerItem> offerBulletsSectionList) {
        this.offerBulletsSectionList = offerBulletsSectionList;
    }

    public void setOfferCTAContent(OfferCTAContent offerCTAContent) {
        this.offerCTAContent = offerCTAContent;
    }

    public void setOfferCtaLabel(String offerCtaLabel) {
        this.offerCtaLabel = offerCtaLabel;
    }

    public void setOfferDetailsSectionList(List<String> offerDetailsSectionList) {
        this.offerDetailsSectionList = offerDetailsSectionList;
    }

    public void setOfferDisclaimer(String offerDisclaimer) {
        this.offerDisclaimer = offerDisclaimer;
    }

    public List<String> getOfferHeaderContentsList() {
        return offerHeaderContentsList;
    }

    public void setOfferHeaderContentsList(List<String> offerHeaderContentsList) {
        this.offerHeaderContentsList = offerHeaderContentsList;
    }

    public void setOfferHighlightSectionList(List<OfferHighlightSection> offerHighlightSectionList) {
        this.offerHighlightSectionList = offerHighlightSectionList;
    }

    public void setOfferIncentivesSectionList(List<String> offerIncentivesSectionList) {
        this.offerIncentivesSectionList = offerIncentivesSectionList;
    }

    public void setOfferPriority(String offerPriority) {
        this.offerPriority = offerPriority;
    }

    public void setOfferShortDesc(String offerShortDesc) {
        this.offerShortDesc = offerShortDesc;
    }

    public void setOfferThumbNail(String offerThumbNail) {
        this.offerThumbNail = offerThumbNail;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    /**
     * Being a static nested class, instances exist without an enclosing offer and can be created
     * and serialized on their own. They carry only strings, all null until set.
     */
    public static class OfferCTAContent implements Serializable {
        private String bodyContent;
        private String close;
        /**
         * The error body text pairs with errorHeader, as successBodyContent pairs with
         * successHeader and bodyContent with header.
         */
        private String erroBodyContent;
        private String errorHeader;
        private String header;
        private String no;
        private String successBodyContent;
        private String successHeader;
        private String yes;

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

        public String getSuccessBodyContent() {
            return successBodyContent;
        }

        public String getSuccessHeader() {
            return successHeader;
        }

        public String getYes() {
            return yes;
        }

        public void setBodyContent(String bodyContent) {
            this.bodyContent = bodyContent;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public void setErroBodyContent(String erroBodyContent) {
            this.erroBodyContent = erroBodyContent;
        }

        public void setErrorHeader(String errorHeader) {
            this.errorHeader = errorHeader;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public void setSuccessBodyContent(String successBodyContent) {
            this.successBodyContent = successBodyContent;
        }

        public void setSuccessHeader(String successHeader) {
            this.successHeader = successHeader;
        }

        public void setYes(String yes) {
            this.yes = yes;
        }
    }

    /**
     * As a non-static inner class, each instance holds a hidden reference to an enclosing model.
     * Outside code must create one as model.new OfferHighlightSection(), and serializing an
     * instance also writes that enclosing model.
     */
    public class OfferHighlightSection implements Serializable {
        private String imageUrl;
        private String text;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
