package com.telletro.callback;

import com.telletro.card.CardType;

/**
 * Listener and card type start null until set.
 */
public class FlipAction {

    private FlipAction.OnFlipActionListener onFlipActionListener = null;
    /**
     * This is com.telletro.card.CardType, not the enum nested in CardCustomViewInfo, so their
     * values do not mix.
     */
    private CardType cardType;

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public OnFlipActionListener getOnFlipActionListener() {
        return onFlipActionListener;
    }

    public void setOnFlipActionListener(OnFlipActionListener onFlipActionListener) {
        this.onFlipActionListener = onFlipActionListener;
    }

    /**
     * 反转证件回调
     * - onCancelConfirm(): 取消 (整个方法不再执行后续流程)
     * - onProceedConfirm()： 继续
     * - onCancelPressed(): 选择取消
     * - onCancelDenied(): 不取消，继续
     */
    public interface OnFlipActionListener{
        void onCancelConfirm();
        void onProceedConfirm();
        void onCancelPressed();
        void onCancelDenied();
    }
}
