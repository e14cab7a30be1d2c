/*
 * Request for a scanned QR payload. The constructor forwards a fourth Object argument to
 * ApiRequest along with the device and identifier values. ScannedDataBody holds the scanned text
 * under the key "scannedData".
 */
package paybills.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScannedQrRequest extends ApiRequest {

    public ScannedQrRequest(String deviceID, String uuId, String generateUUID, Object o) {
        super(deviceID, uuId, generateUUID, o);
    }

    public static class ScannedDataBody {
        @Expose
        @SerializedName("scannedData")
        private String scannedData;

        public void setScannedData(String scannedData) {
            this.scannedData = scannedData;
        }
    }
}
