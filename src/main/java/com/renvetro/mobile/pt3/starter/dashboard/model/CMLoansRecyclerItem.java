/*
 * Extends the framework loans row with two untyped references, the offer's content object and its
 * API object. Either constructor sets them once, and they never change after that. Both
 * constructors pass their remaining arguments up to CitiLoansRecyclerItem and differ in which
 * super constructor they call.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import android.text.SpannableStringBuilder;

import com.renvetro.mobile.framework.ui.views.loans.model.CitiLoansRecyclerItem;

import java.util.List;

/**
 * A loans-list row that also keeps the offer it shows: the offer's content model and its API
 * object.
 */
public class CMLoansRecyclerItem extends CitiLoansRecyclerItem {
    /**
     * Typed as Object, so callers must cast it back to whatever type they stored; no setter
     * exists.
     */
    private Object offerAPIObject;
    private Object offerContentObject;

    public CMLoansRecyclerItem(int listType, String headling, String subline, String buttonText,
                               List<CitiLoansRecyclerItem> subList, int bg_image, String bgUrl,
                               Object offerContentObject, Object offerAPIObject) {
        super(listType, headling, subline, buttonText, subList, bg_image, bgUrl);
        this.offerContentObject = offerContentObject;
        this.offerAPIObject = offerAPIObject;
    }

    public CMLoansRecyclerItem(int listType, String headliner, SpannableStringBuilder spannablesubline,
                               SpannableStringBuilder stringBuilder, int align, List<CitiLoansRecyclerItem> subList,
                               String cash_text, int cash_icon, String buttonText, int bg_image,
                               List<String> incentiveList, String bgUrl, Object offerContentObject, Object offerAPIObject) {
        // The final argument of this super call is fixed at null, and callers of this constructor
        // cannot supply it.
        super(listType, headliner, spannablesubline, stringBuilder, align, subList, cash_text, cash_icon,
                buttonText, bg_image, incentiveList, bgUrl, null);
        this.offerContentObject = offerContentObject;
        this.offerAPIObject = offerAPIObject;
    }

    public Object getOfferAPIObject() {
        return offerAPIObject;
    }

    public Object getOfferContentObject() {
        return offerContentObject;
    }

}
