/*
 * Holds the display data for one row or tile of a recycler list: text lines, amounts, int slots
 * for images, colours and sizes, click listeners, section grouping and nested child items.
 * Builders fill it through setters or public fields, and binding code reads it back through
 * getters. Every accessor is a plain store or return, except setSectionName and setSubSectionName,
 * which ignore null or empty input. Many int fields start at -1 rather than Java's default 0, so
 * the getters of unset slots return -1. No state is shared between instances and no call order is
 * required.
 */
package com.renvetro.mobile.framework.ui.views.list.comp.model;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.renvetro.mobile.framework.ui.cpb.CgwTableInnerData;
import com.renvetro.mobile.framework.ui.cpb.MainValueStyle;
import com.renvetro.mobile.framework.ui.cpb.TERTIARY_STYLE;
import com.renvetro.mobile.framework.ui.cpb.TILELINKStyle;
import com.renvetro.mobile.framework.ui.cpb.TileItems;
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileAccordion;
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileChevron;
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.CompositeTileLineContentValues;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Abstract, so only concrete subclasses are created. Every field is per instance, and no method
 * reads one field to compute another.
 */
public abstract class CitiRecyclerItem {

    /**
     * Public and never assigned in this class, so it stays null until a caller sets it directly.
     */
    public TileItems tileItemObject;

    /**
     * Each marker constant's value is its own name spelled out. NOT_A_SECTION_ITEM and
     * NOT_A_SUB_SECTION_ITEM are the starting values of sectionName and subSectionName, so
     * comparing against them tells whether a section was ever given.
     */
    public static final String NOT_A_SECTION_ITEM = "NOT_A_SECTION_ITEM";
    /**
     * NORMAL_ACCOUNT is the starting value of accountType. OVERSEAS_ACCOUNT and BILLPAYEE are
     * alternatives that a caller must pass to setAccountType.
     */
    public static final String NORMAL_ACCOUNT = "NORMAL_ACCOUNT";
    public static final String OVERSEAS_ACCOUNT = "OVERSEAS_ACCOUNT";
    public static final String BILLPAYEE = "BILLPAYEE";
    public static final String NOT_A_SUB_SECTION_ITEM = "NOT_A_SUB_SECTION_ITEM";
    /**
     * Nothing in this class reads PROGRESS_ICON_TYPE or TICK_ICON_TYPE. rightIconType is a free
     * String and is not checked against them.
     */
    public static final String PROGRESS_ICON_TYPE = "PROGRESS_ICON_TYPE";
    public static final String TICK_ICON_TYPE = "TICK_ICON_TYPE";
    public static final String REDPACKET = "REDPACKET";

    /**
     * Defaults to 0 until setListType is called. The setter stores any int, with no range check.
     */
    int listType;
    /**
     * Starts as the NOT_A_SECTION_ITEM marker rather than null, so getSectionName never returns
     * null unless same-package code assigns the field directly and skips the setter's empty check.
     */
    String sectionName = NOT_A_SECTION_ITEM;
    String subSectionName = NOT_A_SUB_SECTION_ITEM;
    String sublineTwoDate;
    String initial;
    public String payeeType;
    String headline;
    CharSequence headlineRegular;
    CharSequence headlineStyled;
    /**
     * The public fields cornerRaduis, cardImg and payeeType also have setters that are plain
     * assignments, so writing the field directly gives the same result as the setter.
     */
    public int cornerRaduis;
    public int cardImg;
    int leftImg;
    int msgIcon;
    int rightMsgIcon;
    int rightbtnicon;
    int overlayImage;
    public int payeeImage;
    String overlayFlag;
    /**
     * Null until setCitiRecyclerItems is called, unlike lineContentList and cgwTableInnerData,
     * which start as empty lists. Callers that iterate it must handle null.
     */
    public List<CitiRecyclerDataItem> citiRecyclerItems;
    public int categoryImage;
    public String categoryText;
    public String transType;
    String uniqueKey;
    public boolean isRightArrowShow;
    String sublineOne;
    String sublineTwo;
    String sublineThree;
    String sublineFour;
    boolean isMultiSelection;
    int textLinkImage;
    boolean showRightIcon;
    String toolTipDescpText;
    String sublineOneAmount;
    boolean isSelected;
    String amountInSubline;
    int arrowIcon;
    String amountInComming;
    String amountOutGoing;
    boolean textLinkUnderLine;
    CharSequence sublineCharSequenceOne;
    String textLinkImageStyle;
    String rightbtntext;
    String sublinelink;
    /**
     * Public, so callers assign the whole-tile handler directly. textLinkClickListener below has a
     * getter and a setter instead.
     */
    public View.OnClickListener tileClickListener;
    View.OnClickListener textLinkClickListener;
    String textLinkText;
    int toolTipImage;
    int subimage;
    public String iconImage;
    public int leftImageDrawableResource;
    public int rightImageDrawableResource;
    /**
     * The explicit null matches Java's default for a field. getInstantTransfer returns null until
     * setInstantTransfer is called.
     */
    String instantTransfer = null;

