package com.telletro.card.model;

/**
 * Base of the card results: holds the card fields read from the capture result.
 * cardInfo stays null until set.
 */
public class DataOutput {
    private CardInfo cardInfo;

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }
}
