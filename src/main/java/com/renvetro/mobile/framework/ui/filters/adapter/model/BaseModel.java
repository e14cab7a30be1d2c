package com.renvetro.mobile.framework.ui.filters.adapter.model;

/** The base of the filter rows; filterSelectedCount counts the filters the user has set, across all rows. */
public class BaseModel {

    public static int filterSelectedCount = 0;

    /** Which field of the filter this row stands for, for example MIN_AMOUNT or MAX_AMOUNT. */
    protected String identifierTag;

    public String getIdentifierTag() {
        return identifierTag;
    }
}
