package com.renvetro.mobile.pt3.starter.dashboard.model;

public class CMLoansRecyclerItem {
    private Object offerAPIObject;
    private Object offerContentObject;

    public Object getOfferAPIObject() {
        return offerAPIObject;
    }

    public Object getOfferContentObject() {
        return offerContentObject;
    }

}
