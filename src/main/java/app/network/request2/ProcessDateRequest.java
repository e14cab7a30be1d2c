/*
 * Builds a request whose criteria object is a ProcessDateCriteria holding a relationship id, a
 * process date and a next start index. Each is a string that Gson writes under its annotated key.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessDateRequest extends ApiRequest {

	public ProcessDateRequest(String negotiatedUrl, String deviceCode, String device, Object criteria) {
		super(negotiatedUrl, deviceCode, device, criteria);
	}

	public static class ProcessDateCriteria {
		@SerializedName("relationshipId")
		@Expose
		private String relationshipId;
		@SerializedName("processDate")
		@Expose
		private String processDate;
		@SerializedName("nextStartIndex")
		@Expose
		private String nextStartIndex;

		public void setNextStartIndex(String nextStartIndex) {
			this.nextStartIndex = nextStartIndex;
		}

		public void setProcessDate(String processDate) {
			this.processDate = processDate;
		}

		public void setRelationshipId(String relationshipId) {
			this.relationshipId = relationshipId;
		}
	

        private String cookie;

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public String getCookie() {
            return cookie;
        }

        private String nextId;

        public void setNextId(String nextId) {
            this.nextId = nextId;
        }

        private String prevId;

        public void setPrevId(String prevId) {
            this.prevId = prevId;
        }
    }
}
