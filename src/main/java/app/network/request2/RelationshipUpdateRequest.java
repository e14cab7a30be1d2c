/*
 * Builds an update request whose RelationshipUpdateCriteria, passed as the criteria object, holds
 * a relationship id under the relationshipId key plus a product code.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelationshipUpdateRequest extends ApiRequest {

	public RelationshipUpdateRequest(String negotiatedUrl, String deviceCode, String device, Object criteria) {
		super(negotiatedUrl, deviceCode, device, criteria);
	}

	public static class RelationshipUpdateCriteria {
		@SerializedName("relationshipId")
		@Expose
		private String relationshipId;

		public void setRelationshipId(String relationshipId) {
			this.relationshipId = relationshipId;
		}
	

        private String productCode;

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductCode() {
            return productCode;
        }
    }
}
