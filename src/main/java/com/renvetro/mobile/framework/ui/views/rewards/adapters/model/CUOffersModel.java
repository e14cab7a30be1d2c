/*
 * Holds the display data for one entry of a rewards offers list. Every constructor stores the type
 * number in listType and fills only the fields that kind of entry needs. The remaining fields stay
 * null, 0, or the -1 from the initializer block. Getters return stored values unchanged, and
 * setters let later code replace any field, including subList, which no constructor fills.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters.model;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import com.renvetro.mobile.framework.ui.views.loans.model.CitiLoansRecyclerItem;

import java.util.List;

public class CUOffersModel {
    /**
     * Several constructors put a description into subLine and a button value into subLineTwo, so
     * these names don't always match what is stored in them.
     */
    private String headLine, subLine, subLineTwo, cardUrl;
    /**
     * listType, cardViewBg and bgColorValue are 0 when a constructor doesn't pass them, while
     * subIcon, progress_icon, progress, selectedSaveIcon and saveIcon start at -1 from the block
     * below.
     */
    private int listType, saveIcon, progress, progress_icon, cardViewBg , selectedSaveIcon, subIcon,bgColorValue;
    /**
     * Only the Bitmap constructor and setCardBitmap fill this; every other path leaves it null.
     */
    private Bitmap cardBitmap;
    /**
     * refresh is filled only by the (int, int, String, String) constructor or setRefresh;
     * title_tag only by the title-tag constructor or setTitleTag.
     */
    private String progress_text,button_text,refresh,title_tag,subIconUrl;
	/**
	 * contentDescpText is filled only by the two constructors that take the description as their
	 * first argument, or by its setter.
	 */
	private String joinDateText,contentDescpText;
    /**
     * Three title/points pairs, filled together only by the balance constructor, or one at a time
     * through the setters.
     */
    private String balTitle1, balTitle2, balTitle3, balPts1, balPts2, balPts3;
    /**
     * Boxed Boolean, so it is null unless a constructor taking enable or setMemorySkip sets it;
     * unboxing it to boolean while null throws NullPointerException.
     */
    private Boolean memorySkip;
    /**
     * No constructor fills this; it stays null until setSubList is called.
     */
    private List<CitiLoansRecyclerItem> subList;
    /**
     * Set only by the SpannableStringBuilder constructor or setStringBuilder; null otherwise.
     */
    private SpannableStringBuilder stringBuilder;

    // Defaults; each constructor overwrites the values it receives.
    {
        subIcon=-1;
        progress_icon=-1;
        progress=-1;
        selectedSaveIcon=-1;
        saveIcon=-1;
    }

    /**
     * Plain three-line text entry; the icon and progress fields keep their defaults, so for
     * example getSaveIcon() returns -1.
     */
    public CUOffersModel(int type,String headLine, String subLine, String subLineTwo, int card_view_bg){
        this.headLine = headLine;
        this.subLine = subLine;
        this.cardViewBg = card_view_bg;
        this.listType = type;
        this.subLineTwo = subLineTwo;
    }

    /**
     * Same argument order as the constructor above, but styled text takes the fourth place; it is
     * read back through getStringBuilder.
     */
    public CUOffersModel(int type,String headLine, String subLine, SpannableStringBuilder stringBuilder, int card_view_bg){
        this.headLine = headLine;
        this.subLine = subLine;
        this.cardViewBg = card_view_bg;
        this.listType = type;
        this.subLineTwo = subLineTwo;
        this.stringBuilder = stringBuilder;
    }

    /**
     * Balance entry: the arguments alternate title then points, so balTitle1 pairs with balPts1,
     * balTitle2 with balPts2 and balTitle3 with balPts3.
     */
    public CUOffersModel(int type,String headLine, String subLine, int card_view_bg, String balTitle1, String balPts1, String balTitle2, String balPts2, String balTitle3, String balPts3){
        this.headLine = headLine;
        this.subLine = subLine;
        this.cardViewBg = card_view_bg;
        this.listType = type;
        this.balTitle1 = balTitle1; this.balTitle2 = balTitle2; this.balTitle3 = balTitle3;
        this.balPts1 = balPts1; this.balPts2 = balPts2; this.balPts3 = balPts3;
    }

    /**
     * Differs from the next constructor only in the last argument's type: a String here goes to
     * subIconUrl and subIcon stays -1, while an int there goes to subIcon and subIconUrl stays
     * null.
     */
    public CUOffersModel(int type,String headLine, String subLine, String subLineTwo, String joinDate, String cardUrl,String subIconUrl) {
        this.headLine = headLine;
        this.subLine = subLine;
        this.subLineTwo=subLineTwo;
        this.joinDateText=joinDate;
        this.listType = type;
        this.cardUrl = cardUrl;
        this.subIconUrl = subIconUrl;
    }


    public CUOffersModel(int type,String headLine, String subLine, String subLineTwo, String joinDate, String cardUrl,int subIcon) {
        this.headLine = headLine;
        this.subLine = subLine;
        this.subLineTwo=subLineTwo;
        this.joinDateText=joinDate;
        this.listType = type;
        this.cardUrl = cardUrl;
        this.subIcon=subIcon;
    }

    /**
     * Progress entry with no text lines; progressValue and progressIcon replace their -1 defaults,
     * e.g. passing 40 makes getProgress() return 40.
     */
    public CUOffersModel(int type, int card_view_bg, String cardUrl, String progreesText, int progressIcon, int progressValue) {

        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.cardUrl = cardUrl;
        this.progress_text = progreesText;
        this.progress_icon = progressIcon;
        this.progress = progressValue;
    }

    /**
     * Sets saveIcon from the argument while selectedSaveIcon is set to -1 here.
     */
    public CUOffersModel(int type,String headLine, String subLine, String subLineTwo,int card_view_bg, int save_icon){
        this.headLine = headLine;
        this. subLine = subLine;
        this.subLineTwo=subLineTwo;
        this.saveIcon = save_icon;
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.selectedSaveIcon=-1;
    }

    /**
     * desc goes to subLine and the button value to subLineTwo, leaving headLine null; the int in
     * fourth place is what separates this overload from the six-argument one above.
     */
    public CUOffersModel(int type,String desc, String button, int card_view_bg,String card_url, int bg_color_value){
        this.subLine = desc;
        this. subLineTwo = button;
        this.cardViewBg = card_view_bg;
        this.listType = type;
        this.cardUrl=card_url;
        this.bgColorValue=bg_color_value;
    }
    /**
     * Keeps two button values: button in subLineTwo and button_text in its own field, read through
     * getSubLineTwo and getButtonText respectively.
     */
    public CUOffersModel(int type, String desc, String button, String button_text, int card_view_bg,String card_url, int bg_color_value){
        this.listType = type;
        this. subLine = desc;
        this.subLineTwo=button;
        this.button_text=button_text;
        this.cardViewBg = card_view_bg;
        this.cardUrl=card_url;
        this.bgColorValue=bg_color_value;
    }
    /**
     * This and the next two constructors share a prefix; the eight-argument one adds cardUrl and
     * the nine-argument one adds subIconUrl as well.
     */
    public CUOffersModel(int type,String headLine, String desc, String button, int card_view_bg,int save_icon, int selectedSaveIcon){
        this.headLine = headLine;
        this. subLine = desc;
        this.subLineTwo=button;
        this.saveIcon = save_icon;
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.selectedSaveIcon=selectedSaveIcon;
    }
    public CUOffersModel(int type,String headLine, String desc, String button, int card_view_bg,int save_icon, int selectedSaveIcon, String card_url){
        this.headLine = headLine;
        this. subLine = desc;
        this.subLineTwo=button;
        this.saveIcon = save_icon;
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.selectedSaveIcon=selectedSaveIcon;
        this.cardUrl=card_url;
    }
    public CUOffersModel(int type,String headLine, String desc, String button, int card_view_bg,int save_icon, int selectedSaveIcon, String card_url, String subIconUrl){
        this.headLine = headLine;
        this. subLine = desc;
        this.subLineTwo=button;
        this.saveIcon = save_icon;
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.selectedSaveIcon=selectedSaveIcon;
        this.cardUrl=card_url;
        this.subIconUrl=subIconUrl;
    }
    /**
     * Also takes title_tag and button_text; the icon fields keep -1.
     */
    public CUOffersModel(int type,String headLine, String desc, String button, int card_view_bg,String title_tag, String button_text, String card_url){
        this.listType = type;
        this.headLine=headLine;
        this. subLine = desc;
        this.subLineTwo=button;
        this.title_tag=title_tag;
        this.button_text=button_text;
        this.cardViewBg = card_view_bg;
        this.cardUrl=card_url;
    }
    /**
     * Same as the seven-argument desc/button constructor plus sub_icon, which replaces the -1
     * default of subIcon.
     */
    public CUOffersModel(int type, String desc, String button, String button_text, int card_view_bg,String card_url, int bg_color_value, int sub_icon){
        this.listType = type;
        this. subLine = desc;
        this.subLineTwo=button;
        this.button_text=button_text;
        this.cardViewBg = card_view_bg;
        this.cardUrl=card_url;
        this.bgColorValue=bg_color_value;
        this.subIcon=sub_icon;
    }


    /**
     * Takes a Bitmap in place of cardViewBg, so cardViewBg stays 0 and cardUrl stays null.
     */
    public CUOffersModel(int type,String headLine, String desc, String button,Bitmap bitmapImage,int save_icon, int selectedSaveIcon){
        this.headLine = headLine;
        this. subLine = desc;
        this.subLineTwo=button;
        this.saveIcon = save_icon;
        this.listType = type;
        this.cardBitmap =bitmapImage;
        this.selectedSaveIcon=selectedSaveIcon;
    }

    /**
     * Stores the image argument in cardUrl. Its signature matches the (int, int, String, Boolean)
     * constructor except for the last type, so a bare null fourth argument makes the call
     * ambiguous and it won't compile without a cast.
     */
    public CUOffersModel(int type, int card_view_bg, String subIconImage, String refreshText){
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.cardUrl=subIconImage;
        this.refresh=refreshText;
    }

    /**
     * Taking the description first keeps this overload apart from the (int, int, String, Boolean)
     * one.
     */
    public CUOffersModel(String description, int type, int card_view_bg, String subIconImage, Boolean enable){
        this.contentDescpText = description;
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.cardUrl = subIconImage;
        this.memorySkip = enable;
    }

    /**
     * Progress entry like the (int, int, String, String, int, int) constructor, with an added
     * content description.
     */
    public CUOffersModel(String description, int type, int card_view_bg, String subIconImage, String progreesText, int progressIcon, int progressValue) {
        this.contentDescpText = description;
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.cardUrl = subIconImage;
        this.progress_text = progreesText;
        this.progress_icon = progressIcon;
        this.progress = progressValue;
    }

    public CUOffersModel(int type, int card_view_bg, String subIconImage) {
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.cardUrl = subIconImage;
    }
    public CUOffersModel(int type, int card_view_bg, String subIconImage, Boolean enable) {
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.cardUrl = subIconImage;
        this.memorySkip = enable;
    }

    /**
     * Combines the memorySkip flag with the progress text, icon and value.
     */
    public CUOffersModel(int type, int card_view_bg, String subIconImage, Boolean enable, String progreesText, int progressIcon, int progressValue) {
        this.listType = type;
        this.cardViewBg = card_view_bg;
        this.cardUrl = subIconImage;
        this.memorySkip = enable;
        this.progress_text = progreesText;
        this.progress_icon = progressIcon;
        this.progress = progressValue;
    }
    /**
     * Several constructors store their image argument here, so this is where that image string is
     * read back.
     */
    public String getCardUrl() {
        return cardUrl;
    }

    public String getSubIconUrl() {
        return subIconUrl;
    }

    public String getTitleTag() {
        return title_tag;
    }

    public String getProgressText() {
        return progress_text;
    }

    public int getListType() {
        return listType;
    }

    /**
     * Returns -1 unless a constructor with an int subIcon/sub_icon or setSubIcon supplied a value.
     */
    public int getSubIcon() {
        return subIcon;
    }

    /**
     * Returns -1 unless a progress constructor or setProgress supplied a value.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Returns -1 unless a constructor taking selectedSaveIcon or the setter supplied a value.
     */
    public int getSelectedSaveIcon(){
        return selectedSaveIcon;
    }

    public Bitmap getCardBitmap(){
        return cardBitmap;
    }
    public int getCardViewBg() {
        return cardViewBg;
    }

    public int getProgressIcon() {
        return progress_icon;
    }

    /**
     * Returns -1 unless a constructor taking save_icon or setSaveIcon supplied a value.
     */
    public int getSaveIcon() {
        return saveIcon;
    }

    public String getSubLine() {
        return subLine;
    }

    public String getJoinDateText() {
    	return joinDateText;
	}

    public String getSubLineTwo() {
        return subLineTwo;
    }
    public String getHeadLine() {
        return headLine;
    }
    /**
     * May return null; see the field note before unboxing.
     */
    public Boolean getMemorySkip() { return memorySkip; }
    public int getBgColorValue() {
        return bgColorValue;
    }
    public String getButtonText() {
        return button_text;
    }
    public String getRefresh() {
        return refresh;
    }

    /**
     * Returns the same list object that was passed to setSubList, or null if it was never called.
     */
    public List<CitiLoansRecyclerItem> getSubList() {
        return subList;
    }

    public String getBalTitle1() {return balTitle1;}

    public String getBalTitle2() {return balTitle2;}

    public String getBalTitle3() {return balTitle3;}

    public String getBalPts1() {return balPts1;}

    public String getBalPts2() {return balPts2;}

    public String getBalPts3() {return balPts3;}

    public String getContentDescpText() {  return contentDescpText; }

    public void setButtonText(String button_text) {
        this.button_text = button_text;
    }

    public void setJoinDateText(String joinDate){
		this.joinDateText=joinDate;
	}

	public void setSubIcon(int subIcon) {
        this.subIcon = subIcon;
    }

    public void setTitleTag(String title_tag) {
        this.title_tag = title_tag;
    }

    public void setProgressText(String progress_text) {
        this.progress_text = progress_text;
    }

    public void setProgressIcon(int progress_icon) {
        this.progress_icon = progress_icon;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setCardViewBg(int cardViewBg) {
        this.cardViewBg = cardViewBg;
    }

    public void setSubIconUrl(String subIconUrl) {
        this.subIconUrl = subIconUrl;
    }

    public void setSelectedSaveIcon(int selected_save_icon){
        this.selectedSaveIcon=selected_save_icon;
    }

    public void setSaveIcon(int saveIcon) {
        this.saveIcon = saveIcon;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public void setSubLine(String subLine) {
        this.subLine = subLine;
    }

    public void setSubLineTwo(String subLineTwo) {
        this.subLineTwo = subLineTwo;
    }
    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }
    public void setMemorySkip(Boolean memorySkip) { this.memorySkip = memorySkip; }

    public void setCardBitmap(Bitmap cardBitmap) {
        this.cardBitmap = cardBitmap;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up through getSubList.
     */
    public void setSubList(List<CitiLoansRecyclerItem> subList) {
        this.subList = subList;
    }

    public void setBalTitle1(String balTitle1) {this.balTitle1 = balTitle1;}

    public void setBalTitle2(String balTitle2) {this.balTitle2 = balTitle2;}

    public void setBalTitle3(String balTitle3) {this.balTitle3 = balTitle3;}

    public void setBalPts1(String balPts1) {this.balPts1 = balPts1;}

    public void setBalPts2(String balPts2) {this.balPts2 = balPts2;}

    public void setBalPts3(String balPts3) {this.balPts3 = balPts3;}

    public void setBgColorValue(int bgColorValue){
        this.bgColorValue=bgColorValue;
    }

    public SpannableStringBuilder getStringBuilder() {
        return stringBuilder;
    }

    /**
     * Stores the given builder object, so later edits to it change what getStringBuilder returns.
     */
    public void setStringBuilder(SpannableStringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
    }

    public void setContentDescpText(String contentDescpText) {  this.contentDescpText = contentDescpText; }
}
