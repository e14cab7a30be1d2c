/*
 * Request for the next page of results: NextStartIndexHolder carries the paging cursor and can be
 * passed as the body to the four-argument ApiRequest constructor.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class NextStartIndexRequest extends ApiRequest{
    public NextStartIndexRequest(String module,String code,String flowType,Object body){
        super(module,code,flowType,body);
    }

    public static class NextStartIndexHolder{
        @SerializedName("nextStartIndex")
        private String nextStartIndex;

        public void setNextStartIndex(String nextStartIndex) {
            this.nextStartIndex=nextStartIndex;
        }
    }
}
