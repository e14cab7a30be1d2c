package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Replays a stored web request when the session is handed over for document upload.
 */
public class DocUploadSubmitSessionRequest extends ApiRequest {
    private RequestParams requestParams;

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }
    public DocUploadSubmitSessionRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public static class RequestParams {
        private String screenName;
        private String moduleName;
        private String sid;
        private String data;

        public String getScreenName() {
            return screenName;
        }

        public void setScreenName(String screenName) {
            this.screenName = screenName;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
