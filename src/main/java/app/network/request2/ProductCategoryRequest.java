/*
 * Sends a ProductCategoryCriteria as the criteria object. It carries the category, the
 * relationship id and a next start index, all as strings under their annotated JSON keys.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCategoryRequest extends ApiRequest {
	
	public ProductCategoryRequest(String negotiatedUrl, String deviceCode, String device, Object criteria) {
		super(negotiatedUrl, deviceCode, device, criteria);
	}
	
	public static class ProductCategoryCriteria {
		@SerializedName("productCategory")
		@Expose
		private String productCategory;
		/**
		 * Like the other values, nextStartIndex is a string, so an index of 10 is sent as "10".
		 */
		@SerializedName("nextStartIndex")
		@Expose
		private String nextStartIndex;
		@SerializedName("relationshipId")
		@Expose
		private String relationshipId;

		public void setNextStartIndex(String nextStartIndex) {
			this.nextStartIndex = nextStartIndex;
		}

		public void setProductCategory(String productCategory) {
			this.productCategory = productCategory;
		}

		public void setRelationshipId(String relationshipId) {
			this.relationshipId = relationshipId;
		}
	}
}