    /**
     * Private and reachable only through getStringBuilder and setStringBuilder. The builder is
     * mutable and stored by reference, so edits made to it after the set show through the getter.
     */
    private SpannableStringBuilder stringBuilder;
    /**
     * A CharSequence, so spans on a Spanned value pass through unchanged. It starts null.
     */
    private CharSequence melmeVelText;

    /**
     * Both modifier icon ids start at -1, so an unset modifier reads as -1 rather than 0.
     */
    int modifierOneIconId = -1;
    int modifierTwoIconId = -1;
    String modifierOneText;
    String modifierTwoText;
    String modifierThreeText;

    /**
     * bottomMsgColor, bottomMsgBgColor and gainTextColor all start at -1. Code that reads them
     * must compare against -1, not 0, to spot an unset value.
     */
    int bottomMsgColor = -1;
    int bottomMsgBgColor = -1;
    int gainTextColor = -1;
    /**
     * The private colour fields starting here are read only through their getters, each of which
     * returns -1 until its setter runs.
     */
    private int headLineSelectedTextColor = -1;
    private int textColor = -1;
    private int bgColor = -1;
    int bgdrawable = -1;
    /**
     * Public, so a direct write bypasses setHeadlineColor. Both forms just store the int, with no
     * validation.
     */
    public int headlineColor = -1;
    public int subineColor = -1;
    private int subLineTwoColor = -1;


    public int tintColor = -1;
    private int headlineStyle = -1;
    /**
     * rightIcon, cardsImg and countryImg start at -1, while leftImg, msgIcon, cardImg and similar
     * unset int fields read 0. A caller must know which default each field uses.
     */
    int rightIcon = -1;
    int cardsImg = -1;
    int countryImg = -1;
    String gainValue;
    String lossValue;
    String roleDescpText;
    String contentDescpText;
    String secBtncontentDescpText;
    String ChildcontentDescpText;
    /**
     * The Boolean wrapper starts null. Unboxing getPipeLine() or getShowGainLossImage2() into a
     * boolean before a value is set throws NullPointerException.
     */
    Boolean pipeLine;
    String cgwComponentName;
    String cgwComponentState;
    public String tertiaryBtnWithCTAText;
    String moreOptionText;
    String lessOptionText;
    /**
     * Starts as NORMAL_ACCOUNT. setAccountType accepts any String, including null, which replaces
     * the default.
     */
    String accountType = NORMAL_ACCOUNT;
    String categoryOne;
    String categoryTwo;
    String bottomMsgTheme;
    String bottomMsg;
    /**
     * setDate stores the caller's Date reference without copying, so later changes to that Date
     * object are seen by getDate.
     */
    Date date;
    /**
     * Starts at 0.0f. The setter accepts any float, including negatives, values above 100 or NaN.
     */
    float displayPercentage;
    public String creditcardPillText;
    public MainValueStyle cuTileHeadlineStyle;
    public TERTIARY_STYLE tertiaryBtnWithCTAStyle;
    String rightIconType;
    public View.OnClickListener rightBtnClickListener;
    /**
     * Starts false. Its accessors are setLoading and isLoading, not the usual setIsLoading.
     */
    boolean isLoading;
    /**
     * The explicit false matches the default. It is read through isDisableDoubleTap.
     */
    boolean disableDoubleTap = false;

