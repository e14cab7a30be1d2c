/*
 * Mutable row model for the loans lists. listType picks the layout in LoansOffersAdapter, and the
 * other fields hold headline and subline text, spannable texts, icon and image references, an
 * image URL, cash text, button text, incentive strings and nested rows. Each constructor fills its
 * own subset and leaves the rest at Java defaults, except icon, which starts at -1. Getters and
 * setters pass every field through without checks, and the adapter reads only listType, headling,
 * stringBuilder, icon and bgUrl.
 */
package com.renvetro.mobile.framework.ui.views.loans.model;

import android.text.SpannableStringBuilder;

import java.util.List;

public class CitiLoansRecyclerItem {
    private SpannableStringBuilder spannablesubline;
    private int listType;
    private String headling;
    private String subline;
    private String buttonText;
    /**
     * Starts at -1, which the adapter reads as no icon; only the constructors taking an icon
     * argument and setIcon change it, while the other int fields start at 0.
     */
    private int icon = -1;
    private int bg_image;


    /**
     * Nested rows of this same type, so items can form a tree.
     */
    private List<CitiLoansRecyclerItem> subList;

    /**
     * Public, so it can be read or replaced directly as well as through getCashDesc and
     * setCashDesc.
     */
    public SpannableStringBuilder cashDesc;

    private SpannableStringBuilder stringBuilder;
    private String bgUrl;

    private String cash_text;
    private int cash_icon;

    private List<String> incentiveList;

    /**
     * Package-private; only the thirteen-argument constructor or setAlign sets it, otherwise it
     * stays 0.
     */
    int align;

    /**
     * The only constructor that fills align, incentiveList and cashDesc, and it sets both
     * spannable texts; subline stays null and icon stays -1. The headliner argument is stored as
     * headling.
     */
    public CitiLoansRecyclerItem(int listType, String headliner, SpannableStringBuilder spannablesubline, SpannableStringBuilder stringBuilder, int align, List<CitiLoansRecyclerItem> subList, String cash_text, int cash_icon, String buttonText, int bg_image, List<String> incentiveList, String bgUrl, SpannableStringBuilder cashDesc) {
        this.listType = listType;
        this.headling = headliner;
        this.spannablesubline = spannablesubline;
        this.buttonText = buttonText;
        this.subList = subList;
        this.bg_image = bg_image;
        this.bgUrl = bgUrl;
        this.cash_text = cash_text;
        this.cash_icon = cash_icon;
        this.stringBuilder = stringBuilder;
        this.incentiveList = incentiveList;
        this.align = align;
        this.cashDesc = cashDesc;

    }

    /**
     * Plain-text row without nested items: it sets listType, headling, subline, buttonText,
     * bg_image and bgUrl, leaving the spannable fields null and icon at -1.
     */
    public CitiLoansRecyclerItem(int listType, String headliner, String subline, String buttonText, int bg_image, String bgUrl) {
        this.listType = listType;
        this.headling = headliner;
        this.subline = subline;
        this.buttonText = buttonText;
        this.bg_image = bg_image;
        this.bgUrl = bgUrl;
    }


    public CitiLoansRecyclerItem(int listType, String headling, String subline, String buttonText, List<CitiLoansRecyclerItem> subList, int bg_image, String bgurl) {
        this.listType = listType;
        this.headling = headling;
        this.subline = subline;
        this.buttonText = buttonText;
        this.subList = subList;
        this.bg_image = bg_image;
        this.bgUrl = bgurl;
    }

    /**
     * This and the next constructor differ only in the third parameter's type: a String goes to
     * subline, a SpannableStringBuilder to spannablesubline. A bare null in that position matches
     * both and does not compile without a cast.
     */
    public CitiLoansRecyclerItem(int listType, String headling, String subline, String buttonText, List<CitiLoansRecyclerItem> subList, int bg_image, String bgUrl, String cash_text, int cash_icon, SpannableStringBuilder stringBuilder) {
        this.listType = listType;
        this.headling = headling;
        this.subline = subline;
        this.buttonText = buttonText;
        this.subList = subList;
        this.bg_image = bg_image;
        this.bgUrl = bgUrl;
        this.cash_text = cash_text;
        this.cash_icon = cash_icon;
        this.stringBuilder = stringBuilder;
    }

