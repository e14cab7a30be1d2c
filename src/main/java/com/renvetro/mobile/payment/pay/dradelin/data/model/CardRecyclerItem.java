/*
 * Extends CitiRecyclerDataItem with an untyped payload object, so a list row carries the data it
 * was built from. Each overload forwards its display values to a matching superclass constructor
 * and stores the payload. Callers read the payload back through getObject and cast it themselves.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;

public class CardRecyclerItem extends CitiRecyclerDataItem{

    private Object payload;

    public CardRecyclerItem(int icon, String title, String sub2, String sub3, String sub4, String identifier, int flag1, int flag2, boolean c1, boolean c2, Object payload) {
        super(icon, title, sub2, sub3, sub4, identifier, flag1, flag2, c1, c2);
        this.payload = payload;
    }

    /**
     * Returns the payload exactly as it was passed in, typed as Object, so the caller must know
     * its real type; it is null if null was given.
     */
    public Object getObject() {
        return payload;
    }

    /**
     * Builds the row through the eleven-argument constructor first, so the superclass state and
     * payload exist before icon2 is passed to setRightIcon and content_desc to
     * setContentDescpText.
     */
    public CardRecyclerItem(int icon, String title, String sub2, String sub3, String sub4, String identifier, int flag1, int flag2, boolean c1, boolean c2, Object payload, int icon2, String content_desc) {
        this(icon, title, sub2, sub3, sub4, identifier, flag1, flag2, c1, c2, payload);
        setRightIcon(icon2);
        setContentDescpText(content_desc);
    }

    public CardRecyclerItem(int id, String title, String sub2, String sub3, String sub4, int flag, int flag2, Object payload) {
        // The arguments reach the superclass in a different order from this signature: sub3 goes
        // before sub2, an empty string fills the fifth slot, and sub4 comes after it.
        super(id, title,sub3, sub2,"", sub4, flag, flag2);
        this.payload = payload;
    }

    public CardRecyclerItem(int id, int pos, String vp1, String vp2,String vp3, Object payload) {
        super(id,vp1,vp2,vp3,pos,-1);
        this.payload = payload;
    }

    /**
     * Delegates to the six-argument form, then passes vp4 to setCreditcardPillText.
     */
    public CardRecyclerItem(int id, int pos, String vp1, String vp2,String vp3, Object payload, String vp4) {
        this(id,pos,vp1,vp2,vp3,payload);
        setCreditcardPillText(vp4);
    }

    /**
     * Unlike the other overloads, the pill text is set before payload is assigned.
     */
    public CardRecyclerItem(int icon, String title, String val1, String val2, String val3, String val4, int flag, Object payload, String val5) {
        super(icon,title,val1,val2,val3,val4,flag);
        setCreditcardPillText(val5);
        this.payload = payload;

    }

    public CardRecyclerItem(String v1, int v2, String v3, String v4, String v5, String v6, String v7,int v8, Object payload) {
        super(v1,v2,v3,v4,v5,v6,v7,v8);
        this.payload = payload;
    }
}
