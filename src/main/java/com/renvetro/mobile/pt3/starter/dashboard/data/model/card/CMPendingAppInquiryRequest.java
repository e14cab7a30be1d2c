/*
 * A request for a pending-application inquiry. The constructor passes user id, app version code
 * and device id up to ApiRequest. AcquisitionInquiry carries the acquisition type string and an
 * optional campaign code.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.card;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMPendingAppInquiryRequest extends ApiRequest {

    public CMPendingAppInquiryRequest(String userId, String appVersionCode, String deviceId) {
        super(userId, appVersionCode, deviceId);
    }

    public static class AcquisitionInquiry {

        private String acquisitionType;
        private String campaignCode;

        public void setCampaignCode(String campaignCode) {
            this.campaignCode = campaignCode;
        }

        /**
         * Stores the enum's string form rather than the enum, so CARDS becomes "Cards" and CASA
         * stays "CASA". campaignCode stays null until setCampaignCode runs, and a null argument
         * throws NullPointerException.
         */
        public AcquisitionInquiry(final AcquisitionType acquisitionType) {
            this.acquisitionType = acquisitionType.getAcqType();
        }
    }

    public enum AcquisitionType {

        CARDS("Cards"),
        CASA("CASA");

        private String acqType;

        AcquisitionType(final String acqType) {
            this.acqType = acqType;
        }

        public String getAcqType() {
            return acqType;
        }
    }
}
