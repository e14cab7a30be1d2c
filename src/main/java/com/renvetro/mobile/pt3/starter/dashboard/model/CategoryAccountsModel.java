/*
 * Extends the list framework's Category group with a list of ObjAccountInfoTab records kept beside
 * the parent's list of Accounts rows. Both constructors pass title, date and rows (plus optional
 * content) to the parent and keep the given list by reference, so later changes to the caller's
 * list show here.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import com.renvetro.mobile.framework.ui.views.list.comp.model.Accounts;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Category;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;

import java.util.List;

public class CategoryAccountsModel extends Category {

    public List<ObjAccountInfoTab> getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(List<ObjAccountInfoTab> accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * Separate from eventList; nothing here keeps the two lists the same length or order.
     */
    private List<ObjAccountInfoTab> accountInfo;

    public CategoryAccountsModel(String title, String date, List<Accounts> eventList,
                                 List<ObjAccountInfoTab> info) {
        super(title, date, eventList);
        this.accountInfo=info;
    }

    public CategoryAccountsModel(String title, String date, List<Accounts> eventList,
                                 List<ObjAccountInfoTab> info, CharSequence content) {
        super(title, date, eventList, content);
        this.accountInfo=info;
    }
}
