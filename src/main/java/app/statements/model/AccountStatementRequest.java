/*
 * Base API request for account statements that carries a nested StatementFilter model. The outer
 * class declares no field that holds a filter, so the filter is built and sent separately by its
 * users.
 */
package app.statements.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountStatementRequest extends ApiRequest {
    public AccountStatementRequest(String appID, String locale, String country) {
        super(appID, locale, country);
    }

    /**
     * Gson model for filtering statements by account, date range, statement level and product
     * type. Fields are filled only through setters and stay null otherwise, and Gson's default
     * settings leave null fields out of the JSON. Dates are plain strings whose format is not
     * checked here.
     */
    public static class StatementFilter {
        @Expose
        @SerializedName("accountId")
        private String mAccountId;

        @SerializedName("statementEndDate")
        @Expose
        private String mStatementEndDate;

        @SerializedName("statementFromDate")
        @Expose
        private String mStatementFromDate;

        @SerializedName("statementLevel")
        @Expose
        private String mStatementLevel;

        @SerializedName("productType")
        @Expose
        private String mProductType;

        public void setProductType(String productType) {
            mProductType = productType;
        }

        public void setAccountId(String accountId) {
            mAccountId = accountId;
        }

        public void setStatementEndDate(String mStatementEndDate) {
            this.mStatementEndDate = mStatementEndDate;
        }

        public void setStatementFromDate(String mStatementFromDate) {
            this.mStatementFromDate = mStatementFromDate;
        }

        public void setStatementLevel(String mStatementLevel) {
            this.mStatementLevel = mStatementLevel;
        }
    }
}
