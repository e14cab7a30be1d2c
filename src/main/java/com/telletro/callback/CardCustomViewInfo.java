/*
 * Holds what a custom card-capture screen needs: two Rect areas named guide frame and surface
 * view, the selected card type, a rotation value and a cancel listener. It is a mutable holder
 * with no logic, and each getter returns whatever its setter last stored. Every reference field is
 * null until set, so readers must handle a null Rect, type or listener.
 */
package com.telletro.callback;

import android.graphics.Rect;

public class CardCustomViewInfo {

    private CardCustomViewInfo.OnCardCaptureCancelListener onCardCaptureCancelListener = null;
    private Rect guideFrame = null;
    private Rect surfaceView = null;
    /**
     * Typed as the nested CardType below, so a com.telletro.card.CardType value cannot be assigned
     * here.
     */
    private CardType cardType = null;
    /**
     * A plain int with no unit or range check: it starts at 0, and setRotation stores any value,
     * negative or large, unchanged.
     */
    private int rotation = 0;


    public CardCustomViewInfo.OnCardCaptureCancelListener getOnCardCaptureCancelListener() {
        return onCardCaptureCancelListener;
    }

    public Rect getGuideFrame() {
        return guideFrame;
    }

    public void setGuideFrame(Rect guideFrame) {
        this.guideFrame = guideFrame;
    }

    public Rect getSurfaceView() {
        return surfaceView;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public int getRotation() {
        return rotation;
    }

    public void setOnCardCaptureCancelListener(OnCardCaptureCancelListener onCardCaptureCancelListener) {
        this.onCardCaptureCancelListener = onCardCaptureCancelListener;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSurfaceView(Rect surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * 在证件识别页面点击“取消”时候的回调
     * onCancel(): 回到上一页
     */
    public interface OnCardCaptureCancelListener{
        void onCancel();
    }

    /**
     * Nested enum distinct from com.telletro.card.CardType, which FlipAction and
     * InvalidCardAction use.
     */
    public enum CardType{
        card2003,
        card2018,
        card2003fv,
        macauID2002,
        macauID2013,
        cardeep,
        cardcnid,
    }
}
