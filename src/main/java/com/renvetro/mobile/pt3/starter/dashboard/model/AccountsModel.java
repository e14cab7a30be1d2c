/*
 * Extends the list framework's Accounts row with one extra ObjAccountInfoTab record, so a rendered
 * account row carries the account data it was built from. Each of the three constructors hands its
 * display arguments unchanged to the parent constructor of the same shape and then stores the
 * record. The setter can swap the record later without touching the parent's row text.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;

public class AccountsModel extends Accounts {

    public ObjAccountInfoTab getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(ObjAccountInfoTab accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * No constructor checks this for null; it holds whatever the caller passed.
     */
    private  ObjAccountInfoTab accountInfo;

    public AccountsModel(String text, String subTextLeft, String subTextRight,
                         String date, int id, ObjAccountInfoTab accountInfo) {
        super(text, subTextLeft, subTextRight, date, id);
        this.accountInfo=accountInfo;
    }

    public AccountsModel(String text, String subTextLeft, String subTextRight,
                         int id, ObjAccountInfoTab accountInfo) {
        super(text, subTextLeft, subTextRight, id);
        this.accountInfo=accountInfo;
    }

    public AccountsModel(int id, CharSequence amount, CharSequence creditCardNumber,
                         ObjAccountInfoTab accountInfo) {
        super(id, amount, creditCardNumber);
        this.accountInfo=accountInfo;
    }
}
