/*
 * Rule data with one overall on/off flag and a list of SupportedProducts. Each entry names a
 * product code with two link-out values and a drawer flag, and the data is read-only here.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

public class CMGetMoreRuleModel {
    private List<CMGetMoreRuleModel.SupportedProducts> supportedProducts;
    /**
     * Primitive, so it reads false when never assigned.
     */
    private boolean AIAGetMoreEnabled;

    public List<CMGetMoreRuleModel.SupportedProducts> getSupportedProducts() {
        return supportedProducts;
    }

    public boolean isAIAGetMoreEnabled() {
        return AIAGetMoreEnabled;
    }



    public static class SupportedProducts {

        /**
         * Stored as a String, not a boolean, so callers decide what text counts as enabled.
         */
        private String isDrawerEnabledFlag;
        private String linkOutDrawer;
        private String linkOutLanding;
        private String productCodeECRM;

        public String getIsDrawerEnabledFlag() {
            return isDrawerEnabledFlag;
        }

        public String getLinkOutDrawer() {
            return linkOutDrawer;
        }

        public String getLinkOutLanding() {
            return linkOutLanding;
        }

        public String getProductCodeECRM() {
            return productCodeECRM;
        }

    }
}
