/*
 * Wraps the parent recycler row item with one untyped extra object, read and replaced through
 * getExtraObject and setExtraObject. Every constructor passes its leading arguments unchanged and
 * in the same order to the parent constructor of matching shape, then stores the object. Picking a
 * constructor therefore picks the parent overload, and with it which row fields are given values.
 * The object is the last parameter in every form but one, the form that also takes extraValue.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class ProfileRecyclerDataItem extends CitiRecyclerDataItem {

    /**
     * Set by every constructor and returned as Object, so readers must cast it back to the type
     * that was stored.
     */
    private Object object;

    public Object getExtraObject() {
        return object;
    }

    public void setExtraObject(Object object) {
        this.object = object;
    }

    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String actionTitle, int viewType, int itemBackgroundColor, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, actionTitle, viewType, itemBackgroundColor);
        this.object = object;
    }

    /**
     * Like the first constructor plus showCompleteText and isEnable, which go to the parent as
     * given.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String actionTitle, int viewType, int itemBackgroundColor,boolean showCompleteText,boolean isEnable, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, actionTitle, viewType, itemBackgroundColor,showCompleteText,isEnable);
        this.object = object;
    }

    /**
     * Adds amountTitle and subTitle between valueTitle and viewType; several overloads share these
     * leading types, so the count of String arguments decides which one a call picks.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, String subTitle, int viewType, int itemBackgroundColor, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, subTitle, viewType, itemBackgroundColor);
        this.object = object;
    }

    /**
     * Shorter row: no amount or subtitle values reach the parent.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, int viewType, int itemBackgroundColor, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, viewType, itemBackgroundColor);
        this.object = object;
    }

    /**
     * Like the amountTitle and subTitle form, with detailsSubtitle added just before viewType.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, String subTitle, String detailsSubtitle, int viewType, int itemBackgroundColor, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, subTitle, detailsSubtitle,viewType, itemBackgroundColor);
        this.object = object;
    }

    /**
     * The two flags come after itemBackgroundColor and before the object, in the same order the
     * parent call takes them.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, String subTitle, int viewType, int itemBackgroundColor,boolean isObscurred,boolean isEnabled, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, subTitle, viewType, itemBackgroundColor,isObscurred,isEnabled);
        this.object = object;
    }

    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, String subTitle, String detailsSubtitle, int viewType, int itemBackgroundColor,boolean isObscurred,boolean isEnabled, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, subTitle, detailsSubtitle,viewType, itemBackgroundColor,isObscurred,isEnabled);
        this.object = object;
    }




    /**
     * Here fifthColRightText sits between viewType and itemBackgroundColor, unlike the other forms
     * where the colour directly follows viewType. Because these neighbours differ in type (String
     * versus int), swapping them does not compile.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, String subTitle, String fourthCol, String fifthCol, int viewType, String fifthColRightText, int itemBackgroundColor, Object object) {

        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, subTitle, fourthCol, fifthCol, viewType, fifthColRightText, itemBackgroundColor);

        this.object = object;
    }

    /**
     * Same text fields as the amountTitle and subTitle form, but no background colour is passed to
     * the parent.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, String subTitle, int viewType, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, subTitle, viewType);
        this.object = object;
    }

    /**
     * Minimal form: only the layout, key and view type reach the parent.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, int viewType, Object object) {
        super(rowLayout, desKeyActionId, viewType);
        this.object = object;
    }

    /**
     * No view type is passed; the parent constructor alone decides what it uses in its place.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle);
        this.object = object;
    }

    /**
     * extraTitle and extraType follow itemBackgroundColor and are forwarded as given.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, String subTitle, int viewType, int itemBackgroundColor, String extraTitle, int extraType, Object object) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, subTitle, viewType, itemBackgroundColor, extraTitle, extraType);
        this.object = object;
    }

    /**
     * The only form where object is not last: extraValue follows it and goes to the parent after
     * extraType.
     */
    public ProfileRecyclerDataItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, String subTitle, int viewType, int itemBackgroundColor, String extraTitle, int extraType, Object object, String extraValue) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, subTitle, viewType, itemBackgroundColor, extraTitle, extraType, extraValue);
        this.object = object;
    }

}
