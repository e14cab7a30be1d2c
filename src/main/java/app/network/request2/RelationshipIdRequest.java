/*
 * Pairs ApiRequest with a one-field criteria class. Set relationshipId on a RelationshipIdCriteria
 * and pass it as the criteria argument, and Gson writes it under the relationshipId key.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelationshipIdRequest extends ApiRequest {

	public RelationshipIdRequest(String negotiatedUrl, String deviceCode, String device, Object criteria) {
		super(negotiatedUrl, deviceCode, device, criteria);
	}

	public static class RelationshipIdCriteria {
		@SerializedName("relationshipId")
		@Expose
		private String relationshipId;

		public void setRelationshipId(String relationshipId) {
			this.relationshipId = relationshipId;
		}
	}
}
