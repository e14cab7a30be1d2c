/*
 * A response holding a list of per-account loan eligibility details, with every value kept as a
 * string. Both the outer class and the nested class implement Serializable. A missing list comes
 * back null from the getter, and the getter returns the stored list itself.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

/**
 * With no declared serialVersionUID the JVM derives one from the class's shape, so adding or
 * renaming a field stops older serialized copies from reading back.
 */
public class CMALOPResponse implements java.io.Serializable {
    private List<CMALOPResponse.LoanEligibilityDetails> loaneligibilitydetails;

    public List<CMALOPResponse.LoanEligibilityDetails> getLoaneligibilitydetails() {
        return loaneligibilitydetails;
    }



    /**
     * interestCalculationMethod and offerPriority have getters but no setters, so code here can
     * only read them; the other six fields can be written.
     */
    public static class LoanEligibilityDetails implements java.io.Serializable {

        private String accountid;
        private String displayaccountnumber;
        private String interestCalculationMethod;
        private String lopSupportedAccountGroup;
        /**
         * The minimum and maximum amounts stay as received text. Comparing or summing them needs
         * parsing first, and a missing value is null, not zero.
         */
        private String maximumeligibleloanamount;
        private String minimumeligibleloanamount;
        private String offerPriority;
        /**
         * Kept as a string flag; nothing here interprets it, so callers compare the text
         * themselves.
         */
        private String offerindicator;

        public String getAccountid() {
            return accountid;
        }

        public String getDisplayaccountnumber() {
            return displayaccountnumber;
        }

        public String getInterestCalculationMethod() {
            return interestCalculationMethod;
        }

        public String getLopSupportedAccountGroup() {
            return lopSupportedAccountGroup;
        }

        public String getMaximumeligibleloanamount() {
            return maximumeligibleloanamount;
        }

        public String getMinimumeligibleloanamount() {
            return minimumeligibleloanamount;
        }

        public String getOfferPriority() {
            return offerPriority;
        }

        public String getOfferindicator() {
            return offerindicator;
        }



        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public void setDisplayaccountnumber(String displayaccountnumber) {
            this.displayaccountnumber = displayaccountnumber;
        }

        public void setLopSupportedAccountGroup(String lopSupportedAccountGroup) {
            this.lopSupportedAccountGroup = lopSupportedAccountGroup;
        }

        public void setMaximumeligibleloanamount(String maximumeligibleloanamount) {
            this.maximumeligibleloanamount = maximumeligibleloanamount;
        }

        public void setMinimumeligibleloanamount(String minimumeligibleloanamount) {
            this.minimumeligibleloanamount = minimumeligibleloanamount;
        }

        public void setOfferindicator(String offerindicator) {
            this.offerindicator = offerindicator;
        }

    }
}
