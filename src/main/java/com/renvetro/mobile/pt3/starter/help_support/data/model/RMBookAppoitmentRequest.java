/*
 * Request for booking an appointment. The four domicile and pricing codes live in the nested
 * RequestParam, not on the request. A filled RequestParam can be passed as the Object queryParam
 * of the second constructor, which hands it to ApiRequest.
 */
package com.renvetro.mobile.pt3.starter.help_support.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class RMBookAppoitmentRequest extends ApiRequest {

    public RMBookAppoitmentRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public RMBookAppoitmentRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    /**
     * Has setters only and no getters, so an unset code stays null.
     */
    public static class RequestParam {
        private String domicileAccountOfficerCode;
        private String relationshipPricingGroup;
        private String domicileBranchCode;
        private String domicileDepartmentCode;

        public void setDomicileAccountOfficerCode(String domicileAccountOfficerCode) {
            this.domicileAccountOfficerCode = domicileAccountOfficerCode;
        }

        public void setRelationshipPricingGroup(String relationshipPricingGroup) {
            this.relationshipPricingGroup = relationshipPricingGroup;
        }

        public void setDomicileBranchCode(String domicileBranchCode) {
            this.domicileBranchCode = domicileBranchCode;
        }

        public void setDomicileDepartmentCode(String domicileDepartmentCode) {
            this.domicileDepartmentCode = domicileDepartmentCode;
        }
    }
}
