/*
 * Carries the card type and orientation for an invalid-card page, together with a listener whose
 * single method asks for a recapture. Unlike the fields in the other holders here, cardType and
 * orientation are public, so they can be set directly as well as through their setters.
 */
package com.telletro.callback;

import com.telletro.card.CardType;

public class InvalidCardAction {

    public CardType cardType;
    private InvalidCardAction.OnInvalidCardActionListener onInvalidCardActionListener = null;
    /**
     * Starting at portrait means getOrientation returns a value even if setOrientation is never
     * called, while cardType and the listener stay null until set.
     */
    public Orientation orientation = Orientation.portrait;

    public CardType getCardType() {
        return cardType;
    }

    public OnInvalidCardActionListener getOnInvalidCardActionListener() {
        return onInvalidCardActionListener;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setOnInvalidCardActionListener(OnInvalidCardActionListener onInvalidCardActionListener) {
        this.onInvalidCardActionListener = onInvalidCardActionListener;
    }

    /**
     * 无效证件页面回调
     * - onRecaptureConfirm(): 重新截图 (整个方法不再执行后续流程)
     */
    public interface OnInvalidCardActionListener{
        void onRecaptureConfirm();
    }

    public enum Orientation{
        landscape,
        portrait
    }
}
