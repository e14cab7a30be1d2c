/*
 * Request for a transaction search, with two nested holders for its two query shapes. One is a
 * paged search by MFA state and screening flag; the other is a date-range search by account,
 * payment type and status. The constructors only pass their arguments to ApiRequest. The second
 * takes any Object as queryParam, so either holder can be handed there.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMTransactionSearchRequest extends ApiRequest {

    public CMTransactionSearchRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMTransactionSearchRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    /**
     * Paged search parameters. Every field is a String with a setter and no getter, so an unset
     * one stays null rather than taking a default.
     */
    public static class RequestParam {

        private String isMFAAuthenticatedForSearch;
        /**
         * The paging position travels as text, not as a number.
         */
        private String nextStartIndex;
        private String pendingSdnScreeningFlag;

        public void setIsMFAAuthenticatedForSearch(String isMFAAuthenticatedForSearch) {
            this.isMFAAuthenticatedForSearch = isMFAAuthenticatedForSearch;
        }

        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex = nextStartIndex;
        }

        public void setPendingSdnScreeningFlag(String pendingSdnScreeningFlag) {
            this.pendingSdnScreeningFlag = pendingSdnScreeningFlag;
        }

    }

    /**
     * Date-range search parameters. Here the screening flag is a primitive boolean, so an unset
     * flag is false, not null as in RequestParam.
     */
    public static class RequestParamDateSearch {

        private String accountId;
        private String nextStartIndex;
        private String paymentType;
        private boolean pendingSdnScreeningFlag;
        /**
         * Both range bounds are plain Strings with no format check here, so whatever the caller
         * sets is kept as is.
         */
        private String transactionFromDate;
        private String transactionStatus;
        private String transactionToDate;

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex = nextStartIndex;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setPendingSdnScreeningFlag(boolean pendingSdnScreeningFlag) {
            this.pendingSdnScreeningFlag = pendingSdnScreeningFlag;
        }

        public void setTransactionFromDate(String transactionFromDate) {
            this.transactionFromDate = transactionFromDate;
        }

        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        public void setTransactionToDate(String transactionToDate) {
            this.transactionToDate = transactionToDate;
        }

    }
}