    String sectionBtn;
    int sectionNameColor = -1;
    int subSectionNameColor = -1;
    int sectionBtnColor = -1;
    /**
     * A Boolean like pipeLine: it starts null, and its getter returns the wrapper, so callers must
     * null-check before unboxing.
     */
    Boolean showGainLossImage2;
    /**
     * Public with no accessor here, so it is read and written directly. It starts at 100.
     */
    public int v = 100;
    String cardstatus;
    public int sectionTextSizeInSP;
    public int subSectionTextSizeInSP;
    /**
     * Starts false. It changes only through setShowChild and is read through isShowChild.
     */
    boolean showChild = false;

    /**
     * Public and defaulting to -1, with getAmtFieldColor and setAmtFieldColor as equivalent plain
     * accessors.
     */
    public int amtFieldColor = -1;
    public String cuTagTopText;
    /**
     * Starts true, unlike the other booleans here, which start false.
     */
    public boolean cuTagTopAllCaps = true;

    public TILELINKStyle tileLinkStyle;
    public String cuTagTopType;
    public String tagContentDesc;

    public String tagInputText;
    public String tagInputType;
    public CompositeTileAccordion compositeTileAccordionObject;
    public CompositeTileChevron compositeTileChevronObject;
    /**
     * Starts as an empty ArrayList, so callers can add lines without a null check. The public
     * field can also be replaced wholesale, including with null.
     */
    public List<CompositeTileLineContentValues> lineContentList = new ArrayList<>();

    /**
     * Defaults to 0. The setter stores any int, with no clamp.
     */
    int paddingSize;

    /**
     * TIMESENSITIVE and TIME_SENSITIVE are distinct constants, so valueOf on a string or a switch
     * must match the exact spelling.
     */
    public enum CompositeTileTagType {
        GREY,
        YELLOW,
        PURPLE,
        GREEN,
        PROMOTION_GREEN,
        NEGATIVE,
        NEWS,
        RECOMMENDATION,
        NOTIFICATION,
        SEGMENT,
        NEUTRAL,
        NEW,
        POSITIVE,
        PROMOTION,
        TIMESENSITIVE,
        TIME_SENSITIVE
    }


    /**
     * Nothing in this class reads or stores a CompositeTileCategory. Fields such as categoryOne
     * and categoryTwo are plain Strings and are not tied to these constants.
     */
    public enum CompositeTileCategory{
        DEFAULT,
        INACTIVE,
        CLOSED,
        AS_OF_DATE,
        WARNING,
        END_OF_DAY,
        OTHER,
        NONE,
        APPROVALNEEDED,
        CALENDAR_END_OF_DAY,
        CALENDAR_WARNING,
        CUSTOM,
        EXPIRED,
        EXPIRES,
        FAILED,
        IMAGE,
        PENDING,
        PLAIN,
        STAR,
        TEXT_ONLY,
        TIME_CLOCK
    }

    /**
     * Private and null until setAccountsTagProperties is called. The type is nested in
     * CitiRecyclerDataItem.
     */
    private CitiRecyclerDataItem.AccountsTagProperties accountsTagProperties;

    /**
     * Starts as an empty ArrayList, like lineContentList. It is public and has no getter or setter
     * here.
     */
    public List<CgwTableInnerData> cgwTableInnerData = new ArrayList<>();


