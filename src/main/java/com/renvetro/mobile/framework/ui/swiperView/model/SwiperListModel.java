/*
 * Holds the texts, colour and drawable resource ids, and a swipe-disable flag for one item of a
 * swiper list, as a mutable bean with a getter and a setter per field. The four constructors fill
 * overlapping subsets of the fields. Anything a constructor does not set keeps the Java default:
 * null for strings, 0 for resource ids and false for the flag, until a setter changes it.
 */
package com.renvetro.mobile.framework.ui.swiperView.model;

public class SwiperListModel {
    private String titleText;
    private String subLineText;
    private String subLineTwoText;
    private String btnText;
    /**
     * Only the constructor whose last parameter is the String parentDesc, or setParentDesc, sets
     * this; the other three constructors leave it null.
     */
    private String parentDesc;
    private int bgColorRes;
    private int swiperBgColorRes;
    private int imageDrawable;
    private int swipeImageDrawable;
    /**
     * Only the constructor ending in a boolean, or setDisableSwipe, sets this; the other three
     * constructors leave it false.
     */
    private boolean disableSwipe;

    public int getBgColorRes() {
        return bgColorRes;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public String getParentDesc() {
        return parentDesc;
    }

    public String getSubLineText() {
        return subLineText;
    }

    public String getSubLineTwoText() {
        return subLineTwoText;
    }

    public int getSwipeImageDrawable() {
        return swipeImageDrawable;
    }

    public int getSwiperBgColorRes() {
        return swiperBgColorRes;
    }

    public String getTitleText() {
        return titleText;
    }

    public boolean isDisableSwipe() {
        return disableSwipe;
    }

    public void setBgColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDisableSwipe(boolean disableSwipe) {
        this.disableSwipe = disableSwipe;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setParentDesc(String parentDesc) {
        this.parentDesc = parentDesc;
    }

    public void setSubLineText(String subLineText) {
        this.subLineText = subLineText;
    }

    public void setSubLineTwoText(String subLineTwoText) {
        this.subLineTwoText = subLineTwoText;
    }

    public void setSwipeImageDrawable(int swipeImageDrawable) {
        this.swipeImageDrawable = swipeImageDrawable;
    }

    public void setSwiperBgColorRes(int swiperBgColorRes) {
        this.swiperBgColorRes = swiperBgColorRes;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Fills every field except parentDesc and disableSwipe, which stay null and false.
     */
    public SwiperListModel(int viewType, String titleText, String subLineText, String subLineTwoText,
                           int bgColorRes, int swiperBgColorRes, int imageDrawable,
                           int swipeImageDrawable, String btnText) {
        this.titleText = titleText;
        this.subLineText = subLineText;
        this.subLineTwoText = subLineTwoText;
        this.bgColorRes = bgColorRes;
        this.swiperBgColorRes = swiperBgColorRes;
        this.imageDrawable = imageDrawable;
        this.swipeImageDrawable = swipeImageDrawable;
        this.btnText = btnText;
    }

    /**
     * Like the button-text constructor plus the swipe flag, while parentDesc stays null. The last
     * parameter is a boolean here and a String in the parentDesc constructor, so a call ending in
     * true or false resolves here and a call ending in a String goes there.
     */
    public SwiperListModel(int viewType, String titleText, String subLineText, String subLineTwoText,
                           int bgColorRes, int swiperBgColorRes, int imageDrawable,
                           int swipeImageDrawable, String btnText, boolean disableSwipe) {
        this.titleText = titleText;
        this.subLineText = subLineText;
        this.subLineTwoText = subLineTwoText;
        this.bgColorRes = bgColorRes;
        this.swiperBgColorRes = swiperBgColorRes;
        this.imageDrawable = imageDrawable;
        this.swipeImageDrawable = swipeImageDrawable;
        this.btnText = btnText;
        this.disableSwipe = disableSwipe;
    }

    /**
     * Fills only the texts, colours and drawables, so btnText and parentDesc stay null and
     * getBtnText returns null for items built this way.
     */
    public SwiperListModel(int viewType, String titleText, String subLineText, String subLineTwoText,
                           int bgColorRes, int swiperBgColorRes, int imageDrawable,
                           int swipeImageDrawable) {
        this.titleText = titleText;
        this.subLineText = subLineText;
        this.subLineTwoText = subLineTwoText;
        this.bgColorRes = bgColorRes;
        this.swiperBgColorRes = swiperBgColorRes;
        this.imageDrawable = imageDrawable;
        this.swipeImageDrawable = swipeImageDrawable;
    }

    /**
     * Sets both btnText and parentDesc but not disableSwipe, which stays false unless
     * setDisableSwipe(true) is called afterwards.
     */
    public SwiperListModel(int viewType, String titleText, String subLineText, String subLineTwoText,
                           int bgColorRes, int swiperBgColorRes, int imageDrawable,
                           int swipeImageDrawable, String btnText, String parentDesc) {
        this.titleText = titleText;
        this.subLineText = subLineText;
        this.subLineTwoText = subLineTwoText;
        this.bgColorRes = bgColorRes;
        this.swiperBgColorRes = swiperBgColorRes;
        this.imageDrawable = imageDrawable;
        this.swipeImageDrawable = swipeImageDrawable;
        this.btnText = btnText;
        this.parentDesc = parentDesc;
    }
}
