/*
 * Nests an EventTypeInfo inside Wrapper under the JSON keys TransactionRenviLioInqRequestWrapper
 * and TransactionRenviLioInqRequest. Callers build the info, pass it to setRequest, then to
 * setWrapper. The constructor forwards the token, service id and client system to ApiRequest.
 */
package renvilio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RenviLioRequest extends com.renvetro.mobile.framework.network.base.ApiRequest {

    @SerializedName("TransactionRenviLioInqRequestWrapper")
    @Expose
    public Wrapper transactionRenviLioInqRequestWrapper;

    public void setWrapper(Wrapper wrapper) {
        this.transactionRenviLioInqRequestWrapper = wrapper;
    }

    public static class Wrapper {

        @SerializedName("TransactionRenviLioInqRequest")
        @Expose
        public EventTypeInfo transactionRenviLioInqRequest;

        public void setRequest(EventTypeInfo request) {
            this.transactionRenviLioInqRequest = request;
        }
    }

    public RenviLioRequest(String preSessionToken, String serviceId, String clientSystem)
    {
        super(preSessionToken, serviceId, clientSystem);
    }
}