    public CitiLoansRecyclerItem(int listType, String headling, SpannableStringBuilder spannablesubline, String buttonText, List<CitiLoansRecyclerItem> subList, int bg_image, String bgUrl, String cash_text, int cash_icon, SpannableStringBuilder stringBuilder) {
        this.listType = listType;
        this.headling = headling;
        this.spannablesubline = spannablesubline;
        this.buttonText = buttonText;
        this.subList = subList;
        this.bg_image = bg_image;
        this.bgUrl = bgUrl;
        this.cash_text = cash_text;
        this.cash_icon = cash_icon;
        this.stringBuilder = stringBuilder;
    }

    /**
     * Stores the third argument as spannablesubline and keeps the incentive strings; the cash
     * fields stay unset.
     */
    public CitiLoansRecyclerItem(int listType, String headling, SpannableStringBuilder subline, String buttonText, List<CitiLoansRecyclerItem> subList, int bg_image, String bgUrl, List<String> incentiveList) {
        this.listType = listType;
        this.headling = headling;
        this.spannablesubline = subline;
        this.buttonText = buttonText;
        this.subList = subList;
        this.bg_image = bg_image;
        this.bgUrl = bgUrl;
        this.incentiveList = incentiveList;
    }

    /**
     * Suits the adapter's first layout: with headling null, that binder shows stringBuilder as the
     * row text. The same bare-null ambiguity applies between this and the (int, int, String)
     * constructor.
     */
    public CitiLoansRecyclerItem(int listType, int icon, SpannableStringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
        this.icon = icon;
        this.listType = listType;

    }

    public CitiLoansRecyclerItem(int listType, int icon, String headling) {
        this.headling = headling;
        this.icon = icon;
        this.listType = listType;
    }

    /**
     * Adds bgUrl, which makes the adapter load that image over the icon, with the icon shown while
     * loading.
     */
    public CitiLoansRecyclerItem(int listType, int icon, String headling, String bgUrl) {
        this.headling = headling;
        this.icon = icon;
        this.listType = listType;
        this.bgUrl = bgUrl;
    }

    /**
     * Sets icon, subline, buttonText, bg_image and bgUrl but no headling or stringBuilder, so the
     * adapter's first layout hides the text for such an item.
     */
    public CitiLoansRecyclerItem(int listType, int icon, String subline, String buttonText, int bg_image, String bgUrl) {
        this.listType = listType;
        this.icon = icon;
        this.subline = subline;
        this.buttonText = buttonText;
        this.bg_image = bg_image;
        this.bgUrl = bgUrl;
    }

    public int getAlign() {
        return align;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public int getBg_image() {
        return bg_image;
    }

    public String getButtonText() {
        return buttonText;
    }
public SpannableStringBuilder getCashDesc() { return cashDesc; }

    public int getCash_icon() {
        return cash_icon;
    }

    public String getCash_text() {
        return cash_text;
    }

    /**
     * The adapter treats both null and an empty string as no headline.
     */
    public String getHeadling() {
        return headling;
    }

    public int getIcon() {
        return icon;
    }

    public List<String> getIncentiveList() {
        return incentiveList;
    }

    /**
     * The adapter's getItemViewType returns this unchanged as the row's view type.
     */
    public int getListType() {
        return listType;
    }

    public SpannableStringBuilder getSpannablesubline() {
        return spannablesubline;
    }

    public SpannableStringBuilder getStringBuilder() {
        return stringBuilder;
    }

    public List<CitiLoansRecyclerItem> getSubList() {
        return subList;
    }

    public String getSubline() {
        return subline;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBg_image(int bg_image) {
        this.bg_image = bg_image;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCashDesc(SpannableStringBuilder cashDesc) { this.cashDesc = cashDesc; }


    public void setCash_icon(int cash_icon) {
        this.cash_icon = cash_icon;
    }

    public void setCash_text(String cash_text) {
        this.cash_text = cash_text;
    }

    public void setHeadling(String headling) {
        this.headling = headling;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIncentiveList(List<String> incentiveList) {
        this.incentiveList = incentiveList;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setSpannablesubline(SpannableStringBuilder spannablesubline) {
        this.spannablesubline = spannablesubline;
    }

    public void setStringBuilder(SpannableStringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }

    public void setSubList(List<CitiLoansRecyclerItem> subList) {
        this.subList = subList;
    }

    public void setSubline(String subline) {
        this.subline = subline;
    }
}
