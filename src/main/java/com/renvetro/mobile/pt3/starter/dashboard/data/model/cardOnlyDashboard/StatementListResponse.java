/*
 * Gson model of a statement list reply whose entries are untyped Objects, so Gson fills them with
 * generic maps and lists.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatementListResponse extends BaseResponse {
    @SerializedName("statementList")
    @Expose
    private List<Object> mStatementList = null;
}