    /**
     * From here down, each get or is method returns its field unchanged, with no copy, default
     * substitution or null check. A value that is never set comes back as the field's initial
     * value.
     */
    public String getAccountType() {
        return accountType;
    }

    public CitiRecyclerDataItem.AccountsTagProperties getAccountsTagProperties() {
        return accountsTagProperties;
    }

    public String getAmountInComming() {
        return amountInComming;
    }

    public String getAmountInSubline() {
        return amountInSubline;
    }

    public String getAmountOutGoing() {
        return amountOutGoing;
    }

    public int getAmtFieldColor() {
        return amtFieldColor;
    }

    public int getArrowIcon() {
        return arrowIcon;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getBgdrawable() {
        return bgdrawable;
    }

    public String getBottomMsg() {
        return bottomMsg;
    }

    public int getBottomMsgBgColor() {
        return bottomMsgBgColor;
    }

    public int getBottomMsgColor() {
        return bottomMsgColor;
    }

    public String getBottomMsgTheme() {
        return bottomMsgTheme;
    }

    public int getCardImg() {
        return cardImg;
    }

    public int getCardsImg() {
        return cardsImg;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public int getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryOne() {
        return categoryOne;
    }

    public String getCategoryText() {
        return categoryText;
    }

    public String getCategoryTwo() {
        return categoryTwo;
    }

    public String getCgwComponentName() {
        return cgwComponentName;
    }

    public String getCgwComponentState() {
        return cgwComponentState;
    }

    public String getChildcontentDescpText() {
        return ChildcontentDescpText;
    }

    /**
     * Returns the list held in the field itself, so changes made through the returned list affect
     * this item. It is null until set.
     */
    public List<CitiRecyclerDataItem> getCitiRecyclerItems() {
        return citiRecyclerItems;
    }

    public String getContentDescpText() {
        return contentDescpText;
    }

    public int getCornerRaduis() {
        return cornerRaduis;
    }

    public int getCountryImg() {
        return countryImg;
    }

    public String getCreditcardPillText() {
        return creditcardPillText;
    }

    /**
     * Returns the stored reference and not a copy, so a caller that mutates the returned Date also
     * changes this item's date.
     */
    public Date getDate() {
        return date;
    }

    public float getDisplayPercentage() {
        return displayPercentage;
    }

    public int getGainTextColor() {
        return gainTextColor;
    }

    public String getGainValue() {
        return gainValue;
    }

    /**
     * Returns whatever CharSequence was stored, possibly a Spanned value with styling, or null.
     */
    public CharSequence getMelmeVelText() {
        return melmeVelText;
    }

    public int getHeadLineSelectedTextColor() {
        return headLineSelectedTextColor;
    }

    public String getHeadline() {
        return headline;
    }

    public int getHeadlineColor() {
        return headlineColor;
    }

    public CharSequence getHeadlineRegular() {
        return headlineRegular;
    }

    public int getHeadlineStyle() {
        return headlineStyle;
    }

    public CharSequence getHeadlineStyled() {
        return headlineStyled;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getInitial() {
        return initial;
    }

    public String getInstantTransfer() {
        return instantTransfer;
    }

    public int getLeftImg() {
        return leftImg;
    }

    public String getLessOptionText() {
        return lessOptionText;
    }

    public int getListType() {
        return listType;
    }

    public String getLossValue() {
        return lossValue;
    }

    public int getModifierOneIconId() {
        return modifierOneIconId;
    }

    public String getModifierOneText() {
        return modifierOneText;
    }

    public String getModifierThreeText() {
        return modifierThreeText;
    }

    public int getModifierTwoIconId() {
        return modifierTwoIconId;
    }

    public String getModifierTwoText() {
        return modifierTwoText;
    }

    public String getMoreOptionText() {
        return moreOptionText;
    }

    public int getMsgIcon() {
        return msgIcon;
    }

    public String getOverlayFlag() {
        return overlayFlag;
    }

    public int getOverlayImage() {
        return overlayImage;
    }

    public int getPaddingSize() {
        return paddingSize;
    }

    public int getPayeeImage() {
        return payeeImage;
    }

    public String getPayeeType() {
        return payeeType;
    }

    /**
     * Returns the wrapper and can be null. Code such as if (getPipeLine()) throws
     * NullPointerException when nothing was set.
     */
    public Boolean getPipeLine() {
        return pipeLine;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public String getRightIconType() {
        return rightIconType;
    }

    public int getRightMsgIcon() {
        return rightMsgIcon;
    }

    public int getRightbtnicon() {
        return rightbtnicon;
    }

    public String getRightbtntext() {
        return rightbtntext;
    }

    public String getRoleDescpText() {
        return roleDescpText;
    }

    public String getSecBtncontentDescpText() {
        return secBtncontentDescpText;
    }

    public String getSectionBtn() {
        return sectionBtn;
    }

    public int getSectionBtnColor() {
        return sectionBtnColor;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getSectionNameColor() {
        return sectionNameColor;
    }

    public int getSectionTextSizeInSP() {
        return sectionTextSizeInSP;
    }

    /**
     * Can be null, like getPipeLine. Compare with Boolean.TRUE.equals(...) to treat null as false.
     */
    public Boolean getShowGainLossImage2() {
        return showGainLossImage2;
    }

    /**
     * Returns the mutable builder itself, so appending to the result changes what later callers
     * see.
     */
    public SpannableStringBuilder getStringBuilder() {
        return stringBuilder;
    }

    public int getSubLineTwoColor() {
        return subLineTwoColor;
    }

    public String getSubSectionName() {
        return subSectionName;
    }

    public int getSubSectionNameColor() {
        return subSectionNameColor;
    }

    public int getSubSectionTextSizeInSP() {
        return subSectionTextSizeInSP;
    }

    public int getSubimage() {
        return subimage;
    }

    public int getSubineColor() {
        return subineColor;
    }

    public CharSequence getSublineCharSequenceOne() {
        return sublineCharSequenceOne;
    }

    public String getSublineFour() {
        return sublineFour;
    }

    public String getSublineOne() {
        return sublineOne;
    }

    public String getSublineOneAmount() {
        return sublineOneAmount;
    }

    public String getSublineThree() {
        return sublineThree;
    }

    public String getSublineTwo() {
        return sublineTwo;
    }

    public String getSublineTwoDate() {
        return sublineTwoDate;
    }

    public String getSublinelink() {
        return sublinelink;
    }

    public int getTextColor() {
        return textColor;
    }

    public View.OnClickListener getTextLinkClickListener() {
        return textLinkClickListener;
    }

    public int getTextLinkImage() {
        return textLinkImage;
    }

    public String getTextLinkImageStyle() {
        return textLinkImageStyle;
    }

    public String getTextLinkText() {
        return textLinkText;
    }

    /**
     * Reads textLinkUnderLine. The getter spells it Underline and the setter UnderLine, so search
     * for both spellings when renaming.
     */
    public boolean getTextLinkUnderline() {
        return textLinkUnderLine;
    }

    public String getToolTipDescpText() {
        return toolTipDescpText;
    }

    public int getToolTipImage() {
        return toolTipImage;
    }

    public String getTransType() {
        return transType;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    /**
     * Starts false, so double taps are not disabled unless setDisableDoubleTap(true) is called.
     */
    public boolean isDisableDoubleTap() {
        return disableDoubleTap;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isMultiSelection() {
        return isMultiSelection;
    }

    public boolean isRightArrowShow() {
        return isRightArrowShow;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowChild() {
        return showChild;
    }

    public boolean isShowRightIcon() {
        return showRightIcon;
    }

    /**
     * From here down, setters assign their argument without validation, except setSectionName and
     * setSubSectionName. Passing null stores null and replaces any default, such as
     * NORMAL_ACCOUNT.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountsTagProperties(CitiRecyclerDataItem.AccountsTagProperties accountsTagProperties) {
        this.accountsTagProperties = accountsTagProperties;
    }

    public void setAmountInComming(String amountInComming) {
        this.amountInComming = amountInComming;
    }

    public void setAmountInSubline(String amountInSubline) {
        this.amountInSubline = amountInSubline;
    }

    public void setAmountOutGoing(String amountOutGoing) {
        this.amountOutGoing = amountOutGoing;
    }

    public void setAmtFieldColor(int amtFieldColor) {
        this.amtFieldColor = amtFieldColor;
    }

    public void setArrowIcon(int arrowIcon) {
        this.arrowIcon = arrowIcon;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgdrawable(int bgdrawable) {
        this.bgdrawable = bgdrawable;
    }

    public void setBottomMsg(String bottomMsg) {
        this.bottomMsg = bottomMsg;
    }

    public void setBottomMsgBgColor(int bottomMsgBgColor) {
        this.bottomMsgBgColor = bottomMsgBgColor;
    }

    public void setBottomMsgColor(int bottomMsgColor) {
        this.bottomMsgColor = bottomMsgColor;
    }

    public void setBottomMsgTheme(String bottomMsgTheme) {
        this.bottomMsgTheme = bottomMsgTheme;
    }

    public void setCardImg(int cardImg) {
        this.cardImg = cardImg;
    }

    public void setCardsImg(int cardsImg) {
        this.cardsImg = cardsImg;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public void setCategoryImage(int categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryOne(String categoryOne) {
        this.categoryOne = categoryOne;
    }

    public void setCategoryText(String categoryText) {
        this.categoryText = categoryText;
    }

    public void setCategoryTwo(String categoryTwo) {
        this.categoryTwo = categoryTwo;
    }

    public void setCgwComponentName(String cgwComponentName) {
        this.cgwComponentName = cgwComponentName;
    }

    public void setCgwComponentState(String cgwComponentState) {
        this.cgwComponentState = cgwComponentState;
    }

    /**
     * No this. prefix is needed because the field ChildcontentDescpText starts with a capital
     * letter and so differs from the lowercase parameter.
     */
    public void setChildcontentDescpText(String childcontentDescpText) {
        ChildcontentDescpText = childcontentDescpText;
    }

    /**
     * Stores the caller's list by reference and does not copy it, so later changes to that list
     * show through getCitiRecyclerItems.
     */
    public void setCitiRecyclerItems(List<CitiRecyclerDataItem> citiRecyclerItems) {
        this.citiRecyclerItems = citiRecyclerItems;
    }

    public void setContentDescpText(String contentDescpText) {
        this.contentDescpText = contentDescpText;
    }

    public void setCornerRaduis(int cornerRaduis) {
        this.cornerRaduis = cornerRaduis;
    }

    public void setCountryImg(int countryImg) {
        this.countryImg = countryImg;
    }

    public void setCreditcardPillText(String creditcardPillText) {
        this.creditcardPillText = creditcardPillText;
    }

    /**
     * Keeps the caller's Date object, so mutating it afterwards also changes this item.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setDisableDoubleTap(boolean disableDoubleTap) {
        this.disableDoubleTap = disableDoubleTap;
    }

    public void setDisplayPercentage(float displayPercentage) {
        this.displayPercentage = displayPercentage;
    }

    public void setGainTextColor(int gainTextColor) {
        this.gainTextColor = gainTextColor;
    }

    public void setGainValue(String gainValue) {
        this.gainValue = gainValue;
    }

    /**
     * Stores the CharSequence reference, so spans and any later edits to a mutable value show
     * through getMelmeVelText.
     */
    public void setMelmeVelText(CharSequence melmeVelText) {
        this.melmeVelText = melmeVelText;
    }

    public void setHeadLineSelectedTextColor(int headLineSelectedTextColor) {
        this.headLineSelectedTextColor = headLineSelectedTextColor;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHeadlineColor(int headlineColor) {
        this.headlineColor = headlineColor;
    }

    public void setHeadlineRegular(CharSequence headlineRegular) {
        this.headlineRegular = headlineRegular;
    }

    public void setHeadlineStyle(int headlineStyle) {
        this.headlineStyle = headlineStyle;
    }

    public void setHeadlineStyled(CharSequence headlineStyled) {
        this.headlineStyled = headlineStyled;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setInstantTransfer(String instantTransfer) {
        this.instantTransfer = instantTransfer;
    }

    public void setLeftImg(int leftImg) {
        this.leftImg = leftImg;
    }

    public void setLessOptionText(String lessOptionText) {
        this.lessOptionText = lessOptionText;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Writes isLoading, which is read back through isLoading().
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLossValue(String lossValue) {
        this.lossValue = lossValue;
    }

    public void setModifierOneIconId(int modifierOneIconId) {
        this.modifierOneIconId = modifierOneIconId;
    }

    public void setModifierOneText(String modifierOneText) {
        this.modifierOneText = modifierOneText;
    }

    public void setModifierThreeText(String modifierThreeText) {
        this.modifierThreeText = modifierThreeText;
    }

    public void setModifierTwoIconId(int modifierTwoIconId) {
        this.modifierTwoIconId = modifierTwoIconId;
    }

    public void setModifierTwoText(String modifierTwoText) {
        this.modifierTwoText = modifierTwoText;
    }

    public void setMoreOptionText(String moreOptionText) {
        this.moreOptionText = moreOptionText;
    }

    public void setMsgIcon(int msgIcon) {
        this.msgIcon = msgIcon;
    }

    public void setMultiSelection(boolean multiSelection) {
        isMultiSelection = multiSelection;
    }

    public void setOverlayFlag(String overlayFlag) {
        this.overlayFlag = overlayFlag;
    }

    public void setOverlayImage(int overlayImage) {
        this.overlayImage = overlayImage;
    }

    public void setPaddingSize(int paddingSize) {
        this.paddingSize = paddingSize;
    }

    public void setPayeeImage(int payeeImage) {
        this.payeeImage = payeeImage;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    /**
     * Accepts null, which puts the field back to its unset state, so getPipeLine() returns null
     * again.
     */
    public void setPipeLine(Boolean pipeLine) {
        this.pipeLine = pipeLine;
    }

    public void setRightArrowShow(boolean rightArrowShow) {
        isRightArrowShow = rightArrowShow;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setRightIconType(String rightIconType) {
        this.rightIconType = rightIconType;
    }

    public void setRightMsgIcon(int rightMsgIcon) {
        this.rightMsgIcon = rightMsgIcon;
    }

    public void setRightbtnicon(int rightbtnicon) {
        this.rightbtnicon = rightbtnicon;
    }

    public void setRightbtntext(String rightbtntext) {
        this.rightbtntext = rightbtntext;
    }

    public void setRoleDescpText(String roleDescpText) {
        this.roleDescpText = roleDescpText;
    }

    public void setSecBtncontentDescpText(String secBtncontentDescpText) {
        this.secBtncontentDescpText = secBtncontentDescpText;
    }

    public void setSectionBtn(String sectionBtn) {
        this.sectionBtn = sectionBtn;
    }

    public void setSectionBtnColor(int sectionBtnColor) {
        this.sectionBtnColor = sectionBtnColor;
    }

    /**
     * Null and empty input are ignored, so the setter cannot clear a name. For example,
     * setSectionName("Savings") followed by setSectionName("") leaves getSectionName() returning
     * "Savings". An item that never gets a non-empty name keeps NOT_A_SECTION_ITEM.
     */
    public void setSectionName(String sectionName) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so neither can replace
        // the stored value. A string of only spaces is not empty, so it is stored.
        if (!TextUtils.isEmpty(sectionName)) {
            this.sectionName = sectionName;
        }
    }

    public void setSectionNameColor(int sectionNameColor) {
        this.sectionNameColor = sectionNameColor;
    }

    public void setSectionTextSizeInSP(int sectionTextSizeInSP) {
        this.sectionTextSizeInSP = sectionTextSizeInSP;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }

    public void setShowGainLossImage2(Boolean showGainLossImage2) {
        this.showGainLossImage2 = showGainLossImage2;
    }

    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
    }

    /**
     * Keeps the builder itself and does not copy it. The caller and this item share the same
     * mutable object.
     */
    public void setStringBuilder(SpannableStringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }

    public void setSubLineTwoColor(int subLineTwoColor) {
        this.subLineTwoColor = subLineTwoColor;
    }

    /**
     * Works like setSectionName: null or "" leaves the current value, which is
     * NOT_A_SUB_SECTION_ITEM if no name was ever set.
     */
    public void setSubSectionName(String subSectionName) {
        if (!TextUtils.isEmpty(subSectionName)) {
            this.subSectionName = subSectionName;
        }
    }

    public void setSubSectionNameColor(int subSectionNameColor) {
        this.subSectionNameColor = subSectionNameColor;
    }

    public void setSubSectionTextSizeInSP(int subSectionTextSizeInSP) {
        this.subSectionTextSizeInSP = subSectionTextSizeInSP;
    }

    public void setSubimage(int subimage) {
        this.subimage = subimage;
    }

    public void setSubineColor(int subineColor) {
        this.subineColor = subineColor;
    }

    public void setSublineCharSequenceOne(CharSequence sublineCharSequenceOne) {
        this.sublineCharSequenceOne = sublineCharSequenceOne;
    }

    public void setSublineFour(String sublineFour) {
        this.sublineFour = sublineFour;
    }

    public void setSublineOne(String sublineOne) {
        this.sublineOne = sublineOne;
    }

    public void setSublineOneAmount(String sublineOneAmount) {
        this.sublineOneAmount = sublineOneAmount;
    }

    public void setSublineThree(String sublineThree) {
        this.sublineThree = sublineThree;
    }

    public void setSublineTwo(String sublineTwo) {
        this.sublineTwo = sublineTwo;
    }

    public void setSublineTwoDate(String sublineTwoDate) {
        this.sublineTwoDate = sublineTwoDate;
    }

    public void setSublinelink(String sublinelink) {
        this.sublinelink = sublinelink;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextLinkClickListener(View.OnClickListener textLinkClickListener) {
        this.textLinkClickListener = textLinkClickListener;
    }

    public void setTextLinkImage(int textLinkImage) {
        this.textLinkImage = textLinkImage;
    }

    /**
     * Despite its name, this writes textLinkImageStyle, which is read back by
     * getTextLinkImageStyle. No setter is named setTextLinkImageStyle.
     */
    public void setTextLinkStyle(String textLinkImageStyle) {
        this.textLinkImageStyle = textLinkImageStyle;
    }

    public void setTextLinkText(String textLinkText) {
        this.textLinkText = textLinkText;
    }

    /**
     * Pairs with getTextLinkUnderline. The field starts false, so the underline stays off until
     * this is called with true.
     */
    public void setTextLinkUnderLine(boolean textLinkUnderLine) {
        this.textLinkUnderLine = textLinkUnderLine;
    }

    public void setToolTipDescpText(String toolTipDescpText) {
        this.toolTipDescpText = toolTipDescpText;
    }

    public void setToolTipImage(int toolTipImage) {
        this.toolTipImage = toolTipImage;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /**
     * Stores any String, including null. Nothing here checks that keys differ between items.
     */
    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

}
