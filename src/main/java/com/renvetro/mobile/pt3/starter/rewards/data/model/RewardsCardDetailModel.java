/*
 * Describes one rewards card for display. Each point figure is a String kept next to its own label
 * String: available balance, earned and redeemed per cycle, and earned and redeemed ever. The
 * card's name, logo, display number, id, a benefits text with its URL, and a list of SubButton
 * entries sit beside them, along with three eligibility booleans. Everything is filled field by
 * field through setters, and nothing here checks, formats or derives a value, so a getter returns
 * exactly what was set, or null for a String or list that was never set.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import java.util.List;

public class RewardsCardDetailModel {
    /**
     * Value and label are separate strings, so the balance is shown as given, e.g. "12,500" beside
     * its own label text, with no number parsing here.
     */
    private String availablePointBalance;
    private String availablePointBalanceLabel;
    private String cardLogo;
    private String cardName;
    /**
     * The cycle pair and the ever pair below follow the same value-plus-label pattern as the
     * balance.
     */
    private String cycleEarned;
    private String cycleEarnedLabel;
    private String cycleRedeemed;
    private String cycleRedeemedLabel;
    /**
     * Stored and returned as given; nothing here changes how the number looks.
     */
    private String displayCardNumber;
    private String everEarned;
    private String everEarnedLabel;
    private String everRedeemed;
    private String everRedeemedLabel;
    /**
     * The getter returns this same list reference, so a caller's changes to it show up in the
     * model.
     */
    private List<SubButton> subButtonList;
    /**
     * Benefits link text and target URL are set and read as a pair.
     */
    private String viewCardBenefitsText;
    private String viewCardBenefitsUrl;
    /**
     * Set through setCardId; no getter in this class reads it back.
     */
    private String cardId;

    public String getAvailablePointBalance() {
        return availablePointBalance;
    }

    public String getAvailablePointBalanceLabel() {
        return availablePointBalanceLabel;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCycleEarned() {
        return cycleEarned;
    }

    public String getCycleEarnedLabel() {
        return cycleEarnedLabel;
    }

    public String getCycleRedeemed() {
        return cycleRedeemed;
    }

    public String getCycleRedeemedLabel() {
        return cycleRedeemedLabel;
    }

    public String getDisplayCardNumber() {
        return displayCardNumber;
    }

    public String getEverEarned() {
        return everEarned;
    }

    public String getEverEarnedLabel() {
        return everEarnedLabel;
    }

    public String getEverRedeemed() {
        return everRedeemed;
    }

    public String getEverRedeemedLabel() {
        return everRedeemedLabel;
    }

    public List<SubButton> getSubButtonList() {
        return subButtonList;
    }

    public String getViewCardBenefitsText() {
        return viewCardBenefitsText;
    }

    public String getViewCardBenefitsUrl() {
        return viewCardBenefitsUrl;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setSubButtonList(List<SubButton> subButtonList) {
        this.subButtonList = subButtonList;
    }

    public void setViewCardBenefitsText(String viewCardBenefitsText) {
        this.viewCardBenefitsText = viewCardBenefitsText;
    }

    public void setViewCardBenefitsUrl(String viewCardBenefitsUrl) {
        this.viewCardBenefitsUrl = viewCardBenefitsUrl;
    }


    public void setAvailablePointBalanceLabel(String availablePointBalanceLabel) {
        this.availablePointBalanceLabel = availablePointBalanceLabel;
    }

    public void setCycleEarnedLabel(String cycleEarnedLabel) {
        this.cycleEarnedLabel = cycleEarnedLabel;
    }

    public void setCycleRedeemedLabel(String cycleRedeemedLabel) {
        this.cycleRedeemedLabel = cycleRedeemedLabel;
    }

    public void setEverEarnedLabel(String everEarnedLabel) {
        this.everEarnedLabel = everEarnedLabel;
    }

    public void setEverRedeemedLabel(String everRedeemedLabel) {
        this.everRedeemedLabel = everRedeemedLabel;
    }
    /**
     * All three stay false, Java's default, until their setters are called.
     */
    private boolean eligibleForConvertToCashFlag;
    private boolean payWithPointsEligibleFlag;
    private boolean pointsTransferEligibleFlag;

    public void setAvailablePointBalance(String availablePointBalance) {
        this.availablePointBalance = availablePointBalance;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCycleEarned(String cycleEarned) {
        this.cycleEarned = cycleEarned;
    }

    public void setCycleRedeemed(String cycleRedeemed) {
        this.cycleRedeemed = cycleRedeemed;
    }

    public void setDisplayCardNumber(String displayCardNumber) {
        this.displayCardNumber = displayCardNumber;
    }

    public void setEligibleForConvertToCashFlag(boolean eligibleForConvertToCashFlag) {
        this.eligibleForConvertToCashFlag = eligibleForConvertToCashFlag;
    }

    public void setEverEarned(String everEarned) {
        this.everEarned = everEarned;
    }

    public void setEverRedeemed(String everRedeemed) {
        this.everRedeemed = everRedeemed;
    }

    public void setPayWithPointsEligibleFlag(boolean payWithPointsEligibleFlag) {
        this.payWithPointsEligibleFlag = payWithPointsEligibleFlag;
    }

    public void setPointsTransferEligibleFlag(boolean pointsTransferEligibleFlag) {
        this.pointsTransferEligibleFlag = pointsTransferEligibleFlag;
    }





    /**
     * One button on the card: image URL, name, text, target URL and style, plus two payload
     * strings, a card id and program details. Every field starts null and is filled only through
     * its setter.
     */
    public static class SubButton {

        private String buttonImageUrl;
        private String buttonName;
        private String buttonText;
        private String buttonUrl;
        /**
         * Program details are kept as one opaque string; nothing here parses it.
         */
        private String payloadProgramDetails;

        public String getButtonImageUrl() {
            return buttonImageUrl;
        }

        public String getButtonName() {
            return buttonName;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public String getPayloadProgramDetails() {
            return payloadProgramDetails;
        }

        /**
         * Written through setButtonStyle; the class has no getter for it.
         */
        private String buttonStyle;

        public void setButtonImageUrl(String buttonImageUrl) {
            this.buttonImageUrl = buttonImageUrl;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setButtonStyle(String buttonStyle) {
            this.buttonStyle = buttonStyle;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }

        /**
         * Written through setPayloadCardId; the class has no getter for it.
         */
        private String payloadCardId;

        public void setPayloadCardId(String payloadCardId) {
            this.payloadCardId = payloadCardId;
        }

        public void setPayloadProgramDetails(String payloadProgramDetails) {
            this.payloadProgramDetails = payloadProgramDetails;
        }

    }
}
